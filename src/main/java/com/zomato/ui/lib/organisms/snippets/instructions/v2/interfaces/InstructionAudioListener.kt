package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

/**
 * Told when an instruction's audio player starts ("play") or stops ("pause") after a tap on its
 * play button.
 */
interface InstructionAudioListener {
    fun onAudioStateChanged(state: String)
}
