/*
 * Lets the bottom sheet's audio snippet report a delete as a click event named by the action, and
 * allows deletion only while the fragment's permission check passes.
 */
package com.zomato.crystal.view

import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback

class AudioInstructionCallbacks(private val fragment: CrystalBottomSheetFragmentV2) : AudioInteractionCallback {
    override fun deleteRecording(actionName: String) {
        fragment.viewModel?.trackAudioViewClickEvent(actionName)
    }

    override fun canDelete(): Boolean {
        return PermissionChecks.isFragmentPermissionGranted(fragment)
    }
}
