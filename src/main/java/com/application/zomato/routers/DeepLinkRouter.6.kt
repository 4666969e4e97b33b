package com.application.zomato.routers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.activity.k
import androidx.camera.camera2.internal.compat.x
import com.application.zomato.R
import com.application.zomato.activities.MigratorActivity
import com.application.zomato.app.CommonLib
import com.application.zomato.app.tasks.PeriodicNotificationTask
import com.application.zomato.faq.views.GenericFaqActivity
import com.application.zomato.gallery.ZGallery
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.nitro.findFriends.NitroFindFriendsActivity
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.zfe.ZFEActivity
import com.application.zomato.zfe.ZFEPageType
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusActivity
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusInitModel
import com.library.zomato.ordering.leadGen.GenericFormBottomSheetActivity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.book.nitro.ratebooking.RateBookingActivity
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.cartkit.genericcartV2.GenericCartActivity
import com.zomato.cartkit.genericcartV2.GenericCartInitModel
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.resPageV2.ResPageV2Activity
import com.zomato.dining.resPageV2.ResPageV2InitModel
import com.zomato.dining.trBookingFlowV2.TrBookingInitModel
import com.zomato.dining.trBookingFlowV2.view.TrBookingActivity
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.services.track.TrackNotificationHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.feedback.FeedbackActivity
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel
import com.zomato.zdatakit.restaurantModals.KeyValue

open class DeepLinkRouter : BaseAppCompactActivity() {

    var deepLinkUrl: String? = ""
    var campaign: String? = ""
    var userId = 0
    var handled = false
    var handled2 = false
    var fromShowNotification = false
    var planType: String? = ""
    var surgeAdsSource: String? = ""
    var handler: Handler? = null
    var enabled = true
    var backPressedHandler: k? = null
    var sourceSnippetId: String? = ""
    var transitionStyle: Int = 0
    var title: String? = null

    fun openFeedback(uri: Uri) {
        val title = uri.getQueryParameter("title")
        val ratingParam = uri.getQueryParameter("rating")
        val rating = ratingParam?.toIntOrNull()
        val queryMap = NetworkUtils.getQueryMap(uri.query)
        val model = FeedbackInitModel(rating, title, queryMap)
        startIntents(FeedbackActivity.newIntent(this, model))
    }

    fun openProHomePage(uri: Uri) {
        val queryMap = NetworkUtils.getQueryMap(uri.query)
        val model = ProHomePageInitModel(queryMap)
        startIntents(ProHomePageActivity.newIntent(this, model))
    }

