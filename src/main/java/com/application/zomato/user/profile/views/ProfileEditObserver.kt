/*
 * Handles two profile events for the fragment, chosen by type. Type 0 tells a parent
 * OnPageLoadedListener, if one is found, that the page has loaded, and then flushes pending data
 * binding. Any other type either opens the edit profile screen or follows the header's profile
 * deeplink.
 */
package com.application.zomato.user.profile.views

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.application.zomato.tabbed.OnPageLoadedListener
import com.application.zomato.user.EditProfileActivity

class ProfileEditObserver(private val fragment: ProfileFragment, private val type: Int) :
        Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0x0 -> {
                val event = value as Void?
                fragment.apply {
                    getFromParent(OnPageLoadedListener::class.java)?.onPageLoaded()
                    binding?.executePendingBindings()
                }
            }
            else -> {
                val event = value as Unit?
                fragment.apply {
                    // TextUtils.isEmpty is true for both null and empty text. Either way, the code
                    // falls back to the edit profile intent with a null second argument.
                    if (TextUtils.isEmpty(profileViewModel?.headerViewModel?.profileDeeplink)) {
                        startActivity(
                                EditProfileActivity.createIntent(
                                        fragment.context,
                                        null
                                )
                        )
                    } else {
                        handleDeeplink(profileViewModel?.headerViewModel?.profileDeeplink)
                    }
                }
            }
        }
    }
}
