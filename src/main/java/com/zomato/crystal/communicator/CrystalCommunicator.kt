/*
 * Lets crystal screen code reach its host for the data source, the screen id, the fragment
 * manager, progress visibility, the activity-result provider and action handling. Every getter may
 * return null.
 */
package com.zomato.crystal.communicator

import androidx.fragment.app.FragmentManager

import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener

interface CrystalCommunicator {

    fun getCrystalData(): UniversalRvDataSource?

    fun getScreenId(): String?

    fun performAction(actionItemData: ActionItemData?)

    fun getFragmentManager() : FragmentManager?

    fun setProgressVisible(visible:Boolean)

    fun getDataProvider(): ActivityResultListener?
}
