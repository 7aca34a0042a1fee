package com.belveto.passenger.exceptions

class CancelledActionException : Exception()
