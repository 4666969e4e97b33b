/*
 * Handles snackbar snippet taps in the cart. The stepper increment uses the snackbar's right
 * button data, and the right-button click uses its main button. Both send a tap tracking event and
 * pass the button's click action to the view model. Dismissal is ignored.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetView

class CartSnackbarClickListener(private val fragment: com.library.zomato.ordering.menucart.views.BaseCartFragment) :
    SnackbarSnippetView.SnackbarInteraction {

    override fun onSnackbarDismissed() {}

    override fun onStepperIncremented(type: SnackbarSnippetDataType2?) {
        // Returns without tracking when the snackbar or its right button data is null.
        val data = type?.rightButtonData ?: return
        // Tracked even when the button carries no click action
        UiTrackingProvider.TrackingProviderHelper.trackEvent(
            UIKitTrackingDispatcher.getInstance(),
            data,
            "tap"
        )
        // Only a non-null click action is forwarded.
        data.clickAction?.let { fragment.cartViewModel?.handleActionItem(it, null) }
    }

    override fun onRightButtonClicked(type: SnackbarSnippetDataType2?) {
        // Reads type.button here, not rightButtonData as the stepper path does.
        createAndHandleActionData(type?.button)
    }

    private fun createAndHandleActionData(data: ButtonData?) {
        // Unlike the stepper path, a button with no click action is neither tracked nor handled.
        data?.clickAction ?: return
        UiTrackingProvider.TrackingProviderHelper.trackEvent(
            UIKitTrackingDispatcher.getInstance(),
            data,
            "tap"
        )
        fragment.cartViewModel?.handleActionItem(data.clickAction, null)
    }
}
