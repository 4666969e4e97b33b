/*
 * Reloads the leaderboard when the user toggles the bottom header's checkbox. It shows the
 * fragment's shimmer, then passes the checkbox's click action to the fragment's API call handler.
 */
package com.library.zomato.ordering.leaderboard

import android.widget.CompoundButton
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData

class CheckedChangeListener(
    private val fragment: LeaderBoardFragment,
    private val headerData: LBBottomHeaderData?) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed filters out programmatic setChecked calls, so only real taps trigger a reload.
        if (buttonView.isPressed) {
            headerData?.container3?.checkBoxdata?.clickActionData?.let {
                fragment.showShimmer()
                fragment.handleApiCallAction(it)
            }
        }
    }

}
