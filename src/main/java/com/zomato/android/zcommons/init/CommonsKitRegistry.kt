package com.zomato.android.zcommons.init

import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler

/**
 * What a commons kit registered under its tag: its click action handler, and its network module,
 * the tag of the network client its APIs go through.
 */
object CommonsKitRegistry {

    @JvmStatic
    fun getClickActionHandler(tag: String): BaseCommonsClickActionHandler? = CommonsConfigRegistry.getClickActionHandler(tag)

    @JvmStatic
    fun getNetworkModule(tag: String): String = CommonsConfigRegistry.getConfigTagValue(tag)
}
