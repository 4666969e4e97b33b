/*
 * Bridges audio-instruction callbacks to the cart fragment: delete actions become click events on
 * the cart view model, and deletion is allowed only while audio permission is granted.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback

class AudioInstructionListener(private val fragment: BaseCartFragment) : AudioInteractionCallback {
    override fun deleteRecording(actionName: String) {
        // Only tracking happens here, and it is skipped when the fragment has no view model.
        fragment.cartViewModel?.trackAudioViewClickEvent(actionName)
    }

    override fun canDelete(): Boolean {
        return PermissionChecks.checkAudioPermission(fragment.fragmentActivity!!)
    }
}
