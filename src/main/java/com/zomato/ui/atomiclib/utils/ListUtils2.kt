/*
 * Null-tolerant helpers for activity and fragment liveness checks, list indexing, string defaults,
 * placeholder and query-string building, and number and HTML text cleanup. Every index getter
 * alias delegates to getOrNull, and closeActivity delegates to finishSafely. The liveness checks
 * differ: isActivityGone needs the activity to be both finishing and destroyed. isActivityInvalid,
 * finishSafely and the withActivity extension treat either flag as enough.
 */
package com.zomato.ui.atomiclib.utils

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment

object ListUtils2 {
    /**
     * True only for null, or for an activity that is both finishing and destroyed; an activity
     * that is finishing but not yet destroyed counts as present.
     */
    fun isActivityGone(activity: Activity?): Boolean = activity == null || activity.isFinishing && activity.isDestroyed

    /**
     * Runs block with the fragment's activity while that activity is alive; otherwise nothing.
     */
    fun withActivity(fragment: Fragment?, block: (androidx.fragment.app.FragmentActivity) -> Unit) {
        val activity = fragment?.activity ?: return
        if (!isActivityGone(activity)) block(activity)
    }

    fun replacePlaceholders(template: String?, values: Map<String, String>): String? {
        // Null or blank templates come back as they are.
        if (template.isNullOrBlank()) return template

        var result: String = template
        // Each key replaces every literal ${key}, so "Hi ${name}" with name=Ann gives "Hi Ann".
        // Placeholders with no matching key stay. A value that itself holds a placeholder can be
        // replaced again by a later key.
        values.forEach { (key, value) ->
            result = result.replace("\${$key}", value)
        }
        return result
    }

    fun toQueryString(params: Map<String, String>?): String {
        val queryString = StringBuilder("")
        params?.forEach { (key, value) -> queryString.append("&$key=$value") }
        // Drops the leading '&', so {a=1, b=2} gives "a=1&b=2". A null or empty map gives ""
        // because StringBuilder.replace clamps the end to the length.
        queryString.replace(0, 1, "")
        return queryString.toString()
    }

    /**
     * A null list, or an index outside 0 until size, gives null instead of throwing. A null
     * element at a valid index also gives null.
     */
    fun <T> getOrNull(index: Int, list: List<T>?): T? = when {
        list == null -> null
        index < 0 -> null
        index >= list.size -> null
        else -> list[index]
    }

    // Other names that callers use for getOrNull.
    fun <T> getItemAt(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getItemOrNull(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getSafely(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getItemSafely(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> safeGet(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getItemAtIndex(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getItemAtPosition(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getSafeItem(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getItem(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getElementAt(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getData(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getOrNullAt(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getItemSafe(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> getItemAtOrNull(index: Int, list: List<T>?): T? = getOrNull(index, list)
    fun <T> itemAt(index: Int, list: List<T>?): T? = getOrNull(index, list)

    /** The item as a one-element list; empty for null. */
    fun <T> wrap(item: T?): List<T> = listOfNotNull(item)

    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    fun nonNullString(text: String?): String = text ?: ""

    fun formatSpanText(text: CharSequence?): String = text?.toString() ?: ""

    fun toNonNullString(text: String?): String = text ?: ""

    @JvmName("orEmptyStringOf")
    fun orEmptyString(text: String?): String = text.orEmptyString()

    @JvmName("orEmptyCharSequenceOf")
    fun orEmptyCharSequence(text: CharSequence?): CharSequence = text.orEmptyCharSequence()

    fun isActivityInvalid(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    fun isFinishingOrDestroyed(activity: Activity?): Boolean = isActivityInvalid(activity)

    fun isActivityDestroyed(activity: Activity?): Boolean = activity == null || activity.isDestroyed

    fun closeActivity(activity: Activity?) = finishSafely(activity)

    /**
     * The text must be non-empty and all digits: "123" passes, while "" and "-1" do not.
     */
    fun isNumericString(text: String): Boolean = !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)

    fun isNonZero(value: Double?): Boolean = value != null && value != 0.0

    fun finishSafely(activity: Activity?) {
        if (activity == null) {
            return
        }
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    /**
     * TextUtils.isEmpty is true for null, so the !! is reached only with non-null text.
     */
    fun CharSequence?.orEmptyCharSequence(): CharSequence = if (TextUtils.isEmpty(this)) "" else this!!

    fun String?.orEmptyString(): String = if (TextUtils.isEmpty(this)) "" else this!!

    @JvmStatic
    inline fun <T : Activity> T?.withActivity(block: T.() -> Unit) {
        if (this != null && !this.isFinishing && !this.isDestroyed) {
            block.invoke(this)
        }
    }

    inline fun <T : Fragment> T?.withFragmentActivity(block: T.() -> Unit) {
        // The fragment must be attached. block receives the fragment as its receiver and runs only
        // while the fragment's activity is neither finishing nor destroyed.
        if (this != null && this.isAdded) {
            val activity = this.activity
            activity.withActivity {
                block.invoke(this@withFragmentActivity)
            }
        }
    }

    fun Set<*>?.setToString(): String {
        // A null or empty set gives ""; any other set gives its own toString.
        return if (this.isNullOrEmpty()) "" else this.toString()
    }

    /** A whole number loses its ".0" ("20.0" -> "20"); any other text is returned as it is. */
    fun formatNumberString(s: String): String {
        val number = s.toDoubleOrNull() ?: return s
        // "020" parses to 20.0 and comes back as "20". "2.5" stays "2.5", and "abc" is not a
        // number so it is returned as it is.
        return if (number % 1 == 0.0) number.toLong().toString() else s
    }

    /**
     * The description as displayed: HTML tags stripped, runs of whitespace/newlines collapsed to
     * one space, trimmed.
     */
    fun cleanDescription(text: String): String =
        text.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()
}
