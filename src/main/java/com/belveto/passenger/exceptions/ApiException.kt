package com.belveto.passenger.exceptions

/**
 * Базовый класс для ошибок при работе с API.
 */
open class ApiException(message: String? = null) : Exception(message) {

    companion object {

        const val DEFAULT_ERROR_CODE = 0
    }
}
