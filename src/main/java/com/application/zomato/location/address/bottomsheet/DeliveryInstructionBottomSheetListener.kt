/*
 * Callback contract for the location delivery instruction bottom sheet: it adds a bottom-button
 * click and a dismiss event to the instruction action callbacks.
 */
package com.application.zomato.location.address.bottomsheet

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionActionListener

interface DeliveryInstructionBottomSheetListener : InstructionActionListener {

    fun onLocationDeliveryInstructionBottomSheetBottomButtonClicked(
        bottomSheetData: LocationDeliveryInstructionBottomSheetData?,
        button: ButtonData
    )

    /**
     * Receives the sheet data along with a flag telling whether a button was clicked.
     */
    fun onLocationDeliveryInstructionBottomSheetDismiss(
        bottomSheetData: LocationDeliveryInstructionBottomSheetData?,
        isButtonClicked: Boolean,
    )
}
