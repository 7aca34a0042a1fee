package com.belveto.passenger.exceptions

class UnauthorizedException : ApiException()
