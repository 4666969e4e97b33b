package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The scratch card's action goes through the fragment's action handling like any other.
 */
internal class CrystalFragmentV2ObserveLiveData29(private val fragment: CrystalFragmentV2) : (ActionItemData?) -> Unit {
    override fun invoke(actionItemData: ActionItemData?) = fragment.handleAction(actionItemData, null, null)
}
