package com.application.zomato.routers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.camera.core.q0
import androidx.core.app.l
import androidx.core.app.v
import com.application.zomato.R
import com.application.zomato.activities.LogoutCallback
import com.application.zomato.app.CommonLib
import com.application.zomato.bookmarks.BookmarkClient
import com.application.zomato.brandreferral.BrandReferralDeepLinkHelper
import com.application.zomato.brandreferral.repo.BrandReferralInitModel
import com.application.zomato.brandreferral.view.BrandReferralActivity
import com.application.zomato.collections.NitroCollectionActivity
import com.application.zomato.faq.views.GenericFaqActivity
import com.application.zomato.legendsCalendar.repo.LegendsCalendarInitModel
import com.application.zomato.legendsCalendar.view.LegendsCalendarActivity
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.main.LogoutHelper
import com.application.zomato.newRestaurant.ResPageNavigator
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.SinglePostPage
import com.application.zomato.red.screens.faq.GoldFAQActivity
import com.application.zomato.red.screens.faq.data.FaqPageType
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.utils.PreferenceOverrides
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.leaderboard.LeaderBoardActivity
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.SearchDeeplinkStore
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.book.activities.BookingHistoryActivity
import com.zomato.android.book.nitro.seatedflow.SeatedFlowActivity
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.reviewsFeed.review.display.view.ReviewDisplayActivity
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import kotlin.reflect.q

class DeepLinkRouter : BaseAppCompactActivity() {
    var handled = false
    var deepLinkUrl: String? = ""
    var handled2 = false
    var surgeAdsSource: String? = ""
    var isUnsupportedLink = false
    var transitionStyle = 0

