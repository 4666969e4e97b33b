package com.zomato.ui.atomiclib.utils

import android.app.Activity
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.File

/**
 * Null-safe list access: every index accessor returns null for a null list or an index outside
 * it instead of throwing.
 */
object ListUtils {

    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getElement(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> safeGet(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItem(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getSafeItem(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getElementAtIndex(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /**
     * True when there is no activity or it is finishing or destroyed.
     */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isEmpty(activity: Activity?): Boolean = isActivityInvalid(activity)

    /**
     * True for a string that parses as a number.
     */
    @JvmStatic
    fun isValidNumber(value: String?): Boolean = value?.trim()?.toDoubleOrNull() != null

    /**
     * True for a non-empty string of digits only.
     */
    @JvmStatic
    fun isNumericString(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    /**
     * True for a non-blank value.
     */
    @JvmStatic
    fun hasValue(value: String?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun getTextOrEmpty(text: String?): String = text ?: ""

    /**
     * The prefix put before a formatted amount: "" for a missing prefix (callers pass
     * text.toString(), so a missing one arrives as "null"), else the prefix as given.
     */
    @JvmStatic
    fun formatPrefix(prefix: String?): String = if (prefix.isNullOrBlank() || prefix == "null") "" else prefix

    /**
     * The app-private directory that holds a session's files (made if absent); the files
     * directory itself when there is no session.
     */
    @JvmStatic
    fun getDirectoryPath(sessionId: String?): String {
        val dir = if (sessionId.isNullOrEmpty()) AtomicLibGlobals.context.filesDir else File(AtomicLibGlobals.context.filesDir, sessionId)
        dir.mkdirs()
        return dir.absolutePath
    }
}
