/*
 * Holds process-wide library state: an Android context that every resource helper resolves
 * against, and an optional config provider that the logging calls forward to. The context must be
 * assigned before the first resource lookup, or Kotlin throws
 * UninitializedPropertyAccessException. Logging calls quietly do nothing while provider is null.
 */
package com.zomato.ui.atomiclib.init

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider

object AtomicLibGlobals {
    lateinit var context: Context

    var provider: AtomicLibConfigProvider? = null

    /** The same provider, under the name some callers read. */
    val configProvider: AtomicLibConfigProvider?
        get() = provider

    /**
     * Same object as configProvider; each alias reads provider on every access, so a reassigned
     * provider shows through all of them.
     */
    val communicator: AtomicLibConfigProvider?
        get() = provider

    val dependencyProvider: AtomicLibConfigProvider?
        get() = provider

    var placeholderBitmap: Bitmap? = null

    var scaleFactor: Float? = null

    @JvmStatic
    fun getColor(colorId: Int): Int = ContextCompat.getColor(context, colorId)

    @JvmStatic
    fun getDimensionOffset(dimensionId: Int) = context.resources.getDimensionPixelOffset(dimensionId)

    @JvmStatic
    fun getDimensionSize(dimensionId: Int) = context.resources.getDimensionPixelSize(dimensionId)

    fun getDimension(dimensionId: Int): Float = context.resources.getDimension(dimensionId)

    fun getDimensionPixelOffset(dimensionId: Int) = getDimensionOffset(dimensionId)

    @JvmStatic
    fun getDrawable(drawableId: Int): Drawable? = ContextCompat.getDrawable(context, drawableId)

    @JvmStatic
    fun getString(stringId: Int): String = context.resources.getString(stringId)

    fun getString3(stringId: Int): String = getString(stringId)

    /**
     * Formats the string resource with number as its only format argument.
     */
    fun getFormattedString(stringId: Int, number: Int): String = context.resources.getString(stringId, number)

    fun logTagged(tag: String, message: String) {
        provider?.logTagged(tag, message)
    }

    /**
     * Returns Unit?, null when no provider is set, whereas logException returns plain Unit.
     */
    @JvmStatic
    fun logThrowable(throwable: Throwable) = provider?.logThrowable(throwable)

    fun logException(throwable: Throwable) {
        provider?.logThrowable(throwable)
    }

    fun logMessage(message: String) {
        provider?.logMessage(message)
    }
}
