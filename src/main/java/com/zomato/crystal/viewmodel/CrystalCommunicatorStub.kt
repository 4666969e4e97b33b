/*
 * Satisfies CrystalCommunicator for callers that need only a screen id. That id comes from the
 * wrapped view model's getTabId, every other getter returns null, and the two commands do nothing.
 */
package com.zomato.crystal.viewmodel

import androidx.fragment.app.FragmentManager
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

class CrystalCommunicatorStub constructor(
    private val viewModel : CrystalFragmentV2VMImpl
) : CrystalCommunicator {

    override fun getDataProvider(): ActivityResultListener? {
        return null
    }

    override fun getScreenId(): String {
        return viewModel.getTabId()
    }

    override fun getFragmentManager(): FragmentManager? {
        return null
    }

    override fun getCrystalData(): UniversalRvDataSource? {
        return null
    }

    /**
     * Ignores the action, so any action sent through this communicator has no effect.
     */
    override fun performAction(data: ActionItemData?) {}

    override fun setProgressVisible(visible: Boolean) {}

}
