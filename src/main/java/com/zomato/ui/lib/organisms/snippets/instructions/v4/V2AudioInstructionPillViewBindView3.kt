/*
 * Passes the selected action type to the pill's tracking handler, and does nothing if no handler
 * is set.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

class V2AudioInstructionPillViewBindView3(private val pill: V2AudioInstructionPillView) : Function1<String, Unit> {
    override fun invoke(type: String) {
        pill.trackingHandler?.onActionSelected(type)
    }
}
