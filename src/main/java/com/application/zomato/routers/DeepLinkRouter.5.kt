package com.application.zomato.routers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.feedback.FeedbackPage
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.SinglePostPage
import com.application.zomato.npsreview.NpsReviewActivity
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity
import com.application.zomato.red.screens.faq.GoldFAQActivity
import com.application.zomato.red.screens.faq.data.FaqPageType
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.search.events.EventListActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.notifications.NotificationActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.application.zomato.user.stats.UserStatsPage
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.order.history.OrderHistoryActivity
import com.library.zomato.ordering.order.history.OrderHistoryType
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.searchv14.SearchDeeplinkStore
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.genericHeaderFragmentComponents.FeedingIndiaHomeActivity
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.gamification.handcricket.lobby.HCLobbyActivity
import com.zomato.gamification.handcricket.lobby.HCLobbyInitModel
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.loginkit.model.LoginData
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

// Turns deep link URIs into screen launches.
open class DeepLinkRouter : BaseAppCompactActivity() {

    var handled = false
    var handled2 = false
    var planType = ""

    var userId: Int = 0
    var enabled: Boolean = true
    var fromShowNotification: Boolean = false
    var deeplinkParams: String = ""

    var pageSource: String? = ""
    var sourceSnippetId: String = ""

