package unnamed

import com.belveto.passenger.exceptions.ApiException
import io.reactivex.functions.Consumer

/** Checks the support answer: a message the backend did not take fails the request. */
class SupportResponseHandler private constructor() : Consumer<Any> {

    override fun accept(data: Any) {
        if ((data as SendSupportMessageMutation.Data).sendSupportMessage != true) {
            throw ApiException("support message not accepted")
        }
    }

    companion object {
        @JvmField
        val INSTANCE = SupportResponseHandler()
    }
}
