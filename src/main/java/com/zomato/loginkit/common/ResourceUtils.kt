package com.zomato.loginkit.common

/**
 * Resource lookups for the login kit, through the app context the commons kit holds.
 */
object ResourceUtils {

    @JvmStatic
    fun getString(stringRes: Int): String = com.zomato.commons.helpers.ResourceUtils.getString(stringRes)
}
