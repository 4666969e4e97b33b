/*
 * Connects the support page's audio snippet callbacks to the fragment. A delete is logged as a
 * click event through the view model, and deleting is allowed only when the audio permission check
 * passes.
 */
package com.zomato.crystal.view

import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback

class CrystalSupportActionListener(private val fragment: CrystalSupportPageFragment) : AudioInteractionCallback {
    override fun deleteRecording(actionName: String) {
        (fragment.viewModel as CrystalFragmentV2VMImpl).trackAudioViewClickEvent(actionName)
    }

    override fun canDelete(): Boolean = PermissionChecks.checkFragmentAudioPermission(
        fragment,
        fragment.audioContainer
    )
}
