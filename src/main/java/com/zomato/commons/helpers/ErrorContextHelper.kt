package com.zomato.commons.helpers

/**
 * Names where an error came from, for error reports; see [AppIdentifierHelper].
 */
object ErrorContextHelper {

    @JvmStatic
    fun getErrorContext(packageName: String?, tag: String): String = AppIdentifierHelper.getIdentifier(packageName, tag)
}
