/*
 * Contract for a recording view model that receives AudioRecordCallback events and may expose a
 * one-shot message stream, or null.
 */
package com.zomato.android.zcommons.viewModels

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecordCallback

interface AudioRecordingViewModel2 : AudioRecordCallback {
    fun getMessageEvents(): SingleLiveEvent<String>?
}
