/*
 * Parses and writes JSON through Gson instances that are built once per tag and cached. fromJson
 * and toJson get their Gson through getGson, which always passes AdapterFactoryTypes.APP to
 * createGson. The first call for a tag fixes that Gson's leniency, adapter factory and Expose
 * filtering.
 */
package com.zomato.commons.network

import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.zomato.commons.network.retrofit.InvalidTypeParserFactory
import com.zomato.commons.network.utils.AdapterFactoryTypes

object BaseGsonParser {

    /**
     * One Gson per tag (null: the default config, no tag's settings or type factory); whatever is cached for a tag wins over later arguments.
     */
    @JvmField
    var gsonCache = HashMap<String?, Gson>()

    /**
     * Malformed or unreadable JSON yields null after the stack trace is printed; any other
     * exception reaches the caller.
     */
    fun <T> fromJson(data: String?, classOfT: Class<T>, tag: String): T? {
        var returnValue: T?
        try {
            returnValue = getGson(tag).fromJson(data, classOfT)
        } catch (e: JsonIOException) {
            e.printStackTrace()
            returnValue = null
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            returnValue = null
        }

        return returnValue
    }

    fun toJson(src: Any?, tag: String): String? {
        var returnValue: String?
        try {
            returnValue = getGson(tag).toJson(src)
        } catch (e: JsonIOException) {
            e.printStackTrace()
            returnValue = null
        }

        return returnValue
    }

    fun createGson(afts: AdapterFactoryTypes, tag: String?): Gson {
        // True only for a registered tag whose config has cancelled set; a Gson built in that case
        // keeps fields that lack @Expose.
        var primitives = tag != null && NetworkConfigHolder.configs.containsKey(tag) && NetworkConfigHolder.getConfig(tag).cancelled
        val gson: Gson
        if (gsonCache[tag] != null) {
            gson = gsonCache[tag]!!
        } else {
            val builder = GsonBuilder()
            // Every Gson is lenient; the InvalidTypeParserFactory is added only above Lollipop and
            // only when the tag is non-null.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                builder.setLenient()
            } else {
                tag?.let { builder.registerTypeAdapterFactory(InvalidTypeParserFactory(afts, it)) }
                builder.setLenient()
            }
            if (!primitives) {
                builder.excludeFieldsWithoutExposeAnnotation()
            }
            gson = builder.create()
            gsonCache[tag] = gson
        }
        return gson
    }

    fun getGson(tag: String?): Gson {
        return createGson(AdapterFactoryTypes.APP, tag)
    }
}
