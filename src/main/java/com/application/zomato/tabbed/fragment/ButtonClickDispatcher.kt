package com.application.zomato.tabbed.fragment

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/**
 * Shared click listener for snippet buttons; [type] selects the handler and fixes what [target],
 * [host] and [payload] must be. Unlisted types do nothing.
 */
class ButtonClickDispatcher(val target: Any?, val type: Int, val host: Any?, val payload: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                val buttonData = target as ButtonData
                val view = host as CrystalSnippetType2View
                val data = payload as CrystalSnippetDataType2
                // The only button is the snippet's left button, so it reports as the first button;
                // the tap is tracked unless the button opts out.
                view.interaction?.onCrystalSnippetType2FirstButtonClicked(data)
                if (!buttonData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                }
            }
            else -> {}
        }
    }
}
