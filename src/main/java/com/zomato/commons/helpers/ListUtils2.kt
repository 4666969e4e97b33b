/*
 * Bounds-checked list reads, null-to-empty string conversions, and a few conversions for tracking
 * and display: booleans to "1" or "0", string maps to a Bundle, and accessibility and font-scale
 * settings read from a Context. The lookup aliases all delegate to getItemAt and the emptiness
 * aliases to isEmpty. sanitizeString goes through sanitize, and the boolean aliases go through
 * booleanToString, so changing one of those base methods changes every alias. The object keeps no
 * state between calls.
 */
package com.zomato.commons.helpers

import android.content.Context
import android.os.Bundle
import android.view.accessibility.AccessibilityManager

/**
 * Null-safe list lookups (index first, list second; null for an index outside the list) and the
 * small string helpers that go with them.
 */
object ListUtils2 {

    /**
     * Null counts as empty.
     */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)

    @JvmStatic
    fun isCollectionEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)

    /**
     * Returns null for a null list or an index outside 0 until size; with two items, index 1 is
     * the last valid one and index 2 gives null.
     */
    @JvmStatic
    fun <T> getItemAt(index: Int, items: List<T>?): T? =
        if (items != null && index >= 0 && index < items.size) items[index] else null

    @JvmStatic
    fun <T> getOrNull(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemSafely(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getSafely(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> ati(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemOrNull(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> safeGet(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItem(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getSafeItem(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getItemAtPosition(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> getSafe(index: Int, items: List<T>?): T? = getItemAt(index, items)

    @JvmStatic
    fun <T> elementAtOrNull(index: Int, items: List<T>?): T? = getItemAt(index, items)

    // Strings: null becomes ""

    @JvmStatic
    fun safeString(text: String?): String = text ?: ""

    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""

    @JvmStatic
    fun nonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun getNonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun toNonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun getStringEmptyDefault(text: String?): String = text ?: ""

    @JvmStatic
    fun resolveString(text: String?): String = text ?: ""

    @JvmStatic
    fun getSafeString(text: String?): String = text ?: ""

    @JvmStatic
    fun toSafeString(text: String?): String = text ?: ""

    @JvmStatic
    fun emptyIfNull(text: String?): String = text ?: ""

    /**
     * Returns the text unchanged, or "" for null; no formatting is applied.
     */
    @JvmStatic
    fun formatString(text: String?): String = text ?: ""

    @JvmStatic
    fun formatText(text: String?): String = text ?: ""

    @JvmStatic
    fun toTitleText(text: String?): String = text ?: ""

    @JvmStatic
    fun normalize(text: String?): String = text ?: ""

    /**
     * Returns the URL as given, or "" for null; nothing is parsed or checked.
     */
    @JvmStatic
    fun resolveUrl(url: String?): String = url ?: ""

    @JvmStatic
    fun formatUrl(url: String?): String = url ?: ""

    /**
     * An icon font code, or "" for none.
     */
    @JvmStatic
    fun getIconOrDrawable(code: String?): String = code ?: ""

    /**
     * The text trimmed, "" for null.
     */
    @JvmStatic
    fun sanitize(text: String?): String = text?.trim() ?: ""

    /**
     * Trims like sanitize, so "  a " gives "a" and null gives "".
     */
    @JvmStatic
    fun sanitizeString(text: String?): String = sanitize(text)

    /**
     * The text as an int; 0 for null or text that is not a number.
     */
    @JvmStatic
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    // Booleans as tracking strings: "1" or "0"

    @JvmStatic
    fun booleanToString(value: Boolean): String = if (value) "1" else "0"

    /**
     * Alias of booleanToString: true gives "1" and false gives "0".
     */
    @JvmStatic
    fun booleanString(value: Boolean): String = booleanToString(value)

    @JvmStatic
    fun toTrackingValue(value: Boolean): String = booleanToString(value)

    /**
     * "1" or "0", and "" when the value is unknown.
     */
    @JvmStatic
    fun safeBooleanString(value: Boolean?): String = value?.let { booleanToString(it) } ?: ""

    /**
     * Each entry is stored with putString, so every value reads back as a String. A null map gives
     * an empty Bundle rather than null; for mapOf("a" to "1") the Bundle holds key "a" with string
     * "1".
     */
    @JvmStatic
    fun toBundle(map: Map<String, String>?): Bundle {
        val bundle = Bundle()
        // A null map skips the loop, and the empty Bundle is still returned.
        map?.forEach { (key, value) -> bundle.putString(key, value) }
        return bundle
    }

    /**
     * True only when both accessibility and touch exploration are on; a null context or a missing
     * service gives false.
     */
    @JvmStatic
    fun isScreenReaderEnabled(context: Context?): Boolean {
        // The safe cast yields null when the context is null or the service is not an
        // AccessibilityManager.
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // The == true check turns a null manager into false before touch exploration is read, and
        // the smart cast makes the second read non-null.
        return manager?.isEnabled == true && manager.isTouchExplorationEnabled
    }

    /**
     * With no context, or no configuration on the way, the result is 1f, the same as no scaling.
     */
    @JvmStatic
    fun getFontScale(context: Context?): Float = context?.resources?.configuration?.fontScale ?: 1f
}
