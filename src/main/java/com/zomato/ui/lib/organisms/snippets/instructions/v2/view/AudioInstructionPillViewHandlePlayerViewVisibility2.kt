/*
 * Shows each received string in the pill's bottom title, and is skipped while that view is null.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

class AudioInstructionPillViewHandlePlayerViewVisibility2(private val pillView: AudioInstructionPillView) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        pillView.bottomTitle?.text = it
    }
}
