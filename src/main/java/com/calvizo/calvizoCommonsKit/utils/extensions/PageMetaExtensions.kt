/*
 * Small shared helpers. They turn empty maps, strings and lists into null-free or null forms,
 * widen a view's touch area and commit fragments. They also style views, show toasts and map page
 * meta into the analytics model.
 */
package com.calvizo.calvizoCommonsKit.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.models.PageMeta
import java.util.HashMap
import java.util.LinkedHashMap
import com.daldelia.blinkitanalytics.identification.model.PageMeta as AnalyticsPageMeta

/**
 * Copies entries in the input map's iteration order and drops those with null values; {a=1,
 * b=null} gives {a=1}.
 */
fun <K, V> filterNonNullValues(map: Map<K, V?>): LinkedHashMap<K, V> {
    val result = LinkedHashMap<K, V>()
    map.forEach { (key, value) -> if (value != null) result[key] = value }
    return result
}

/**
 * Turns both null and "" into null, so callers test only one case.
 */
fun String?.nullIfEmpty(): String? {
    return if (isNullOrEmpty()) null else this
}

/**
 * Empty lists become null; a non-empty list comes back as the same instance.
 */
fun <T> List<T>.listOrNull(): List<T>? {
    return if (isEmpty()) null else this
}

fun FrameLayout.increaseHitArea() {
    // Converts 16dp with the system display metrics, truncated to Int; at density 3 this gives
    // 48px.
    val extraPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16F, Resources.getSystem().displayMetrics).toInt()
    // Throws if the layout has no parent, since the cast is not a safe cast.
    val parent = parent as View
    // Queued on the parent, so the child's bounds are read later rather than now, before layout
    // may have run.
    parent.post(IncreaseHitAreaRunnable(this, parent, extraPadding))
}

fun FragmentManager.commitFragment(
    fragment: ViewBindingFragment<*>,
    containerId: Int,
    fragmentStackMethod: FragmentStackMethod = FragmentStackMethod.ADD,
    addToBackStack: Boolean = false,
) {
    // The defaults add the fragment without a back-stack entry, so Back does not undo it.
    beginTransaction().apply {
        when(fragmentStackMethod) {
            FragmentStackMethod.ADD -> add(containerId, fragment)
            FragmentStackMethod.REPLACE -> replace(containerId, fragment)
        }
        if(addToBackStack) {
            // With a null name, the entry can only be popped by position, not by name.
            addToBackStack(null)
        }
        // commit() is asynchronous and throws if called after the host's state has been saved.
        commit()
    }
}

fun View.setCircleBackground(color: Int) {
    // This replaces any existing background. The oval fills the view's bounds, so it is a circle
    // only when width equals height.
    background = GradientDrawable().apply {
        setColor(color)
        shape = GradientDrawable.OVAL
    }
}

fun showToast(length: Int, message: String, context: Context) {
    Toast.makeText(
        context,
        message,
        length
    ).show()
}

/**
 * Passes fields by position into the analytics model. Null custom data becomes an empty HashMap;
 * otherwise its entries are copied into a new HashMap.
 */
fun PageMeta.toAnalyticsPageMeta(): AnalyticsPageMeta {
    return AnalyticsPageMeta(
        name,
        title,
        pageId,
        revisionId,
        variationId,
        layoutId,
        customData?.entries?.associateTo(HashMap()) { it.key to it.value } ?: HashMap()
    )
}

fun View.setVisibleOrGone(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no space in layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The page meta in the form the screen tracking reads.
 */
fun PageMeta.toTrackingPageMeta(): AnalyticsPageMeta = toAnalyticsPageMeta()
