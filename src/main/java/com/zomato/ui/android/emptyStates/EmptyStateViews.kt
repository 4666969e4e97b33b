package com.zomato.ui.android.emptyStates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.android.zcommons.nocontentview.NoContentView

/**
 * One container holding a screen's empty-state view and its error view (each a NoContentView),
 * of which at most one is shown. The error view's refresh button is wired by the screen.
 */
class EmptyStateViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val container: View
        get() = this

    val emptyView: NoContentView = NoContentView(context)
    val errorView: NoContentView = NoContentView(context)

    init {
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        emptyView.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    fun showEmpty(show: Boolean) {
        emptyView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showError(show: Boolean) {
        errorView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
