/*
 * Reports each received state, null included, to the pill's listener through onStateChanged;
 * nothing happens without a listener.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

class AudioInstructionPillViewBindView5(private val pillView: AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        pillView.listener?.onStateChanged(state = it)
    }
}
