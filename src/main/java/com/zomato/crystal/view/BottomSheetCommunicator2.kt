/*
 * Crystal communicator backed by a bottom-sheet fragment. Actions go to the view model's
 * item-action handler with the remaining three arguments null, and the fragment's child fragment
 * manager is exposed. The screen id, data provider and crystal data are all reported as null.
 */
package com.zomato.crystal.view

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

class BottomSheetCommunicator2(private val fragment: CrystalBottomSheetFragmentV2) : CrystalCommunicator {
    override fun performAction(data: ActionItemData?) {
        fragment.viewModel?.handleItemAction(data, null, null, null)
    }

    override fun getScreenId(): String? = null

    override fun getFragmentManager(): FragmentManager? {
        return fragment.childFragmentManager
    }

    override fun getDataProvider(): ActivityResultListener? = null

    override fun getCrystalData(): UniversalRvDataSource? = null

    override fun setProgressVisible(visible: Boolean) {
        // The visible flag is not read: any call asks the view model for refreshPage(false, null),
        // and nothing happens when viewModel is null.
        fragment.viewModel?.refreshPage(false, null)
    }

}
