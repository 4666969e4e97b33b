package payments.zomato.utility.helpers

/**
 * Null-safe emptiness checks for lists handed over from Java code.
 */
object ListUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)
}
