package unnamed

import com.apollographql.apollo3.api.Mutation

/** The data of [PhoneLoginMutation]; loginPhone is null when the number was not accepted. */
data class LoginPhoneData(val loginPhone: LoginPhone?) : Mutation.Data
