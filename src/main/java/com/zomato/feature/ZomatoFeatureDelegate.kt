/*
 * Declares typed feature flags as Kotlin property delegates whose value is read again on every
 * access from one of three sources: a stored SharedPreferences entry, the remote config, or the
 * flag's default. The flag classes are inner, so each one shares the delegate's prefs and remote
 * config and adds itself by key to flagsByName when it is built. resolveSource picks the source on
 * each read, so a flag's value can change between reads.
 */
package com.zomato.feature

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.reflect.KProperty

class ZomatoFeatureDelegate(context: Context,  val strictDuplicates: Boolean) {

    val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    private val prefs by lazy { context.getSharedPreferences(ZOMATO_PREFS_NAME, Context.MODE_PRIVATE) }
    /**
     * A LinkedHashMap keeps the flags in the order they were registered when it is iterated.
     */
    val flagsByName = LinkedHashMap<String, Flag<*>>()

    private fun registerFlag(flag: Flag<*>) {
        // With strictDuplicates off, a second flag with the same key replaces the first in the
        // map; with it on, building that second flag throws.
        if (flagsByName.containsKey(flag.key) && strictDuplicates) throw IllegalStateException("Flag already exists ${flag.key}")
        flagsByName[flag.key] = flag
    }

    // A stored preference wins; a remote value whose source is 0 or 1 falls back to the default
    private fun Flag<*>.resolveSource(): ValueSource = when {
        // Only the presence of the key decides this, so a stored false still wins over any remote
        // value.
        prefs.contains(key) -> ValueSource.Prefs
        remoteConfig.g(key).b != 1 && remoteConfig.g(key).b != 0 -> ValueSource.Config
        else -> ValueSource.Default
    }

    inner class BooleanFlag(featureName: String,  defValue: Boolean) : Flag<Boolean>(featureName, defValue) {
        init {
            registerFlag(this)
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
            return when (resolveSource()) {
                ValueSource.Prefs   -> prefs.getBoolean(key, defaultValue)
                ValueSource.Default -> defaultValue
                ValueSource.Config  -> remoteConfig.c(key)
            }
        }
    }

    inner class LongFlag(featureName: String, defValue: Long) : Flag<Long>(featureName, defValue) {
        init {
            registerFlag(this)
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Long {
            return when (resolveSource()) {
                ValueSource.Prefs   -> prefs.getLong(key, defaultValue)
                ValueSource.Default -> defaultValue
                ValueSource.Config  -> remoteConfig.e(key)
            }
        }
    }

    inner class StringFlag(featureName: String,  defValue: String) : Flag<String>(featureName, defValue) {
        init {
            registerFlag(this)
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
            return when (resolveSource()) {
                // getString can return null for a stored null, so the flag falls back to its
                // default in that case.
                ValueSource.Prefs   -> prefs.getString(key, defaultValue) ?: defaultValue
                ValueSource.Default -> defaultValue
                ValueSource.Config  -> remoteConfig.f(key)
            }
        }
    }

    sealed class Flag<out T>(val key: String,  val defaultValue: T)

    enum class ValueSource {
        Prefs, Config, Default
    }

    companion object {
        const val ZOMATO_PREFS_NAME = "config_flags"
    }
}
