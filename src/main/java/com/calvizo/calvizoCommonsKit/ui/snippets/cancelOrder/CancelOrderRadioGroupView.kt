/*
 * Renders a list of cancel-order options as a radio group and reports which one the user picks.
 * The renderer builds this view with a selection listener. setData then rebuilds one radio option
 * per productList entry and uses each entry's position as the option's id, so the checked id the
 * group reports is the index passed to onItemSelected. The view keeps the last non-null data it
 * was given.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.TextSnippetPdpVariantBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.molecules.ViewSpacingUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class CancelOrderRadioGroupView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: CancelOrderSelectionListener? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataTypeCancelOrder> {
    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this LinearLayout and
     * radioGroup exists before setData runs.
     */
    val binding = TextSnippetPdpVariantBinding.inflate(LayoutInflater.from(ctx), this, true)
    var snippetData: ImageTextSnippetDataTypeCancelOrder? = null

    /**
     * A null data leaves the current options in place. Existing options are removed from the radio
     * group before the new ones are added, so a reused view shows only the current set.
     */
    override fun setData(data: ImageTextSnippetDataTypeCancelOrder?) {
        if (data == null) return
        snippetData = data
        binding.radioGroup.removeAllViews()
        // A null or empty productList leaves the group empty after the clear above. Otherwise a
        // fresh ViewSpacingUtils is built for each item and configured inside this with block.
        data.productList?.forEachIndexed { index, item ->
            with(
                ViewSpacingUtils(
                    context,
                    buttonType = 0,
                    reverseLayout = false,
                    layoutMode = 1
                )
            ) {
                secondaryTextView?.setPaddingRelative(
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                )

                // Assigned once per item, each time with the same listener, which forwards only
                // checkedId and drops isChecked. With no items, the previously set listener stays.
                binding.radioGroup.setOnCheckedChangeListener(object : SushiRadioGroupLayout.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: SushiRadioGroupLayout, checkedId: Int, isChecked: Boolean) {
                        listener?.onItemSelected(checkedId)
                    }
                })

                setControlColor(ThemeUtils.getColorFromAttr(R.attr.themeColor500, context))
                setPrimaryTextColor(context.resources.getColor(R.color.sushi_grey_900))
                setDefaultColor(context.resources.getColor(R.color.sushi_grey_600))
                setCompoundTextAppearance(R.style.InstructionCustomizationTitleStyle)

                setPrimaryText(item.text)
                // isChecked is one flag for the whole data, so every option gets the same checked
                // state, and null counts as unchecked. snippetData was set from non-null data
                // above.
                setChecked(snippetData!!.isChecked ?: false)

                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Ids follow list order starting at 0, so picking the third option reports 2 to
                // onItemSelected.
                id = index
                setPadding(
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                )
                binding.radioGroup.addView(this, layoutParams)
            }
        }
    }

    interface CancelOrderSelectionListener {
        fun onItemSelected(index: Int?)
    }
}
