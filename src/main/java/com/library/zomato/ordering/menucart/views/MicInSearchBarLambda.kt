/*
 * Opens a voice-listening bottom sheet for menu search, with the search fragment as its listener.
 * The sheet is shown only when the fragment's activity exists and is neither finishing nor
 * destroyed.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import java.lang.ref.WeakReference

internal class MicInSearchBarLambda(
    private val fragment: MenuSearchFragment
) : () -> Unit {
    override fun invoke() {
        val initModel = VoiceListeningBottomsheet.InitModal("menu")
        val sheet = VoiceListeningBottomsheet.create(
            initModel
        )
        // A WeakReference lets the fragment be collected while the sheet still exists.
        sheet.listenerRef = WeakReference(fragment)
        // The sheet is built even when there is no activity, but then it is never shown.
        val actContext = fragment.activity ?: return
        actContext.takeIf { !it.isFinishing and !it.isDestroyed }?.run {
            fragment.activity?.supportFragmentManager?.let { fm ->
                sheet.show(fm, "VoiceListeningBottomSheet")
            }
        }
    }
}
