/*
 * Opens the voice-listening bottom sheet when the mic in the search bar is tapped.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import java.lang.ref.WeakReference

class MicInSearchBarAction(val fragment: MenuSearchFragment) : Function0<Unit> {
    override fun invoke() {
        VoiceListeningBottomsheet
            .create(VoiceListeningBottomsheet.InitModal("menu"))
            .apply {
                // A WeakReference does not keep the fragment reachable from the sheet.
                listenerRef =
                    WeakReference(fragment)

            }.takeIf {
                // The sheet is shown only when the activity exists and is neither finishing nor
                // destroyed; a missing fragment manager makes invoke return without showing it.
                fragment.activity?.run {
                    !isFinishing && !isDestroyed
                } ?: false
            }
            ?.show(
                fragment.activity?.supportFragmentManager ?: return,
                "VoiceListeningBottomSheet"
            )
    }
}
