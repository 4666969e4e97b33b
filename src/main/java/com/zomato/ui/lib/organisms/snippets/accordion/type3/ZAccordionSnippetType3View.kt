/*
 * Holds the expanded flag on the bound ZAccordionSnippetDataType3 rather than in the view, so a
 * rebound row shows the same state. setData stores the data and sets the icon's rotation without
 * animation. A tap flips the flag on that same object, calls the interaction, then animates the
 * icon. Because the flag is flipped before the callback, the host already sees the new value.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Accordion header: title and subtitle beside an icon. A tap flips expanded and reports the data to
 * interaction, which shows or hides the expanded snippets.
 */
class ZAccordionSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZAccordionSnippetType3Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<ZAccordionSnippetDataType3> {

    /**
     * Null until setData runs, and while it stays null the click listener does nothing.
     */
    var snippetData: ZAccordionSnippetDataType3? = null
    private val title: ZTextView = ZTextView(ctx)
    private val subtitle: ZTextView = ZTextView(ctx)
    private val icon: ZIconFontTextView = ZIconFontTextView(ctx)
    val contentView: LinearLayout = LinearLayout(ctx)

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The zero width with weight 1 lets the text column take all the width left over, which
        // keeps the icon at the end.
        addView(contentView.apply {
            orientation = VERTICAL
            addView(title)
            addView(subtitle)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(icon)
        setOnClickListener {
            snippetData?.let {
                it.expanded = !it.expanded
                interaction?.handleAccordionSnippetType3Tap(it)
                setExpandedState(it.expanded, true)
            }
        }
    }

    override fun setData(data: ZAccordionSnippetDataType3?) {
        snippetData = data
        // Null data is still stored, so later taps are ignored, but the old texts stay on screen.
        data ?: return
        // This runs without animation, so a recycled row snaps straight to the state of its new
        // data.
        setExpandedState(data.expanded, false)
        ViewUtils2.setPaddingFromConfig(this, data.paddingLayoutConfig)
        ViewUtils2.setZTextData(title, data.title)
        ViewUtils2.setZTextData(subtitle, data.subtitle)
        ViewUtils2.setIconData(icon, data.icon)
    }

    /** Turns the icon to show the state: a half turn when expanded. */
    fun setExpandedState(expanded: Boolean, animate: Boolean) {
        // For example, expanded true gives 180 degrees (arrow flipped), and collapsing turns it
        // back to 0.
        val rotation = if (expanded) 180f else 0f
        if (animate) icon.animate().rotation(rotation).start() else icon.rotation = rotation
    }

    interface ZAccordionSnippetType3Interaction {
        fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?)
    }
}
