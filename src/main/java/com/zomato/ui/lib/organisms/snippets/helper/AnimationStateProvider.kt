package com.zomato.ui.lib.organisms.snippets.helper

/**
 * A snippet that remembers whether its entry animation has already run; null when unknown.
 */
interface AnimationStateProvider {
    val isAlreadyAnimated: Boolean?
}
