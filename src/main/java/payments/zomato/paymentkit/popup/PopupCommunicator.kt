/*
 * Receives a popup's positive and negative button taps, each with its button data.
 */
package payments.zomato.paymentkit.popup

import com.zomato.ui.atomiclib.data.button.ButtonData

interface PopupCommunicator {
    fun onPositiveButtonClick(buttonData: ButtonData?)
    fun onNegativeButtonClick(buttonData: ButtonData?)
}
