package com.zomato.ui.lib.organisms.snippets.ticket.type9

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ClickDispatchListener
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Ticket snippet of type 9. A tap on [bottomButton] goes through ClickDispatchListener (kind 20):
 * the button data is tracked, and its click action, when there is one, goes to [interaction].
 */
class TicketSnippetType9View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: UILibBaseSnippetInteractionProvider? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    var bottomButton: ZButton? = null
        set(value) {
            field = value
            value?.setOnClickListener(ClickDispatchListener(this, 20))
        }
}
