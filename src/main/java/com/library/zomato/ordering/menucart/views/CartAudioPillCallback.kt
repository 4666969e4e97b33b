/*
 * Connects an audio pill snippet to the cart fragment by observing the fragment's max-audio-time
 * and upload-URL LiveData with the given callbacks. The view lifecycle owner is held weakly, so
 * each observer lasts only as long as that lifecycle.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import java.lang.ref.WeakReference

class CartAudioPillCallback(private val fragment: BaseCartFragment) : AudioPillCallback {

    override fun observeMaxAudioTimeLD(viewLifecycleOwnerWR: WeakReference<LifecycleOwner> , cb : (audioTimeInMilli: Int) -> Unit) {
        // If the weak reference is already cleared, nothing is observed and the callback never
        // fires.
        viewLifecycleOwnerWR.get()?.let { owner ->
            fragment.getMaxAudioTimeProvider().getSeekPositions().observe(owner, androidx.lifecycle.Observer(cb))
        }
    }

    override fun observeUploadUrlLD(viewLifecycleOwnerWR: WeakReference<LifecycleOwner> , cb : (uploadUrl: String) -> Unit) {
        viewLifecycleOwnerWR.get()?.let { owner ->
            fragment.getUploadUrlProvider().getMessageEvents()?.observe(owner, androidx.lifecycle.Observer(cb))
        }
    }
}
