/*
 * A FrameLayout that inflates its content from getLayoutId, either asynchronously behind an
 * optional shimmer placeholder or synchronously, depending on the provider flag. Both paths end in
 * onInflated, which removes the placeholder found by the ghost_view id, attaches the content, sets
 * isInflated, calls the onChildAdded hook and the caller's callback, and then runs the actions
 * queued through runWhenReady. Callers use runWhenReady to touch the content before inflation has
 * finished.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

abstract class ShimmerInflateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr, 0) {
    abstract fun getLayoutId(): Int
    open fun getShimmerView(): View? = null

    @JvmField
    var isInflated: Boolean = false
    @JvmField
    val pendingActions: java.util.ArrayList<(ShimmerInflateLayout) -> Unit> =
        java.util.ArrayList<(ShimmerInflateLayout) -> Unit>()

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    fun inflate2(onInflate: () -> Unit) {
        // A null provider counts as disabled, so inflation then takes the synchronous path.
        if (AtomicLibGlobals.provider?.isAnalyticsEnabled() == true) {
            // The shimmer placeholder stays visible until the async inflation finishes
            val shimmerView = getShimmerView()
            if (shimmerView != null) {
                // Tagging the placeholder with ghost_view lets onInflated find and remove it.
                shimmerView.setId(R.id.ghost_view)
                addView(shimmerView)
            }
            // asynclayoutinflater 1.0.0 builds its own inflater and takes no layout factory, so
            // the provider's AsyncLayoutInflaterFactory is not used here.
            val asyncInflater = AsyncLayoutInflater(context)
            asyncInflater.inflate(getLayoutId(), this) { view, _, _ ->
                onInflated(view, onInflate)
            }
        } else {
            // onInflated adds the view itself, so the inflater must not attach it to this layout.
            val v = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false)
            onInflated(v, onInflate)
        }
    }

    fun onInflated(view: View, onInflate: () -> Unit) {
        val ghostView = findViewById<View>(R.id.ghost_view)
        if (ghostView != null) {
            removeView(ghostView)
        }

        addView(view)
        isInflated = true

        onChildAdded(view)
        onInflate()

        // Actions queued before inflation run once, in insertion order, and the queue is then
        // cleared so they cannot repeat.
        pendingActions.forEach { it.invoke(this) }
        pendingActions.clear()
    }



    /** Runs action now when the layout is inflated, else queues it for onInflated. */
    fun runWhenReady(action: (ShimmerInflateLayout) -> Unit) {
        if (isInflated) action(this) else pendingActions.add(action)
    }

    open fun onChildAdded(view: View) {}

    companion object {
        const val DEFAULT_STYLE: Int = 0

        @JvmStatic
        fun inflateDefault(layout: ShimmerInflateLayout) {
            layout.inflate2 {}
        }
    }
}

fun ShimmerInflateLayout.inflateDefault() = ShimmerInflateLayout.inflateDefault(this)
