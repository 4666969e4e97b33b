/*
 * Wraps NestedScrollView so that an IllegalArgumentException thrown while handling a size change
 * is logged through ExceptionLogger and not allowed to propagate.
 */
package com.library.zomato.ordering.location.newuser.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.zomato.commons.logging.ExceptionLogger

class ZNestedScrollView : NestedScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: IllegalArgumentException) {
            ExceptionLogger.logException(e)
        }
    }
}
