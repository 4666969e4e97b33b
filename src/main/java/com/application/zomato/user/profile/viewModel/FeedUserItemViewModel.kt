package com.application.zomato.user.profile.viewModel

import android.view.View
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData

/**
 * Feed user row; its host takes the follow toggle and the row tap.
 */
class FeedUserItemViewModel {

    interface UserItemInteraction {
        fun onUserFollowToggled(userData: UserSnippetData?, followed: Boolean)
        fun onClick(view: View?)
    }
}
