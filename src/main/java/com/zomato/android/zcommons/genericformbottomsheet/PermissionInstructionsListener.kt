/*
 * Lets the audio instructions snippet ask whether a recording may be deleted, answering with the
 * audio permission check on the sheet's activity; deleteRecording ignores requests.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback

class PermissionInstructionsListener(@JvmField val sheet: GenericFormBottomSheet) : AudioInteractionCallback {

    /**
     * The !! throws when the sheet is not attached to an activity.
     */
    override fun canDelete(): Boolean = PermissionChecks.checkAudioPermission(sheet.activity!!)

    override fun deleteRecording(trackingId: String) {}
}
