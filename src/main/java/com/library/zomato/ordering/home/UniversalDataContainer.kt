package com.library.zomato.ordering.home

/**
 * State of one load (e.g. the home sub tabs): the loaded data, loading, or a failure with the
 * message to show.
 */
sealed class UniversalDataContainer<out T> {
    class Success<out T>(val data: T?) : UniversalDataContainer<T>()

    class Loading<out T> : UniversalDataContainer<T>()

    class Failure<out T>(val message: String? = null) : UniversalDataContainer<T>()
}
