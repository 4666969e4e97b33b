/*
 * Debounced click handler for the type-71 snippet's bottom button, with 500 passed as the debounce
 * interval to the base class. It tracks the bound button data, then passes that button's click
 * action to the snippet's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type71

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class BottomButtonClickListener(private val view: V2ImageTextSnippetView) :
    DebouncedOnClickListener(500) {

    /**
     * The parameter `view` shadows the field, so `this.view` is needed to reach the snippet.
     */
    override fun onDebouncedClick(view: View) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
            this.view.data?.v2Type71BottomContainer?.buttonData)
        this.view.interaction?.onV2Type71ButtonClick(this.view.data?.v2Type71BottomContainer?.buttonData?.clickAction)
    }
}
