package com.belveto.passenger.exceptions

/** The order can't be drafted because no company is chosen yet. */
class MissingCompanyException : ApiException()
