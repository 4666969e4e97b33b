/*
 * Wraps a toast that shows the menu group's maximum choice count in a no-argument function, so it
 * can be passed wherever a () -> Unit callback is expected.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.widget.Toast
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.zomato.commons.helpers.ResourceUtils

internal class MaxChoicesToastAction(
    private val viewHolder: ChooseManyViewHolder,
    private val chooseManyCustomisationData: ChooseManyCustomisationV2Data
) : () -> Unit {

    override fun invoke() {
        showMaxChoicesToast()
    }

    /**
     * Shows a toast with the maximum number of choices of the menu group.
     */
    private fun showMaxChoicesToast() {
        // Uses the holder's item view context and passes the group's max as the string's format
        // argument.
        Toast.makeText(
            viewHolder.itemView.context,
            ResourceUtils.getString(
                R.string.max_n_choices,
                chooseManyCustomisationData.zMenuGroup.max
            ),
            Toast.LENGTH_SHORT
        ).show()
    }
}
