/*
 * Wraps a single icon child chosen at construction: a StaticIconView when the global provider
 * reports a debug build, otherwise a ZIconFontTextView. The wrapper takes the child's id and
 * forwards padding to it. Every bind call dispatches on the child's type and then copies the
 * child's visibility onto the wrapper, so hiding the icon also hides the wrapper.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.children

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZStaticIconView : FrameLayout {
    constructor(ctx: Context) : this(ctx, null) {}
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, DEFAULT_ZERO) {}
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(ctx, attrs, defStyleAttr, DEFAULT_ZERO) {}
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(ctx) {
        if (AtomicLibGlobals.provider != null && AtomicLibGlobals.provider!!.isDebugBuild() == true) {
            val view = StaticIconView(ctx, attrs, defStyleAttr, defStyleRes)
            addView(view)
            id = view.id
        } else {
            // A zero defStyleAttr is replaced by R.attr.sushiIconAppearance; the static branch
            // passes it through unchanged.
            val view = ZIconFontTextView(ctx, attrs,
                if (defStyleAttr == DEFAULT_ZERO) R.attr.sushiIconAppearance else defStyleAttr,
                defStyleRes)
            addView(view)
            id = view.id
        }
    }

    /**
     * dimen reaches only the static branch, where bindZIcon uses it as the size unit; the font
     * view branch ignores it.
     */
    fun bindIconData(item: ZIconData, dimen: Int? = null) {
        when (val childView = this.children.firstOrNull()) {
            is StaticIconView -> {
                StaticViewUtils.bindZIcon(childView, item, dimen)
                visibility = childView.visibility
            }
            is ZIconFontTextView -> {
                ViewUtils2.bindIconTextDefault(childView, item)
                visibility = childView.visibility
            }
        }
    }

    fun setIconData(item: ZIconData, dimen: Int? = null) = bindIconData(item, dimen)

    fun setData(item: ZIconData, dimen: Int? = null) = bindIconData(item, dimen)

    fun setZIconData(item: ZIconData, dimen: Int? = null) = bindIconData(item, dimen)

    /**
     * Null whenever the child is the static icon view.
     */
    val zIconFontTextView: ZIconFontTextView?
        get() {
            val child = children.firstOrNull()
            if (child is ZIconFontTextView) {
                return child
            }
            return null
        }

    /**
     * Padding goes to the child only; this override never sets the wrapper's own padding.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val childView = this.children.firstOrNull()
        childView?.setPadding(left, top, right, bottom)
    }

    companion object {
        const val DEFAULT_ZERO: Int = 0
    }
}
