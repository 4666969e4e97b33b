/*
 * Placeholder row shown in the menu list while the menu refreshes; it inflates the shimmer layout
 * once and ignores the bound data.
 */
package com.library.zomato.ordering.menucart.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.RefreshMenuShimmerData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Shimmer view shown while the menu is refreshing.
 */
class RefreshMenuShimmerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attr, defAttr), DataHolder<RefreshMenuShimmerData> {

    init {
        View.inflate(context, R.layout.refresh_menu_shimmer, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Nothing is bound here; the look comes only from the layout, and RecyclerViewHelper counts
     * these items to tell whether only shimmer is shown.
     */
    override fun setData(data: RefreshMenuShimmerData?) {

    }
}
