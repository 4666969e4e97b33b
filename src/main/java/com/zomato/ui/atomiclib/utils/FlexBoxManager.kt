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
     * Keeps the parent so p() can compare against its width.
     */
    override fun j0(view: RecyclerView?) {
        super.j0(view)
        // Keeps the RecyclerView's parent to compare widths against
        recyclerParent = view?.parent as View
    }

    override fun p(): Boolean {
        // False only when k() holds and n fits within the parent's width. With no parent the width
        // counts as 0.
        return !(k() && n <= (recyclerParent?.width ?: 0))
    }

}
