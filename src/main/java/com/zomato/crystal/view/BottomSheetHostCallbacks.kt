/*
 * Supplies the bottom sheet's CrystalCommunicator. Actions and progress changes are ignored, and
 * screen id and crystal data are null. The fragment manager and data provider come from the
 * fragment.
 */
package com.zomato.crystal.view

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

class BottomSheetHostCallbacks(
    private val fragment: CrystalBottomSheetFragmentV2
) : CrystalCommunicator {
    override fun performAction(action: ActionItemData?) {}
    override fun setProgressVisible(show: Boolean) {}
    override fun getScreenId(): String? = null
    /**
     * Null while the fragment has no activity attached.
     */
    override fun getFragmentManager(): FragmentManager? = fragment.activity?.supportFragmentManager
    override fun getDataProvider(): ActivityResultListener = fragment
    override fun getCrystalData(): UniversalRvDataSource? {
        return null
    }

}
