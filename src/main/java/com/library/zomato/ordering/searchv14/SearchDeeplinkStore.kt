/*
 * Holds search deeplinks as a string-to-string map, loaded from preferences once, when the object
 * is first used.
 */
package com.library.zomato.ordering.searchv14

import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.helpers.BasePreferencesManager

/**
 * Class to store the search deeplinks saved in preferences.
 */
object SearchDeeplinkStore {
    @JvmField
    var deeplinks: HashMap<String, String>? = null

    /**
     * Any failure in reading or parsing is swallowed, so deeplinks stays null.
     */
    init {
        try {
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            val deeplinksPrefsData = BasePreferencesManager.getString("KEY_SEARCH_DEEPLINKS", "")
            deeplinks = CommonsKitHelper.getGson().fromJson(deeplinksPrefsData, type)
        } catch (e: Throwable) {
            //empty catch
        }

    }

}
