package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.lib.data.action.ToggleCarouselAutoScrollData

/**
 * Hands the auto-scroll toggle, as a payload, to the carousel snippet whose id it names; nothing
 * happens without data or a matching snippet.
 */
internal class `CrystalBottomSheetFragmentV2$updateAutoScrollOfZCarouselGallery$1`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2,
    private val data: ToggleCarouselAutoScrollData?
) : Runnable {
    override fun run() {
        val adapter = `this$0`.adapter ?: return
        val index = adapter.items.indexOfFirst { (it as? Identifiable)?.id == data?.snippetId }
        if (data != null && index >= 0) adapter.notifyItemChanged(index, data)
    }
}
