/*
 * Forwards each received string, null included, to the pill's listener as the selected action, if
 * a listener is set.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

class AudioInstructionPillViewBindView3(private val pillView: AudioInstructionPillView) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        pillView.listener?.onActionSelected(it)
    }
}
