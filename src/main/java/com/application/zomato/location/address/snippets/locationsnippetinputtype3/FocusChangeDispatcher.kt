/*
 * Routes focus changes from one listener class to one of three view types. The kind value picks
 * both the cast and the callback, so it must match the real class of target or the cast throws
 * ClassCastException.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype3

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.SpanStyler
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.ZV3ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5View

/** Focus listener shared by several views; [kind] tells which view type [target] is. */
class FocusChangeDispatcher(
    private val target: ViewGroup,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val t = target as LocationSnippetInputType3TextInput
                t.setHint(null)
                // The hint is cleared and then rebuilt from hintTextData as a spannable on every
                // focus change, whether focus is gained or lost.
                t.inputEditText.hint = SpanStyler.buildSpannable(t.context, t.hintTextData, false)
                t.editTextFocusListener?.onFocusChange(v, hasFocus)
            }
            1 -> {
                val t = target as ZV3ImageTextSnippetType43
                t.interaction?.onZV3ImageTextSnippetType43FocusChanged(hasFocus, t.data)
            }
            else -> {
                // Every kind other than 0 and 1 lands here.
                val t = target as InputTextSnippetType5View
                t.interaction?.onZInputType5FocusChanged(hasFocus)
            }
        }
    }
}
