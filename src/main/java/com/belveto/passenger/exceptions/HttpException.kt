package com.belveto.passenger.exceptions

class HttpException(val reason: String) : Exception() {

    override val message: String
        get() = reason
}
