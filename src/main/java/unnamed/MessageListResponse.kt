package unnamed

import com.apollographql.apollo3.api.ApolloResponse

/** The response of the chat's messages query. */
typealias MessageListResponse = ApolloResponse<MessagesRequest.Data>

/** The response of sending a chat message. */
typealias ItemResponse = ApolloResponse<SendMessageMutation.Data>
