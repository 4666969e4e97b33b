/*
 * Pushes banner data into the error state banner when the banner exists, and shows the banner only
 * for non-null data, hiding it otherwise.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData

class ChatMainWindowFragmentSetupObservers14(private val fragment : ChatMainWindowFragment):(ErrorStateBannerData?) -> Unit{
    override fun invoke(errorStateBannerData: ErrorStateBannerData?) {
        fragment.errorStateBanner?.setData(errorStateBannerData)
        fragment.setErrorStateBannerVisibility(errorStateBannerData!=null)
    }
}
