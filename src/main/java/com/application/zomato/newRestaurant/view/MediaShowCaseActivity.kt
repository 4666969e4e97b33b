/*
 * Full-screen host that reads EverydayCookData from the launching intent and shows it in a
 * MediaShowCaseFragment, using fade animations both when opening and when going back.
 */
package com.application.zomato.newRestaurant.view

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.application.zomato.R
import com.application.zomato.data.EverydayCookData
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.utils.ViewUtils2

class MediaShowCaseActivity : BaseAppCompactActivity(){

    var everydayCookData: EverydayCookData? = null

    override fun onBackPressed() {
        super.onBackPressed()
        val activity: Activity? = ViewUtils2.getActivity(this)
        if (activity != null) {
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The transition is applied before super.onCreate, ahead of any content being set.
        val activity: Activity? = ViewUtils2.getActivity(this)
        if (activity != null) {
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        super.onCreate(bundle)
        setContentView(R.layout.activity_media_showcase)
        // A missing extra, or one of another type, yields null through the safe cast.
        everydayCookData = intent.extras?.getSerializable("media_showcase_activity")
                as? EverydayCookData
        everydayCookData.let {
            with(supportFragmentManager.beginTransaction()) {
                val mediaShowCaseFragment = MediaShowCaseFragment().apply {
                    // The fragment receives the data under the "data" key and is placed in the
                    // transparent container.
                    arguments = bundleOf("data" to it)
                }
                replace(R.id.transparent_container, mediaShowCaseFragment, null)
                commit()
            }
        }
    }
}
