package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier

// Re-enables the sticky header and detaches itself from the notifier.
class StickyResetCallback(private val fragment: SearchV14Fragment): RecyclerAnimationNotifier.AnimationFinishedCallback {

    override fun onFinished() {
        // Both calls are null-safe, so a fragment whose helper or notifier is already gone is
        // skipped without error.
        fragment.stickyController?.setStickyEnabled(true)
        // Clearing the listener makes this callback fire once per registration.
        fragment.autoScrollHelper?.callback = null
    }
}
