package com.application.zomato.app.orderkit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.android.zcommons.utils.LegacyUtils

/**
 * The app's side of OrderSDK.OrderingListener (set by ZomatoApp): the ordering kit's click actions
 * open the app's deeplinks through it (ActionItemResolver.handleDeeplink).
 */
class OrderingListenerImpl : OrderSDK.OrderingListener {

    override fun openDeeplink(activity: Activity?, url: String?) {
        LegacyUtils.openDeeplink(activity ?: return, url, null)
    }

    override fun openDeeplinkForResult(activity: Activity?, url: String?, requestCode: Int) {
        activity ?: return
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName), requestCode)
    }

    // Not joined yet (no screen of the gold-membership area reaches them): as before, nothing opens.
    override fun openSearch(activity: Activity?, bundle: Bundle?) = Unit

    override fun openPhotoViewer(activity: FragmentActivity?, bundle: Bundle?) = Unit

    override fun showAppRating(activity: Activity?) = Unit

    override fun handleActivity(activity: Activity?) = Unit
}
