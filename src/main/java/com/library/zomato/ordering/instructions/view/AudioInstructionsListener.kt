/*
 * Bridges audio snippet callbacks to the instructions fragment: a delete request is reported to
 * its view model, and deletion is allowed only while the fragment's permission check passes.
 */
package com.library.zomato.ordering.instructions.view

import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback

class AudioInstructionsListener(private val fragment: InstructionsFragment): AudioInteractionCallback {
    /**
     * Only a tracking event is sent here; nothing removes the recording, and a null view model
     * makes the call do nothing.
     */
    override fun deleteRecording(actionName: String) {
        fragment.viewModel?.trackAudioViewClickEvent(actionName)
    }

    override fun canDelete(): Boolean {
        return PermissionChecks.isFragmentPermissionGranted(fragment)
    }
}
