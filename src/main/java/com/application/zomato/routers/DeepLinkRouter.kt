package com.application.zomato.routers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.activity.k
import com.application.zomato.aibot.view.AiBotLandingActivity
import com.application.zomato.app.CommonLib
import com.application.zomato.faq.views.GenericFaqActivity
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.subscription.repo.SubscriptionsInitModel
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.history.view.GenericHistoryActivity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.order.history.OrderHistoryActivity
import com.library.zomato.ordering.order.history.OrderHistoryType
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.data.genericSearchResultType
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.zStories.StoriesApi
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

// Routes deep link URIs to the screens they open (order history,
// restaurant menu, stories, search, subscriptions and the like).
open class DeepLinkRouter : BaseAppCompactActivity() {

    @JvmField var enabled: Boolean = true
    @JvmField var handler: Handler? = null
    @JvmField var isUnsupportedLink: Boolean = false
    @JvmField var defaultSearchType: String = "tablefinder"
    @JvmField var pageSource: String = ""
    @JvmField var title: String? = null
    @JvmField var handled: Boolean = false
    @JvmField var handled2: Boolean = false
    @JvmField var backPressedHandler: k? = null
    @JvmField var userId: Int = 0
    @JvmField var surgeAdsSource = ""
    @JvmField var planType = ""
    @JvmField var entityType = ""
    @JvmField var entityId = ""
    @JvmField var sourceSnippetId = ""
    @JvmField var campaign = ""
    @JvmField var transitionStyle = 0
    @JvmField var fromShowNotification = false
    @JvmField var deepLinkUrl: String? = ""

    @JvmField var deeplinkParams = ""
    @JvmField var deeplinkSource = ""

    fun openOrderHistory(uri: Uri) {
        var orderHistoryType = OrderHistoryType.ALL
        val typeParam = uri.getQueryParameter("type")

        // "favorite" and "favorites" both select the favourites list. Any other or missing type
        // falls back to all orders.
        if (!TextUtils.isEmpty(typeParam) &&
            ("favorite".contentEquals(typeParam!!) || "favorites".contentEquals(typeParam))
        ) {
            orderHistoryType = OrderHistoryType.FAVORITES
        }

        val historyPageType =
            BasePreferencesManager.getString("o2_history_page_type", "v1")
        // The v2 flag is compared ignoring case. Favourites requests fall through to the older
        // screen even when v2 is enabled.
        if (historyPageType.equals("v2", true)) {
            // The v2 history page only covers the default (all orders) type.
            if (orderHistoryType == OrderHistoryType.ALL) {
                val historyIntent = Intent(this, GenericHistoryActivity::class.java)
                historyIntent.putExtra(
                    "KEY_CONFIG",
                    SearchV14Activity.InitModel(
                        null, null, null, null, SearchResultType.GENERIC_HISTORY, false, "your_orders"
                    )
                )
                startIntents(historyIntent)
                return
            }
        }

        val orderHistoryIntent = Intent(this, OrderHistoryActivity::class.java)
        val bundle = Bundle().apply {
            putSerializable("order_history_type", orderHistoryType)
            putBoolean("extra_top_padding", false)
            putBoolean("KEY_DISABLE_PAGE_HEADER", false)
        }
        orderHistoryIntent.putExtras(bundle)

        startIntents(orderHistoryIntent)
    }

    /**
     * When logged out, the runnable is dropped rather than deferred. The login screen opens and
     * this router finishes, and handled2 marks the link as consumed.
     */
    fun runIfLoggedIn(runnable: Runnable) {
        if (CommonLib.isLoggedIn()) {
            runnable.run()
        } else {
            CommonLib.openZomatoActivity(false, this, "DeepLink", null)
            handled2 = true
            finish()
        }
    }

