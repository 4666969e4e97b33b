package com.application.zomato.user.stats

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity

/**
 * Full-screen stats page of one user (DeepLinkRouter.openUserStats, leaderboard): hosts
 * [UserStatFragment] with the intent's extras (USERID, header extras, fromShowNotification).
 */
class UserStatsPage : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        showToolbar(intent?.getStringExtra("stats_user_name"), true, 1, null)
        if (savedInstanceState == null) {
            val fragment = UserStatFragment.newInstance(intent?.extras ?: Bundle(), false, false)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, "UserStatFragment").commit()
        }
    }
}
