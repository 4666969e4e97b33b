package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.repositories.data.ActionOrigin

/**
 * Handles switch participant item clicks.
 *
 * Uses the fragment's own viewModel when the lambda is invoked.
 */
internal object SwitchParticipantItemClickHandler : (ChatMainWindowFragment) -> Unit {
    /**
     * As a stateless object it reads the action at click time, so it reflects the view model's
     * current switch data.
     */
    override fun invoke(fragment: ChatMainWindowFragment) {
        fragment.viewModel?.switchParticipantsData?.clickAction?.let { action ->
            fragment.performActions(listOf(action), ActionOrigin.GENERIC_ACTIONABLE)
        }
    }
}
