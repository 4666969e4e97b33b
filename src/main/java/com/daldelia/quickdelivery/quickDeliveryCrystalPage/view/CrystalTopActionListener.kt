/*
 * Passes a selected top action to the top fragment's view model for handling; a null action or a
 * missing view model is ignored.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.base.gms.ActionItemListener
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CrystalTopActionListener constructor(private val fragment: CrystalTopFragmentV2) : ActionItemListener {
    override fun onActionItemSelected(data: ActionItemData?) {
        data?.let { fragment.viewModel?.handleClickActionUsingInteractionHandler(data = it) }
    }
}
