/*
 * Ticket card that keeps its last bound data and reports taps on it to an optional listener.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Ticket card of type 1; a tap hands the bound data to interaction.
 */
class TicketSnippetType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TicketSnippetType1Interaction? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<TicketSnippetType1Data> {

    /**
     * Set only by setData and null until then, so a tap before binding passes null.
     */
    var currentData: TicketSnippetType1Data? = null

    init {
        // Reads currentData when the tap happens, so a rebind needs no new listener.
        setOnClickListener { interaction?.onZTicketSnippetType1Clicked(currentData) }
    }

    override fun setData(data: TicketSnippetType1Data?) {
        currentData = data
    }

    interface TicketSnippetType1Interaction {
        fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?)
    }
}
