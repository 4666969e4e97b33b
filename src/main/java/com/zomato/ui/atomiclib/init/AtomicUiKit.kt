package com.zomato.ui.atomiclib.init

import android.content.Context
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider

/**
 * The library's globals under the name some callers use: the application context, the host's
 * config provider, strings and a logger for caught exceptions. Everything reads AtomicLibGlobals.
 */
object AtomicUiKit {
    val context: Context
        get() = AtomicLibGlobals.context

    val provider: AtomicLibConfigProvider?
        get() = AtomicLibGlobals.provider

    /** Hands exceptions to the host's logger. */
    object CrashLogger {
        fun logException(throwable: Throwable) {
            AtomicLibGlobals.logThrowable(throwable)
        }
    }

    val crashLogger: CrashLogger?
        get() = CrashLogger

    @JvmStatic
    fun getString(stringId: Int): String = AtomicLibGlobals.getString(stringId)
}
