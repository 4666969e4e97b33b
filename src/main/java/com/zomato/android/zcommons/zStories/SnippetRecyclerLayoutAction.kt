/*
 * Resizes a snippet RecyclerView once it has been measured, then posts a ViewActionRunnable on it.
 * If the content is taller than the view, the view is shrunk to its own height and its width is
 * scaled by width over content height. Otherwise the fragment's snippet container gets 0 by 0
 * constraint sizes.
 */
package com.zomato.android.zcommons.zStories

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.gold.views.ViewActionRunnable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SnippetRecyclerLayoutAction(
    private val snippetList: List<UniversalRvData>?,
    private val fragment: ZStoryFragmentType2
) : Function1<RecyclerView, Unit> {
    override fun invoke(it: RecyclerView) {
        snippetList?.let { snippet ->
            val maxLayoutWidth = it.width.toFloat()
            val nestedScrollViewHeight = it.computeVerticalScrollRange()
            val maxLayoutHeight = it.height.toFloat()
            // The resize is skipped while any of the three sizes is still 0, so the ratio below
            // never has a zero divisor.
            if (nestedScrollViewHeight != 0 && maxLayoutWidth != 0F && maxLayoutHeight != 0F) {
                // Example: width 1080, content height 2400 and view height 1800 give a ratio of
                // 0.45, so the view becomes 810 by 1800.
                val widthHeightRatio = maxLayoutWidth / nestedScrollViewHeight
                if (maxLayoutHeight < nestedScrollViewHeight) {
                    val layoutParams = it.layoutParams
                    layoutParams?.apply {
                        width = (widthHeightRatio * maxLayoutHeight).toInt()
                        height = maxLayoutHeight.toInt()
                    }
                } else {
                    val layoutParams = fragment.snippetContainer?.layoutParams
                    (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        width = 0
                        height = 0
                    }
                }
                it.requestLayout()
            }
            // This is posted whether or not the resize ran, as long as snippetList is not null.
            it.post(ViewActionRunnable(5, it, snippet))
        }
    }

}
