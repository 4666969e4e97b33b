/*
 * Wraps the system ShortcutManager and a preferences file, and keeps the whole shortcut list as
 * one JSON string under a single key. The action classes combine loadShortcuts, saveShortcuts,
 * preloadIcons and convertToShortcutInfoList. They lock on the Shortcut class object so that
 * read-modify-write sequences from different actions do not interleave. validateShortcut throws
 * for any model with a dependency, so preloading and conversion stop on such a model instead of
 * skipping it.
 */
package com.zomato.appshortcuts.internal

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.appshortcuts.core.ShortcutModel
import com.zomato.appshortcuts.factory.ShortcutProvider
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.zimageloader.ZImageLoader

/**
 * Both fields are created in the constructor from the Context. Preferences mode 0 is
 * Context.MODE_PRIVATE.
 */
internal abstract class Shortcut(context : Context)
{
    /* VARIABLES */
    /** @suppress */
    val shortcutManager : ShortcutManager =
        context.getSystemService(ShortcutManager::class.java)

    /** @suppress */
    val preferences : SharedPreferences =
        context.getSharedPreferences("zomato_shortcuts", 0)

    /**
     * The single key under which the serialized list is stored.
     */
    private val storageKey = "shortcuts"

    companion object
    {
        /** @suppress */
        @JvmStatic
        fun validateShortcut(shortcutModel : ShortcutModel?) : Boolean
        {
            // A shortcut that declares any dependency needs a ShortcutProvider
            shortcutModel?.dependency?.forEach { _ ->
                throw IllegalAccessException("You forgot to set the ${ShortcutProvider::class.java.simpleName} in ShortcutClient")
            }
            // Reached only for a null model or one with no dependencies.
            return true
        }

        /** @suppress */
        @JvmStatic
        fun preloadIcons(list : List<ShortcutModel>)
        {
            // Models with an empty iconUrl are skipped. Because filter runs over the whole list
            // first, any dependency throws before a download starts.
            val downloadIconList = list.filter { (validateShortcut(it) && it.iconUrl.isNotEmpty()) }
            // Each bitmap loads synchronously, blocking the calling thread.
            downloadIconList.forEach {ZImageLoader.loadBitmapSync(it.iconUrl)}
        }
    }

    /** @suppress */
    fun convertToShortcutInfoList(list : MutableList<ShortcutModel>) : ArrayList<ShortcutInfo>
    {
        val shortcutInfoList = ArrayList<ShortcutInfo>()

        // Filters the caller's list in place, so the argument itself changes.
        list.removeIf(BoundFunctionPredicate<ShortcutModel> {
            !validateShortcut(this)
        })

        list.forEach {
            // Keeps input order, producing one ShortcutInfo per remaining model.
            shortcutInfoList.add(ShortcutTypes.toShortcutInfo(it))
        }

        return shortcutInfoList
    }

    /** @suppress */
    fun loadShortcuts() : MutableList<ShortcutModel>?
    {
        return synchronized(Shortcut::class.java) {preferences.getString(storageKey, "")?.let {
            // A parse failure is logged and returns null, which callers treat as having nothing
            // stored.
            return@let try {
                CommonsKitHelper.getSerializer().fromJson<MutableList<ShortcutModel>>(it, ShortcutTypes.type)
            } catch (exception : Exception)
            {
                ExceptionLogger.logException(exception)
                return@let null
            }
        }
        }
    }

    /** @suppress */
    fun saveShortcuts(list : List<ShortcutModel>)
    {
        // If serialization throws, value stays null and the previously stored string is kept.
        synchronized(Shortcut::class.java, {
            var value : String? = null

            try {
                value = CommonsKitHelper.getSerializer().toJson(ShortcutTypes.type, list)
            } catch (exception : Exception)
            {
                ExceptionLogger.logException(exception)
            }

            value?.let {
                preferences.edit().putString(storageKey, value).apply()
            }
        })
    }
}
