/*
 * Opens the tip cart when the fragment emits an OpenTipCartAction. The action becomes the action
 * data of an ActionItemData and is dispatched with a TipCartActionListener bound to the fragment.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.ActionDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import java.lang.ref.WeakReference

internal class ObserveLiveData5Callback internal constructor(private val fragment: CrystalBottomSheetFragmentV2) : Function1<OpenTipCartAction?, Unit> {
    public override fun invoke(openTipCartAction: OpenTipCartAction?) {
        // A null action is still wrapped and dispatched, and the activity is held only weakly.
        ActionDispatcher.handleActionItem(
            WeakReference(fragment.activity),
            ActionItemData(actionData = openTipCartAction),
            null,
            TipCartActionListener(fragment)
        )
    }
}
