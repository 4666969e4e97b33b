/*
 * Handles a click on any bound view by asking the owning LeaderBoardFragment to reload its data.
 */
package com.library.zomato.ordering.leaderboard

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class LeaderBoardClickListener(private val fragment: LeaderBoardFragment) : ClickActionHandler {
    override fun onClick(view: View) {
        fragment.reloadData()
    }
}
