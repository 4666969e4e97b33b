/*
 * Adapts the bottom sheet fragment to the CrystalCommunicator contract. Fragment lookups go
 * through the sheet's child fragment manager and list data comes from the sheet itself. There is
 * no screen id or data provider.
 */
package com.zomato.crystal.view

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

/*
BottomSheetCommunicator: communicator for CrystalBottomSheetFragmentV2.
getCrystalData returns the bottom sheet fragment itself.
 */
class BottomSheetCommunicator(val fragment: CrystalBottomSheetFragmentV2) :
    CrystalCommunicator {
    override fun getFragmentManager(): FragmentManager? {
        return fragment.childFragmentManager
    }

    override fun getDataProvider(): ActivityResultListener? {
        return null
    }

    override fun getCrystalData(): UniversalRvDataSource? {
        return fragment
    }

    override fun getScreenId(): String? {
        return null
    }

    /**
     * Actions and progress changes sent here are dropped, so callers get no effect from them.
     */
    override fun performAction(data: ActionItemData?) {
    }

    override fun setProgressVisible(visible: Boolean) {

    }
}
