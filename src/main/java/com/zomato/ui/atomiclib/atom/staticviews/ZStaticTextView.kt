/*
 * Wraps one text child chosen at construction, a StaticTextView when the global provider reports a
 * debug build and a ZTextView otherwise, and exposes one API over both. Binding runs through the
 * companion's bindTextData, which dispatches on the child type and mirrors the child's visibility
 * onto the wrapper. Padding, compound drawable padding and text size reads are likewise forwarded
 * to or taken from the child. The wrapper also carries the child's id.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import androidx.core.widget.TextViewCompat
import android.widget.TextView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children

import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZStaticTextView : FrameLayout {
    constructor(ctx: Context) : this(ctx, null) {}
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0) {}
    constructor(
        ctx: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : this(ctx, attributeSet, defStyleAttr, 0)

    constructor(
        ctx: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(ctx) {
        if (AtomicLibGlobals.provider != null && AtomicLibGlobals.provider!!.isDebugBuild() == true) {
            val view = StaticTextView(ctx, attributeSet, defStyleAttr, defStyleRes)
            addView(view)
            id = view.id
        } else {
            val view = ZTextView(ctx, attributeSet, defStyleAttr, defStyleRes)
            addView(view)
            id = view.id
        }
    }

    /**
     * The value is stored on the wrapper and pushed to the current child; the getter returns the
     * stored value, not the child's.
     */
    var compoundDrawablePadding: Int = 0
        set(padding) {
            field = padding
            when (val child = this.children.firstOrNull()) {
                is StaticTextView -> child.compoundDrawablePadding = padding
                is ZTextView -> child.setCompoundDrawablePadding(padding)
            }
        }

    /**
     * Returns 0 when the wrapper has no child of either type.
     */
    fun getTextSize(): Float {
        return when (val child = this.children.firstOrNull()) {
            is StaticTextView -> {
                child.textSize
            }
             is ZTextView -> {
                 child.textSize
             }
            else -> {
                0F
            }
        }
    }

    /**
     * Null when the child is the static text view.
     */
    val zTextView: ZTextView?
        get() {
            val child = children.firstOrNull()
            if (child is ZTextView) {
                return child
            }
            return null
        }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        this.children.firstOrNull()?.setPadding(left, top, right, bottom)
    }

    /**
     * isMarkdownTextEnabled affects only a ZTextView child; a StaticTextView child follows the
     * data's own markdown flag inside bindText.
     */
    fun setTextData(data: ZTextData?, isMarkdownTextEnabled: Boolean = false) =
        bindTextData(this, data, isMarkdownTextEnabled)

    fun setData(data: ZTextData?, isMarkdownTextEnabled: Boolean = false) = setTextData(data, isMarkdownTextEnabled)

    /**
     * Binds data as setTextData does; with isSingleLineAutoType a text view child keeps the text on
     * one line and shrinks its size to fit.
     */
    fun setZTextData(data: ZTextData?, isSingleLineAutoType: Boolean = false) {
        // Binding always runs with markdown off, and the auto-size step is skipped when the child
        // is not a TextView.
        setTextData(data)
        if (!isSingleLineAutoType) return
        (children.firstOrNull() as? TextView)?.let {
            it.maxLines = 1
            TextViewCompat.setAutoSizeTextTypeWithDefaults(it, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }
    }

    companion object {
        /** The bindTextData arguments; a trailing defaults mask, when passed, is not read. */
        @JvmStatic
        fun setTextData(
            item: ZStaticTextView,
            data: ZTextData?,
            isMarkdownTextEnabled: Boolean = false,
            minLines: Int = Int.MIN_VALUE,
            isTextInitiallyHidden: Boolean = false,
            defaultsMask: Int = 0,
        ) = bindTextData(item, data, isMarkdownTextEnabled, minLines, isTextInitiallyHidden)

        @JvmStatic
        @JvmOverloads
        fun bindTextData(
            item: ZStaticTextView,
            data: ZTextData?,
            isMarkdownTextEnabled: Boolean = false,
            minLines: Int = Int.MIN_VALUE,
            isTextInitiallyHidden: Boolean = false,
        ) {
            // A child of neither type leaves the wrapper untouched.
            when (val child = item.children.firstOrNull()) {
                is StaticTextView -> {
                    // The static path always uses GONE for empty data and the default
                    // forceNoTruncate, and ignores isMarkdownTextEnabled.
                    StaticViewUtils.bindText(child, data, minLines, View.GONE, isTextInitiallyHidden)
                    item.visibility = child.visibility
                }
                 is ZTextView -> {
                     // Int.MIN_VALUE means no minimum and maps to 0; the static path instead
                     // passes Int.MIN_VALUE on to bindText.
                     child.minLines = if (minLines == Int.MIN_VALUE) 0 else minLines
                     if (isMarkdownTextEnabled) {
                         ViewUtils2.bindMarkdownTextWithDefaults(child, data)
                     } else {
                         ViewUtils2.bindTextOrHide(child, data)
                     }
                     // Copying visibility makes the wrapper hide or show together with the child
                     // after each bind.
                     item.visibility = child.visibility
                 }
            }
        }
    }
}
