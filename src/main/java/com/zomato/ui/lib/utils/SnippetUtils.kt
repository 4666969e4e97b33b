package com.zomato.ui.lib.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonProvider
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData

/**
 * Helpers shared by screens that show snippet lists: keeping bookmark toggles in sync after a
 * bookmark call, and drawing rounded gradient backgrounds.
 */
object SnippetUtils {

    /**
     * Returns the bookmark toggle of the item for the entity resId, taken from the right toggle
     * button first and then asked of a ToggleButtonProvider. When sourceId is given, the toggle's
     * uniqueId must match it too.
     */
    @JvmStatic
    fun getBookmarkToggle(item: UniversalRvData?, resId: String, sourceId: String? = null): ToggleButtonData? {
        val toggle = (item as? RightToggleButtonProvider)?.rightToggleButton?.takeIf { it.id == resId }
            ?: (item as? ToggleButtonProvider)?.getToggleButton(resId)?.takeIf { it.id == resId }
            ?: return null
        if (sourceId != null && toggle.uniqueId != null && toggle.uniqueId != sourceId) return null
        return toggle
    }

    /**
     * Applies a bookmark result to the toggle of one item and returns whether it matched.
     * A bookmark id is kept only while bookmarked.
     */
    @JvmStatic
    fun applyBookmark(item: UniversalRvData?, isBookmarked: Boolean, resId: String, sourceId: String? = null, bookmarkId: String? = null): Boolean {
        val toggle = getBookmarkToggle(item, resId, sourceId) ?: return false
        toggle.isSelected = isBookmarked
        toggle.bookmarkConfig?.bookmarkId = if (isBookmarked) bookmarkId else null
        return true
    }

    /**
     * Updates the bookmark toggle of a list item. For a top-level row (isChild false) the row at
     * sourceIndex is refreshed with a TogglePayload; for an item inside a horizontal row (isChild
     * true, index its position in the row) the parent row at sourceIndex is refreshed.
     */
    @JvmStatic
    @JvmOverloads
    fun updateItemBookmark(
        adapter: UniversalAdapter?,
        item: UniversalRvData?,
        isBookmarked: Boolean,
        resId: String,
        sourceIndex: Int,
        index: Int = -1,
        isChild: Boolean = false,
        bookmarkData: Any? = null,
        sourceId: String? = null,
        bookmarkId: String? = null
    ) {
        if (!applyBookmark(item, isBookmarked, resId, sourceId, bookmarkId)) return
        notifyBookmark(adapter, sourceIndex, isBookmarked, resId, bookmarkData)
    }

    /**
     * Updates the bookmark toggle of an item of a carousel gallery and refreshes the gallery row.
     */
    @JvmStatic
    fun updateCarouselItemBookmark(
        adapter: UniversalAdapter?,
        item: UniversalRvData?,
        isBookmarked: Boolean,
        resId: String,
        sourceIndex: Int,
        index: Int,
        isChild: Boolean,
        parentData: ZCarouselGalleryRvData?,
        bookmarkData: Any?,
        sourceId: String?,
        bookmarkId: String?
    ) {
        if (!applyBookmark(item, isBookmarked, resId, sourceId, bookmarkId)) return
        notifyBookmark(adapter, sourceIndex, isBookmarked, resId, bookmarkData)
    }

    /**
     * Updates every page of a view pager row showing the entity and refreshes the row once.
     */
    @JvmStatic
    fun updateViewPagerBookmark(
        adapter: UniversalAdapter?,
        data: BaseViewPagerData?,
        isBookmarked: Boolean,
        resId: String,
        sourceIndex: Int,
        bookmarkData: Any?,
        sourceId: String?,
        bookmarkId: String?
    ) {
        var updated = false
        data?.items?.forEach { page ->
            if (applyBookmark(page, isBookmarked, resId, sourceId, bookmarkId)) updated = true
        }
        if (updated) notifyBookmark(adapter, sourceIndex, isBookmarked, resId, bookmarkData)
    }

    private fun notifyBookmark(adapter: UniversalAdapter?, position: Int, isBookmarked: Boolean, resId: String, bookmarkData: Any?) {
        if (adapter == null || position < 0 || position >= adapter.itemCount) return
        adapter.notifyItemChanged(position, TogglePayload(isBookmarked, resId, bookmarkData))
    }

    /**
     * Draws a gradient with the given corner radii (8 values) as the view's background, with a
     * 1dp stroke of strokeColor. fallbackColor is used as a solid fill when the gradient has no
     * colours.
     */
    @JvmStatic
    fun setBackgroundWithRadii(
        view: View?,
        gradientColorData: GradientColorData?,
        radii: FloatArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
        fallbackColor: Int,
        strokeColor: Int
    ) {
        view ?: return
        val strokeWidth = ViewUtils.dpToPx(1f).toInt()
        val drawable = if (gradientColorData?.colors.isNullOrEmpty()) {
            GradientDrawable().apply { setColor(fallbackColor) }
        } else {
            gradientColorData!!.getLinearGradientColorDrawable(view.context, GradientDrawable.LINEAR_GRADIENT, orientation)
        }
        drawable.cornerRadii = radii
        drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }
}