    fun handleFaqsLink(uri: Uri) {
        try {
            // The first path segment picks the screen. "faqs" opens the hand-cricket FAQ; anything
            // else, including no segment, opens the lobby with that segment.
            val nextSegment = ListUtils.getItem(0, uri.pathSegments) as String?
            if ("faqs" == nextSegment) {
                val faqInitModel = GoldFaqInitModel(
                    null, null, null, null, FaqPageType.TYPE_HAND_CRICKET
                )
                val intent = GoldFAQActivity.Launcher.createIntent(this, faqInitModel)
                startIntents(intent)
                handled2 = true
                return
            }
            openHandCricketLobby(uri)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun routeDineout(uri: Uri) {
        // If no "dineout" deeplink is stored, the base becomes "" and the old link is appended to
        // an empty base.
        val url = SearchDeeplinkStore.deeplinks?.get("dineout") ?: ""
        handleDeepLink(appendOldDeeplink(uri, url))
    }

    fun openHandCricketLobby(uri: Uri) {
        try {
            // The first path segment, which may be null, and every query parameter as JSON are
            // handed to the lobby in its init model.
            val nextSegment: String? = ListUtils.getItem(0, uri.pathSegments) as String?
            val queryParams = ZUtil.getQueryParameters(uri)
            val queryParamsAsJSON = CommonsKitHelper.toJson(queryParams)
            val intent = Intent(this, HCLobbyActivity::class.java)
            intent.putExtra(
                "init_model",
                HCLobbyInitModel(nextSegment, queryParamsAsJSON)
            )
            // The enter animation is 0, so there is none, and the current screen fades out
            // quickly.
            val options = androidx.core.app.b.b_2.a(
                this,
                0,
                R.anim.fade_out_fast
            )
            val activityOptionsCompat = androidx.core.app.b.a(options)
            startIntentsWithOptions(activityOptionsCompat, intent)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun openEditProfile(uri: Uri) {
        val queryParams = NetworkUtils.splitQuery(uri.query)
        startIntents(EditProfileActivity.newIntent(this, queryParams))
    }

    fun openOrderForSomeOne(uri: Uri) {
        val tabId = uri.getQueryParameter("tab_id")
        val tempResId = uri.getQueryParameter("res_id")
        val viewPorPosition= uri.getQueryParameter("presentation_style")
        // A non-numeric res_id becomes 0. Nothing launches, though, unless both tab_id and res_id
        // are present and non-empty.
        val resId = if (ViewUtils.isNumeric(tempResId)) tempResId?.toInt() ?: 0 else 0

        if (TextUtils.isEmpty(tabId) || TextUtils.isEmpty(tempResId))
            return

        val source = OrderForSomeOneActivity.Source.DEEPLINK.toString()

        startIntents(
            OrderForSomeOneActivity.LAUNCHER.createIntent(
                this, tabId, resId, source,viewPorPosition,
                null, null
            )
        )
    }

    /**
     * The unlock screen opens only through runIfLoggedIn, with the visit id passed in the extras.
     */
    fun openGoldUnlock(visitId: Int) {
        runIfLoggedIn(Runnable {
            val intent = Intent(this, GoldUnlockActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("visit_id", visitId)
            intent.putExtras(bundle)
            startIntents(intent)
        })
    }

    fun openNpsReview(uri: Uri) {
        val queryParams = NetworkUtils.splitQuery(uri.query)
        val intent = Intent(this, NpsReviewActivity::class.java)
        intent.putExtra("survey_id", queryParams["survey_id"])
        intent.putExtra("page", queryParams["page"])
        startIntents(intent)
    }

    fun openEventList(ctl_id: String?) {
        val intent = Intent(this, EventListActivity::class.java)
        // The ctl_id extra is left out entirely when null rather than being stored as null.
        if (ctl_id != null) intent.putExtra("ctl_id", ctl_id)
        startIntents(intent)
    }

    fun routeDefault(uri: Uri) {
        routeByTakeaway(isTakeaway = false, uri = uri)
    }

    fun openMenuFromUri(uri: Uri, isPickup: Boolean, deliveryMode: String?) {
        val segments = uri.pathSegments
        when {
            segments != null -> {
                val host = uri.host
                var resId2: String?
                val isInit: Boolean
                // There are three cases. A dineout pickup mode or the order_cart host takes res_id
                // from the query string. Any other link takes it from the first path segment, as
                // in example.com/1234 giving "1234". Only order_cart starts in init mode.
                if (deliveryMode != null && deliveryMode == OrderType.DINEOUT.deliveryModePickup) {
                    isInit = false
                    resId2 = uri.getQueryParameter("res_id")
                } else if (host == "order_cart") {
                    isInit = true
                    resId2 = uri.getQueryParameter("res_id")
                } else {
                    resId2 =
                        if (segments.size > 0) java.lang.String(segments[0]).toString() else ""
                    isInit = false
                }
                // A blank or missing id falls through and does nothing. Only an id that fails to
                // parse as an Int reaches navigateToHomeOrLogin below.
                if (resId2 != null && resId2.trim { it <= ' ' }.isNotEmpty()) {
                    try {
                        val resId = resId2!!.toInt()
                        val query = uri.query
                        // A link with no query string opens the plain menu and skips all the
                        // address, subzone and mode parsing.
                        if (query == null || query.trim { it <= ' ' }.isEmpty()) openResMenu(
                            resId,
                            null,
                            -1,
                            null,
                            isPickup,
                            query,
                            deliveryMode,
                            isInit,
                            null,
                            null
                        ) else {
                            // pageSource is a field, so a value set here lasts for the rest of
                            // this router's life and is read by openResMenu.
                            if (uri.getQueryParameter("page_source") != null) pageSource =
                                uri.getQueryParameter("page_source")
                            var addressId: String? = null
                            var expressItem: String? = null
                            var deliverySubzoneId: String? = null
                            var shopMode: String? = null
                            var itemId: String? = null
                            var isOutletParsed = false
                            try {
                                // The deeplink event is sent only when user_trace is present. Its
                                // secondary value is the parsed restaurant id.
                                if (uri.getQueryParameter("user_trace") != null) {
                                    val userTraceId: String? = uri.getQueryParameter("user_trace")

                                    val eventBuilder = EventRecord.builder()
                                    eventBuilder.eventName = "o2initiated_via_deeplink"
                                    eventBuilder.primaryValue = userTraceId
                                    eventBuilder.secondaryValue = resId.toString()
                                    Jumbo.sendRecord(eventBuilder.build(), "")
                                }
                                addressId = uri.getQueryParameter("address_id")
                                expressItem = uri.getQueryParameter("express_item")
                                deliverySubzoneId = uri.getQueryParameter("delivery_subzone_id")
                                itemId = uri.getQueryParameter("item_id")
                                shopMode = uri.getQueryParameter("mode")
                                isOutletParsed = true
                            } catch (ignore: NumberFormatException) {
                            }
                            try {
                                // Precedence is address_id, then delivery_subzone_id, then mode.
                                // Only the first one present is used, so mode and item_id are
                                // dropped whenever an address or subzone id is also given.
                                if (isOutletParsed && addressId != null) {
                                    if (expressItem != null) {
                                        // Express items are comma-separated. Trailing empty
                                        // entries are dropped, so "12,34," gives ["12","34"], but
                                        // an empty middle entry such as "12,,34" stays in.
                                        val expressItems =
                                            expressItem!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                                        openResMenu(
                                            resId,
                                            "addressId",
                                            addressId!!.toInt(),
                                            expressItems,
                                            isPickup,
                                            query,
                                            deliveryMode,
                                            isInit,
                                            null,
                                            null
                                        )
                                    } else openResMenu(
                                        resId,
                                        "addressId",
                                        addressId!!.toInt(),
                                        null,
                                        isPickup,
                                        query,
                                        deliveryMode,
                                        isInit,
                                        null,
                                        null
                                    )
                                } else if (isOutletParsed && deliverySubzoneId != null) {
                                    if (expressItem != null) {
                                        val expressItems =
                                            expressItem!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                                        openResMenu(
                                            resId,
                                            "deliverySubzoneId",
                                            deliverySubzoneId!!.toInt(),
                                            expressItems,
                                            isPickup,
                                            query,
                                            deliveryMode,
                                            isInit,
                                            null,
                                            null
                                        )
                                    } else openResMenu(
                                        resId,
                                        "deliverySubzoneId",
                                        deliverySubzoneId!!.toInt(),
                                        null,
                                        isPickup,
                                        query,
                                        deliveryMode,
                                        isInit,
                                        null,
                                        null
                                    )
                                } else if (shopMode != null)
                                    openResMenu(resId, null, -1, null, isPickup, query, deliveryMode, isInit, shopMode, itemId)
                                else
                                    openResMenu(
                                        resId,
                                        null,
                                        -1,
                                        null,
                                        isPickup,
                                        query,
                                        deliveryMode,
                                        isInit,
                                        null,
                                        null
                                    )
                            } catch (ignore: NumberFormatException) {
                                // an unparsable address or subzone id falls back to the plain menu
                                openResMenu(resId, null, -1, null, isPickup, query, deliveryMode, isInit, null, null)
                            }
                        }
                        // Every parsed id ends here after one openResMenu call. Only a
                        // NumberFormatException from resId2.toInt() skips this return and falls to
                        // navigateToHomeOrLogin.
                        return
                    } catch (ignore: NumberFormatException) {
                    }
                    navigateToHomeOrLogin()
                }
            }
            else -> {
                // Android returns an empty list, not null, for a URI with no path, so this branch
                // is reached only if pathSegments is null.
                routeByTakeaway(false, uri)
            }
        }
    }

    fun openChooseRestaurantPhotos() {
        runIfLoggedIn(Runnable {
            val intent = Intent(this, ChooseRestaurantActivity::class.java)
            intent.putExtra("target", ChooseRestaurantActivity.Target.TARGET_PHOTOS)
            startIntents(intent)
        })
    }

    fun openLogin(uri: Uri) {
        val id = uri.getQueryParameter("id")
        val token = uri.getQueryParameter("token")
        // The result of this lc lookup is thrown away, so lc has no effect here.
        uri.getQueryParameter("lc")
        // A logged-in user gets a toast, shown only while this activity is alive, and is then sent
        // to home. The id and token are used only for a logged-out user.
        if (CommonLib.isLoggedIn()) {
            val alreadyLoggedIn = ResourceUtils.getString(R.string.already_logged_in_toast)
            if (!isFinishing && !isDestroyed && !TextUtils.isEmpty(alreadyLoggedIn)) {
                Toast.makeText(this, alreadyLoggedIn, Toast.LENGTH_SHORT).show()
            }
            navigateToHomeOrLogin()
        } else {
            val intent = ZomatoActivity.newIntent(this, "DeepLink")
            intent.putExtra("login_data", LoginData(id, token))
            startIntents(intent)
        }
    }

    fun openEvents(uri: Uri) {
        try {
            // Only the last path segment is checked. Any value other than "search" or "details"
            // opens nothing.
            val nextSegment: String? = uri.lastPathSegment
            if (nextSegment == "search") {
                val queryinfo = NetworkUtils.splitQuery(uri.query)
                val searchPageTrackingData =
                    SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.EVENTS_SCREEN_FAILURE)
                val model = SearchV14Activity.InitModel(
                    "",
                    null,
                    queryinfo,
                    null,
                    SearchResultType.EVENTS,
                    false,
                    "",
                    null,
                    null,
                    null,
                    null,
                    null,
                    searchPageTrackingData
                )
                startIntents(
                    SearchV14Activity.launcher.createIntent(
                        this,
                        model
                    )
                )
            } else if (nextSegment == "details") {
                val intent = FeedingIndiaHomeActivity.createIntent(
                    this,
                    GenericFragmentConfig(
                        ApiCallActionData(
                            "gw/goout/events/details",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            NetworkUtils.getQueryParams(uri)
                        )
                    ),
                    "Dishly",
                    true,
                    true
                )
                startIntents(intent)
            }
        } catch (e: java.lang.Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun openGoldFaq(uri: Uri) {
        val queryParams = NetworkUtils.splitQuery(uri.query)
        GoldFAQActivity.start(
            this,
            GoldFaqInitModel(null, null, null, queryParams, FaqPageType.TYPE_GENERIC)
        )
        // handled2 is set before finish so the router records that a screen was opened for this
        // link.
        handled2 = true
        finish()
    }

    fun routeByTakeaway(isTakeaway: Boolean, uri: Uri) {
        if (isTakeaway) {
            // If no "takeaway" deeplink is stored, the base becomes "" and the old link is
            // appended to an empty base.
            val url = SearchDeeplinkStore.deeplinks?.get("takeaway") ?: ""
            handleDeepLink(appendOldDeeplink(uri, url))
        } else {
            openDeliveryListing(uri)
        }
    }

    fun openCollectionWithQuery(uri: Uri, collectionId: String?, deeplinkQuery: String?) {
        Jumbo.sendEvent("opened_collection", "deeplink", planType, "", "button_tap")
        val intent = Intent(this, CollectionDetailsActivity::class.java)
        val cbdc = CollectionBundleDataClass()
        cbdc.setSource("DeepLinkRouter")
        cbdc.setCollectionId(collectionId)
        cbdc.setDeeplinkQuery(deeplinkQuery)
        val entityId = uri.getQueryParameter("entity_id")
        // A numeric entity_id is used as both the entity id and the city id. A non-numeric one is
        // ignored.
        if (!TextUtils.isEmpty(entityId) && ViewUtils.isNumeric(entityId)) {
            cbdc.setEntityId(entityId!!.toInt())
            cbdc.setCityId(entityId.toInt())
        }
        val entityType = uri.getQueryParameter("entity_type")
        if (!TextUtils.isEmpty(entityType)) {
            cbdc.setEntityType(entityType)
        }
        val bundle = Bundle()
        bundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", cbdc)
        intent.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
        startIntents(intent)
    }

    fun openCollectionByShareHash(shareHash: String?) {
        Jumbo.sendEvent("opened_collection", "deeplink", planType, "", "button_tap")
        val intent = Intent(this, CollectionDetailsActivity::class.java)
        val cbdc = CollectionBundleDataClass()
        cbdc.setSource("DeepLinkRouter")
        cbdc.setUcShareHash(shareHash)
        val bundle = Bundle()
        bundle.putSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS", cbdc)
        intent.putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
        startIntents(intent)
    }

    fun openFavorites() {
        val historyType = OrderHistoryType.FAVORITES
        val intent = Intent(this, OrderHistoryActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("order_history_type", historyType)
        bundle.putBoolean("extra_top_padding", false)
        // show page header always
        bundle.putBoolean("KEY_DISABLE_PAGE_HEADER", false)
        intent.putExtras(bundle)
        startIntents(intent)
    }

    fun openOrderSummary(tabId: String?) {
        val intent = Intent(this, OrderSummaryActivity::class.java)
        val bundle = Bundle()
        bundle.putString("tabId", tabId)
        intent.putExtras(bundle)
        // This calls startActivity directly rather than startIntents, then marks the link handled
        // and closes the router.
        startActivity(intent)
        handled2 = true
        finish()
    }

    fun openNotifications() {
        runIfLoggedIn(Runnable {
            val intent = Intent(this, NotificationActivity::class.java)
            intent.putExtra("source", "DeepLinkRouter")
            startIntents(intent)
        })
    }

    fun openResMenu(resId: Int, key: String?, value: Int, expressItems: Array<String>?, isPickup: Boolean, query: String?, deliveryMode: String?, isInit: Boolean, shopMode: String?, itemId: String?) {
        try {
            val bundle = Bundle()
            bundle.putString("Source", "Router")
            bundle.putInt("res_id", resId)
            // A value of -1 marks "no address or subzone". The key is written only with a real id,
            // so the menu never sees a bogus -1 id.
            if (key != null && value != -1) bundle.putInt(key, value)
            if (expressItems != null) bundle.putStringArray("expressItem", expressItems)
            bundle.putString("preferred_mode", "express")
            bundle.putBoolean("is_pickup", isPickup)
            if (deliveryMode != null && !deliveryMode.isEmpty()) bundle.putString("delivery_mode", deliveryMode)
            // This is set before the bundle is finished. If a later step throws, the catch only
            // logs, so the link still counts as handled even though no screen opened.
            handled2 = true
            // An empty or null pageSource falls back to "Deeplink". pageSource starts as "" and is
            // set only when the link carries page_source.
            if (!Strings.isEmpty(pageSource)) bundle.putString("Flow", pageSource)
            else bundle.putString("Flow", "Deeplink")
            bundle.putBoolean("IS_BOTTOM_SHEET_MODE", true)

            if (isInit) {
                bundle.putInt("init_mode", 1)
            }

            shopMode?.let {
                bundle.putString("mode", it)
            }

            itemId?.let {
                bundle.putString("item_id", it)
            }
            bundle.putString("source_snippet_id", sourceSnippetId)
            val extras = getIntent().getExtras()

            // The post body and interaction fields are copied from the intent that launched this
            // router, not from the link. A link opened without these extras passes none of them
            // on.
            if (extras != null && extras.getString("post_body") != null) {
                bundle.putString("post_body_params", intent.extras!!.getString("post_body"))
            }
            if (extras != null && extras.getString("key_interaction_source") != null) {
                bundle
                    .putString(
                        "key_interaction_source",
                        intent.extras!!.getString("key_interaction_source")
                    )
            }

            if (extras != null) {
                if (extras.getString("key_interaction_deeplink_params") != null) {
                    bundle.putString("key_interaction_deeplink_params",
                        intent.extras!!.getString("key_interaction_deeplink_params"))
                }
            }

            // The flag is copied only when it is true, so the menu sees a missing key rather than
            // false.
            if (extras != null && extras.getBoolean("isSourceAerobar")) {
                bundle.putBoolean("isSourceAerobar", extras.getBoolean("isSourceAerobar", false))
            }
            val cartBundle = Bundle()
            cartBundle.putString(
                "bundleContext",
                "OrderOnline"
            )
            cartBundle.putString(
                "query_param",
                query
            )

            // The cart intent travels inside the menu bundle under the standard Android
            // EXTRA_INTENT key.
            bundle.putParcelable(
                "android.intent.extra.INTENT",
                buildResMenuCartIntent(resId,cartBundle)
            )

            bundle.putString(ZUtil.KEY_DEEPLINK_QUERY, query)
            // When handled is true, OrderSDK opens the restaurant directly and no Home screen is
            // placed underneath. Otherwise the menu is launched together with a fresh Home below
            // it.
            if (handled) {
                OrderSDK.openRestaurant(
                    resId,
                    this,
                    bundle,
                    null, "Router"
                )
                finish()
            } else {
                // This flag is set only on the Home-plus-menu path, before the menu intent is
                // built. It is never set when OrderSDK opens the restaurant.
                LocationManager2.openedFromDeeplink = true
                TraceManager.startTrace("open_menu_page")
                val menuIntent = ResMenuCartActivity.IntentFactory.buildIntent(
                    this,
                    bundle,
                    resId,
                    ResMenuInitModel.Flow.MENU,
                    null
                )

                val homeIntent = Intent(this, HomeActivity::class.java)
                homeIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                // Home goes first in the array so it sits under the menu in the back stack. Back
                // from the menu then returns to Home instead of leaving the app. CLEAR_TOP with
                // SINGLE_TOP reuses a running Home rather than stacking a second copy.
                startActivities(arrayOf(homeIntent, menuIntent))
                finish()
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun openUserProfile(userId: Int, deeplinkParamsBundle: String?) {
        val intent = Intent(this, UserProfileActivity::class.java)
        intent.putExtra("source", "DeepLinkRouter")
        intent.putExtra("USERID", userId)
        // The enabled flag is what is sent as isSourcePushNotification.
        intent.putExtra("isSourcePushNotification", enabled)
        intent.putExtra("DEEPLINK_PARAMS_BUNDLE_KEY", deeplinkParamsBundle)
        startIntents(intent)
    }

    fun openFeedback() {
        val intent = FeedbackPage.newIntent(this)
        intent.putExtra("trigger_page", "deeplink")
        startIntents(intent)
    }

    fun openPhotos(resId: Int?, resName: String?, photoCategory: String?) {
        val intent = Intent(this, PhotosActivity::class.java)
        val bundle = Bundle()
        // resId must not be null, or this throws a NullPointerException. A null photoCategory
        // turns into the literal text "null" in the query.
        bundle.putInt("res_id", resId!!)
        bundle.putString("res_name", resName)
        bundle.putString("query_param", "display_photo_category=$photoCategory")
        intent.putExtras(bundle)
        startIntents(intent)
    }

    fun openUserStats() {
        // Stats open only for a positive userId. The default of 0 opens nothing.
        if (userId > 0) {
            val intent = Intent(this, UserStatsPage::class.java)
            intent.putExtra("USERID", userId)
            intent.putExtra("fromShowNotification", fromShowNotification)
            startIntents(intent)
        }
    }

    fun openSinglePost(postId: Int, type: String?, source: String?) {
        val intent = SinglePostPage.createIntent(this, postId, type, source)
        startIntents(intent)
    }
}
