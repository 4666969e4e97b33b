/*
 * Supplies a CrystalCommunicator that does nothing: actions and progress changes are ignored, and
 * each getter returns null. Callers using it must therefore cope with a null data provider, data
 * source, screen id and fragment manager.
 */
package com.application.zomato.ordertracking

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

object NoOpCommunicator : CrystalCommunicator {
    override fun performAction(actionItemData: ActionItemData?) {}

    override fun getDataProvider(): ActivityResultListener? {
        return null
    }

    override fun getCrystalData(): UniversalRvDataSource? {
        return null
    }

    override fun getScreenId(): String? {
        return null
    }

    override fun setProgressVisible(visible: Boolean) {}

    override fun getFragmentManager(): FragmentManager? {
        return null
    }
}
