/*
 * Shows the list footer only once the fragment's view model reports hasMore as false.
 */
package com.library.zomato.ordering.leaderboard

import com.zomato.android.zcommons.footer.SimpleFooterProvider

class LeaderBoardFooterProvider(private val fragment: LeaderBoardFragment) : SimpleFooterProvider() {

    override fun shouldShowFooter(): Boolean {
        return !fragment.mViewModel.hasMore
    }
}
