package com.library.zomato.ordering.dine.commons.snippets.suborderOptions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.faq.views.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * One option of a dine suborder: a button whose tap (faq ClickDispatcher kind 22) tells
 * [interaction] the option's click action and index. Worked out from that dispatcher branch.
 * Guess: a plain FrameLayout holding one button, with the item set by its owner via [setItem].
 */
class DineSuborderOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onOptionSelected(clickAction: ActionItemData?, index: Int?)
    }

    /** The option shown: its index among the suborder's options, its button and click action. */
    data class ItemData(
        val index: Int? = null,
        val buttonData: ButtonData? = null,
        val clickAction: ActionItemData? = buttonData?.clickAction
    )

    var itemData: ItemData? = null
        private set

    private val button = ZButton(context)

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener(ClickDispatcher(this, 22))
    }

    fun setItem(data: ItemData?) {
        itemData = data
        button.setButtonData(data?.buttonData)
    }
}
