package com.zomato.ui.lib.organisms.snippets.instructions.v1

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

/**
 * Tap on a button inside the delivery instruction's bottom items: the view's interaction gets the
 * button's (non-null) action, playing audio is paused, and the button click is tracked, as the top
 * right button's tap does (ActionSheetClickListener case 10).
 */
class ButtonClickListener(
    private val buttonData: ButtonData,
    private val view: CartDeliveryInstructionView,
    private val data: CartDeliveryInstructionData?,
    private val clickAction: ActionItemData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        data?.let { view.interaction?.onCartDeliveryInstructionButtonClicked(it, clickAction) }
        view.pauseAudioFabs()
        if (!buttonData.disableClickTracking()) {
            AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
        }
    }
}
