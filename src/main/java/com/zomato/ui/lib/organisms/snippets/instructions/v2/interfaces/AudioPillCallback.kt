package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Owners arrive as weak references, so a cleared owner leaves nothing to observe with.
 */
interface AudioPillCallback {

    fun observeMaxAudioTimeLD(viewLifecycleOwnerWR: WeakReference<LifecycleOwner>, callback: (Int) -> Unit)

    fun observeUploadUrlLD(viewLifecycleOwnerWR: WeakReference<LifecycleOwner>, callback: (String) -> Unit)

    /**
     * Asks the host to confirm before the recorded audio is deleted; hosts without a confirmation
     * popup ignore it.
     */
    fun showConfirmPillPopUp(audioData: com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData?) {}

}
