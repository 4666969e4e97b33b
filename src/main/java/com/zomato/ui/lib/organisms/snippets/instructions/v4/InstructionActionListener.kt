/*
 * Adds two V4 callbacks to the V2 delivery-instructions interaction: an audio instruction update
 * carrying an active flag, key and value, and a checkbox pill tap carrying the checkbox data and
 * key.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsV2View

interface InstructionActionListener : DeliveryInstructionsV2View.Interaction {
    fun onAudioInstructionUpdated(isActive: Boolean, data: InstructionsV4Data?, key: String?, value: String?, actionCallback: ActionCallback?)
    fun onCheckboxInstructionPillClicked(data: InstructionsV4Data?, checkBoxData: ImageTextCheckBox3Data?, key: String?, actionCallback: ActionCallback?)
}
