/*
 * Stores the tag given through setCommonsKitTag and uses it to pick a Gson from BaseGsonParser,
 * using the config value that CommonsConfigRegistry holds for that tag.
 */
package com.zomato.android.zcommons.baseinterface

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.commons.network.BaseGsonParser

abstract class BaseCommonsKitViewModel : ViewModel(), BaseCommonsInterface {
    var COMMONS_KIT_TAG: String = ""
    override fun setCommonsKitTag(tag: String) {
        COMMONS_KIT_TAG = tag
    }

    /**
     * sub classes can override this to provide a different tag
     */
    open val currentTag: String
        get() = COMMONS_KIT_TAG

    /**
     * Recomputed on each read, so it follows later tag changes.
     */
    val gson: Gson
        get() = BaseGsonParser.getGson(
            CommonsConfigRegistry.getConfigTagValue(
                currentTag,
            ),
        )
}
