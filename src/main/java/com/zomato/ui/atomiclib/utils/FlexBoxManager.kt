package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class FlexBoxManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FlexboxLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var recyclerParent: View? = null

    /**
     * Keeps the parent so canScrollHorizontally can compare against its width.
     */
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // Keeps the RecyclerView's parent to compare widths against
        recyclerParent = view?.parent as View
    }

    override fun canScrollHorizontally(): Boolean {
        // False only when the main axis is horizontal and the width fits within the parent's width. With no parent the width
        // counts as 0.
        return !(isMainAxisDirectionHorizontal && width <= (recyclerParent?.width ?: 0))
    }

}
