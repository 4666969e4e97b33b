package com.zomato.commons.helpers

/**
 * Names where an error came from, for error reports.
 */
object AppIdentifierHelper {

    /**
     * "packageName:name", or just the name when there is no package name.
     */
    @JvmStatic
    fun getIdentifier(packageName: String?, name: String): String =
        if (packageName.isNullOrEmpty()) name else "$packageName:$name"
}
