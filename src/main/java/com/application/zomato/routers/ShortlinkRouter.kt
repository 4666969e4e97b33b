/*
 * Routes an incoming external link or share intent to the matching screen, then usually finishes
 * itself. onCreate stores the launch intent and the share flag. A link tagged zsource=facebook
 * goes to openByTypeAndId; anything else goes to routeIncomingIntent, which sends VIEW intents to
 * handleDeeplink and SEND intents to openPhotoUpload before logging a tracking event.
 * handleDeeplink stores the URI path in firstSegment, secondSegment and thirdSegment, and helpers
 * such as openHomeOrCity, openCollection and buildTrackingBundle read those fields later, so they
 * must be filled before the helpers run. Unmatched or malformed links mostly fall back to
 * openSplashAndFinish.
 */
package com.application.zomato.routers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.gallery.ZGallery
import com.application.zomato.newRestaurant.getResReviewsIntent
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.SinglePostPage
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.routers.handlers.GoToPathHandler
import com.application.zomato.search.events.EventListActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.application.zomato.zomatoPayV3.ZomatoPayClient
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.CommonLib
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartActivity
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderActivity
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineInitModel
import com.library.zomato.ordering.dine.history.timeline.view.DineTimelineActivity
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusActivity
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusInitModel
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeActivity
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zcommons.zStories.StoriesApi
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.Strings
import com.zomato.commons.helpers.getSafely
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.dining.resPageV2.ResPageV2Activity
import com.zomato.dining.resPageV2.ResPageV2InitModel
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.isNumeric
import java.lang.ref.WeakReference
import kotlin.text.Regex

/**
 * Routing failures are caught and passed to ExceptionLogger rather than propagated out of the
 * lifecycle callbacks.
 */
class ShortlinkRouter : BaseAppCompactActivity() {
    /**
     * Set in onCreate when the launch action is SEND or SEND_MULTIPLE; routeIncomingIntent only
     * opens the photo upload flow when it is true.
     */
    var isShareIntent = false
    /**
     * Copy of the activity's intent taken in onCreate; handleDeeplink, openSinglePost and
     * routeIncomingIntent dereference it with !!, so they must run after onCreate assigns it.
     */
    var launchIntent: Intent? = null
    /**
     * True only when the zsource query parameter equals facebook; in that case onCreate routes by
     * ztype and zid and skips routeIncomingIntent entirely.
     */
    var isFromFacebook = false
    /**
     * Remembers the multiple-photo choice from openPhotoUpload so onRequestPermissionsResult can
     * restart the flow with the same value; it stays null until openPhotoUpload runs.
     */
    var pendingMultiplePhotos: Boolean? = null
    /**
     * Event name for the deeplink tracking event, built as deeplink_ plus the first path segment;
     * while it stays empty, routeIncomingIntent logs no event.
     */
    var trackingId = ""
    /**
     * Sent as var1 of the tracking event: empty for one-segment paths and the second segment for
     * longer ones.
     */
    var trackingValue: String? = ""

    val trackingSource = ""
    /**
     * Path segments of the deeplink, filled by handleDeeplink; for /home/city/7 they become home,
     * city and 7. thirdSegment keeps its initial empty value when the path has two segments or
     * fewer, and the single-segment branch never assigns secondSegment or thirdSegment.
     */
    var firstSegment: String? = ""
    var secondSegment: String? = ""
    var thirdSegment = ""

