/*
 * Feeds audio state into an audio pill by observing the sheet's view models on behalf of a weakly
 * held lifecycle owner. Seek positions go to the max-time callback and message events go to the
 * upload-URL callback. Each observer is tied to the owner's lifecycle.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import java.lang.ref.WeakReference

// Callback object from GenericFormBottomSheet.setupViewElements
class GenericFormBottomSheetSetupViewElements2(private val sheet: GenericFormBottomSheet) : AudioPillCallback {
    /**
     * Each call adds a fresh observer, so calling this twice delivers every position to the
     * callback twice.
     */
    override fun observeMaxAudioTimeLD(
        viewLifecycleOwnerWR: WeakReference<LifecycleOwner>,
        callback: (Int) -> Unit,
    ) {
        viewLifecycleOwnerWR.get()?.let { owner ->
            sheet.audioPlayerViewModel.getSeekPositions().observe(owner) { callback(it) }
        }
    }

    override fun observeUploadUrlLD(
        viewLifecycleOwnerWR: WeakReference<LifecycleOwner>,
        callback: (String) -> Unit,
    ) {
        // Nothing is observed once the owner has been collected.
        viewLifecycleOwnerWR.get()?.let { owner ->
            sheet.audioRecordingViewModel.getMessageEvents().observe(owner) { callback(it) }
        }
    }
}
