/*
 * Shows a horizontally scrollable row of radio buttons built from RadioButtonLayoutData. setData
 * first reports each item flagged as default selected to the interaction. It then inflates and
 * binds one view per item into a single horizontal LinearLayout and gives each view a generated
 * id. idMap and checkedId are shared between setData and the check listeners, so checking an item
 * unchecks the view checkedId points to and then records the new one.
 */
package com.zomato.ui.atomiclib.data.radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.RadioButtonViewHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class RadioButtonLayoutView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    val interaction: RadioButtonInteraction? = null
) : HorizontalScrollView(context, set), DataHolder<RadioButtonLayoutData> {

    private val defaultIconColor = ColorData("red", "500")

    private var container = LinearLayout(context)

    /**
     * Maps each item id to its view's generated id; a duplicate or null item id keeps only the
     * last view added under it.
     */
    private var idMap: HashMap<String?, Int>? = null
    /**
     * Starts as a sentinel that no view should carry, so the first uncheck finds no view and does
     * nothing.
     */
    private var checkedId: Int? = Int.MIN_VALUE

    init {
        container.orientation = LinearLayout.HORIZONTAL
        container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        idMap = HashMap()
        isHorizontalScrollBarEnabled = false
    }

    override fun setData(data: RadioButtonLayoutData?) {
        data ?: return
        // Ids and views from an earlier call are dropped here.
        idMap?.clear()
        container.removeAllViews()
        var hasDefaultButton = false
        data.items?.let { items ->
            items.forEach {
                if (it.isDefaultSelected == true) {
                    hasDefaultButton = true
                    // Only items already flagged here are reported; the first item that may be
                    // flagged below is not passed to the interaction.
                    interaction?.onRadioButtonAction(
                        ZRadioButtonData(it),
                        it.clickAction,
                        it.secondaryClickActions
                    )
                }
            }
            // Without a preselected item the first one becomes the default
            if (!hasDefaultButton) {
                // getItemAt is relied on to give null for an empty list, so nothing is flagged
                // when there are no items.
                ListUtils2.getItemAt(0, items)?.isDefaultSelected = true
            }
        }
        data.items?.forEach {

            val view: View =
                LayoutInflater.from(context).inflate(
                    R.layout.layout_radio_button_type_1,
                    this,
                    false
                )

            val checkListener: RadioButtonViewHolder.RadioButtonInteraction =
                object : RadioButtonViewHolder.RadioButtonInteraction {
                    // Radio buttons sit in separate inflated views rather than one RadioGroup, so
                    // exclusivity is kept by hand: uncheck the previous view, then record this
                    // one.
                    override fun onZRadioButtonChecked(
                        data: ZRadioButtonData,
                        position: Int
                    ) {
                        checkedId?.let {
                            container.findViewById<View>(it)?.findViewById<ZRadioButton>(R.id.radio_button)?.isChecked = false
                        }
                        // If the item id is missing from idMap, checkedId becomes null and the
                        // next check skips the uncheck step.
                        checkedId = idMap?.get(data.radioButtonData?.id)
                        interaction?.onRadioButtonAction(
                            data,
                            data.radioButtonData?.clickAction,
                            data.radioButtonData?.secondaryClickActions
                        )
                    }
                }

            val holder = RadioButtonViewHolder(view, checkListener)
            // Writes the default color into the item itself, so the data object keeps it after
            // binding.
            it.iconColor = it.iconColor ?: defaultIconColor
            holder.bind(ZRadioButtonData(it))

            // A unique id per view lets the listener find a row again through
            // container.findViewById.
            val id = View.generateViewId()
            view.id = id
            if (it.isDefaultSelected == true) {
                // Checking happens after bind; with several default items, each is checked but
                // checkedId keeps the last one.
                view.findViewById<ZRadioButton>(R.id.radio_button)?.isChecked = true
                checkedId = id
            }
            idMap?.put(it.id, id)
            ViewUtils2.setSpacingDimens(
                view,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.dimen_16,
                R.dimen.sushi_spacing_femto
            )
            container.addView(view)
        }
        // The container is added only once; later calls reuse it.
        if (container.parent == null) {
            this.addView(container)
        }
    }

    /**
     * Receives both the items preselected in setData and each later check, together with that
     * item's primary and secondary actions.
     */
    interface RadioButtonInteraction {
        fun onRadioButtonAction(
            data: ZRadioButtonData,
            clickAction: ActionItemData?,
            secondaryClickActions: List<ActionItemData>?
        )
    }
}
