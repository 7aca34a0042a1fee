package com.belveto.passenger.exceptions

class ApolloApiException(
    val errors: List<*>?
) : ApiException(errors?.joinToString())
