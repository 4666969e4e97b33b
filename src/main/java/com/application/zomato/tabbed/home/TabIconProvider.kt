/*
 * Keeps a process-wide cache of tab icons, mapping each key to a primary icon and a secondary
 * icon. The map is read lazily from the "icons_cache" preference using the shared Gson instance
 * and type token. When the preference is missing or its JSON fails to parse, an empty map is used
 * instead. cacheIcon adds entries, getIconMap derives primary-only copies, and getActiveIconsJson
 * serializes the whole map back into the same JSON form.
 */
package com.application.zomato.tabbed.home

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.tabbed.data.Image
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.BaseGsonParser
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class TabIconProvider {
    companion object {
        val map: ConcurrentHashMap<String, Array<String?>> by lazy {
            val cachedIcons = BasePreferencesManager.getString("icons_cache", null)

            (try {
                cachedIcons?.let {
                    gson.fromJson<ConcurrentHashMap<String, Array<String?>>>(
                        cachedIcons,
                        type
                    )
                }
            } catch (e: JsonSyntaxException) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)

                null
            }) ?: ConcurrentHashMap<String, Array<String?>>()
        }

        val gson: Gson by lazy {
            val communicator = CommonsHolder.communicator
            BaseGsonParser.getGson(communicator.userAgentName)
        }

        /**
         * A TypeToken keeps the generic map type, which Gson cannot recover from the erased class
         * alone.
         */
        val type: Type by lazy {
            object : TypeToken<ConcurrentHashMap<String, Array<String?>>>() {}.type
        }

        /**
         * Returns a fresh copy holding only the primary icon (index 0) for each key; keys without
         * one are left out, since the copy is sent as query parameters.
         */
        fun getIconMap() = hashMapOf<String, String>().also {
            map.forEach { entry ->
                entry.value[0]?.let { icon -> it[entry.key] = icon }
            }
        }

        /**
         * The icon cache as stored under the "icons_cache" preference that map is loaded from.
         */
        fun getActiveIconsJson(): String = gson.toJson(map, type)

        /**
         * Stores the entry only when the key and both icons are non-empty, replacing any earlier
         * pair for the same key.
         */
        fun cacheIcon(image: Image) {
            if ((!TextUtils.isEmpty(image.key) &&
                    !TextUtils.isEmpty(image.primaryIcon)
                        && !TextUtils.isEmpty(image.secondaryIcon))
            ) {
                map.put(image.key!!, arrayOf<String?>(image.primaryIcon!!, image.secondaryIcon!!))
            }
        }
    }
}
