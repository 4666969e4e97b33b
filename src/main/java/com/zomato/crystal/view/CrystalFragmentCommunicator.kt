/*
 * Implements CrystalCommunicator for the main crystal fragment with only fragment-manager access.
 * Screen id, data provider and crystal data are null, and action and progress calls do nothing.
 */
package com.zomato.crystal.view

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

// Communicator for CrystalFragmentV2; it only exposes the fragment's child fragment manager
class CrystalFragmentCommunicator(val fragment: CrystalFragmentV2) :
    CrystalCommunicator {
    override fun getScreenId(): String? {
        return null
    }

    override fun getFragmentManager(): FragmentManager? {
        return fragment.childFragmentManager
    }

    override fun getDataProvider(): ActivityResultListener? {
        return null
    }

    /**
     * Unlike the bottom sheet communicator, this one provides no list data source.
     */
    override fun getCrystalData(): UniversalRvDataSource? {
        return null
    }

    override fun performAction(data: ActionItemData?) {
    }

    override fun setProgressVisible(visible: Boolean) {

    }

}
