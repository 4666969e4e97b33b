/*
 * Lets a Container nested inside a RecyclerView follow the outer list's scrolling: while attached,
 * it listens to the parent list and replays each scroll-state change on itself when enough of it
 * is visible.
 */
package com.zomato.ui.lib.organisms.snippets.video.toro.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.video.toro.PlayableUtils
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class NestedContainer : Container {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Forwards the parent list's scroll state once this container is mostly visible
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // With the 0.85 threshold, a container that is 80% visible ignores the change, while
            // one that is 90% visible passes it on.
            if (PlayableUtils.visibleAreaRatio(parent, this@NestedContainer) >= 0.85) {
                this@NestedContainer.onScrollStateChanged(newState)
            }
        }
    }

    /**
     * Registers only when the direct parent is a RecyclerView; under any other parent, no scroll
     * state is relayed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? RecyclerView)?.addOnScrollListener(scrollListener)
    }

    /**
     * Removes the same listener instance added on attach, so a container that is attached again
     * holds one registration rather than stacking them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (parent as? RecyclerView)?.removeOnScrollListener(scrollListener)
    }
}
