/*
 * Each received int goes first to the background helper and then to the state handler, both called
 * on the AudioInstructionPillView type in that order.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

/**
 * Applies view state
 */
class AudioInstructionPillViewBindView4(private val pillView: AudioInstructionPillView) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        AudioInstructionPillView.applyBackground(pillView, it)
        AudioInstructionPillView.handleViewState(pillView, it)
    }
}
