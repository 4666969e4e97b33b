/*
 * Holds the radio group for a choose-one customisation and declares the callback for a chosen
 * option. It can hide options past the group's collapse count, and it formats an option's price
 * delta as text. The companion function needs no holder instance.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.ui.atomiclib.molecules.ZCheckableStripRadioGroupV2
import java.util.HashMap

class ChooseOneViewHolder(itemView: View, val listener: ChooseOneListener?) : RecyclerView.ViewHolder(itemView) {
    val radioGroup: ZCheckableStripRadioGroupV2 = itemView.findViewById(R.id.radio_group)
    var customisation: ChooseOneCustomisationV2Data? = null

    interface ChooseOneListener {
        fun onCustomisationSelected(
            menuGroup: ZMenuGroup,
            position: Int,
            modifierConfigMap: HashMap<String, ModifierItemConfigData>?
        )

    }

    /**
     * Hides every child from the collapse count to the end, but only if there are more children
     * than that count. With 5 children and a count of 3, 5 - 3 = 2 passes the check, and children
     * 4 and 3 are hidden, leaving three shown. A null count is read as 0, which hides all of them.
     * This method only hides children and never makes them visible again.
     */
    fun hideCollapsedChildren(data: ChooseOneCustomisationV2Data) {
        if (radioGroup.childCount - (data.zMenuGroup.collapseData.collapseCount
                ?: 0) >= 1
        ) {

            for (i in (radioGroup.childCount - 1) downTo (data.zMenuGroup.collapseData.collapseCount
                ?: 0)) {
                radioGroup.getChildAt(i)?.visibility = View.GONE
            }
        }

    }

    companion object {
        /**
         * A zero price gives an empty string. Any other price is formatted by ZUtil, and its last
         * flag is true only when delta pricing is enabled and the group's minimum is above zero.
         */
        fun formatDeltaPrice(price: Double, group: ChooseOneCustomisationV2Data) =
            if (price == 0.toDouble()) ""
            else ZUtil.getDeltaPriceString(
                group.currency, price, group.isCurrencySuffix,
                (group.enableDeltaPriceCustomisation && group.zMenuGroup.min > 0)
            )
    }
}