    /**
     * Logged-out users get the login screen instead, and the tab, entity and query parameters are
     * not carried over.
     */
    fun openHomeActivity(tab: String, id: String, entityType: String, tabEnum: TabEnum?, uri: Uri) {
        try {
            val intent: Intent?
            if (CommonLib.isLoggedIn()) {
                intent = Intent(this, HomeActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing home screen in the task instead of
                // stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val bundle = Bundle()
                bundle.putString("Source", "DeepLinkRouter")
                if (!Strings.isEmpty(entityType)) {
                    bundle.putString("entity_type", entityType)
                }
                if (!Strings.isEmpty(id)) {
                    // A non-numeric id throws NumberFormatException here. The catch below only
                    // logs it, so no screen opens and the router does not finish.
                    bundle.putInt("entity_id", Integer.parseInt(id))
                }
                if (null != tabEnum) {
                    bundle.putSerializable("initial_tab_enum", tabEnum)
                }
                // The tab name itself is the key, set to true, so the home screen reads a flag
                // named after the tab.
                bundle.putBoolean(tab, true)
                val params  = HashMap<String,Any?>()
                // Every query parameter is copied as a string. For repeated names
                // getQueryParameter keeps only the first value.
                if (uri.queryParameterNames != null && uri.queryParameterNames.size > 0) {
                    val queryParamNames: Set<String>? = uri.queryParameterNames
                    queryParamNames?.let {
                        for (paramName in queryParamNames) {
                            params[paramName] = uri.getQueryParameter(paramName)
                        }
                    }
                }
                // Always sent, even when empty, so the receiver can read the map without a null
                // check.
                bundle.putSerializable("query_params",params)
                intent.putExtras(bundle)
            } else {
                intent = ZomatoActivity.newIntent(this, "DeepLink")
            }
            startActivity(intent)
            // These two lines run only when startActivity did not throw.
            handled2 = true
            finish()
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
    }

    fun openResPage(resId: Int, bundle: Bundle?) {
        // Starts the "open_res_page" trace before the menu intent is built, so the trace includes
        // that work.
        TraceManager.startTrace2("open_res_page")
        startIntents(buildResMenuCartIntent(resId, bundle))
    }

    fun openResPageWithQuery(uri: Uri, resId: Int) {
        // The raw query string is passed on as one value and left unparsed. A missing or empty
        // query sends null extras.
        val queryParams =
            if (!TextUtils.isEmpty(uri.query)) Bundle().apply {
                putString("query_param", "${uri.query}")
            } else null

        openResPage(resId, queryParams)
    }

    fun openResMenu(resId: Int) {
        val bundle = Bundle().apply {
            putString("Source", "Router")
            putInt("res_id", resId)
            putString("MenuPageSource", "Router")

            if (!TextUtils.isEmpty(title)) {
                putString("title", title)
            }
            putBoolean("is_pickup", false)
            // "Flow" defaults to "Deeplink" when no page source was set.
            if (!TextUtils.isEmpty(pageSource)) {
                putString("Flow", pageSource)
            } else {
                putString("Flow", "Deeplink")
            }
            putInt("init_mode", 0)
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

    fun openSearchPage(uri: Uri, path: String) {
        val actionData = ApiCallActionData(path, null, null, null, null, null, null, null, null, null, null)
        val args = NetworkUtils.parseQueryParams(uri.query)
        // A "post_body" extra on the launching intent is forwarded as the search POST body.
        // Without it the body is null.
        val searchPostBody = if (intent.getExtras() != null && intent.getExtras()
                ?.getString("post_body") != null
        ) intent.getExtras()?.getString("post_body") else null
        val initModel = SearchV14Activity.InitModel("",null,args,null,genericSearchResultType,false,"",searchPostBody,null, actionData, null, null, SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE))
        startIntents(SearchV14Activity.Launcher.createIntent(this, initModel))
    }

    fun openGatewayPage(uri: Uri, root: String) {
        // For example, host "dining" and root "home" give the API path "/gw/dining/home".
        openSearchPage(uri, "/gw/${uri.host}/$root")
    }

    fun openSubscriptionPage(uri: Uri) {
        var type: String? = ""
        try {
            type = uri.getQueryParameter("type")
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        // A lookup exception leaves type as "", which takes the subscription branch with an empty
        // type.
        if (type == "faq") {
            val intent = GenericFaqActivity.Companion.createIntent(this, "subscription", uri.getQueryParameter("plan_type"))
            startIntents(intent)

        } else {
            try {
                type = uri.getQueryParameter("type")
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            val initPageMap = NetworkUtils.parseQueryParams(uri.query)
            val model = SubscriptionsInitModel(type, initPageMap, null)
            // The subscription init model is handed to AiBotLandingActivity under "init_model".
            val subscriptionIntent = Intent(this, AiBotLandingActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("init_model", model)
            subscriptionIntent.putExtras(bundle)
            startIntents(subscriptionIntent)
        }
    }

    fun openStoriesSnippet(uri: Uri, path: String?) {
        // Needs at least one path segment, because the first segment is the story id. Otherwise
        // nothing opens and the call returns silently.
        if (uri.pathSegments != null && uri.pathSegments.size > 0) {
            val params = HashMap<String, Any?>()
            if (uri.queryParameterNames != null && uri.queryParameterNames.size > 0) {
                val queryParamNames = uri.queryParameterNames
                if (queryParamNames != null) {
                    for (paramName in queryParamNames) {
                        params[paramName] = uri.getQueryParameter(paramName)
                    }
                }
            }
            // Set after the copy, so the fixed action and id list override any query parameters
            // with the same names.
            params["action"] = "get_collections_snippet"
            val stories = ArrayList<String?>()
            stories.add(uri.pathSegments[0])
            params["story_ids"] = stories
            val storiesList = java.util.ArrayList<ZStoryPiggybackData>()
            // "vertical" selects the feed endpoint. Any other value, including null, uses the
            // collection endpoint.
            if (path == "vertical") {
                val dataVertical = ApiCallActionData(StoriesApi.ApiPaths.feedPath)
                storiesList.add(ZStoryPiggybackData(0, "", null, params, null, dataVertical))
            } else {
                val data = ApiCallActionData(StoriesApi.ApiPaths.collectionPath)
                storiesList.add(ZStoryPiggybackData(0, "", null, params, null, data))
            }
            startIntents(
                ZStoriesActivity.Companion.createIntent(
                    this@DeepLinkRouter,
                    ZStoriesPiggybackWrapper(
                        storiesList,
                        0,
                        path
                    ),
                    "Zomato"
                )
            )
        }
    }

    fun openCollectionStories(uri: Uri) {
        if (uri.pathSegments != null && uri.pathSegments.size > 0) {
            val params = HashMap<String, Any?>()
            if (uri.queryParameterNames != null && uri.queryParameterNames.size > 0) {
                val queryParamNames = uri.queryParameterNames
                if (queryParamNames != null) {
                    for (paramName in queryParamNames) {
                        params[paramName] = uri.getQueryParameter(paramName)
                    }
                }
            }
            params["action"] = "get_collections_snippet"
            val collectionIds = ArrayList<String?>()
            // The first path segment is sent both as collection_ids and as story_ids.
            collectionIds.add(uri.pathSegments[0])
            params["collection_ids"] = collectionIds
            params["story_ids"] = collectionIds
            val storiesList = java.util.ArrayList<ZStoryPiggybackData>()
            // No API call data is attached, unlike openStoriesSnippet.
            storiesList.add(ZStoryPiggybackData(0, "", null, params, null, null))
            startIntents(
                ZStoriesActivity.Companion.createIntent(
                    this@DeepLinkRouter,
                    ZStoriesPiggybackWrapper(storiesList, 0, null),
                    "Zomato"
                )
            )
        }
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0

        @JvmStatic
        fun createHostBundle(host: String): Bundle {
            return Bundle().apply {
                putString("host", host)
            }
        }

        /**
         * True only when the query is present and "track" has a non-empty value. A bare "?track="
         * counts as false.
         */
        @JvmStatic
        fun Uri.hasTrackParam(): Boolean {
            return !TextUtils.isEmpty(query) && !TextUtils.isEmpty(getQueryParameter("track"))
        }

        /**
         * Requires both entity_id and entity_type to be non-empty. One without the other is false.
         */
        @JvmStatic
        fun Uri.hasEntityParams(): Boolean {
            return !TextUtils.isEmpty(query) &&
                    !TextUtils.isEmpty(getQueryParameter("entity_id")) &&
                    !TextUtils.isEmpty(getQueryParameter("entity_type"))
        }

        @JvmStatic
        fun Uri.appendOldDeeplink(url: String): String {
            val up: String = toString()
            if (up.isEmpty()) {
                return url
            }
            val delimiter = if (url.contains("?")) "&" else "?"

            val preppedUp: String = try {
                Uri.encode(up)
            } catch (ex: Exception) {
                return url
            }

            return url + delimiter + "old_deeplink=" + preppedUp
        }

        /**
         * Replaces each "[key]" token in uri with its mapped value. Entries with an empty key or
         * value are skipped, so their tokens stay in the result. Keys are applied in map iteration
         * order, so a value that itself contains "[other]" may or may not be replaced later.
         */
        @JvmStatic
        fun replacePlaceholders(
            uri: String,
            intentMap: HashMap<String, String>,
        ): String {
            var uri = uri
            for ((key, value) in intentMap) {
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
                    uri = uri.replace("[$key]", value)
                }
            }
            return uri
        }

        /**
         * Sends a "DeeplinkOpened" event only for non-empty links that carry a non-empty
         * utm_source parameter. Parse or send failures are logged together with the link and never
         * thrown to the caller.
         */
        @JvmStatic
        fun trackDeeplinkOpened(deepLinkUrl: String?) {
            if (TextUtils.isEmpty(deepLinkUrl)) {
                return
            }
            try {
                val parsedDeepLink = deepLinkUrl?.let { Uri.parse(it) } ?: return
                if (TextUtils.isEmpty(parsedDeepLink.getQueryParameter("utm_source"))) {
                    return
                }
                val builder = EventRecord.EventRecordBuilder()
                builder.eventName = "DeeplinkOpened"
                builder.var1 = deepLinkUrl
                builder.send()
            } catch (e: Exception) {
                ExceptionLogger.logMessage(e.getLocalizedMessage() + "-" + deepLinkUrl)
            }
        }
    }
}
