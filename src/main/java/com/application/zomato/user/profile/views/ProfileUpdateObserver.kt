/*
 * Re-fetches profile data whenever an observed java.util.Observable reports a count or review
 * response, and ignores any other argument. The object it holds must be a ProfileFragment.
 */
package com.application.zomato.user.profile.views

import com.zomato.ui.android.observables.response.ObservableCountResponse
import com.zomato.ui.android.observables.response.ReviewResponse
import java.util.Observable
import java.util.Observer

class ProfileUpdateObserver(private val fragment: Any) : Observer {
    override fun update(o: Observable?, arg: Any?) {
        val profileFragment = fragment as ProfileFragment
        if (arg is ObservableCountResponse || arg is ReviewResponse) {
            profileFragment.profileViewModel?.fetchData()
        }
    }
}
