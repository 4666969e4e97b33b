package com.library.zomato.ordering.dine.commons.snippets.suborderOptions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * A title over a row of option buttons of which one is selected. A tap on an option reports the
 * row's position in the list (groupIndex), the option's index, its click action and the row data.
 */
class DineButtonOptionsSingleSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<DineButtonOptionsSingleSelectData> {

    interface Interaction {
        fun onOptionSelected(groupIndex: Int, optionIndex: Int, actionItemData: ActionItemData, data: DineButtonOptionsSingleSelectData)
    }

    @set:JvmName("setDataValue")
    var data: DineButtonOptionsSingleSelectData? = null

    // The row's adapter position, set on every bind.
    var groupIndex: Int = 0

    private val title = ZTextView(context)
    private val optionsContainer = LinearLayout(context)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        optionsContainer.orientation = HORIZONTAL
        addView(optionsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: DineButtonOptionsSingleSelectData?) {
        this.data = data ?: return
        // The loading title replaces the title while an option change is in flight.
        title.setTextData(if (data.showLoadingTitle) data.loadingTitle else data.title)
        data.bgColor?.let { setBackgroundColor(it.getColor(context)) }
        optionsContainer.removeAllViews()
        data.options?.forEachIndexed { index, item ->
            val button = ZButton(context)
            optionsContainer.addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            bindOption(index, item)
        }
    }

    /**
     * Rebinds one option in place, e.g. when the selection moves from one option to another.
     */
    fun updateOption(update: DineButtonOptionsSingleSelectData.UpdateOptionData) {
        bindOption(update.pos, update.itemData)
    }

    private fun bindOption(index: Int, item: DineButtonOptionsSingleSelectItemData) {
        val button = optionsContainer.getChildAt(index) as? ZButton ?: return
        button.setButtonData(item.buttonData)
        button.isSelected = item.isSelected
        button.setOnClickListener {
            val rowData = data ?: return@setOnClickListener
            item.buttonData?.clickAction?.let { action ->
                interaction?.onOptionSelected(groupIndex, index, action, rowData)
            }
        }
    }
}
