/*
 * Restores a previously saved location selection before passing the launch on to the deep link
 * router. onCreate reads the saved entity id and type from preferences and, if both are set, asks
 * LocationFetchHelper to resolve them. The anonymous LocationFetchCommunicator then either
 * forwards the launching intent's extras and data to DeepLinkRouter and finishes, or sends the app
 * back to the splash screen. Any path that does not forward, including missing preferences, ends
 * in CommonLib.restartToSplash.
 */
package com.application.zomato.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.routers.DeepLinkRouter
import com.library.zomato.ordering.location.LocationFetchHelper
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.BasePreferencesManager

class MigratorActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.url_router)
        // An id of 0 is the default when nothing was saved, so it is treated the same as a missing
        // entity type.
        val entityId: Int = BasePreferencesManager.getInt("selected_entity_id", 0)
        val entityType = BasePreferencesManager.getString("selected_entity_type", null)
        if (!TextUtils.isEmpty(entityType) && entityId != 0) {
            val location = ZomatoLocation()
            location.entityId = entityId
            location.entityType = entityType
            LocationFetchHelper.fetchLocationDetails(
                location,
                object : LocationFetchCommunicator {
                    override fun onLocationFetched(zomatoLocation: ZomatoLocation) {
                        // A fetched location counts as usable only when it has a place with a
                        // non-empty placeId and a non-empty placeType. Anything less is handled
                        // exactly like a failed fetch.
                        if (zomatoLocation.place != null && !TextUtils.isEmpty(zomatoLocation.place!!.placeId) && !TextUtils.isEmpty(
                                zomatoLocation.place!!.placeType
                            )
                        ) {
                            val uri: Uri?
                            val extras = this@MigratorActivity.intent?.extras
                            val data: Uri?
                            val intent = this@MigratorActivity.intent
                            if (intent != null) {
                                data = intent.data
                                uri = data
                            } else {
                                uri = null
                            }
                            // The router receives the original extras, and the original URI as
                            // ACTION_VIEW data only when one exists, so a launch without data
                            // still reaches DeepLinkRouter.
                            val intent2 = Intent(this@MigratorActivity, DeepLinkRouter::class.java)
                            if (extras != null) {
                                intent2.putExtras(extras)
                            }
                            if (uri != null) {
                                intent2.action = Intent.ACTION_VIEW
                                intent2.data = uri
                            }
                            this@MigratorActivity.startActivity(intent2)
                            // Calling finish keeps this activity out of the back stack once the
                            // router has started.
                            this@MigratorActivity.finish()
                        } else {
                            onLocationFetchFailed()
                        }
                    }

                    override fun onLocationFetchFailed() {
                        CommonLib.restartToSplash(this@MigratorActivity)
                    }
                }, LocationSearchSource.APP_HOME.source, false
            )
        } else {
            CommonLib.restartToSplash(this)
        }
    }
}
