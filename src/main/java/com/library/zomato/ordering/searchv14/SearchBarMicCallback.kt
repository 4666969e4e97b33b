package com.library.zomato.ordering.searchv14

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.utils.BottomSheetUtils
import java.lang.ref.WeakReference

/**
 * Mic tap on the search bar: opens the voice listening sheet, whose result goes back to the
 * fragment (held weakly); the stored "micSearch" string is the sheet's tag, as on the auto
 * suggestion screen.
 */
class SearchBarMicCallback(private val fragment: SearchV14Fragment) : () -> Unit {
    override fun invoke() {
        val bottomSheet = VoiceListeningBottomsheet.create(VoiceListeningBottomsheet.InitModal("search"))
        bottomSheet.listenerRef = WeakReference(fragment)
        BottomSheetUtils.show(WeakReference(fragment.activity), bottomSheet, BasePreferencesManager.getString("micSearch", ""))
    }
}
