/*
 * Wraps one full-width ZButton in a FrameLayout. setData only stores the bound data; the button's
 * listener reads that data when tapped and hands its click action to the interaction, so binding
 * and click handling share only currentData.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.SnippetClickDispatcher

/**
 * Info rail of type 4: a button that reports the rail's click action; a tap anywhere on the rail
 * presses the button.
 */
class InfoRailType4View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InfoRailType4Interaction
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<InfoRailType4Data> {

    val button: ZButton = ZButton(ctx)
    /**
     * Stays null until setData runs; a tap before then, or with a null clickAction, reports
     * nothing.
     */
    private var currentData: InfoRailType4Data? = null

    interface InfoRailType4Interaction {
        fun onInfoRailType4Clicked(clickAction: ActionItemData)
    }

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The lookup runs at tap time, so a later setData changes what is reported without
        // resetting the listener.
        button.setOnClickListener { currentData?.clickAction?.let { interaction.onInfoRailType4Clicked(it) } }
        setOnClickListener(SnippetClickDispatcher(this, 4))
    }

    /**
     * Nothing is redrawn here: the button's text and style are left as they are.
     */
    override fun setData(data: InfoRailType4Data?) {
        currentData = data
    }
}
