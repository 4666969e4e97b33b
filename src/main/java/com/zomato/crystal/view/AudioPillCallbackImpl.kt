/*
 * Connects an audio pill to the fragment's audio view models. Each method first resolves a weakly
 * held lifecycle owner. If the owner is still alive, it observes one LiveData and forwards every
 * value to the supplied callback through a small wrapper. Standard LiveData observation stops when
 * that owner is destroyed.
 */
package com.zomato.crystal.view

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import java.lang.ref.WeakReference

class AudioPillCallbackImpl(private val fragment: CrystalBottomSheetFragmentV2) : AudioPillCallback {
    override fun observeMaxAudioTimeLD(viewLifecycleOwnerWR: WeakReference<LifecycleOwner>, callback: Function1<Int, Unit>) {
        // If the owner has already been collected, nothing is observed and the callback never
        // fires.
        val viewLifecycleOwner = viewLifecycleOwnerWR.get()
        if(viewLifecycleOwner != null){
            val maxAudioTimeCallback = MaxAudioTimeCallback(callback)
            // Each value from the seek-position LiveData is passed on as the maximum audio time.
            fragment.audioPlayerViewModel.getSeekPositions().observe(viewLifecycleOwner) { maxAudioTimeCallback(it) }
        }
    }

    override fun observeUploadUrlLD(viewLifecycleOwnerWR: WeakReference<LifecycleOwner>, callback: Function1<String, Unit>) {
        val viewLifecycleOwner = viewLifecycleOwnerWR.get()
        if(viewLifecycleOwner != null){
            val uploadUrlLD = fragment.audioRecordingViewModel.getMessageEvents()
            // The message-events LiveData can be null; in that case the upload URL callback is
            // never registered.
            if (uploadUrlLD != null) {
                val uploadUrlCallback = UploadUrlCallback(callback)
                uploadUrlLD.observe(viewLifecycleOwner) { uploadUrlCallback(it) }
            }
        }
    }
}
