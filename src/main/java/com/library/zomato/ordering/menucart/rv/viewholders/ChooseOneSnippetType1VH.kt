/*
 * Builds a single-choice list from ChooseOneSnippetType1Data and reports the user's picks back to
 * a listener. setData empties the radio group, adds one styled, checkable row per item with its
 * title, optional subtitle and font sizes, and only then attaches a CheckedChangeListener. Each
 * row's view id is its index in the item list, and the listener uses the checked id to find the
 * item, writes the new state back into it and calls onItemSelected or onItemDeselected on the
 * interaction given to setInteraction.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ViewSpacingUtils
import com.zomato.ui.atomiclib.molecules.ZCheckableStripRadioGroup
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData

class ChooseOneSnippetType1VH @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ChooseOneSnippetType1Data> {

    /**
     * Stays null until setInteraction is called; until then check changes still update item data,
     * but no callback is made.
     */
    private var interaction: ChooseSnippetItemListener? = null
    var radioGroup: ZCheckableStripRadioGroup

    init {
        inflate(context, R.layout.menu_custom_choose_one, this)
        radioGroup = findViewById(R.id.radio_group)
    }

    fun setInteraction(chooseOneListener: ChooseSnippetItemListener) {
        interaction = chooseOneListener
    }

    override fun setData(data: ChooseOneSnippetType1Data?) {
        // Detaching first means no callback reaches the previous item list while the rows are
        // rebuilt.
        radioGroup.setOnCheckedChangeListener(null)
        var items: List<ChooseSnippetItemData>? = data?.items
        radioGroup.removeAllViews()
        // With no items the group stays empty and no listener is attached.
        if(items==null)
            return

        items.forEachIndexed { index: Int,itemData: ChooseSnippetItemData ->
            var view = ViewSpacingUtils(context, null, 0, R.style.InstructionCustomizationTitleStyle, 0, false, 1).apply {
                setControlColor(this.context.resources.getColor(R.color.sushi_red_400))
                setPrimaryTextColor(this.context.resources.getColor(R.color.sushi_grey_900))
                setDefaultColor(this.context.resources.getColor(R.color.sushi_grey_600))
                setCompoundTextAppearance(R.style.InstructionCustomizationTitleStyle)
                setSecondaryTextAppearance(R.style.InstructionCustomizationSubtitleStyle)

                // When buildTextSize returns null the style's size is kept; otherwise the size
                // resource is turned into pixels and applied in px so it is not scaled again.
                itemData.titleData?.font?.let { font ->
                    val textSize = buildTextSize(font) ?: return@let
                    val resource = ZTextView.getTextSizeRes(textSize)
                    val dimen = dimenToPixels(resource, context)
                    primaryTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen.toFloat())
                }

                itemData.subtitleData?.font?.let { font ->
                    val textSize = buildTextSize(font) ?: return@let
                    val resource = ZTextView.getTextSizeRes(textSize)
                    val dimen = dimenToPixels(resource, context)
                    secondaryTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen.toFloat())
                }

                setPrimaryText(itemData.titleData?.text)
                // A null subtitle leaves the secondary text untouched instead of clearing it.
                itemData.subtitleData?.text?.let { setSecondaryText(it) }
                // A missing isChecked counts as unchecked; the listener is still detached here, so
                // initial states fire no callbacks.
                isChecked = itemData.isChecked ?: false
            }
            radioGroup.addView(view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    // The id is the item's list index, for example 2 for the third item, which
                    // onCheckedChanged uses to look the item up again.
                    view.id = index
                    view.setPadding(
                        ResourceUtils.h(R.dimen.sushi_spacing_mini),
                        ResourceUtils.h(R.dimen.sushi_spacing_mini),
                        ResourceUtils.h(R.dimen.sushi_spacing_mini),
                        ResourceUtils.h(R.dimen.sushi_spacing_mini)
                    )
                }
            )
        }
        // Attached only after every row is added, so it sees the rows' final ids.
        radioGroup.setOnCheckedChangeListener(ChooseOneSnippetType1VH.CheckedChangeListener(items,this))
    }

    // Keeps the item's checked state in sync and notifies the listener; view ids are item indexes.
    private class CheckedChangeListener(
        private val items: List<ChooseSnippetItemData>?,
        private val owner: ChooseOneSnippetType1VH
    ) : SushiRadioGroupLayout.OnCheckedChangeListener {

        override fun onCheckedChanged(
            group: SushiRadioGroupLayout,
            checkedId: Int,
            isChecked: Boolean
        ) {
            // The checked id is used directly as the index into items; a null list ends the
            // callback.
            val data = items?.get(checkedId) ?: return
            // Writing the state into the shared item data means a later setData with the same list
            // shows the same checks.
            data.isChecked = isChecked
            when {
                isChecked -> owner.interaction?.onItemSelected(data)
                else -> owner.interaction?.onItemDeselected(data)
            }
        }
    }
}
