package unnamed

import com.apollographql.apollo3.ApolloClient

/** A part of the backend's API, named [tag] in the logs, over the API host's client. */
open class RemoteStorage(@JvmField val tag: String) {
    val logger = Logger(tag)

    fun client(): ApolloClient = ApolloClientRegistry.getClient(null)

    fun graphQlClient(): ApolloClient = client()
}

/** The backend's nearby cars (candidates) API. */
class CandidateFetcher(tag: String = "CandidateFetcher") : RemoteStorage(tag)

/** The backend's companies API. */
class CompanyRemoteStorage(tag: String = "CompanyRemoteStorage") : RemoteStorage(tag)

/** The backend's orders API. */
class OrderRemoteStorage(tag: String = "OrderRemoteStorage") : RemoteStorage(tag)

/** The backend's documents (terms, privacy) API. */
class DocumentsRemoteStorage(tag: String = "DocumentsRemoteStorage") : RemoteStorage(tag)

/** The backend's order extras API. */
class ExtrasRemoteStorage(tag: String = "ExtrasRemoteStorage") : RemoteStorage(tag)

/** The backend's help and support API. */
class HelpRemoteStorage(tag: String = "HelpRemoteStorage") : RemoteStorage(tag)

/** The backend's login API. */
class LoginRemoteStorage(tag: String = "LoginRemoteStorage") : RemoteStorage(tag)

/** The backend's chat messages API. */
class MessagesRemoteStorage(tag: String = "MessagesRemoteStorage") : RemoteStorage(tag)

/** The backend's payment cards API. */
class CardsRemoteStorage(tag: String = "CardsRemoteStorage") : RemoteStorage(tag)

/** The backend's places API. */
class ReverseGeocoder(tag: String = "ReverseGeocoder") : RemoteStorage(tag)

/** The backend's promotions API. */
class PromotionRemoteStorage(tag: String = "PromotionRemoteStorage") : RemoteStorage(tag)

/** The backend's user API. */
class UserRemoteStorage(tag: String = "UserRemoteStorage") : RemoteStorage(tag)

/** The backend's vouchers API. */
class VoucherRemoteStorage(tag: String = "VoucherRemoteStorage") : RemoteStorage(tag)

/** The backend's order API; [startTime] and [delayMillis] time its refresh. */
open class OrderApi(tag: String) : RemoteStorage(tag) {
    var startTime: Long = 0L
    var delayMillis: Long = 0L
}

/** The order API under the name its callers cast to. */
typealias OrderApiImpl = OrderApi
