/*
 * Keeps CommonsConfig instances in a process-wide map keyed by tag. Registering under an existing
 * tag replaces the earlier config. Lookups return null or throw when a tag was never registered.
 */
package com.zomato.android.zcommons.init

import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler

object CommonsConfigRegistry {

    val configs : HashMap<String, CommonsConfig> = HashMap()

    fun registerConfig(commonsConfig: CommonsConfig, tag: String){
        configs[tag] = commonsConfig
    }

    fun getClickActionHandler(tag: String) : BaseCommonsClickActionHandler? {
        return configs[tag]?.clickActionHandler
    }

    fun getConfigTagValue(tag: String): String {
        // Unlike getClickActionHandler, this throws instead of returning null for an unknown tag.
        val config = configs[tag]?: throw Exception("Tag not initialized")
        return config.commonsTag
    }
}
