/*
 * Sends Jumbo analytics events for audio delivery instructions, audio snippet actions and a popup
 * tap. Each public method maps its arguments onto numbered slots and calls the private trackEvent.
 * trackEvent fills an EventRecordBuilder and sends it. Slots a caller does not pass keep their
 * empty-string defaults. trackAudioRecording also parses the tracking data's common payload JSON,
 * then parses the JSON string nested under its var6 key, before sending.
 */
package com.library.zomato.ordering.instructions.tracker

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.atomiclib.uitracking.TrackingData

object AudioInstructionTracker {

    /**
     * A non-null duration sends the start event and null sends the delete event. The duration is
     * also written into the nested var6 map as recording_time, or as an empty string when null.
     * For example, 3.5 becomes "3.5".
     */
    fun trackAudioRecording(trackingData: TrackingData?, recordingDuration: Double?) {
        val commonPayload = CommonsKitHelper.fromJson(
            HashMap::class.java,
            trackingData?.commonPayload
        ) as HashMap<String?, Any?>?

        val var6 = commonPayload?.get("var6") as? String
        // The var6 value is itself a JSON string, so it is parsed a second time. If either parse
        // gives null, finalVar6 is null and the set below is skipped.
        val finalVar6 = CommonsKitHelper.fromJson(HashMap::class.java, var6) as HashMap<String?, Any?>?
        finalVar6?.set("recording_time", recordingDuration?.toString() ?: "")

        if (recordingDuration != null) {
            trackEvent(
                "O2DeliveryInstructionAudioInstructionStartTapped",
                var1 = commonPayload?.get("var1")?.toString(),
                var2 = CommonsKitHelper.toJson(finalVar6)
            )
        } else {
            trackEvent(
                "O2DeliveryInstructionAudioInstructionDeleteTapped",
                var1 = commonPayload?.get("var1")?.toString(),
                var2 = CommonsKitHelper.toJson(finalVar6)

            )
        }

    }

    fun trackAudioSnippetAction(
        action: String?,
        orderId: String?,
        channelId: String?
    ) {
        trackEvent(
            "O2AudioSnippetActionTapped",
            var1 = action,
            var2 = orderId,
            var3 = channelId
        )
    }

    fun trackCrystalOnlyPopupTapped(
        action: String?,
        orderId: String?,
        channelId: String?
    ) {
        // var1 is explicitly null here, so action, orderId and channelId move to var2 through
        // var4.
        trackEvent(
            "O2CrystalOnlyAvailableOnOPPopupTapped",
            var1 = null,
            var2 = action,
            var3 = orderId,
            var4 = channelId,
        )
    }

    /**
     * Parameters default to empty strings, so an omitted slot is sent as "". A null passed
     * explicitly is still sent as null.
     */
    private fun trackEvent(
        eventName: String = "",
        var1: String? = "",
        var2: String? = "",
        var3: String? = "",
        var4: String? = "",
        var5: String? = "",
        var6: String? = "",
        e1: String? = "",
        e2: String? = ""
    ) {
        val builder = EventRecord.EventRecordBuilder().apply {
                this.eventName = eventName
                this.var1 = var1
                this.var2 = var2
                this.var3 = var3
                this.var4 = var4
                this.var5 = var5
                this.var6 = var6
            }
        // Slots 7 and 8 are set by index from e1 and e2. No caller here passes these, so both send
        // "".
        builder.setVar(7, e1)
        builder.setVar(8, e2)
        Jumbo.sendEvent(builder.build())
    }

}
