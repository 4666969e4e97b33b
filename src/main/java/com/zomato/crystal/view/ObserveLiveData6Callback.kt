/*
 * Opens the instructions flow. It stores the wrapper's data list on the fragment, then dispatches
 * the wrapper itself as action data with an InstructionsActionListener bound to the fragment.
 */
package com.zomato.crystal.view

import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.ref.WeakReference

internal class ObserveLiveData6Callback internal constructor(private val fragment: CrystalBottomSheetFragmentV2) : Function1<InstructionsDataWrapper, Unit> {
    public override fun invoke(instructionsDataWrapper: InstructionsDataWrapper) {
        // The list is stored before dispatching, so it is already on the fragment when the
        // dispatch starts.
        fragment.instructionsDataList = instructionsDataWrapper.dataList
        ActionDispatcher.handleActionItem(
            WeakReference(fragment.activity),
            ActionItemData(actionData = instructionsDataWrapper),
            null,
            InstructionsActionListener(fragment)
        )
    }
}
