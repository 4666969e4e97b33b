/*
 * Turns a RecyclerView item payload into pause or resume calls on an animation listener, each
 * tagged with a reason key. Lifecycle payloads also mirror their key into the item's pauser set,
 * while visibility payloads only toggle the listener.
 */
package com.zomato.ui.lib.utils.rv.helper

import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.HasBaseAnimData

object AnimationPauseHelper {

    fun applyPausePayload(
        animationEventListener: AnimationPauserListener,
        payload: Any,
        data: HasBaseAnimData,
    ) {
        if (payload is Lifecycle.State) {
            // RESUMED or above resumes, and STARTED below RESUMED pauses. States below STARTED
            // make no call, so whatever pause state came before stays in place.
            if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                animationEventListener.resume("animation_pauser_lifecycle")
                data.baseAnimData?.animationPauserSet?.remove("animation_pauser_lifecycle")
            } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                animationEventListener.pause("animation_pauser_lifecycle")
                data.baseAnimData?.animationPauserSet?.add("animation_pauser_lifecycle")
            }
        } else if (payload is CompletelyVisiblePayload) {
            if (payload.visible) {
                animationEventListener.resume("animation_pauser_completely_visible")
            } else {
                animationEventListener.pause("animation_pauser_completely_visible")
            }
        }
    }

}
