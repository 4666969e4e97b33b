/*
 * Immutable status-plus-payload result. The private constructor forces creation through the
 * builder functions, and each builder fixes which of data and message gets set.
 */
package payments.zomato.network

class Resource<out T> private constructor(
        @JvmField val status: Status,
        @JvmField val data: T?,
        @JvmField val message: String?
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object ResourceBuilder {

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null, null)
        }

        /**
         * Loading that keeps data to show meanwhile; [DEFAULT_DATA] stands for none.
         */
        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

        /**
         * Typed Nothing? so it can be passed as the data of any Resource<T>.
         */
        val DEFAULT_DATA: Nothing? = null

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * An error keeps no data, and its message defaults to null.
         */
        fun <T> error(msg: String? = null): Resource<T> {
            return Resource(Status.ERROR, null, msg)
        }
    }
}