    /**
     * Handles /{resId} and /{resId}/{sub}. The path must start with a numeric id; any other shape
     * opens nothing. Query parameters are copied into params, and res_id from the path overwrites
     * any res_id given in the query.
     */
    fun openResPage(uri: Uri) {
        val params = HashMap<String, String>()
        uri.queryParameterNames?.let {
            if (it.size > 0) {
                it.iterator().forEach { key ->
                    params[key] = uri.getQueryParameter(key)
                }
            }
        }
        val pathSegments = uri.pathSegments
        if (pathSegments != null && pathSegments.size > 0) {
            val firstSegment = pathSegments[0]
            if (ViewUtils2.isNumeric(firstSegment)) {
                // toInt can still throw for a numeric segment too large for Int, which propagates
                // to the caller.
                val resId = firstSegment.toInt()
                if (pathSegments.size == 1) {
                    params["res_id"] = firstSegment
                    startIntents(ResPageV2Activity.newIntent(this, ResPageV2InitModel(params)))
                } else if (pathSegments.size == 2) {
                    params["res_id"] = firstSegment
                    // For /{resId}/photos, gallery failures are logged rather than rethrown, so a
                    // bad photo link does not crash routing.
                    if ("photos" == pathSegments[1]) {
                        try {
                            openRestaurantGallery(
                                resId,
                                uri.getQueryParameter("res_name"),
                                uri.getQueryParameter("category")
                            )
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                    } else {
                        startIntents(ResPageV2Activity.newIntent(this, ResPageV2InitModel(params)))
                    }
                }
            }
        }
    }

    fun openReviewMenuCart(restaurant: Restaurant) {
        // The bundle is passed both as the constructor bundle and again under the "Init" extra,
        // with res_id stored in it alongside the Source tag.
        val bundle = androidx.appcompat.view.d.g("Source", "review_deeplink")
        bundle.putInt("res_id", restaurant.id)
        val resId = restaurant.id
        val intent = ResMenuCartActivity.newIntent(
            this, bundle, resId, ResMenuInitModel.Flow.DINING, null
        )
        intent.putExtra("Init", bundle)
        startIntents(intent)
    }

    fun openTab(uri: Uri) {
        val pathSegments = uri.pathSegments
        if (pathSegments.size > 0) {
            // valueOf throws IllegalArgumentException for a segment that is not an exact enum
            // constant name; only TAB_TYPE_INVALID is filtered here.
            val tabEnum = TabEnum.valueOf(pathSegments[0])
            if (tabEnum != TabEnum.TAB_TYPE_INVALID) {
                openHomeActivity("", "", "", tabEnum, uri)
            }
        }
    }

    fun openUriWhenLoggedIn(uri: Uri) {
        runIfLoggedIn(androidx.asynclayoutinflater.view.b(8, this, uri))
    }

    fun openIdWhenLoggedIn(id: Int, value: String?) {
        runIfLoggedIn(x(this, id, value, 3))
    }

    fun openFindFriends() {
        runIfLoggedIn {
            val intent = Intent(this@DeepLinkRouter, NitroFindFriendsActivity::class.java)
            intent.putExtra("fromShowNotification", fromShowNotification)
            startIntents(intent)
        }
    }

    fun openChooseRestaurant() {
        runIfLoggedIn {
            val target = ChooseRestaurantActivity.Target.TARGET_REVIEW
            val intent = Intent(this@DeepLinkRouter, ChooseRestaurantActivity::class.java)
            intent.putExtra("target", target)
            startIntents(intent)
        }
    }

    fun routeTrBooking(uri: Uri) {
        uri.pathSegments?.let { list ->
            if (list.size > 0) {
                val firstSegment = list[0]

                // booking opens the booking flow with every query parameter, get_history opens the
                // history search page, and any other first segment goes home. An empty path does
                // nothing.
                if (firstSegment == "booking") {

                    val params = HashMap<String, String>()
                    uri.queryParameterNames?.let {
                        if (it.size > 0) {
                            it.iterator().forEach { key ->
                                params[key] = uri.getQueryParameter(key)
                            }
                        }
                    }

                    startIntents(
                        Intent(
                            this@DeepLinkRouter,
                            TrBookingActivity::class.java
                        ).apply {
                            putExtra("init_model", TrBookingInitModel(params))
                        })
                } else if (firstSegment == "get_history") {
                    openSearchPage(uri, "/gw/dining/tr/booking-history")
                } else {
                    navigateToHomeOrLogin()
                }
            }
        }
    }

    fun openGenericForm(uri: Uri) {
        val queryGetter = NetworkUtils.getQueryMap(uri.query)

        val config = GenericFormBottomSheetActivity.InitModel(queryGetter)

        startIntents(Intent(this@DeepLinkRouter, GenericFormBottomSheetActivity::class.java).apply {
            putExtra("KEY_CONFIG", config)
        })
    }

    /**
     * handled2 is set before the launch so the caller does not also route home. A missing store
     * app is ignored silently, and the router finishes in every case.
     */
    fun openPlayStore() {
        handled2 = true
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.application.zomato")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        finish()
    }

    /**
     * Only get_history is recognised; any other first segment goes home, and an empty path does
     * nothing.
     */
    fun openOrderHistory2(uri: Uri) {
        uri.pathSegments?.let { list ->
            if (list.size > 0) {
                val firstSegment = list[0]

                if (firstSegment == "get_history") {
                    openSearchPage(uri, "/gw/dining/unlock/order-history")
                } else {
                    navigateToHomeOrLogin()
                }
            }
        }
    }

    fun openGenericCart(uri: Uri) {
        runIfLoggedIn {
            val serviceType = uri.getQueryParameter("service_type")
            val pageType = uri.getQueryParameter("page_type")
            val cartId = uri.getQueryParameter("cart_id")
            val queryGetter = NetworkUtils.getQueryMap(uri.query)

            val config = GenericCartInitModel(serviceType, queryGetter, pageType, cartId)

            startIntents(GenericCartActivity.getIntent(this@DeepLinkRouter, config, "Zomato"))
        }
    }

    /**
     * All three query parameters are required. Integer.parseInt throws NumberFormatException on a
     * missing or non-numeric value, and that exception is not caught here. A value of 1 means true
     * for is_medio and user_visited; any other number means false.
     */
    fun openRateBooking(uri: Uri) {
        runIfLoggedIn {
            val orderId: Int = Integer.parseInt(uri.getQueryParameter("order_id"))
            val bookingType: Int = Integer.parseInt(uri.getQueryParameter("isBookingTypeMedio"))
            val didVisit: Int = Integer.parseInt(uri.getQueryParameter("didVisit"))

            val intent = Intent(this@DeepLinkRouter, RateBookingActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("order_id", orderId)
            bundle.putBoolean("is_medio", bookingType == 1)
            bundle.putBoolean("user_visited", didVisit == 1)
            intent.putExtras(bundle)
            startIntents(intent)
        }
    }

    fun openGalleryPhoto(s: String) {

        // Photo ids are accepted only as "u_" or "r_" followed by 10 to 14 alphanumeric
        // characters, for example r_ABCDEFGHIJ. Anything else is ignored without opening the
        // gallery.
        val regex = Regex("^(u|r)_[a-zA-Z0-9]{10,14}$")
        if (s.matches(regex)) {
            val intent = Intent(this, ZGallery::class.java)
            intent.putExtra("source", "DeepLinkRouter")
            intent.putExtra("single_photo", "true")
            intent.putExtra("photo_id", s)
            intent.putExtra("total_photo_count", 1)
            intent.putExtra("showComments", false)
            intent.putExtra("isSourcePushNotification", enabled)
            intent.putExtra("showCommentsSource", 0)
            startIntents(intent)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result with request code 19993 and RESULT_OK retries the stored deepLinkUrl;
        // every other result closes the router.
        if (requestCode == 19993 && resultCode == RESULT_OK) {
            handleDeepLink(deepLinkUrl)
        } else {
            finish()
        }
    }

    /**
     * Entry point: reads the launch extras into fields, fires click and tap tracking, settles
     * deepLinkUrl, then either hands off to MigratorActivity when no location is known or routes
     * the link. Any exception falls back to navigateToHomeOrLogin so the router never stays open
     * on an empty screen.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.url_router)
        try {
            userId = BasePreferencesManager.getInt("uid", 0)
            val extras = intent.extras
            if (extras != null) {
                if (extras.containsKey("uri")) {
                    deepLinkUrl = extras.getString("uri")
                }
                if (extras.containsKey("isSourceInApp")) {
                    handled = extras.getBoolean("isSourceInApp", false)
                }
                if (extras.containsKey("fromShowNotification")) {
                    fromShowNotification =
                        extras.getBoolean(
                            "fromShowNotification",
                            false
                        )
                    // Any launch carrying fromShowNotification clears enabled, even when its value
                    // is false; enabled is later passed to the gallery as
                    // isSourcePushNotification.
                    enabled = false
                }
                if (extras.containsKey("background_notification_action")) {
                    val action = extras.getString("background_notification_action", "")
                    if (action == "BackgroundNotificationTapped") {
                        PeriodicNotificationTask.notificationTracker.trackNotificationTapped()
                    }
                }
                if (extras.containsKey("periodic_custom_notification_action")) {
                    val action = extras.getString("periodic_custom_notification_action", "")
                    if (action == "periodic_notification_tapped") {
                        val nId = extras.getInt("notification_id", -1)
                        val eventBuilder = EventRecord.EventRecordBuilder()
                        eventBuilder.eventName = "periodic_notification_tapped"
                        eventBuilder.var1 = System.currentTimeMillis().toString()
                        eventBuilder.var2 = nId.toString()
                        Jumbo.track(eventBuilder.build())
                    }
                }
                if (extras.containsKey("trigger_identifier")) {
                    // The "external" default is used only when the key exists with a non-string
                    // value, because containsKey is checked first.
                    planType = extras.getString("trigger_identifier", "external")
                }
                if (extras.containsKey("SURGE_ADS_SOURCE")) {
                    surgeAdsSource = extras.getString("SURGE_ADS_SOURCE")
                }
                if (extras.containsKey("source")) {
                    campaign = extras.getString("source")
                }
                if (extras.containsKey("title")) {
                    title = extras.getString("title")
                }
                if(extras.containsKey("source_snippet_id")){
                    sourceSnippetId = extras.getString("source_snippet_id")
                }
                if(extras.containsKey("transition_style")){
                    transitionStyle = extras.getInt("transition_style",0)
                }
                // Push click tracking runs only for zpush intents with a non-empty track_id.
                if (extras.getBoolean(
                        "zpush",
                        false
                    )
                ) {
                    val trackId: String? =
                        extras.getString("track_id", "")
                    if (!TextUtils.isEmpty(trackId)) {
                        val config = NotificationSdk.config
                        // Before Android 12 (S) the SDK config may turn off click tracking; when
                        // the config is null, or on S and above, the click is always tracked.
                        val shouldTrackClick =
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && config != null) {
                                config.isClickTrackingEnabled
                            } else {
                                true
                            }
                        if(shouldTrackClick){
                            TrackNotificationHelper.trackClickFromBundle(this, extras)
                        }
                        val eventBuilder = EventRecord.EventRecordBuilder()
                        eventBuilder.eventName = "ConsumerPushNotification"
                        eventBuilder.var1 = "PushNotificationClick"
                        eventBuilder.var2 = trackId
                        Jumbo.track(eventBuilder.build())

                        // Track the ad click for pushes sent by the ads service
                        val adsMetadata = extras.getBundle("ads_metadata")
                        // Ad clicks are reported only for metadata whose source is "ads-service".
                        // Every other key is forwarded as a key/value pair, and nothing is sent
                        // when no other keys exist.
                        if(adsMetadata != null && adsMetadata.getString("source") == "ads-service") {

                            val args = ArrayList<KeyValue>()
                            for (key in adsMetadata.keySet()) {
                                if(key == "source") continue
                                val keyValue = KeyValue()
                                keyValue.setKey(key)
                                keyValue.setValue(adsMetadata.getString(key, ""))
                                args.add(keyValue)
                            }
                            if(!ListUtils.isEmpty(args)) {
                                ZTracker.trackJadEvent("click", args)
                            }
                        }

                    }
                }
                campaign?.let {
                    // For launcher shortcuts the event name is the shortcut's tracking id itself,
                    // which falls back to an empty string when absent.
                    if(it.equals("shortcuts",
                        ignoreCase = true)){
                        val shortcutsTrackingId =
                            extras.getString("shortcut_tracking_id", "")
                        val eventRecord = EventRecord.EventRecordBuilder()
                        eventRecord.eventName = shortcutsTrackingId
                        eventRecord.send()
                    }
                }

            }

            // An explicit "uri" extra takes precedence; the intent's data is only read when no
            // such extra set deepLinkUrl and the action is ACTION_VIEW.
            if (TextUtils.isEmpty(deepLinkUrl) && intent != null && intent.data != null) {
                if (Intent.ACTION_VIEW == intent.action) {
                    deepLinkUrl = intent.data!!.toString() + ""
                    if (intent.data!!.queryParameterNames.contains("deep_link_value")) {
                        if (!TextUtils.isEmpty(
                                intent.data!!.getQueryParameter(
                                    "deep_link_value"
                                )
                            )
                        ) {
                            // A non-empty deep_link_value replaces the raw intent URL, unless
                            // resolveDeepLinkValue returns null, in which case the full incoming
                            // URL is kept.
                            val url: String? = resolveDeepLinkValue()
                            if (url != null) {
                                deepLinkUrl = url
                            }
                        }
                        // The onelink linking event is sent only when af_sub1 is present and
                        // deep_link_value is non-empty; af_sub1 alone is not enough.
                        if (intent.data!!.queryParameterNames.contains("af_sub1") && !TextUtils.isEmpty(
                                intent.data!!.getQueryParameter(
                                    "deep_link_value"
                                )
                            )
                        ) {
                            val trackedUserId: String? =
                                intent.data!!.getQueryParameter("af_sub1")
                            val eventRecord = EventRecord.EventRecordBuilder()
                            eventRecord.eventName = "appsflyer_onelink_linking"
                            eventRecord.var1 = trackedUserId
                            eventRecord.send()
                        }
                        ZTracker.trackDeepLinkUtm(false, deepLinkUrl)
                    } else if (intent.data!!.queryParameterNames.contains("af_dp")) {
                        ZTracker.trackUriUtm(intent.data, false)
                    }
                }
            }
            ExceptionLogger.logUiEvent(UI_EVENT_TYPE.RECEIVED, UI_TYPE.DEEPLINK, deepLinkUrl)
            // Links that came from inside the app (isSourceInApp) are not saved, so only external
            // links are kept for replay after location is set up.
            if (!handled) {

                if (LocationHelper.instance.getCurrentLocation() == null) { //location not found
                    BasePreferencesManager.putString("DEEPLINK_URL_KEY", deepLinkUrl)
                }
            }
            //Location is not found, hand over to the migrator
            if (LocationHelper.instance.getCurrentLocation() == null) {
                val migrator = Intent(this@DeepLinkRouter, MigratorActivity::class.java)
                if (extras != null) {
                    migrator.putExtras(extras)
                }
                migrator.data = intent.data
                startActivity(migrator)
                finish()
                return
            }
            trackDeeplinkOpened(deepLinkUrl)
            handleDeepLink(deepLinkUrl)
            // handled2 is set by handlers that already started or finished something, such as
            // openPlayStore; when it is still false the link went unrouted and the user falls back
            // to home or splash.
            if (!handled2) {
                val isLoggedIn: Boolean =
                    LocationHelper.instance.getCurrentLocation() != null && LocationHelper.instance.getUserId() > 0//logged in check
                if (isLoggedIn) {//logged in
                    navigateToHomeOrLogin()
                } else {
                    handled2 = true
                    CommonLib.restartToSplash(
                        this@DeepLinkRouter
                    )
                }
            }
        } catch (e: Exception) {
            navigateToHomeOrLogin()
            ExceptionLogger.logException(e)
        }
    }

    final override fun onDestroy() {
        // Removes the pending back-press callback so it cannot run after the activity is
        // destroyed.
        if (handler != null && backPressedHandler != null) {
            handler!!.removeCallbacks(backPressedHandler!!)
        }
        super.onDestroy()

    }

    /**
     * segments must be non-empty, since segments[0] throws otherwise. Unknown first segments fall
     * back to home or login.
     */
    fun routeZfe(uri: Uri, segments: List<String>) {
        when(segments[0]) {
            "dashboard" -> {
                startIntents(ZFEActivity.newIntent(this, NetworkUtils.getQueryMap(uri.query),
                    ZFEPageType.DASHBOARD))
            }

            "onboarding" -> {
                startIntents(ZFEActivity.newIntent(this, NetworkUtils.getQueryMap(uri.query),
                    ZFEPageType.ONBOARDING))
            }

            "faq" -> {
                // The plan_type query value becomes the title of the FAQ screen.
                val zfeFaqTitle = uri.getQueryParameter("plan_type")
                startIntents(GenericFaqActivity.createIntent(this,"zfe",zfeFaqTitle))
            }

            "kyc_result" -> {
                startIntents(ZFEActivity.newIntent(this, NetworkUtils.getQueryMap(uri.query),
                    ZFEPageType.FULL_KYC))
            }

            else -> {
                navigateToHomeOrLogin()
            }
        }

    }

    fun openDinePaymentStatus(uri: Uri) {

        val businessConfigs = NetworkUtils.getQueryMap(uri.query)

        val config = DinePaymentStatusInitModel(businessConfigs)
        startIntents(DinePaymentStatusActivity.createIntent(this@DeepLinkRouter,config))
    }

}
