/*
 * Shows a follow-style list in a UserFollowFragment. The toolbar title comes from the intent's
 * "type" extra, and the fragment gets those same extras as its arguments. Without extras no
 * fragment is set up and the activity finishes.
 */
package com.application.zomato.user

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ClickDispatcher
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils

class FoodiesFollowActivity : ZToolBarActivity() {

    companion object

    /**
     * Given to newly created fragments; every callback is ignored, so count changes and button
     * clicks have no effect here.
     */
    class FoodiesFollowListener : UserFollowFragment.FollowListener {
        override fun onCountChanged(followCount: Int) {
            // Do nothing
        }

        override fun onAddFollowerClicked() {
            // Do nothing
        }

        override fun onFindFoodiesClicked() {
            // Do nothing
        }
    }

    class UserGenericFollowActivityStarter @JvmOverloads constructor(
        type: Int = 4,
        userId: Int? = -1,
        userName: String? = null,
        userImage: String? = null
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foodies_follow)
        var hasFragment = false
        intent.extras?.let {
            // A missing type reads as 4, and 4 or any unlisted value shows the foodies-to-follow
            // title. For example, type 3 shows the mutual-followers title.
            val title = when (it.getInt("type", 4)) {
                1 -> ResourceUtils.getString(R.string.followers)
                2 -> ResourceUtils.getString(R.string.follower_reviews)
                3 -> ResourceUtils.getString(R.string.mutual_followers)
                5 -> ResourceUtils.getString(R.string.likes_screen_header)
                else -> ResourceUtils.getString(R.string.foodies_to_follow)
            }

            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setCustomView(
                    createTitleIconActionToolbar(title, "", null, ClickDispatcher(this@FoodiesFollowActivity, 12))
                    .apply {
                        ZToolBarActivity.applyDefaultColors(this)
                    }
                )
                setDisplayShowCustomEnabled(true)
            }

            // After recreation the fragment found by tag is reused as it is, keeping its own
            // listener and arguments. Only a newly created one gets this listener and the current
            // extras.
            val userFollowFragment = supportFragmentManager.findFragmentByTag("UserFollowFragment") as? UserFollowFragment ?: UserFollowFragment().apply {
                listener = FoodiesFollowListener()
                arguments = it
            }
            // Allowing state loss lets the commit run after state is saved, at the cost that the
            // transaction may not be restored.
            supportFragmentManager.beginTransaction().replace(R.id.container, userFollowFragment, "UserFollowFragment").commitAllowingStateLoss()
            hasFragment = true
        }
        if (!hasFragment) finish()
    }
}
