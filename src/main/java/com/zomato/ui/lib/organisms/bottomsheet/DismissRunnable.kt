/*
 * Runs after a final result: passes the recognized text to the listener if it is still referenced,
 * then dismisses the sheet while attached.
 */
package com.zomato.ui.lib.organisms.bottomsheet

import kotlin.jvm.internal.Ref

class DismissRunnable(
    private val bottomsheet: VoiceListeningBottomsheet,
    private val recognizedText: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        bottomsheet.listenerRef?.get()?.onSpeechResult(recognizedText.element)
        VoiceListeningBottomsheet.dismissIfAttached(bottomsheet)
    }
}
