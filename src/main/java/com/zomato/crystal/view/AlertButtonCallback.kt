/*
 * Handles a button tap on a fragment alert: turns picture-in-picture back on, then passes the
 * button's click action to the fragment's snippet interaction provider.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.CrystalActionHandler
import com.zomato.crystal.util.PipUtils
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class AlertButtonCallback(private val fragment: CrystalBottomSheetFragmentV2): Function1<ButtonData?, Unit> {
    override fun invoke(buttonData: ButtonData?) {
        PipUtils.enabled = true
        val snippetInteractionProvider = fragment.snippetInteractionProvider
        // With no provider the click action is dropped, but picture-in-picture is still
        // re-enabled.
        if(snippetInteractionProvider != null) {
            CrystalActionHandler.handleClickAction(snippetInteractionProvider, buttonData?.clickAction,null , null , null)
        }
    }
}