    /**
     * Dispatches on the first path segment, with one table for single-segment paths and one for
     * longer paths. Every matched branch returns, so the code after both tables only runs for
     * multi-segment paths whose first segment had no case.
     */
    fun handleDeeplink() {
        // A VIEW intent without data, or with an empty path, goes straight to the splash screen.
        val data = launchIntent!!.data

        if (data == null) {
            this.openSplashAndFinish()
            return
        }

        val pathSegments = data.pathSegments

        if (pathSegments.size == 0) {
            this.openSplashAndFinish()
            return
        }

        // A single segment such as /webview or /gold is handled here; any details come from query
        // parameters because there is no second segment.
        if (pathSegments.size == 1) {
            firstSegment = pathSegments[0]
            // Example: /gold gives the tracking id deeplink_gold with an empty tracking value.
            trackingId = "deeplink_${firstSegment!!}"
            trackingValue = ""
            // A segment that is blank after trimming spaces and control characters (the <= ' '
            // test) cannot match any case, so the splash screen is shown.
            if (TextUtils.isEmpty(firstSegment?.trim { it <= ' ' })) {
                this.openSplashAndFinish()
                return
            } else {
                // url and header_title are read up front but are only used by the webview case.
                val p1 = data.getQueryParameter("url")
                val t = data.getQueryParameter("header_title")
                when (firstSegment) {
                    "webview" -> {
                        if (p1 != null && p1.isNotEmpty()) {
                            // URLs that CommonLib.isZomatoUrl accepts open in the in-app
                            // WebViewActivity with header_title as its title; any other URL opens
                            // through ZChromeCustomTab.
                            if (CommonLib.isZomatoUrl(p1)) {
                                this.startHomeWithIntents(
                                    WebViewActivity.buildIntent(this, p1, t, false)
                                )
                                finish()
                            } else {
                                ZChromeCustomTab.openUrl(p1, this)
                                finish()
                            }
                        } else {
                            // Without a url parameter the link falls back to openHomeOrCity, which
                            // reads secondSegment and thirdSegment even though this branch never
                            // assigned them.
                            openHomeOrCity()
                        }

                        return
                    }
                    "home", "order" -> {
                        openHomeOrCity()
                        return
                    }

                    "fp" -> {
                        // Copies every query parameter into a plain string map, turning null or
                        // empty values into empty strings; openFeedPost then reads post_id from
                        // it. Example: /fp?post_id=88&ref= gives {post_id=88, ref=}.
                        val paramsMap = HashMap<String, String>()
                        data.queryParameterNames?.forEach {
                            paramsMap[it] = data.getQueryParameter(it).takeUnless { param ->
                                param.isNullOrEmpty()
                            } ?: ""
                        }
                        openFeedPost(paramsMap)
                        return
                    }

                    "goto" -> {
                        // GoToPathHandler receives the full URI plus a fallback that opens the
                        // splash screen when it cannot route the link.
                        GoToPathHandler.openWithFallback(
                            this,
                            data
                        ) { this.openSplashAndFinish() }
                        return
                    }

                    "gold", "pro" -> {
                        // Same query-to-map copy as the fp case; the whole map becomes the
                        // ProHomePageInitModel parameters, so gold and pro open the same page.
                        val params = HashMap<String, String>()
                        data.queryParameterNames?.forEach {
                            params[it] = data.getQueryParameter(it).takeUnless { param ->
                                param.isNullOrEmpty()
                            } ?: ""
                        }
                        this.startHomeWithIntents(
                            ProHomePageActivity.createIntent(
                                this,
                                ProHomePageInitModel(params)
                            )
                        )
                        finish()
                        return
                    }
                }
                // Any other single segment, for example /unknown, ends on the splash screen.
                this.openSplashAndFinish()
                return
            }
        } else if (pathSegments.size > 1) {
            firstSegment = pathSegments[0]
            secondSegment = pathSegments[1]
            if (pathSegments.size > 2) {
                thirdSegment = pathSegments[2]
            }
            trackingId = "deeplink_${firstSegment!!}"
            trackingValue = secondSegment
            when (firstSegment) {
                "stories" -> {
                    // The stored vibes_version preference picks the layout: exactly v2 gives the
                    // vertical feed, and anything else, including a missing value, gives
                    // horizontal.
                    val version = BasePreferencesManager.getString("vibes_version", null)
                    if (version != null && version == "v2") {
                        openStories(data, "vertical")
                    } else {
                        openStories(data, "horizontal")
                    }
                    return
                }
                "review" -> {
                    try {
                        // Reuses openByTypeAndId with type review, so /review/123 opens the review
                        // detail for id 123; a non-numeric id throws inside that method and is
                        // logged there.
                        if (!Strings.isEmpty(secondSegment)) {
                            openByTypeAndId(firstSegment!!, secondSegment!!)
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }

                    return
                }

                "zomarks" -> {
                    try {
                        if (secondSegment != null && secondSegment!!.isNotEmpty()) {
                            // The bookmarks screen gets the id as a query-style string:
                            // /zomarks/17 sends collection_id=17 under the mycollection extra.
                            val collectionParam = "collection_id=$secondSegment"
                            this.startHomeWithIntents(
                                Intent(this, NitroBookmarksActivity::class.java).putExtra("mycollection", collectionParam)
                            )
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                    // Finishes even when the id is empty and nothing was started.
                    finish()
                    return
                }

                "c" -> {
                    // /c/<collectionId> reaches openCollection with firstSegment c, which has no
                    // c- prefix, so no city id is set.
                    openCollection()
                    return
                }

                "events" -> {
                    // A second segment is treated as an event id and needs a res_id query
                    // parameter in openSinglePost. Without a second segment, the event list opens,
                    // filtered by the optional ctl_id parameter.
                    if (!Strings.isEmpty(secondSegment)) {
                        openSinglePost(secondSegment!!)
                    } else {
                        openEventList(data.getQueryParameter("ctl_id"))
                    }

                    return
                }

                "restaurant" -> {
                    // Only /restaurant/<id>/reviews reaches the reviews screen; other restaurant
                    // paths take the same single-post or event-list route as events.
                    if (thirdSegment == "reviews") {
                        try {
                            // toInt throws NumberFormatException for a non-numeric id, and the
                            // catch below logs it. Example: /restaurant/42/reviews gives id 42 and
                            // a reviews intent that carries the tracking bundle both as an
                            // argument and as the Init extra.
                            val id = if (secondSegment != null) secondSegment!!.toInt() else null
                            if (id != null && id > 0 && secondSegment != null && secondSegment!!.isNotEmpty()) {
                                val userResInitProperties = buildTrackingBundle()

                                val intent =
                                    getResReviewsIntent(
                                        id,
                                        this,
                                        userResInitProperties
                                    )
                                intent.putExtra("Init", userResInitProperties)
                                this.startHomeWithIntents(intent)
                                finish()
                                return
                            }
                            // Reached when the parsed id is zero or negative, for example
                            // /restaurant/0/reviews.
                            this.openSplashAndFinish()
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                    } else {
                        if (!Strings.isEmpty(secondSegment)) {
                            openSinglePost(secondSegment!!)
                        } else {
                            openEventList(data.getQueryParameter("ctl_id"))
                        }

                        return
                    }
                    return
                }

                "r" -> {
                    // The res_page_version preference selects the restaurant screen: v2 opens
                    // ResPageV2Activity and anything else opens the menu screen. Both builders
                    // return null when the second segment is not a non-empty number.
                    if (BasePreferencesManager.getString("res_page_version", null) == "v2") {
                        try {
                            this.startHomeWithIntents(buildResPageIntent())
                            finish()
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                    } else {
                        try {
                            this.startHomeWithIntents(buildResMenuIntent())
                            finish()
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                    }
                    return
                }

                "home" -> {
                    openHomeOrCity()
                    return
                }

                "t" -> {
                    try {
                        if (secondSegment != null && secondSegment!!.isNotEmpty()) {
                            val intent = Intent(this, CrystalActivityV2::class.java)
                            // CLEAR_TOP with SINGLE_TOP lets an existing instance of the target in
                            // the task receive the new tabId instead of a second instance being
                            // stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            intent.putExtra("tabId", secondSegment)
                            this.startHomeWithIntents(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Finishes whether or not a tab id was present.
                    finish()
                    return
                }

                "order" -> {
                    // Multi-segment order links carry a restaurant id in the second segment and go
                    // to splitPaths, unlike the one-segment /order, which opens home.
                    splitPaths(data)
                    return
                }

                "u" -> {
                    try {
                        if (secondSegment != null && secondSegment!!.isNotEmpty()) {
                            val intent = Intent(this, UserProfileActivity::class.java)
                            intent.putExtra("Source", "Router")
                            // USERID must be numeric; toInt throws otherwise, and the catch only
                            // logs it without finishing.
                            intent.putExtra("USERID", secondSegment!!.toInt())
                            this.startHomeWithIntents(intent)
                            finish()
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }

                    return
                }

                "fp" -> {
                    val paramsMap = HashMap<String, String>()
                    data.queryParameterNames?.forEach {
                        paramsMap[it] = data.getQueryParameter(it).takeUnless { param ->
                            param.isNullOrEmpty()
                        } ?: ""
                    }
                    openFeedPost(paramsMap)
                    return
                }

                "pv" -> {
                    try {
                        if (secondSegment != null && secondSegment!!.isNotEmpty()) {
                            val intent = Intent(this, ZGallery::class.java)
                            // Opens the gallery in single-photo mode for the photo id in the
                            // second segment, with a total count of one.
                            intent.putExtra("single_photo", "true")
                            intent.putExtra("photo_id", secondSegment)
                            intent.putExtra("total_photo_count", 1)
                            this.startHomeWithIntents(intent)
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                    finish()
                    return
                }

                "qr" -> {
                    // The complete URI string goes to the QR capture screen together with a fixed
                    // qr_type value.
                    val qrData = data.toString()
                    this.startHomeWithIntents(
                        QrCaptureActivity.createIntent(applicationContext, "qr_type=CONTACTLESS_DINING", qrData)
                    )
                    finish()
                    return
                }

                "uc" -> {
                    try {
                        if (secondSegment != null && secondSegment!!.isNotEmpty()) {
                            // Logs the same opened_collection event as openCollection, then passes
                            // the second segment as ucShareHash inside a serializable
                            // CollectionBundleDataClass.
                            Jumbo.trackEvent("opened_collection", "deeplink", "external", "", "button_tap")
                            val router = Intent(this, CollectionDetailsActivity::class.java)
                            router.putExtra("source", "ShortlinkRouter")
                            val initModel = CollectionBundleDataClass()
                            initModel.source = "ShortlinkRouter"
                            initModel.ucShareHash = secondSegment
                            val bundle = Bundle()
                            bundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", initModel)
                            router.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
                            this.startHomeWithIntents(router)
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                    finish()
                    return
                }

                "pay" -> {
                    // The payment screen receives the whole URI rather than individual segments.
                    this.startHomeWithIntents(
                            ZomatoPayClient.buildIntent(this, data)
                    )
                    finish()
                    return
                }
                "dine" -> {
                    // The second segment names the dine screen. Every query parameter is copied
                    // into paramsMap, with null or empty values stored as empty strings, and that
                    // map is the only data each init model receives.
                    val typeAction =  secondSegment
                    val paramsMap = HashMap<String, String>()
                    data.queryParameterNames?.forEach {
                        data.getQueryParameter(it).takeUnless { param->
                            param.isNullOrEmpty()
                        }.let { paramValue -> paramsMap[it]= paramValue?:"" }

                    }
                    // Example: /dine/payment_status?status=ok builds DinePaymentStatusInitModel
                    // with postbackParams {status=ok}; an unknown screen name only finishes the
                    // router.
                    when(typeAction)
                    {
                        "cart" -> {
                            val initModel = DineCheckoutCartInitModel(queryMap =  paramsMap)
                            val intent = Intent(this, DineCheckoutCartActivity::class.java)
                            // The cart and welcome screens take their init model under the
                            // init_model extra key, while payment status and table review build
                            // their intents through createIntent.
                            intent.putExtra("init_model", initModel)
                            this.startHomeWithIntents(intent)
                            finish()
                            return
                        }
                        "payment_status" -> {
                            val initModel = DinePaymentStatusInitModel(postbackParams =  paramsMap)
                            this.startHomeWithIntents(
                                DinePaymentStatusActivity.createIntent(this, initModel)
                            )
                            finish()
                            return
                        }
                        "table_view" -> {
                            val initModel = DineTableReviewInitModel(queryMap =  paramsMap)

                            this.startHomeWithIntents(
                                DineTableReviewActivity.createIntent(this, initModel))
                            finish()
                            return
                        }
                        "welcome" -> {
                            val initModel = DineWelcomeInitModel(queryMap = paramsMap)
                            val intent = Intent(this,DineWelcomeActivity::class.java)
                            intent.putExtra("init_model",initModel)
                            this.startHomeWithIntents(intent)
                            finish()
                            return
                        }
                        "order_history" -> {
                            val initModel = DineTimelineInitModel(postbackParams = paramsMap)
                            val intent = Intent(this, DineTimelineActivity::class.java).apply {
                                putExtra("init_model", initModel)
                            }
                            this.startHomeWithIntents(intent)
                            finish()
                            return
                        }
                        "order_details" -> {
                            val historyInitModel = DineHistoryInitModel(queryMap = paramsMap)
                            val historyIntent = Intent(this,DineHistoryOrderActivity::class.java)
                            // Order details uses the HISTORY_INIT_MODEL key instead of init_model.
                            historyIntent.putExtra("HISTORY_INIT_MODEL", historyInitModel)
                            this.startHomeWithIntents(historyIntent)
                            finish()
                            return

                        }
                        "menu" -> {
                            val bundle = Bundle()
                            val deliveryMode =OrderType.DINEOUT.deliveryModePickup

                            // deliveryMode was just set to the dine-out pickup mode, so resId
                            // comes from the res_id query parameter: /dine/menu?res_id=42 gives
                            // 42. A missing parameter leaves resId null and nothing is launched. A
                            // non-numeric value makes toInt throw, which propagates to the catch
                            // in routeIncomingIntent.
                            val resId = if(deliveryMode==OrderType.DINEOUT.deliveryModePickup)paramsMap["res_id"]?.toInt() else pathSegments.getSafely(0)?.toInt()
                            if(resId !=null) {
                                bundle.putString("delivery_mode", deliveryMode)
                                bundle.putBoolean("is_pickup", false)
                                bundle.putInt("res_id", resId)
                                // Copies the Restaurant and key_interaction_source extras from the
                                // launch intent, when it has extras, into the menu bundle.
                                launchIntent?.let { intent->
                                    intent.extras?.let{ bundle.putSerializable("Restaurant", it.getSerializable("Restaurant"))}
                                    intent.extras?.let{ bundle.putString("key_interaction_source", it.getString(
                                        "key_interaction_source"))}
                                }
                                // A dining-flow menu intent is nested in the bundle under
                                // EXTRA_INTENT, and the raw query string is passed both to that
                                // intent and to the outer menu-flow intent.
                                val tempBundle = Bundle()
                                tempBundle.putString("query_param", data.query)
                                bundle.putParcelable(Intent.EXTRA_INTENT,
                                    ResMenuCartActivity.buildIntent(
                                    this,
                                        tempBundle,
                                    resId,
                                    ResMenuInitModel.Flow.DINING,
                                    null
                                ))
                                bundle.putString("query_param", data.query)
                                val intent = ResMenuCartActivity.buildIntent(
                                    this,
                                    bundle,
                                    resId,
                                    ResMenuInitModel.Flow.MENU,
                                    null)

                                // startActivities places HomeActivity below the menu, so going
                                // back from the menu lands on home; this case calls
                                // startActivities directly instead of startHomeWithIntents.
                                val homeIntent = Intent(this, HomeActivity::class.java).apply {
                                    addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    )
                                }
                                startActivities(
                                    arrayOf(
                                        homeIntent,
                                        intent
                                    )
                                )
                                finish()
                            }
                            return
                        }
                        else -> finish()
                    }
                    return
                }
            }
        }


        // A first segment like c-12 marks a city-scoped collection: /c-12/345 opens collection 345
        // with city 12.
        if (firstSegment!!.startsWith("c-")) {
            openCollection()
            return
        }


        this.openSplashAndFinish()

    }

    /**
     * Opens a screen from a type word and an id string; it is used by the facebook link path and
     * by the review deeplink. Types other than photo, user, review and restaurant do nothing and
     * leave the router open. Parse failures for user, review or restaurant ids are logged by the
     * catch below.
     */
    fun openByTypeAndId(type: String?, id: String) {
        try {
            when (type) {
                "photo" -> {
                    val galleryIntent = Intent(this, ZGallery::class.java)
                    galleryIntent.putExtra("single_photo", "true")
                    galleryIntent.putExtra("photo_id", id)
                    galleryIntent.putExtra("total_photo_count", 1)
                    this.startHomeWithIntents(galleryIntent)
                    finish()
                }

                "user" -> {
                    val intent = Intent(this, UserProfileActivity::class.java)
                    intent.putExtra("source", "Router")
                    intent.putExtra("USERID", id.toInt())
                    this.startHomeWithIntents(intent)
                    finish()
                }

                "review" -> {
                    // Parsing and converting back to a string rejects non-numeric ids before the
                    // review screen opens, and normalises the id, so 0123 becomes 123.
                    val reviewId = Integer.parseInt(id)
                    this.startHomeWithIntents(
                        ReviewDetailActivity.createIntent(this, reviewId.toString())
                    )
                    finish()
                }

                "restaurant" -> openRestaurantMenu(id.toInt())
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

    }

    /**
     * Builds the dining-flow menu intent with the same tracking keys as buildTrackingBundle, but
     * with Source set to mContext. The bundle goes both into buildIntent and into the Init extra,
     * and any failure is only logged.
     */
    fun openRestaurantMenu(resId: Int) {
        try {
            val bundle = Bundle()
            bundle.putString("Source", "mContext")
            bundle.putInt("res_id", resId)
            bundle.putString("trigger_identifier", "external")

            bundle.putString("trigger_page", "deeplink")

            bundle.putString("event_type", "button_tap")

            val intent = ResMenuCartActivity.buildIntent(
                this,
                bundle,
                resId,
                ResMenuInitModel.Flow.DINING,
                null
            )

            intent.putExtra("Init", bundle)
            this.startHomeWithIntents(intent)
            finish()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

    }

    /**
     * Starts the stories screen with the link's query parameters plus a fixed action, narrowed to
     * one story or collection when a second path segment exists; unlike most routes it does not
     * call finish.
     */
    fun openStories(uri: Uri, storiesVibeVersion: String) {
        val params: HashMap<String, Any?> = HashMap()
        params.putAll(NetworkUtils.parseQueryString(uri.query))
        params["action"] = "get_collections_snippet"
        val paths = uri.pathSegments
        if (paths != null) {
            // Example: /stories/55?lang=en yields params {lang=en, action=get_collections_snippet,
            // story_ids=[55], collection_ids=[55]}.
            val filter = paths.getSafely(1)
            if (filter != null) {
                params["story_ids"] = listOf(filter)
                params["collection_ids"] = listOf(filter)
            }
        }
        val list: MutableList<ZStoryPiggybackData> = ArrayList()

        // Exactly one piggyback entry at position 0: the vertical layout fetches from
        // StoriesApi.ApiPaths.feedPath and the horizontal one from gw/stories/collection.
        list.add(
                if (storiesVibeVersion == "vertical") {
                    ZStoryPiggybackData(
                            0,
                            "",
                            null,
                            params,
                            null,
                            ApiCallActionData(StoriesApi.ApiPaths.feedPath)
                    )
                } else {
                    ZStoryPiggybackData(
                            0,
                            "",
                            null,
                            params,
                            null,
                            ApiCallActionData(
                                    "gw/stories/collection"
                            )
                    )
                }
        )
        // Only the vertical wrapper is given the layout name; the horizontal wrapper is built
        // without it.
        val data =
            if (storiesVibeVersion == "vertical") ZStoriesPiggybackWrapper(
                    list,
                    0,
                    storiesVibeVersion
            ) else ZStoriesPiggybackWrapper(
                    list,
                    0
            )
        val intent = ZStoriesActivity.createIntent(this,data,"Zomato")

        this.startHomeWithIntents(intent)

    }

    /**
     * Common tracking extras for restaurant screens. res_id is parsed from secondSegment with !!
     * and toInt, so callers must ensure it is a non-null number or catch the exception, as
     * buildResMenuIntent and the reviews case do.
     */
    fun buildTrackingBundle(): Bundle {
        val userResInitProperties = Bundle()
        userResInitProperties.putString("Source", "Router")
        userResInitProperties.putInt("res_id", secondSegment!!.toInt())
        userResInitProperties.putString("trigger_identifier", "external")
        userResInitProperties.putString("trigger_page", "deeplink")
        userResInitProperties.putString("event_type", "button_tap")
        return userResInitProperties
    }

    /**
     * Returns null unless secondSegment is a non-empty numeric string; /r/42 gives a ResPageV2
     * intent whose only parameter is res_id=42.
     */
    fun buildResPageIntent(): Intent? {
        return if (secondSegment != null && secondSegment!!.length > 0 && isNumeric(secondSegment)) {
            try {
                val params = LinkedHashMap<String, String>()
                secondSegment?.let { params["res_id"] = it }
                ResPageV2Activity.createIntent(this, ResPageV2InitModel(params))
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                null
            }

        } else {
            null
        }
    }

    /**
     * Same numeric guard as buildResPageIntent; the tracking bundle goes both into buildIntent and
     * into the Init extra, and any exception is logged and turned into null.
     */
    fun buildResMenuIntent(): Intent? {
        return if (secondSegment != null && secondSegment!!.length > 0 && isNumeric(secondSegment)) {
            try {
                val userResInitProperties = buildTrackingBundle()
                val intent =
                    ResMenuCartActivity.buildIntent(
                        this,
                        userResInitProperties,
                        secondSegment!!.toInt(),
                        ResMenuInitModel.Flow.DINING,
                        null
                    )
                intent.putExtra("Init", userResInitProperties)
                intent
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                null
            }

        } else {
            null
        }
    }

    /**
     * Opens the collection whose id is secondSegment, adding a city id when firstSegment has the
     * c- prefix. It finishes even when nothing was opened or an exception was logged.
     */
    fun openCollection() {
        try {
            if (secondSegment != null && secondSegment!!.length > 0) {
                Jumbo.trackEvent(
                    "opened_collection",
                    "deeplink",
                    "external",
                    "",
                    "button_tap"
                )
                val initModel = CollectionBundleDataClass()
                val router = Intent(this, CollectionDetailsActivity::class.java)
                if (firstSegment!!.contains("c-")) {
                    // Removes every c- occurrence and writes the result back into firstSegment, so
                    // c-12 becomes 12. parseInt throws for c-abc, which skips the launch and goes
                    // to the catch.
                    firstSegment = firstSegment!!.replace(Regex("c-"), "")
                    val cityId = Integer.parseInt(firstSegment!!)
                    initModel.cityId = cityId
                }
                initModel.collectionId = secondSegment

                val bundle = Bundle()
                bundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", initModel)
                // The model travels inside a nested Bundle under TRIGGER_COLLECTION_DATA_BUNDLE,
                // the same layout the uc case uses.
                router.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
                this.startHomeWithIntents(router)
            }

        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

        finish()
    }

    /**
     * Opens the event list, filtered by ctl_id only when one is given; it does not finish the
     * router itself.
     */
    fun openEventList(ctl_id: String?) {
        val router = Intent(this, EventListActivity::class.java)
        if (ctl_id != null)
            router.putExtra("ctl_id", ctl_id)
        this.startHomeWithIntents(router)
    }


    fun openFeedPost(paramsMap: HashMap<String, String>) {
        paramsMap["post_id"]?.let {postId->
            this@ShortlinkRouter.startHomeWithIntents(FeedPostActivity.createIntent(this, postId))
        }
        // The router finishes whether or not post_id was present.
        finish()
    }

    /**
     * Starts the media preview for shared photos once storage permission is available. The flag is
     * stored first so that onRequestPermissionsResult can restart this method with the same value.
     */
    fun openPhotoUpload(multiple_photo: Boolean) {
        pendingMultiplePhotos = multiple_photo

        if (PermissionChecks.checkStoragePermission(
                this,
                true,
                null
            )
        ) {
            val `in` = Intent(this, MediaPreviewActivity::class.java)
            `in`.putExtra("EXTRA_MULTIPLE_PHOTOS", multiple_photo)
            `in`.putExtra("source", SelectMediaSource.EXTERNAL_PHOTO_SHARE)
            // The launch intent's extras are copied after those set above, so the shared media is
            // passed along with the multiple-photo flag and the source.
            launchIntent?.extras?.let { `in`.putExtras(it) }
            this.startHomeWithIntents(`in`)
            finish()
            // The tracking event is logged after finish; finish only schedules the activity's end,
            // so this call still runs.
            Jumbo.trackEvent(
                "started_photo_upload_flow",
                "deeplink",
                "external",
                "",
                "button_tap"
            )
        }
    }

    // Opens the menu for an order deeplink; falls back to home when the path cannot be handled
    private fun splitPaths(data: Uri) {
        val reference = WeakReference<BaseAppCompactActivity>(this)
        val router = MenuRouter(
            reference
        )
        // handleDeeplink only calls this with two or more segments, so segments[1] exists;
        // /order/321 gives resId 321.
        val segments = data.pathSegments
        if (segments != null && segments.size > 0) {
            val resHashId: String? = segments[1]
            if (resHashId != null && resHashId.trim { it <= ' ' }.length > 0) {
                try {
                    val resId = Integer.parseInt(resHashId)
                    // The whole raw query string, not a single parameter, is passed to openMenu as
                    // its last argument.
                    val orderId = data.query

                    if (orderId != null && orderId.trim { it <= ' ' }.length > 0) {
                        val addressId: String?
                        val expressItemIds: String?
                        val deliverySubzoneId: String?
                        try {
                            // When user_trace is present, an o2initiated_via_deeplink event
                            // records it together with the restaurant id.
                            if (data.getQueryParameter("user_trace") != null) {
                                val userTrace = data.getQueryParameter("user_trace")
                                val builder = EventRecord.builder()
                                builder.eventName = "o2initiated_via_deeplink"
                                builder.var1 = userTrace
                                builder.var2 = resId.toString()
                                Jumbo.logTaggedEvent(builder.build(), "")
                            }
                            addressId = data.getQueryParameter("address_id")
                            expressItemIds = data.getQueryParameter("express_item")
                            deliverySubzoneId = data.getQueryParameter("delivery_subzone_id")
                        } catch (nfe: NumberFormatException) {
                            router.openMenu(resId, null, -1, null, orderId)
                            return
                        }

                        // address_id takes precedence over delivery_subzone_id, and express_item
                        // is split on commas. Example: ?address_id=9&express_item=a,b calls
                        // openMenu(resId, "addressId", 9, [a, b], query).
                        try {
                            if (addressId != null) {
                                if (expressItemIds != null) {
                                    router.openMenu(
                                        resId,
                                        "addressId",
                                        Integer.parseInt(addressId),
                                        expressItemIds.split(",".toRegex()).toTypedArray(),
                                        orderId
                                    )
                                } else {
                                    router.openMenu(
                                        resId,
                                        "addressId",
                                        Integer.parseInt(addressId),
                                        null,
                                        orderId
                                    )
                                }
                            } else if (deliverySubzoneId != null) {
                                if (expressItemIds != null) {
                                    router.openMenu(
                                        resId,
                                        "deliverySubzoneId",
                                        Integer.parseInt(deliverySubzoneId),
                                        expressItemIds.split(",".toRegex()).toTypedArray(),
                                        orderId
                                    )
                                } else {
                                    router.openMenu(
                                        resId,
                                        "deliverySubzoneId",
                                        Integer.parseInt(deliverySubzoneId),
                                        null,
                                        orderId
                                    )
                                }
                            } else {
                                router.openMenu(resId, null, -1, null, orderId)
                            }
                        } catch (nfe: NumberFormatException) {
                            // A non-numeric address or subzone id falls back to opening the menu
                            // with no location type and -1 as the id.
                            router.openMenu(resId, null, -1, null, orderId)
                        }

                    } else {
                        // With no query, the menu opens with an empty order string.
                        router.openMenu(resId, null, -1, null, orderId ?: "")
                    }
                    return
                } catch (nfe: NumberFormatException) {
                    // A non-numeric restaurant id is logged, and the method then falls through to
                    // openHomeOrCity.
                    ExceptionLogger.logException(nfe)
                }
            }
        }
        openHomeOrCity()
    }

    /**
     * Opens the single post page for an event when the link has a non-blank res_id query
     * parameter; otherwise, or when res_id is not an integer, it opens the unfiltered event list.
     * It reads launchIntent.data with !!, which handleDeeplink has already checked for null.
     */
    fun openSinglePost(eventId: String) {
        try {

            if (launchIntent!!.data!!.getQueryParameter("res_id") != null && launchIntent!!.data!!.getQueryParameter(
                    "res_id"
                )!!.trim { it <= ' ' }.length > 0
            ) {
                val resid = launchIntent!!.data!!.getQueryParameter("res_id")
                this.startHomeWithIntents(
                    SinglePostPage.createIntent(this, resid!!.toInt(), eventId, "event")
                )
            } else {
                openEventList(null)
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            openEventList(null)
        }

        // Finishes on every path, including after either fallback.
        finish()
    }


    /**
     * Second segment nearby, in any case, opens home with nearby=true. city followed by a positive
     * numeric third segment opens home for that city. Everything else shows the splash screen.
     * /home/city/7 gives city=7, while /home/city/abc or /home/city/0 leaves cityId at 0 and shows
     * the splash screen.
     */
    fun openHomeOrCity() {
        try {
            if (!Strings.isEmpty(secondSegment)) {
                if (secondSegment!!.equals("nearby", ignoreCase = true)) {
                    try {
                        val bundle = Bundle()
                        bundle.putBoolean("nearby", true)
                        startHome(bundle)
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }

                } else if (secondSegment!!.equals("city", ignoreCase = true) && !Strings.isEmpty(thirdSegment)) {
                    var cityId = 0
                    try {
                        // A toInt failure is logged and leaves cityId at 0, which the check below
                        // turns into the splash fallback.
                        cityId = thirdSegment.toInt()
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }

                    if (cityId > 0) {
                        val bundle = Bundle()
                        bundle.putInt("city", cityId)
                        startHome(bundle)
                    } else {
                        this.openSplashAndFinish()
                    }
                } else {
                    this.openSplashAndFinish()
                }
            } else {
                this.openSplashAndFinish()
            }
            // finish runs after whichever branch was taken; an exception anywhere in this method
            // instead ends the whole task through finishAndRemoveTask.
            finish()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            finishAndRemoveTask()
        }

    }

    /**
     * Adds Source=Router to the caller's bundle, changing it in place. It then starts HomeActivity
     * with CLEAR_TOP and SINGLE_TOP, so an existing home screen in the task is reused rather than
     * duplicated. It does not finish the router.
     */
    fun startHome(bundle: Bundle) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        bundle.putString("Source", "Router")
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * Chooses the route from the intent action, then logs tracking. The deeplink event comes after
     * routing because handleDeeplink fills trackingId and trackingValue; share intents leave
     * trackingId empty, so no event is logged for them.
     */
    fun routeIncomingIntent() {
        try {
            val action = launchIntent!!.action
            launchIntent!!.dataString
            if (Intent.ACTION_VIEW == action) {
                // Url Deeplink
                handleDeeplink()
            } else if (Intent.ACTION_SEND == action && isShareIntent) {
                openPhotoUpload(false)
            } else if (Intent.ACTION_SEND_MULTIPLE == action && isShareIntent) {
                openPhotoUpload(true)
            } else {
                this.openSplashAndFinish()
            }

            // track the external deeplink event
            if (!Strings.isEmpty(trackingId)) {
                val builder = EventRecord.Builder()
                builder.eventName = trackingId
                builder.var1 = trackingValue
                builder.var3 = "EXTERNAL_DEEPLINK"
                builder.var6 = trackingSource
                Jumbo.logEvent(builder.build())
            }

            // UTM tracking runs for any intent that has data, whether or not a route matched.
            launchIntent?.data?.let { uri -> ZTracker.trackUriUtm(uri, false) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

    }

    /**
     * Stores the intent and the share flag before any routing, because every routing method reads
     * launchIntent and routeIncomingIntent reads isShareIntent.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.url_router)
        launchIntent = intent
        launchIntent?.let {
            val action = launchIntent?.action
            if (it.action != null && (Intent.ACTION_SEND == action || Intent.ACTION_SEND_MULTIPLE == action)) {
                isShareIntent = true
            }
        }
        try {
            val data = launchIntent!!.data
            // Example: ?zsource=facebook&ztype=user&zid=7 opens the profile of user 7 through
            // openByTypeAndId. This path skips routeIncomingIntent, so no deeplink or UTM tracking
            // is logged.
            if (data?.getQueryParameter("zsource") != null) {
                isFromFacebook =
                        data.getQueryParameter("zsource") == "facebook"
            }
            if (isFromFacebook) {
                val data1 = launchIntent!!.data
                if (data1 != null) {
                    try {
                        val type = data1.getQueryParameter("ztype")
                        val id = data1.getQueryParameter("zid")

                        // Both ztype and zid are required; if either is missing, a short
                        // unable-to-open toast is shown.
                        if (!(type == null || id == null)) {
                            openByTypeAndId(type, id)
                        } else {
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.unable_to_open),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                }
            } else {
                routeIncomingIntent()
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

    }


    /**
     * Only request code 5 is handled. A grant restarts openPhotoUpload with the stored flag; a
     * denial with a non-empty permissions array shows a long toast and finishes. A result with no
     * permissions and no grants changes nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            5 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The !! relies on openPhotoUpload having stored the flag before the
                    // permission request was made.
                    openPhotoUpload(pendingMultiplePhotos!!)
                } else if (permissions.isNotEmpty()) {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_dialog_neveragain_message),
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            }
            else -> {
            }
        }
    }

    public override fun onResume() {
        super.onResume()
    }

    companion object {
        const val DEFAULT_FLAG2 = 0
    }
}
