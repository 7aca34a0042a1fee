package unnamed

import com.apollographql.apollo3.api.Query

/** A GraphQL query from its name, document and variables, answered as plain JSON ([JsonData]). */
class JsonQuery(operationName: String, operationDocument: String, variables: Map<String, Any?>) :
    JsonOperation(operationName, operationDocument, variables, "Query"), Query<JsonData> {

    constructor(request: GraphQlRequest) : this(request.operationName(), request.document(), request.variables())
}
