package com.belveto.passenger.exceptions

class PermissionException : Exception()
