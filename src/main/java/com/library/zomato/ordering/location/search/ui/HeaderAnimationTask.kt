package com.library.zomato.ordering.location.search.ui

import com.application.zomato.R
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils

/**
 * Posted once a screen's header/nav views are laid out; [kind] selects the screen [target] is.
 * 5: full screen video goes edge to edge; 15: the re-padded nav button bar of the restaurant page
 * slides in from below its own height; 16: the review page toolbar fades in.
 */
class HeaderAnimationTask(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            5 -> with(target as FullScreenVideoPlayer1Activity) {
                ViewUtils.setStatusBarColorRes(this, R.color.sushi_black)
                StatusBarHelper.hideStatusBar(this)
            }
            15 -> (target as RestaurantActivity).binding?.bottomContainer?.let { bar ->
                bar.translationY = bar.height.toFloat()
                bar.animate().translationY(0f).start()
            }
            16 -> (target as ReviewActivity).binding?.toolbar?.let { bar ->
                bar.alpha = 0f
                bar.animate().alpha(1f).start()
            }
        }
    }
}
