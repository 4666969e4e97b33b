/*
 * Builds one TrackingRecord per call and sends it. Arguments fill builder fields in order: name,
 * category, label, value, session, source, action. Omitted optional arguments default to empty
 * strings.
 */
package com.application.zomato.user

import com.library.zomato.jumbo2.tables.TrackingRecord

object UserTracker {
    fun trackEvent(
        EVENT_LABEL: String,
        OBJECT_NAME: String,
        FILTER_ID: String,
        RESOURCE_URL: String = "",
        SOURCE: String? = "",
        FILTER_LABEL: String = "",
        SOURCE_PLACEMENT: String? = ""
    ) {
        val builder = TrackingRecord.TrackingRecordBuilder()
        builder.name = EVENT_LABEL
        builder.category = OBJECT_NAME
        builder.label = FILTER_ID
        builder.value = RESOURCE_URL
        builder.session = SOURCE
        builder.source = FILTER_LABEL
        builder.action = SOURCE_PLACEMENT
        builder.send()
    }

    fun onCoverPhotoChanged(triggerIdentifier: String, photoId: String) {
        // Six positional arguments: the trigger fills label, photoId the value, "photo" the
        // session and "passive" the source, while action keeps its empty default.
        UserTracker.trackEvent(
            "profile_changed_cover_photo",
            "prev_edit_profile_trigger",
            triggerIdentifier,
            photoId,
            "photo",
            "passive"
        )
    }
}
