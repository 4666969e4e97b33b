package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Audio instruction recorded for a location: the url it was uploaded to, the url to play it
 * from, whether it may still be edited, and the texts of the audio pill.
 */
data class LocationAudioData(
    @SerializedName("upload_url") @Expose var uploadUrl: String? = null,
    @SerializedName("display_url") @Expose var displayUrl: String? = null,
    @SerializedName("is_editable") @Expose val isEditable: Boolean? = null,
    @SerializedName("audio_instructions_data") @Expose val audioInstructionsData: AudioInstructionsViewData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("header_data") @Expose val headerData: AudioInstructionHeader? = null,
    @SerializedName("remove_action") @Expose val removeAction: ActionItemData? = null,
    @SerializedName("success_action") @Expose val successAction: ActionItemData? = null
) : BaseTrackingData(), Serializable {
    /** The action reported when a recording is cancelled (a tap too short to record); no key is known for it. */
    var recordErrorAction: ActionItemData? = null
}