    fun openHomeTab(
        trackId: String?,
        tabEnum: TabEnum,
        forceRefresh: Boolean,
        queryParams: HashMap<String, String>
    ) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(603979776)
        val bundle = Bundle()
        trackId?.let {
            bundle.putString("source", "DeepLinkRouter")
            bundle.putString("initial_sub_tab_track_id", it)
            bundle.putSerializable("initial_tab_enum", tabEnum)
            bundle.putSerializable("query_params", queryParams)
            if (forceRefresh) {
                bundle.putBoolean("force_refresh", true)
            }
        }
        intent.putExtras(bundle)
        startActivity(intent)
        handled2 = true
        finish()
    }

    fun openReviewDisplay(
        resId: Int,
        trackingId: String?,
        tagValue: String?,
        queryParams: HashMap<String?, String?>?
    ) {
        val tagIdSet = HashSet<String?>()
        tagValue.takeIf { it != null }?.let { tagIdSet.add(it) }
        val initModel = ReviewDisplayActivity.buildArguments(this, resId, "deeplink", null, trackingId, tagIdSet, queryParams)
        startIntents(ResPageNavigator.createIntent(resId, this, initModel).apply { putExtra("Init", initModel) })
    }

    fun openCalvizoDeepLink(deepLink: String?) {
        handled2 = true
        val intent: Intent =
            if (CommonLib.isLoggedIn()) Intent(this, HomeActivity::class.java) else ZomatoActivity.getStartIntent(
                this,
                "DeepLink"
            )
        intent.putExtra("calvizo_deeplink", deepLink)
        if (l.a.c(this, intent) || isTaskRoot) {
            v(this).apply {
                a(intent)
                h()
            }
        } else {
            QuickDeliveryInit.handleDeeplink(this, deepLink)
        }
        finish()
    }

    fun buildResMenuCartIntent(resId: Int, initialBundle: Bundle?): Intent {
        val bundle = initialBundle ?: Bundle()
        if (!Strings.isEmpty(surgeAdsSource)) {
            bundle.putString("SURGE_ADS_SOURCE", surgeAdsSource)
        }
        if (transitionStyle != 0) {
            bundle.putInt("transition_style", transitionStyle)
        }
        bundle.putString("Source", "DeepLinkRouter")
        bundle.putInt("res_id", resId)
        bundle.putString("trigger_identifier", "external")
        bundle.putString("trigger_page", "deeplink")
        intent.extras?.let { extras ->
            if (extras.containsKey("trigger_identifier")) {
                bundle.putString("trigger_identifier", extras.getString("trigger_identifier"))
            }
            if (extras.containsKey("trigger_page")) {
                bundle.putString("trigger_page", extras.getString("trigger_page"))
            }
            if (extras.containsKey("event_type")) {
                bundle.putString("event_type", extras.getString("event_type"))
            }
        }
        val bundleExtras = intent.extras
        if (intent != null && intent.extras != null && intent.extras!!
                .getString("key_snippet_title") != null
        ) {
            bundle.putString("key_snippet_title", intent.extras!!.getString("key_snippet_title"))
            val snippetImageUrl = intent.extras!!.getString("key_snippet_image_url")
            if (snippetImageUrl != null) {
                bundle.putString("key_snippet_image_url", snippetImageUrl)
            }
        }
        if (bundleExtras?.containsKey("Restaurant") == true) {
            bundle.putSerializable("Restaurant", bundleExtras.getSerializable("Restaurant"))
        }
        if (bundleExtras?.getString("key_interaction_source") != null) {
            bundle.putString(
                "key_interaction_source",
                intent.extras!!.getString("key_interaction_source")
            )
        }
        val intent = ResMenuCartActivity.IntentFactory.buildIntent(
            this,
            bundle,
            resId,
            ResMenuInitModel.Flow.DINING,
            null
        )
        intent.putExtra("Init", bundle)
        return intent
    }

    fun resolveDeepLinkValue(): String? {
        if (intent == null || intent.data == null || intent.data!!.queryParameterNames == null) {
            return null
        }
        val deepLinkValue = intent.data!!.getQueryParameter("deep_link_value")
        if (deepLinkValue == null) {
            return null
        }
        val map = hashMapOf<String, String>()
        for (name in intent.data!!.queryParameterNames) {
            intent.data!!.getQueryParameters(name).forEach { value ->
                map.put(name, value)
            }
        }
        return replacePlaceholders(deepLinkValue, map)
    }

    fun applyPathConfigs(uri: Uri) {
        val overridableKeys = PreferenceOverrides.overridableKeys
        val segments = uri.pathSegments
        val sharedPreferences = androidx.appcompat.c.O()
        // Each path segment is a "key=value" override for the network preferences
        for (segment in segments) {
            val keyValue = segment.split("=")
            if (keyValue.size < 2 || keyValue[0] !in overridableKeys) {
                continue
            }
            PreferenceOverrides.applyOverride(sharedPreferences, keyValue[0], keyValue[1])
        }
        LogoutHelper.logout(WeakReference(this), LogoutCallback(this, 1))
    }

    fun openBookingHistory() {
        startIntents(Intent(this, BookingHistoryActivity::class.java))
    }

    fun openBadgesSearch(uri: Uri?) {
        val leaderboardParameter: HashMap<String, String> = ZUtil.getQueryParamMap(uri)
        if (!leaderboardParameter.isEmpty()) {
            if (q.s == null) {
                throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
            }
            val searchIntent = arrayOf(
                SearchV14Activity.launcher.createIntent(
                    this, SearchV14Activity.InitModel(
                        "",
                        null,
                        null,
                        null,
                        SearchResultType.BADGES,
                        true,
                        "",
                        BaseGsonParser.toJson(leaderboardParameter, "Zomato"),
                        null,
                        null,
                        null,
                        null,
                        SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.BADGES_SCREEN_FAILURE)
                    )
                )
            )
            startIntents(*searchIntent)
        }
    }

    fun openBookmarks(uri: Uri) {
        val path = uri.pathSegments.getOrNull(0) ?: ""
        val intent = if (path == "mycollection") {
            val queryParam = uri.query
            Intent(this, NitroBookmarksActivity::class.java).putExtra("mycollection", queryParam)
        } else {
            Intent(this, NitroBookmarksActivity::class.java)
        }
        startIntents(intent)
    }

    fun openAfterInit(uri: Uri, resId: String?, orderId: String?) {
        runIfLoggedIn(q0(this, uri, resId, orderId, 1))
    }

    val isResPageV2: Boolean
        get() = Objects.equals(
            BasePreferencesManager.getString("res_page_version", null),
            "v2"
        )

    fun openBrandReferral(uri: Uri, deepLinkSource: String?) {
        BrandReferralDeepLinkHelper.trackReferralDeepLink("game", deepLinkSource)
        val type = try {
            uri.getQueryParameter("type")
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            ""
        }
        val apiParams = NetworkUtils.getQueryMap(uri.query)
        val initModel = BrandReferralInitModel(type, apiParams)
        val intent = Intent(this, BrandReferralActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("init_model", initModel)
        bundle.putSerializable("page_content", null)
        intent.putExtras(bundle)
        startIntents(intent)
    }

    fun openReviewDetail(postId: Int, action: String?) {
        val postIdStr = postId.toString()
        val intent = Intent(this, ReviewDetailActivity::class.java)
        intent.putExtra("post_id", postIdStr)
        intent.takeIf { action != null }?.putExtra("action_type", action)
        startIntents(intent)
    }

    fun openSeatedFlow(uri: Uri) {
        runIfLoggedIn(object : Runnable {
            override fun run() {
                val orderId = Integer.parseInt(uri.getQueryParameter("order_id"))
                val isBookingTypeMedio =
                    Integer.parseInt(uri.getQueryParameter("isBookingTypeMedio")) == 1
                val intent = Intent(this@DeepLinkRouter, SeatedFlowActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("order_id", orderId)
                bundle.putBoolean("is_medio", isBookingTypeMedio)
                intent.putExtras(bundle)
                this@DeepLinkRouter.startIntents(intent)
            }
        })
    }

    fun handleUnsupportedHost(scheme: String?) {
        if (!isFinishing && !isDestroyed) {
            val scheme2 =
                FirebaseRemoteConfig.getInstance().getString("handle_unsupported_deeplink_hosts")
                    .split("\\s*,\\s*".toRegex())
                    .toTypedArray()
            var metOneOfSchemes = false
            for (s in scheme2) {
                if (s.equals(scheme, ignoreCase = true)) {
                    metOneOfSchemes = true
                    break
                }
            }
            if (metOneOfSchemes) {
                handled2 = true
                isUnsupportedLink = true
                navigateToHomeOrLogin()
            }
            Jumbo.logEvent(
                EventRecord.EventRecordBuilder().apply {
                    eventName = "DeepLinkNotSupported"
                    eventData = deepLinkUrl
                }.build()
            )
        }
    }

    fun openLegendsCalendar(uri: Uri) {
        val type = try {
            uri.getQueryParameter("type")
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            ""
        }
        val apiParams = NetworkUtils.getQueryMap(uri.query)
        val initModel = LegendsCalendarInitModel(type, apiParams)
        val intent = Intent(this, LegendsCalendarActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("init_model", initModel)
        intent.putExtras(bundle)
        startIntents(intent)
    }

    fun shareApp(title: String?, caption: String?, isWeb: Boolean) {
        handled2 = true
        if (intent!!.flags and 1048576 != 0) {
            navigateToHomeOrLogin()
        } else if (!TextUtils.isEmpty(title)) {
            ZUtil.shareContent(this, title, caption, isWeb)
            finish()
        } else {
            try {
                val shareText = baseContext.getString(R.string.share_zomato_app)
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", shareText)
                startActivity(
                    Intent.createChooser(
                        intent,
                        this.resources.getString(R.string.toast_share_longpress)
                    )
                )
            } catch (e: Throwable) {
                ExceptionLogger.log(e)
            }
            finish()
        }
    }

    fun startIntents(vararg intents: Intent?) {
        if (handled) {
            if (transitionStyle == 1) {
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out)
            }
            startActivities(intents as Array<Intent>)
        } else {
            LocationManager2.openedFromDeepLink = true
            // Start the targets on top of HomeActivity in a new task
            val appContext = applicationContext
            val list = ArrayList<Intent?>()
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(603979776)
            list.add(intent)
            intents.forEach { if (it != null) list.add(it) }
            if (list.isEmpty()) throw IllegalStateException(
                "No intents added to TaskStackBuilder; cannot startActivities"
            )
            val inte = list.toTypedArray()
            inte[0] = Intent(inte[0]).addFlags(268484608)
            val arr: Array<Intent> = inte as Array<Intent>
            androidx.core.content.a.a_2.a(appContext, arr, null)
        }
        handled2 = true
        finish()
    }

    fun openNuReferral(uri: Uri) {
        val useCase = uri.getQueryParameter("use_case")
        val gameIdentifier = uri.getQueryParameter("game_identifier")
        val requiresLogin = uri.getQueryParameter("requires_login")
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("nu_referral", true)
        intent.putExtra("use_case", useCase)
        intent.putExtra("game_identifier", gameIdentifier)
        intent.putExtra("requires_login", requiresLogin)
        intent.addFlags(603979776)
        if (!l.a.c(this, intent) && !isTaskRoot) {
            l.a.b(this, intent)
        } else {
            v(this).apply {
                a(intent)
                h()
            }
        }
        handled2 = true
        finish()
    }

    fun openLeaderBoard() {
        runIfLoggedIn(object : Runnable {
            override fun run() = startIntents(Intent(this@DeepLinkRouter, LeaderBoardActivity::class.java))
        })
    }

    fun openSinglePost(resId: Int, source: String?) {
        startIntents(
            SinglePostPage.createIntent(
                this,
                resId,
                source,
                "event"
            )
        )
    }

    fun startIntentsWithOptions(
        builder: androidx.core.app.b.a,
        vararg intents: Intent?
    ) {
        if (handled) {
            if (intents.size > 1) {
                startActivities(intents as Array<Intent>)
            } else {
                startActivity(intents[0], builder.b())
            }
        } else {
            val appContext = applicationContext
            val list = ArrayList<Intent?>()
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(603979776)
            list.add(intent)
            intents.forEach { if (it != null) list.add(it) }
            if (list.isEmpty()) throw IllegalStateException(
                "No intents added to TaskStackBuilder; cannot startActivities"
            )
            val inte = list.toTypedArray()
            inte[0] = Intent(inte[0]).addFlags(268484608)
            val arr: Array<Intent> = inte as Array<Intent>
            androidx.core.content.a.a_2.a(appContext, arr, null)
        }
        handled2 = true
        finish()
    }

    fun openResMenuById(uri: Uri) {
        val paths = uri.pathSegments
        if (paths != null && paths.size > 0) {
            val orderId = paths[0]
            val resIdString = uri.getQueryParameter("res_id")
            val queryParam = uri.query
            if (ViewUtils2.isNonEmpty(resIdString)) {
                val resId = Integer.parseInt(resIdString)
                val bundle = Bundle().apply {
                    putInt("res_id", resId)
                    putString("order_id", orderId)
                    putString(ZUtil.DEEPLINK_QUERY_KEY, queryParam)
                }
                startIntents(
                    ResMenuCartActivity.IntentFactory.buildIntent(
                        this,
                        bundle,
                        resId,
                        ResMenuInitModel.Flow.MENU,
                        null
                    )
                )
            }
        }
    }

    fun openListingByUseCase(uri: Uri) {
        val pathParameter = uri.getQueryParameter("path")
        val apiPath = if (!TextUtils.isEmpty(pathParameter)) {
            "/gateway/search/v1/get_listing_by_usecase" + "/" + pathParameter
        } else {
            "/gateway/search/v1/get_listing_by_usecase"
        }
        val apiCallActionData = ApiCallActionData(
            apiPath, null, null, null, null, null, null, null, null, null, null
        )
        val params = NetworkUtils.getQueryMap(uri.query)
        val postBody = if (intent!!.extras == null || intent.extras!!.getString("post_body") == null) {
            null
        } else {
            intent.extras!!.getString("post_body")
        }
        val intents = arrayOf(
            SearchV14Activity.launcher.createIntent(
                this,
                SearchV14Activity.InitModel(
                    "",
                    null,
                    params,
                    null,
                    SearchResultType.COLLECTION_V2,
                    false,
                    uri.getQueryParameter("page_type") ?: "",
                    postBody,
                    null,
                    apiCallActionData,
                    null,
                    null,
                    SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.COLLECTION_V2_SCREEN_FAILURE)
                )
            )
        )
        startIntents(*intents)
    }

    fun openGoldLeaderboardFaq() {
        GoldFAQActivity.start(
            this@DeepLinkRouter,
            GoldFaqInitModel(null, null, null, null, FaqPageType.TYPE_LEADERBOARD)
        )
        this.handled2 = true
        finish()
    }

    fun openSingleServeSearch(uri: Uri) {
        startIntents(
            SearchV14Activity.launcher.createIntent(
                this,
                SearchV14Activity.InitModel(
                    "",
                    null,
                    NetworkUtils.getQueryMap(uri.query),
                    null,
                    SearchResultType.SINGLE_SERVE,
                    false,
                    "",
                    null,
                    null,
                    null,
                    null,
                    null,
                    SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE)
                )
            )
        )
    }

    fun openGenericFaq(uri: Uri) {
        val paths = uri.pathSegments
        if (paths != null && paths.isNotEmpty()) {
            if (paths[0] == "faq") {
                val faqTypes = uri.getQueryParameter("faq_types")
                startIntents(
                    GenericFaqActivity.intentBuilder.createIntent(
                        this,
                        faqTypes,
                        null
                    )
                )
            }
        }
    }

    fun openDeliveryListing(uri: Uri) {
        handleDeepLink(appendOldDeeplink(uri, SearchDeeplinkStore.deeplinks?.get("delivery") ?: ""))
    }

    fun openNitroCollection(uri: Uri) {
        val nitroIntent = Intent(this, NitroCollectionActivity::class.java)
        uri.getQueryParameter("type")?.let {
            nitroIntent.putExtra("type", Strings.parse(uri.getQueryParameter("type")))
        }
        uri.getQueryParameter("city_id")?.let {
            nitroIntent.putExtra("city_id", Strings.parse(uri.getQueryParameter("city_id")))
        }
        startIntents(nitroIntent)
    }
}
