/*
 * Forwards a recorder state, which may be null, to the pill's tracking handler.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

class V2AudioInstructionPillViewBindView5(private val pill: V2AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(state: Int?) {
        pill.trackingHandler?.onStateChanged(state)
    }
}
