/*
 * Routes each incoming link, given as a "uri" extra or as the data of a VIEW intent, to the screen
 * that its host names, then finishes. onCreate first reads the launch extras into fields and
 * records notification, shortcut and attribution events. When no current location is known it
 * hands off to MigratorActivity; otherwise it calls handleDeepLink and falls back to home, login
 * or a splash restart if no route set handled2. Two flags steer launches: handled (an in-app
 * source, or set by navigateToHomeOrLogin) makes startIntents open targets directly, while without
 * it HomeActivity is put beneath them in a new task. Some routes call handleDeepLink again with a
 * link from SearchDeeplinkStore that carries the original as old_deeplink, and one asks a server
 * for the target and starts this activity again with it.
 */
package com.application.zomato.routers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.k
import androidx.camera.camera2.internal.compat.x
import androidx.camera.core.q0
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import com.application.zomato.R
import com.application.zomato.activities.DelayedTask
import com.application.zomato.activities.MigratorActivity
import com.application.zomato.aibot.view.AiBotLandingActivity
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.application.zomato.app.tasks.PeriodicNotificationTask
import com.application.zomato.bookmarks.BookmarkClient
import com.application.zomato.brandreferral.BrandReferralDeepLinkHelper
import com.application.zomato.brandreferral.repo.BrandReferralInitModel
import com.application.zomato.brandreferral.view.BrandReferralActivity
import com.application.zomato.collections.NitroCollectionActivity
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.faq.views.GenericFaqActivity
import com.application.zomato.feedback.FeedbackPage
import com.application.zomato.feedback.FeedbackUtils
import com.application.zomato.feedingindia.cartPage.data.FeedingIndiaCartInitModel
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartActivity
import com.application.zomato.gallery.ZGallery
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.language.sideProfile.ChooseLanguageActivity
import com.application.zomato.legendsCalendar.repo.LegendsCalendarInitModel
import com.application.zomato.legendsCalendar.view.LegendsCalendarActivity
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.main.LogoutHelper
import com.application.zomato.newRestaurant.RestaurantIntentHelper
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.SinglePostPage
import com.application.zomato.nitro.findFriends.NitroFindFriendsActivity
import com.application.zomato.npsreview.NpsReviewActivity
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.red.RedWebView
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity
import com.application.zomato.red.screens.cancelmembership.GoldRefundClient
import com.application.zomato.red.screens.faq.GoldFAQActivity
import com.application.zomato.red.screens.faq.data.FaqPageType
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.application.zomato.red.utils.RedUtils
import com.application.zomato.red.webview.WebViewIntentModel
import com.application.zomato.routers.data.RedirectRequest
import com.application.zomato.routers.data.RedirectResponse
import com.application.zomato.routers.handlers.GoToPathHandler
import com.application.zomato.routers.network.RouterApiService
import com.zomato.android.zcommons.search.SearchLocationHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.application.zomato.search.events.EventListActivity
import com.application.zomato.search.v2.model.SearchIntentBundle
import com.application.zomato.subscription.repo.SubscriptionsInitModel
import com.application.zomato.subscription.view.SubscriptionActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.application.zomato.trainOrdering.TrainOrderingActivity
import com.application.zomato.trainOrdering.TrainOrderingFragment
import com.application.zomato.trainOrdering.chooseStationPage.ChooseStationActivity
import com.application.zomato.trainOrdering.chooseStationPage.ChooseStationFragment
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.notifications.NotificationActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.application.zomato.user.stats.UserStatsPage
import com.application.zomato.utils.PreferenceOverrides
import com.application.zomato.zfe.ZFEActivity
import com.application.zomato.zfe.ZFEPageType
import com.application.zomato.zomatoMoney.ZomatoMoneyLandingPageActivity
import com.application.zomato.zomatoPayV3.ZomatoPayClient
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.application.zomato.zplv2.view.ZPLMatchActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonSyntaxException
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboTracker
import com.library.zomato.ordering.data.FilterData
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
import com.library.zomato.ordering.gifting.GiftFSEActivity
import com.library.zomato.ordering.gifting.GiftingContextualParamsData
import com.library.zomato.ordering.history.view.GenericHistoryActivity
import com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity
import com.library.zomato.ordering.leadGen.GenericFormBottomSheetActivity
import com.library.zomato.ordering.leaderboard.LeaderBoardActivity
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.order.ZFragmentContainerActivity
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.history.OrderHistoryActivity
import com.library.zomato.ordering.order.history.OrderHistoryType
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.searchv14.SearchDeeplinkStore
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.data.genericSearchResultType
import com.library.zomato.ordering.searchv14.data.getGenericSearchResultType
import com.library.zomato.ordering.searchv14.data.getHealthyMealsSearchResultType
import com.library.zomato.ordering.searchv14.data.getMfoSearchResultType
import com.library.zomato.ordering.sharing.resolve.ResolveLinkHelper
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardPageType
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.PurchaseGiftCardActivity
import com.zomato.android.book.activities.BookingHistoryActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookDataManager
import com.zomato.android.book.nitro.ratebooking.RateBookingActivity
import com.zomato.android.book.nitro.seatedflow.SeatedFlowActivity
import com.zomato.android.book.utils.TrackerUtils
import com.zomato.android.locationkit.data.City
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericHeaderFragmentComponents.FeedingIndiaHomeActivity
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zcommons.webview.ui.ZPLWebViewActivity
import com.zomato.android.zcommons.zStories.StoriesApi
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.cartkit.genericcartV2.GenericCartActivity
import com.zomato.cartkit.genericcartV2.GenericCartInitModel
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.crystal.data.PipCloseEventData
import com.zomato.crystal.util.PipUtils
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.dining.deeplinks.DeeplinkIntentFactory
import com.zomato.dining.resPageV2.ResPageV2Activity
import com.zomato.dining.resPageV2.ResPageV2InitModel
import com.zomato.dining.trBookingFlowV2.TrBookingInitModel
import com.zomato.dining.trBookingFlowV2.view.TrBookingActivity
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.handcricket.lobby.HCLobbyActivity
import com.zomato.gamification.handcricket.lobby.HCLobbyInitModel
import com.zomato.gamification.trivia.cart.TriviaCartActivity
import com.zomato.gamification.trivia.results.TriviaResultsActivity
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.loginkit.model.LoginData
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.services.track.TrackNotificationHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.feed.ui.activity.FeedPeopleActivity
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.feedback.FeedbackActivity
import com.zomato.reviewsFeed.review.display.view.ReviewDisplayActivity
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.ListUtils as AtomicListUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel
import com.zomato.zdatakit.restaurantModals.KeyValue
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import org.json.JSONObject
import payments.zomato.paymentkit.paymentszomato.utils.ContextUtils
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade
import payments.zomato.paymentkit.tokenisation.CardTokenisationActivity
import payments.zomato.paymentkit.tokenisation.TokenisationInitData
import payments.zomato.wallet.WalletUtils

// Routes deep link URIs to the screens they open (order history,
// restaurant menu, stories, search, subscriptions and the like).
open class DeepLinkRouter : BaseAppCompactActivity() {

    /**
     * Starts true and is cleared in onCreate when the launch extras contain fromShowNotification.
     * The profile and gallery routes forward it as the isSourcePushNotification extra.
     */
    @JvmField var enabled: Boolean = true
    /**
     * onDestroy removes backPressedHandler's callbacks from this handler, but only when both
     * fields are non-null.
     */
    @JvmField var handler: Handler? = null
    /**
     * Set by handleUnsupportedHost when the host appears in the remote-config list.
     * navigateToHomeOrLogin then adds should_show_unsupported_deeplink_dialog to the home or login
     * intent.
     */
    @JvmField var isUnsupportedLink: Boolean = false
    @JvmField var defaultSearchType: String = "tablefinder"
    /**
     * Filled from the page_source query parameter by the ordermenu route and by openMenuFromUri.
     * Menu bundles send it as "Flow", or send "Deeplink" when it is empty.
     */
    @JvmField var pageSource: String = ""
    /**
     * Taken from the launching intent's title extra. openResMenu(Int) adds it to the menu bundle
     * only when it is non-empty.
     */
    @JvmField var title: String? = null
    /**
     * True when the link came from inside the app (the isSourceInApp extra) or once
     * navigateToHomeOrLogin has run. When true, startIntents and openResMenu launch targets on the
     * current stack; when false, they build a stack with HomeActivity underneath. It also stops
     * handleDeepLink from sending its per-host tracking event.
     */
    @JvmField var handled: Boolean = false
    /**
     * Set by routes that have launched something or finished this activity. onCreate checks it
     * after handleDeepLink returns: if it is still false, the user goes home, to login or to a
     * splash restart. A route that opens nothing and leaves it false therefore gets that fallback.
     */
    @JvmField var handled2: Boolean = false
    @JvmField var backPressedHandler: k? = null
    /**
     * Read from the uid preference in onCreate, and 0 when absent. openUserStats opens a page only
     * for a positive value.
     */
    @JvmField var userId: Int = 0
    /**
     * Copied from the SURGE_ADS_SOURCE extra. buildResMenuCartIntent forwards it into restaurant
     * intents when it is non-empty.
     */
    @JvmField var surgeAdsSource = ""
    /**
     * Holds the incoming trigger_identifier extra, defaulting to "external" when the key is
     * present with no value. Both collection routes send it in their opened_collection events.
     */
    @JvmField var planType = ""
    /**
     * Holds the second path segment of the current link and is sent as var2 of the per-host
     * tracking event. The home route declares a local of the same name, which hides this field
     * inside that branch.
     */
    @JvmField var entityType = ""
    /**
     * handleDeepLink stores the whole link string here, and the tracking event sends it as var6.
     */
    @JvmField var entityId = ""
    /**
     * Taken from the source_snippet_id extra and always written into the ten-argument openResMenu
     * bundle, even when empty.
     */
    @JvmField var sourceSnippetId = ""
    /**
     * Holds the incoming source extra. A value of shortcuts, in any case, makes onCreate send an
     * event named by the shortcut_tracking_id extra.
     */
    @JvmField var campaign = ""
    /**
     * Taken from the transition_style extra. Any non-zero value is forwarded into restaurant
     * intents. A value of 1 also makes startIntents use the slide-in animation when it launches
     * directly.
     */
    @JvmField var transitionStyle = 0
    /**
     * True when the launch came through the notification path. It suppresses the per-host tracking
     * event and is forwarded to the stats, menu gallery and find-friends screens.
     */
    @JvmField var fromShowNotification = false
    /**
     * The link being routed: the uri extra, or else the VIEW intent's data, possibly replaced by
     * the expanded deep_link_value. handleChatLink forwards it unchanged, and onActivityResult
     * routes it again.
     */
    @JvmField var deepLinkUrl: String? = ""

    /**
     * Event name for the record sent at the end of handleDeepLink. Once a supported scheme is seen
     * it is set to "deeplink_" plus the host, so it is never empty at that point.
     */
    @JvmField var deeplinkParams = ""
    @JvmField var deeplinkSource = ""

    /**
     * Opens order history for history and order_history links. A type parameter of favorite or
     * favorites selects FAVORITES; any other value, or none, keeps ALL.
     */
    fun openOrderHistory(uri: Uri) {
        var orderHistoryType = OrderHistoryType.ALL
        val typeParam = uri.getQueryParameter("type")

        if (!TextUtils.isEmpty(typeParam) &&
            ("favorite".contentEquals(typeParam!!) || "favorites".contentEquals(typeParam))
        ) {
            orderHistoryType = OrderHistoryType.FAVORITES
        }

        // The o2_history_page_type preference defaults to v1 and is compared ignoring case, so
        // "V2" also selects the generic page. Favorites links always fall through to
        // OrderHistoryActivity.
        val historyPageType =
            BasePreferencesManager.getString("o2_history_page_type", "v1")
        if (historyPageType.equals("v2", true)) {
            // The v2 history page only covers the default (all orders) type.
            if (orderHistoryType == OrderHistoryType.ALL) {
                // The search screen serves as the generic history page: the init model carries the
                // GENERIC_HISTORY result type, "your_orders" as page type and the search bar shown
                // (false).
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
        // Same extras as openFavorites: no extra top padding, and the page header left enabled.
        val bundle = Bundle().apply {
            putSerializable("order_history_type", orderHistoryType)
            putBoolean("extra_top_padding", false)
            putBoolean("KEY_DISABLE_PAGE_HEADER", false)
        }
        orderHistoryIntent.putExtras(bundle)

        startIntents(orderHistoryIntent)
    }

    /**
     * Gate for routes that need a logged-in user. When logged in, the runnable runs at once on
     * this thread, so anything it throws reaches handleDeepLink's catch. Otherwise the login
     * screen opens with source DeepLink, handled2 stops onCreate's fallback and this activity
     * finishes. The runnable is not kept for after login.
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
     * Opens HomeActivity for home, nearby and tab links, or the login screen when logged out. The
     * tab argument becomes a boolean extra set to true, for example nearby=true. Entity type and
     * id are added when present, the tab enum when given, and every query parameter travels in a
     * query_params map. It starts directly, not through startIntents, so no new task is built.
     */
    fun openHomeActivity(tab: String, id: String, entityType: String, tabEnum: TabEnum?, uri: Uri) {
        try {
            val intent: Intent?
            if (CommonLib.isLoggedIn()) {
                intent = Intent(this, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val bundle = Bundle()
                bundle.putString("Source", "DeepLinkRouter")
                if (!Strings.isEmpty(entityType)) {
                    bundle.putString("entity_type", entityType)
                }
                if (!Strings.isEmpty(id)) {
                    // parseInt throws on a non-numeric id. The catch at the bottom only logs it,
                    // so nothing starts and handled2 stays false, and onCreate's fallback then
                    // runs.
                    bundle.putInt("entity_id", Integer.parseInt(id))
                }
                if (null != tabEnum) {
                    bundle.putSerializable("initial_tab_enum", tabEnum)
                }
                bundle.putBoolean(tab, true)
                val params  = HashMap<String,Any?>()
                // Each name maps to its first value; later values of a repeated parameter are
                // dropped.
                if (uri.queryParameterNames != null && uri.queryParameterNames.size > 0) {
                    val queryParamNames: Set<String>? = uri.queryParameterNames
                    queryParamNames?.let {
                        for (paramName in queryParamNames) {
                            params[paramName] = uri.getQueryParameter(paramName)
                        }
                    }
                }
                bundle.putSerializable("query_params",params)
                intent.putExtras(bundle)
            } else {
                // Logged-out users get the login screen, and the entity, tab and query data are
                // not carried over.
                intent = ZomatoActivity.newIntent(this, "DeepLink")
            }
            startActivity(intent)
            handled2 = true
            finish()
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
    }

    /**
     * Legacy restaurant page: starts a perf trace named open_res_page and launches the DINING-flow
     * intent that buildResMenuCartIntent builds around the bundle. Passing null lets that method
     * start from an empty bundle.
     */
    fun openResPage(resId: Int, bundle: Bundle?) {
        TraceManager.startTrace2("open_res_page")
        startIntents(buildResMenuCartIntent(resId, bundle))
    }

    /**
     * Passes the raw query string under query_param, or no bundle when the query is empty. For
     * r/42?tab=x the bundle holds query_param "tab=x" and the page opens for restaurant 42.
     */
    fun openResPageWithQuery(uri: Uri, resId: Int) {
        val queryParams =
            if (!TextUtils.isEmpty(uri.query)) Bundle().apply {
                putString("query_param", "${uri.query}")
            } else null

        openResPage(resId, queryParams)
    }

    /**
     * Menu opened from an ordermenu link: delivery rather than pickup, MENU flow and init_mode 0.
     * Unlike the ten-argument overload, it adds no bottom-sheet mode, location key or embedded
     * cart intent.
     */
    fun openResMenu(resId: Int) {
        val bundle = Bundle().apply {
            putString("Source", "Router")
            putInt("res_id", resId)
            putString("MenuPageSource", "Router")

            if (!TextUtils.isEmpty(title)) {
                putString("title", title)
            }
            putBoolean("is_pickup", false)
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

    /**
     * Opens the search screen backed by the given API path, such as the gateway, booking-history
     * and unlock-history paths. The link's query becomes the request parameters. A post_body extra
     * on the launching intent, if present, is passed as the post body; the link itself is never
     * read for it.
     */
    fun openSearchPage(uri: Uri, path: String) {
        val actionData = ApiCallActionData(path, null, null, null, null, null, null, null, null, null, null)
        val args = NetworkUtils.parseQueryParams(uri.query)
        val searchPostBody = if (intent.getExtras() != null && intent.getExtras()
                ?.getString("post_body") != null
        ) intent.getExtras()?.getString("post_body") else null
        val initModel = SearchV14Activity.InitModel("",null,args,null,genericSearchResultType,false,"",searchPostBody,null, actionData, null, null, SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE))
        startIntents(SearchV14Activity.Launcher.createIntent(this, initModel))
    }

    /**
     * Builds the gateway path from the link's host and a fixed root. For host zomaland and root
     * "gallery" the path is /gw/zomaland/gallery, then opened as a search page.
     */
    fun openGatewayPage(uri: Uri, root: String) {
        openSearchPage(uri, "/gw/${uri.host}/$root")
    }

    /**
     * Handles aibot links. type=faq opens the subscription FAQ with plan_type as its argument. Any
     * other type, or none, opens AiBotLandingActivity with a SubscriptionsInitModel built from the
     * type and all query parameters.
     */
    fun openSubscriptionPage(uri: Uri) {
        var type: String? = ""
        try {
            type = uri.getQueryParameter("type")
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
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
            val subscriptionIntent = Intent(this, AiBotLandingActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("init_model", model)
            subscriptionIntent.putExtras(bundle)
            startIntents(subscriptionIntent)
        }
    }

    /**
     * Opens the stories viewer for one story whose id is the first path segment; a link with no
     * segments opens nothing. The request params are all query parameters plus
     * action=get_collections_snippet and a one-item story_ids list. A path of "vertical" selects
     * the feed API path and anything else the collection path; the same value is also handed to
     * the wrapper.
     */
    fun openStoriesSnippet(uri: Uri, path: String?) {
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
            val stories = ArrayList<String?>()
            stories.add(uri.pathSegments[0])
            params["story_ids"] = stories
            val storiesList = java.util.ArrayList<ZStoryPiggybackData>()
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

    /**
     * Works like openStoriesSnippet, except the first segment is sent as both collection_ids and
     * story_ids, and no API path is attached to the piggyback data. The wrapper gets a null mode.
     */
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
            collectionIds.add(uri.pathSegments[0])
            params["collection_ids"] = collectionIds
            params["story_ids"] = collectionIds
            val storiesList = java.util.ArrayList<ZStoryPiggybackData>()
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
        /**
         * Extra key on the launching intent. openCrystalTab passes its boolean value to the
         * tracking page navigator, and openResMenu copies it into the menu bundle when true.
         */
        const val PARAM_SOURCE_AEROBAR = "isSourceAerobar"

        /**
         * Bundle carrying only the host. It is passed to the login screen when a requires_login
         * link arrives while the user is logged out.
         */
        @JvmStatic
        fun createHostBundle(host: String): Bundle {
            return Bundle().apply {
                putString("host", host)
            }
        }

        /**
         * True only when the link has a query and a non-empty track value. The home route checks
         * it after the entity parameters to decide on openHomeTab.
         */
        @JvmStatic
        fun Uri.hasTrackParam(): Boolean {
            return !TextUtils.isEmpty(query) && !TextUtils.isEmpty(getQueryParameter("track"))
        }

        /**
         * True only when entity_id and entity_type are both non-empty. In the home route this test
         * runs before the track check.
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

        @JvmStatic
        fun replacePlaceholders(
            uri: String,
            intentMap: HashMap<String?, String>,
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
         * Sends a DeeplinkOpened event with the full link, but only when the link has a non-empty
         * utm_source. Parse or send failures are logged as a message with the link appended.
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

    @JvmField
    var state: Int = 0

    /**
     * Host that handleDeepLink compares against to open the table-finder flow, "tablefinder" by
     * default.
     */
    @JvmField
    var search: String? = "tablefinder"

    /**
     * First path segment of the current link, sent as var1 of the per-host tracking event.
     */
    @JvmField
    var firstPathSegment: String? = ""

    @JvmField
    var extraInfo: String? = ""

    @JvmField
    var extraData: String? = ""

    /**
     * Routes one link string. Only the zomato and zomatodelivery schemes are handled; any other
     * scheme does nothing and leaves handled2 false for onCreate's fallback. The host picks the
     * branch, and path segments and query parameters supply ids and options. Exceptions thrown
     * while routing, including those from login-gated runnables, are caught at the bottom and
     * logged. After the branch, an event named deeplink_<host> is sent unless handled is set or
     * the link came from a notification.
     */
    fun handleDeepLink(intentString: String) {
        try {
            val uri = Uri.parse(intentString)
            if ("zomato" == uri.scheme || "zomatodelivery" == uri.scheme) {
                val host = uri.host
                // The tracking fields are filled before routing. Routes that call handleDeepLink
                // again overwrite them, so the event sent after the outer branch carries the inner
                // link's values.
                try {
                    deeplinkParams = "deeplink_$host"
                    entityId = intentString
                    val uriPathSegments: List<String>? = uri.pathSegments
                    if (uriPathSegments != null && uriPathSegments.size > 0) {
                        firstPathSegment = uriPathSegments[0]
                        if (uriPathSegments.size > 1) {
                            entityType = uriPathSegments[1]
                        }
                    }
                } catch (exception: Exception) {
                    ExceptionLogger.log(exception)
                }
                // A missing or blank host sends the user home or to login and still leads to the
                // tracking event.
                if (host != null && host.trim { it <= ' ' }.length > 0) {
                    // requires_login=1 while logged out: the referral helper records the host and
                    // link, login opens with the host bundle, and routing stops before the
                    // tracking event. A non-numeric requires_login makes toInt throw, and the
                    // outer catch logs it with nothing opened.
                    if (uri.getQueryParameter("requires_login") != null && uri.getQueryParameter("requires_login")!!.toInt() == 1 && !CommonLib.isLoggedIn()) {
                        BrandReferralDeepLinkHelper.trackReferralDeepLink(host, intentString)
                        CommonLib.openZomatoActivity(true, this, "DeepLink_requires_login", createHostBundle(host))
                        handled2 = true
                        return
                    }

                    // report links route their last path segment behind the login check, then
                    // return, skipping the tracking event.
                    if ("report".equals(host, ignoreCase = true)) {
                        scheduleStringRoute(uri.lastPathSegment)
                        return
                    }

                    // search and newsearch behave the same. Every query parameter, with its first
                    // value, goes into the map for the search screen.
                    if ("search".equals(host, ignoreCase = true) || "newsearch".equals(host, ignoreCase = true)) {
                        val queryParameterNames = uri.queryParameterNames
                        val map = HashMap<String, String>()
                        if (queryParameterNames != null) {
                            for (key in queryParameterNames) {
                                map[key] = uri.getQueryParameter(key)
                            }
                        }
                        openSearchWithParams(map)
                    } else if ("single_serve" == host) {
                        openSingleServeSearch(uri)
                    } else if ("choose_language" == host) {
                        // mode=fullScreen, in any case, opens the language screen on its own.
                        // Otherwise a logged-in user goes to HomeActivity with choose_language,
                        // either by going up to an existing home or, when that would leave the
                        // task, through a fresh stack. A logged-out user gets nothing here, and so
                        // gets onCreate's fallback.
                        val flow = uri.getQueryParameter("mode")
                        if (flow != null && flow.equals("fullScreen", ignoreCase = true)) {
                            startIntents(ChooseLanguageActivity.createIntent(this))
                        } else if (CommonLib.isLoggedIn()) {
                            val homeIntent = Intent(this, HomeActivity::class.java)
                            homeIntent.putExtra("choose_language", true)
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            if (!NavUtils.shouldUpRecreateTask(this, homeIntent) && !isTaskRoot) {
                                NavUtils.navigateUpTo(this, homeIntent)
                            } else {
                                val stackBuilder = TaskStackBuilder.create(this)
                                stackBuilder.addNextIntentWithParentStack(homeIntent)
                                stackBuilder.startActivities()
                            }
                            handled2 = true
                            finish()
                        }
                    } else if ("airport" == host) {
                        // The target is decided by a server call; see routeDeepLinksByConfig.
                        routeDeepLinksByConfig(uri)
                    } else if ("goto" == host) {
                        // handled2 is set at once because the handler either opens the path or
                        // runs the home-or-login fallback itself.
                        GoToPathHandler.openWithFallback(this, uri, Runnable { navigateToHomeOrLogin() })
                        handled2 = true
                    } else if ("u" == host) {
                        // A numeric first segment is the user id. u/<id> and u/<id>/reviews both
                        // open the profile with the raw query; any other shape opens nothing.
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val userIdSegment = uriPathSegments[0]
                            if (ViewUtils2.isNumeric(userIdSegment)) {
                                val userId = userIdSegment.toInt()
                                if (uriPathSegments.size == 1) {
                                    openUserProfile(userId, uri.query)
                                } else if (uriPathSegments.size == 2 && "reviews" == uriPathSegments[1]) {
                                    openUserProfile(userId, uri.query)
                                }
                            }
                        }
                    } else if ("resolve_link" == host) {
                        // The share id comes from the link, or, when the link has none, from the
                        // launching intent's data. That data differs from the routed link when the
                        // link came from the uri extra or from deep_link_value. Home is skipped
                        // and handled2 set when the id is in the link or load_home=false.
                        // Otherwise handled2 stays false, and onCreate's fallback also runs after
                        // openShareLink returns.
                        val id: String?
                        val skipHome: Boolean
                        if (uri.getQueryParameter("id") == null) {
                            id = intent.data!!.getQueryParameter("id")
                            if (uri.getQueryParameter("load_home") != "false") {
                                skipHome = false
                            } else {
                                handled2 = true
                                skipHome = true
                            }
                        } else {
                            id = uri.getQueryParameter("id")
                            handled2 = true
                            skipHome = true
                        }
                        ResolveLinkHelper(this).openShareLink(id, skipHome)
                    } else if ("goldVisitRating" == host) {
                        scheduleUriRoute(uri)
                    } else if ("rewards" == host) {
                        // A non-empty service_type wins over use_case. The id parameter is passed
                        // as the order id.
                        val serviceType = uri.getQueryParameter("service_type")
                        val usecase = if (serviceType.isNullOrEmpty()) uri.getQueryParameter("use_case") else serviceType
                        openAfterInit(uri, usecase, uri.getQueryParameter("id"))
                    } else if ("zpayCartFeedback" == host) {
                        // zpayCartFeedback goes through the login check to openNotificationUri,
                        // which routes again through the stored delivery link.
                        runUriRoute(uri)
                    } else if (host == search) {
                        val searchBundle = Bundle()
                        // A FilterData with tableBooking set is stored under the search bundle's
                        // filter key. The table-finder screen opened below receives that bundle
                        // too.
                        val filterData =
                            FilterData(ArrayList())
                        filterData.tableBooking = true
                        searchBundle.putSerializable(
                            SearchIntentBundle.KEY_FILTER_DATA,
                            filterData
                        )
                        val app = ZomatoApp.instance
                        val city: City? = LocationHelper.getCity()
                        // In cities with table finder, CheckAvailabilityActivity opens behind the
                        // login check with a RestaurantCompact of id 0 and provider DIMMI, fresh
                        // table-finder data and source Home. Other cities route again through the
                        // stored dineout link and record a main page entry.
                        if (city != null && city.hasTableFinder()) {
                            runIfLoggedIn(Runnable {
                                var bundle2: Bundle? = searchBundle
                                val compact = RestaurantCompact()
                                compact.setId(0)
                                compact.setMezzoProvider("DIMMI")
                                if (bundle2 == null) {
                                    bundle2 = Bundle()
                                }
                                bundle2.putSerializable("res", compact)
                                bundle2.putSerializable("table_finder_data", BookDataManager.getInstance().createTableFinderData())
                                bundle2.putString("source", "Home")
                                bundle2.putBoolean("table_finder_flow", true)
                                bundle2.putString("flowName", "tableFinderFlow")
                                val checkAvailabilityIntent = Intent(this@DeepLinkRouter, CheckAvailabilityActivity::class.java)
                                checkAvailabilityIntent.putExtras(bundle2)
                                startIntents(checkAvailabilityIntent)
                            })
                        } else {
                            handleDineoutLink(uri)
                            TrackerUtils.trackMainPageEntry()
                        }
                    } else if ("bookingSeated" == host) {
                        openSeatedFlow(uri)
                    } else if ("bookingRating" == host) {
                        openRateBooking(uri)
                    } else if ("r" == host || "tr" == host || "daily_menu" == host) {
                        // r, tr and daily_menu share one shape: a numeric restaurant id,
                        // optionally followed by one section. A non-numeric id, or three or more
                        // segments, opens nothing.
                        val segments = uri.pathSegments
                        if (segments != null && segments.size > 0) {
                            val host1 = segments[0]
                            if (ViewUtils2.isNumeric(host1)) {
                                val id = host1.toInt()
                                if (segments.size == 1) {
                                    // With res_page_version set to v2 the new page gets the whole
                                    // uri; otherwise the legacy page gets the id and the raw
                                    // query.
                                    if (isResPageV2) {
                                        openResPage(uri)
                                    } else {
                                        openResPageWithQuery(uri, id)
                                    }
                                } else if (segments.size == 2) {
                                    // menu opens the menu gallery, and reviews opens the review
                                    // list with keyword and experience. writereview and addphoto
                                    // open the legacy page with an action key. photos opens only
                                    // when the v2 page is on; an unknown section opens nothing.
                                    var sectionId = segments[1]
                                    if ("menu" == sectionId)
                                        openMenuGallery(id)
                                    else if ("reviews" == sectionId) {
                                        openReviewDisplay(id, uri.getQueryParameter("keyword"),
                                            uri.getQueryParameter("experience"), null)
                                    } else if ("writereview" == sectionId) {
                                        val bundle = Bundle().apply {
                                            putString("DEEPLINK_RESTAURANT_ACTION_KEY", "writereview")
                                        }
                                        openResPage(id, bundle)
                                    } else if ("addphoto" == sectionId) {
                                        val bundle = Bundle().apply {
                                            putString("DEEPLINK_RESTAURANT_ACTION_KEY", "addphoto")
                                        }
                                        openResPage(id, bundle)
                                    } else if ("photos" == sectionId && isResPageV2) {
                                        openResPage(uri)
                                    }
                                }
                            }
                        }
                    } else if ("home" == host) {
                        // Order of tests: a first segment of nearby, then entity_id with
                        // entity_type, then a track parameter, then any other query. Only the
                        // track case opens a tab here; the others set caller. A bare home link
                        // with no query leaves caller empty, so nothing opens and onCreate's
                        // fallback runs.
                        val CALLER_HOME = "home"
                        val CALLER_NEARBY = "nearby"
                        val segments = uri.pathSegments
                        var caller: String
                        var entityId: String = ""
                        var entityType: String = ""

                        if (segments != null && segments.size > 0 && !Strings.isEmpty(segments[0]) && segments[0].equals("nearby", ignoreCase = true)) {
                            caller = CALLER_NEARBY
                        } else if (uri.hasEntityParams()) {
                            entityId = uri.getQueryParameter("entity_id")
                            entityType = uri.getQueryParameter("entity_type")
                            caller = CALLER_HOME
                        } else if (uri.hasTrackParam()) {
                            val args = HashMap<String, String>()
                            if (uri.queryParameterNames != null && uri.queryParameterNames.size > 0) {
                                uri.queryParameterNames?.let {
                                    for (key in it) {
                                        args[key] = uri.getQueryParameter(key)
                                    }
                                }
                            }
                            val tabId = uri.getQueryParameter("tab_id")
                            val trackId = uri.getQueryParameter("track")
                            val forceRefresh = uri.getBooleanQueryParameter("force_refresh", false)
                            try {
                                // tab_id must name a TabEnum constant. A missing tab_id (the NPE
                                // from !!) or an unknown name (IllegalArgumentException) opens the
                                // track with no tab and drops force_refresh. For example,
                                // home?track=T&tab_id=NOPE calls openHomeTab("T", null, false,
                                // args).
                                openHomeTab(trackId, TabEnum.valueOf(tabId!!), forceRefresh, args)
                            } catch (ex: IllegalArgumentException) {
                                openHomeTab(trackId, null, false, args)
                            } catch (ex: NullPointerException) {
                                openHomeTab(trackId, null, false, args)
                            }
                            caller = ""
                        } else if (uri.queryParameterNames != null && uri.queryParameterNames.size > 0) {
                            caller = CALLER_HOME
                        } else {
                            caller = ""
                        }
                        if (!TextUtils.isEmpty(caller)) {
                            // caller becomes the boolean extra key, so a nearby link sets
                            // nearby=true on HomeActivity.
                            openHomeActivity(caller, entityId, entityType, null, uri)
                        }
                    } else if ("nearby" == host) {
                        // nearby routes again through the stored dineout link, with this link
                        // attached as old_deeplink.
                        routeDineout(uri)
                    } else if ("bookmark" == host || "bookmarks" == host) {
                        openBookmarks(uri)
                    } else if ("review" == host) {
                        // A numeric first segment is the review id. action, when present, is sent
                        // as action_type.
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val reviewIdSegment = uriPathSegments[0]
                            val action = uri.getQueryParameter("action")
                            if (ViewUtils2.isNumeric(reviewIdSegment)) {
                                openReviewDetail(reviewIdSegment.toInt(), action)
                            }
                        }
                    } else if ("reviews" == host) {
                        // Here the numeric first segment is passed as the restaurant id.
                        // experience becomes the tag and the whole query map is forwarded.
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val reviewIdSegment = uriPathSegments[0]
                            if (ViewUtils2.isNumeric(reviewIdSegment)) {
                                val experience = uri.getQueryParameter("experience")
                                openReviewDisplay(
                                    reviewIdSegment.toInt(),
                                    "",
                                    experience,
                                    NetworkUtils.parseQuery(uri.query)
                                )
                            }
                        }
                    } else if ("pv" == host) {
                        // open=comments opens the photo with comments shown; any other value, or
                        // none, opens it without. Both paths accept only ids of the u_ or r_ form
                        // and open nothing otherwise.
                        val uriPathSegments = uri.pathSegments
                        val photoIdSegment = uriPathSegments[0]
                        if (uriPathSegments.size > 0) {
                            val open = uri.getQueryParameter("open")
                            var isOpen = false
                            if (open != null && open.trim { it <= ' ' }.length > 0) {
                                if (open == "comments") {
                                    isOpen = true
                                    openGalleryPhoto2(photoIdSegment)
                                }
                            }
                            if (!isOpen) {
                                openGalleryPhoto(photoIdSegment)
                            }
                        }
                    } else if ("stats" == host) {
                        // Opens the stats page only when the stored user id is positive.
                        openUserStats()
                    } else if ("notifications" == host) {
                        openNotifications()
                    } else if ("generic_cart" == host) {
                        openGenericCart(uri)
                    } else if ("uc" == host) {
                        // The first segment is the share hash of a user collection.
                        openCollectionByShareHash(uri.pathSegments[0])
                    } else if ("c" == host) {
                        openNitroCollection(uri)
                    } else if ("invite" == host) {
                        openFindFriends()
                    } else if ("delivery" == host || "t" == host) {
                        // The first path segment is the order tab id. action=rate opens the rating
                        // flow behind login. Every other link, with or without a query, opens the
                        // tracking tab, with mqtt_force_refresh as its flag and recreate allowing
                        // a new instance.
                        val pathSegments = uri.pathSegments
                        val map = NetworkUtils.parseQuery(uri.query)
                        if (pathSegments != null && pathSegments.size > 0) {
                            val path = pathSegments[0]
                            val mqttForceRefresh = uri.getBooleanQueryParameter("mqtt_force_refresh", false)
                            val recreate = uri.getBooleanQueryParameter("recreate", false)
                            if (path != null && path.trim { it <= ' ' }.length > 0) {
                                if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                                    if (uri.getQueryParameter("action") != null && uri.getQueryParameter("action") == "rate") {
                                        openDeliveryRating(path, map)
                                    } else {
                                        openCrystalTab(path, map, mqttForceRefresh, recreate)
                                    }
                                } else {
                                    openCrystalTab(path, map, mqttForceRefresh, recreate)
                                }
                            }
                        }
                    } else if ("red_search" == host) {
                        handleGoldLink(uri)
                    } else if ("red_cart" == host) {
                        // RedUtils decides whether the link is valid. plan_id and amount are
                        // optional but must parse as Int and Double when present; a bad value
                        // throws and the outer catch logs it. extra_params and voucher_code pass
                        // through as strings.
                        if (RedUtils.isValidCartUri(uri)) {
                            val planId = if (uri.getQueryParameter("plan_id") == null) null else uri.getQueryParameter("plan_id")!!.toInt()
                            val amount = if (uri.getQueryParameter("amount") == null) null else uri.getQueryParameter("amount")!!.toDouble()
                            val extraParams = uri.getQueryParameter("extra_params")
                            val voucherCode = uri.getQueryParameter("voucher_code")
                            openGoldCart(voucherCode, planId, extraParams, amount)
                        }
                    } else if ("o2" == host) {
                        // An o2 link with a query routes only when it has a search parameter; one
                        // without a query always routes. Both paths go through the stored delivery
                        // listing link.
                        val args =
                            if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) uri.query!! else ""
                        if (args.isNotEmpty()) {
                            if (uri.getQueryParameter("search") != null) {
                                routeDefault(uri)
                            }
                        } else {
                            routeDefault(uri)
                        }
                    } else if ("o2_takeaway" == host) {
                        // With a query the stored takeaway link is used; without one, the delivery
                        // link.
                        val args =
                            if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) uri.query!! else ""
                        if (args.isNotEmpty()) {
                            routeByTakeaway(true, uri)
                        } else {
                            routeDefault(uri)
                        }
                    } else if ("bookingdetail" == host || "bookingsummary" == host) {
                        // getBooleanQueryParameter acts as a presence test here. It is true when
                        // the parameter exists and is not "false" or "0", so provider=0 or id=0
                        // skips the route.
                        if (uri.getBooleanQueryParameter("provider", false) && uri.getBooleanQueryParameter(
                                "id",
                                false
                            )
                        ) {
                            val provider = uri.getQueryParameter("provider")
                            val bookingId = uri.getQueryParameter("id")
                            runIfLoggedIn(BookingSummaryDeepLink(this, bookingId, provider))
                        }
                    } else if ("book" == host) {
                        // book/<id> and medio/<id> open the booking summary behind login with a
                        // fixed provider, MEZZO or MEDIO. A link with no segments opens nothing.
                        val segments = uri.pathSegments
                        if (segments != null && !segments.isEmpty()) {
                            val bookId = segments[0]
                            runIfLoggedIn(BookingSummaryDeepLink(this, bookId, "MEZZO"))
                        }
                    } else if ("medio" == host) {
                        val segments = uri.pathSegments
                        if (segments != null && !segments.isEmpty()) {
                            val bookId = segments[0]
                            runIfLoggedIn(BookingSummaryDeepLink(this, bookId, "MEDIO"))
                        }
                    } else if ("feedback" == host) {
                        openFeedback()
                    } else if ("share" == host) {
                        // message, image_url and no_crop=true become shareApp's title, caption and
                        // isWeb arguments, in that order.
                        val message = uri.getQueryParameter("message")
                        val imageUrl = uri.getQueryParameter("image_url")
                        val noCrop = "true" == uri.getQueryParameter("no_crop")
                        shareApp(message, imageUrl, noCrop)
                    } else if ("writereview" == host) {
                        openChooseRestaurant()
                    } else if ("uploadphoto" == host) {
                        openChooseRestaurantPhotos()
                    } else if ("leaderboard" == host) {
                        openLeaderBoard()
                    } else if ("rate" == host) {
                        openPlayStore()
                    } else if ("book-review" == host) {
                        // The first segment must be a numeric restaurant id; a missing or
                        // non-numeric one throws and the outer catch logs it. The optional name
                        // parameter fills the restaurant name.
                        val resId = uri.pathSegments[0].toInt()
                        var resName: String? = ""
                        if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0
                            && uri.getQueryParameter("name") != null
                        ) {
                            resName = uri.getQueryParameter("name")
                        }
                        val quickReview = Restaurant()
                        quickReview.setName(resName)
                        quickReview.setId(resId)
                        openReviewMenuCart(quickReview)
                    } else if (uri.host != null && "favorites" == uri.host) {
                        openFavorites()
                    } else if (uri.host != null && ("history" == uri.host || "order_history" == uri.host)) {
                        openOrderHistory(uri)
                    } else if (uri.host != null && "tr_history" == uri.host) {
                        openBookingHistory()
                    } else if (uri.host != null && "addressbook" == uri.host) {
                        openUserAddresses()
                    } else if (uri.host != null && "refer" == uri.host) {
                        openReferral(uri)
                    } else if (uri.host != null && "credits" == uri.host) {
                        // credits runs its route behind the login check.
                        runPendingRoute()
                    } else if (uri.host != null && "order_cart" == uri.host) {
                        // order_cart reads res_id from the query and sets init mode. order and
                        // takeaway take the id from the first path segment, and takeaway also
                        // marks pickup.
                        openMenuFromUri(uri, false, null)
                    } else if (uri.host != null && "order" == uri.host) {
                        openMenuFromUri(uri, false, null)
                    } else if (uri.host != null && "takeaway" == uri.host) {
                        openMenuFromUri(uri, true, null)
                    } else if (uri.host != null && "payments" == uri.host) {
                        // payments/tokenize needs service_type, which becomes the first value of
                        // the tokenisation init data; without it the user goes home. Any other
                        // segment, or none, opens payment settings through the click-action
                        // handler.
                        val segments = uri.pathSegments
                        if (!segments.isEmpty()) {
                            if (segments[0] == "tokenize") {
                                if (uri.getQueryParameter("service_type") != null) {
                                    startCardTokenisation(uri.getQueryParameter("service_type"))
                                } else {
                                    navigateToHomeOrLogin()
                                }
                            } else {
                                openPaymentsSettings()
                            }
                        } else {
                            openPaymentsSettings()
                        }
                    } else if (uri.host != null && "reslist" == uri.host) {
                        // A non-blank ids parameter routes again through the stored delivery
                        // listing link. A missing query or blank ids goes home or to login.
                        if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                            if (uri.getQueryParameter("ids") != null && uri.getQueryParameter(
                                    "ids"
                                )!!.trim { it <= ' ' }.length > 0) {
                                try {
                                    if (uri.getQueryParameter("delivery_subzone_id") != null) {
                                        openDeliveryListing(uri)
                                    } else {
                                        openDeliveryListing(uri)
                                    }
                                } catch (e: NumberFormatException) {
                                    openDeliveryListing(uri)
                                }
                            } else {
                                navigateToHomeOrLogin()
                            }
                        } else {
                            navigateToHomeOrLogin()
                        }
                    } else if (uri.host != null && "address" == uri.host) {
                        // type, address_id, predicted_lat, predicted_lng and source must all be
                        // non-empty. The location search then opens as a correction prompt, with a
                        // map set to the given address. A missing query or any empty value goes
                        // home.
                        if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                            val addressLinked = uri.getQueryParameter("type")
                            val addressId = uri.getQueryParameter("address_id")
                            val latitude = uri.getQueryParameter("predicted_lat")
                            val longitude = uri.getQueryParameter("predicted_lng")
                            val source = uri.getQueryParameter("source")
                            if (!TextUtils.isEmpty(addressLinked)
                                && !TextUtils.isEmpty(addressId)
                                && !TextUtils.isEmpty(latitude)
                                && !TextUtils.isEmpty(longitude)
                                && !TextUtils.isEmpty(source)) {
                                // isOrderLocation comes from the current location, or 0 when there
                                // is none. A non-numeric id or coordinate throws here and is only
                                // logged, so nothing opens and handled2 stays false for onCreate's
                                // fallback.
                                try {
                                    val isOrderLocation =
                                        if (LocationHelper.getCurrentLocation() != null
                                        ) LocationHelper.getCurrentLocation()!!.isOrderLocation()
                                        else 0
                                    val userAddress = UserAddress(
                                        addressId!!.toInt(),
                                        latitude!!.toDouble(),
                                        longitude!!.toDouble(),
                                        isOrderLocation
                                    )
                                    val locationSearchConfig =
                                        LocationSearchActivityStarterConfig(
                                            source = LocationSearchSource.LOCATION_CORRECTION_PROMPT,
                                            mapConfig = MapConfig(userAddress = userAddress)
                                        )
                                    startIntents(ConsumerLocationSearchActivity.createIntent(
                                        this@DeepLinkRouter,
                                        locationSearchConfig
                                    ))
                                } catch (e: Exception) {
                                    ExceptionLogger.log(e)
                                }
                            } else {
                                navigateToHomeOrLogin()
                            }
                        } else {
                            navigateToHomeOrLogin()
                        }
                    } else if ("exact_notification" == host) {
                        // The payload parameter is JSON for an event record, parsed with Gson and
                        // tracked as it is; malformed JSON is printed and skipped. This route
                        // opens no screen, only finishes. Without a query it does nothing.
                        if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                            val payload = uri.getQueryParameter("payload")
                            try {
                                val eventRecord: EventRecord? = CommonsKitHelper.getGson2()
                                    .fromJson(payload, EventRecord::class.java)
                                if (eventRecord != null) {
                                    Jumbo.track(eventRecord)
                                }
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }

                            handled2 = true

                            finish()
                        }
                    } else if ("restaurant" == host) {
                        // Same id and section shape as r, with more sections. menu, order, book,
                        // maps, events and addphoto pass their name as
                        // DEEPLINK_RESTAURANT_ACTION_KEY to the legacy page. writereview goes
                        // behind login with the source parameter, and an unknown section opens the
                        // page with the raw query.
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val resIdSegment = uriPathSegments[0]
                            if (ViewUtils2.isNumeric(resIdSegment)) {
                                val resId = resIdSegment.toInt()
                                if (uriPathSegments.size == 1) {
                                    if (isResPageV2) {
                                        openResPage(uri)
                                    } else {
                                        val args: Bundle? =
                                            if (Strings.isEmpty(uri.query)) null else {
                                                val urlParams = uri.query
                                                Bundle().apply {
                                                    putString("query_param", urlParams)
                                                }
                                            }

                                        openResPage(resId, args)
                                    }
                                } else if (uriPathSegments.size == 2) {
                                    val action = uriPathSegments[1]
                                    val bundle = Bundle()

                                    if ("menu" == action) {
                                        bundle.putString(
                                            "DEEPLINK_RESTAURANT_ACTION_KEY",
                                            "menu"
                                        )
                                        openResPage(resId, bundle)
                                    } else if ("photos" == action) {
                                        // On the legacy page, photos also carries the raw query
                                        // under query_param.
                                        if (isResPageV2) {
                                            openResPage(uri)
                                        } else {
                                            bundle.putString(
                                                "DEEPLINK_RESTAURANT_ACTION_KEY",
                                                "photos"
                                            )
                                            bundle.putString("query_param", uri.query)
                                            openResPage(resId, bundle)
                                        }

                                    } else if ("reviews" == action) {
                                        openReviewDisplay(
                                            resId,
                                            uri.getQueryParameter("keyword"),
                                            uri.getQueryParameter("experience"),
                                            null
                                        )
                                    } else if ("writereview" == action) {
                                        val source = uri.getQueryParameter("source")
                                        openIdWhenLoggedIn(resId, source)
                                    } else if ("order" == action) {
                                        bundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "order")
                                        openResPage(resId, bundle)
                                    } else if ("book" == action) {
                                        bundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "book")
                                        openResPage(resId, bundle)
                                    } else if ("maps" == action) {
                                        bundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "maps")
                                        openResPage(resId, bundle)
                                    } else if ("events" == action) {
                                        bundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "events")
                                        openResPage(resId, bundle)
                                    } else if ("writereview" == action) {
                                        bundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "writereview")
                                        openResPage(resId, bundle)
                                    } else if ("addphoto" == action) {
                                        bundle.putString("DEEPLINK_RESTAURANT_ACTION_KEY", "addphoto")
                                        openResPage(resId, bundle)
                                    } else {
                                        openResPageWithQuery(uri, resId)
                                    }
                                }
                            }
                        }
                    } else if ("goout_events" == host) {
                        openEvents(uri)
                    } else if ("live" == host) {
                        // live links are turned into an intent entirely by the dining deeplink
                        // factory.
                        startIntents(DeeplinkIntentFactory.resolveDeeplinkIntent(this, uri))
                    } else if ("events" == host) {
                        // events/<postId>?res_id=<n> opens that post for the restaurant. A missing
                        // or non-numeric res_id falls back to the event list. events with no
                        // segments opens the list, filtered by ctl_id when given.
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val postIdSegment = uriPathSegments[0]
                            if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                                if (uri.getQueryParameter("res_id") != null && uri.getQueryParameter(
                                        "res_id"
                                    )!!.trim { it <= ' ' }.length > 0) {
                                    try {
                                        openSinglePost(uri.getQueryParameter("res_id")!!.toInt(), postIdSegment)
                                    } catch (e: NumberFormatException) {
                                        openEventList(null)
                                    }
                                } else {
                                    openEventList(null)
                                }
                            } else {
                                openEventList(null)
                            }
                        } else {
                            openEventList(uri.getQueryParameter("ctl_id"))
                        }
                    } else if ("user" == host) {
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val userIdSegment = uriPathSegments[0]
                            if (ViewUtils2.isNumeric(userIdSegment)) {
                                val userId = userIdSegment.toInt()
                                if (uriPathSegments.size == 1) {
                                    openUserProfile(userId, uri.query)
                                } else if (uriPathSegments.size == 2 && "reviews" == uriPathSegments[1]) {
                                    openUserProfile(userId, uri.query)
                                }
                            }
                        }
                    } else if ("photo" == host) {
                        val uriPathSegments = uri.pathSegments
                        val photoIdSegment = uriPathSegments[0]
                        if (uriPathSegments.size > 0) {
                            val open = uri.getQueryParameter("open")
                            var isOpen = false
                            if (open != null && open.trim { it <= ' ' }.length > 0) {
                                if (open == "comments") {
                                    isOpen = true
                                    openGalleryPhoto2(photoIdSegment)
                                }
                            }
                            if (!isOpen) {
                                openGalleryPhoto(photoIdSegment)
                            }
                        }
                    } else if ("collection" == host) {
                        // The first segment is the collection hash. With a query it opens the
                        // collection by id with that query; otherwise by share hash.
                        val uriPathSegments = uri.pathSegments
                        val hash = uriPathSegments[0]
                        if (uriPathSegments.size > 0) {
                            val query = uri.query
                            if (!Strings.isEmpty(query)) {
                                openCollectionWithQuery(uri, hash, query)
                            } else {
                                openCollectionByShareHash(hash)
                            }
                        }
                    } else if ("order" == host) {
                        routeDefault(uri)
                    } else if ("order_summary" == host) {
                        // The first segment is the tab id of the order summary.
                        val paths = uri.pathSegments
                        if (!ListUtils.isListEmpty(paths) && !TextUtils.isEmpty(paths[0])) {
                            openOrderSummary(paths[0])
                        }
                    } else if ("ordermenu" == host) {
                        // page_source is kept for the Flow extra. A numeric first segment opens
                        // the menu. A missing, blank or non-numeric id leaves shouldOpenAppHome
                        // true and goes home or to login.
                        if (uri.getQueryParameter("page_source") != null) {
                            pageSource = uri.getQueryParameter("page_source")
                        }
                        var shouldOpenAppHome = true
                        val pathSegments = uri.pathSegments
                        if (pathSegments != null && pathSegments.size > 0) {
                            val resId = pathSegments[0]
                            if (resId != null && resId.trim { it <= ' ' }.length > 0) {
                                try {
                                    openResMenu(resId.toInt())
                                    shouldOpenAppHome = false
                                } catch (e: Exception) {
                                    ExceptionLogger.log(e)
                                }
                            }
                        }
                        if (shouldOpenAppHome) {
                            navigateToHomeOrLogin()
                        }
                    } else if ("preorder" == uri.host) {
                        // Only checks that the first segment is non-blank; the link then routes
                        // again through the stored delivery listing link.
                        val pathSegments = uri.pathSegments
                        if (pathSegments != null && pathSegments.size > 0) {
                            val resId = pathSegments[0]
                            if (resId != null && resId.trim { it <= ' ' }.length > 0) {
                                try {
                                    handleDeepLinkUri(uri)
                                } catch (e: NumberFormatException) {
                                    navigateToHomeOrLogin()
                                }
                            }
                        }
                    } else if ("webview" == host || "commonwebview" == host) {
                        // The inner url is parsed and its query rebuilt one parameter at a time,
                        // so each value is re-encoded and a repeated name keeps only its first
                        // value. If that fails, the raw url is used, and a
                        // deeplink_webview_failure event records it with the error message. An
                        // empty result opens nothing.
                        val url = uri.getQueryParameter("url")
                        val headerTitle = uri.getQueryParameter("header_title")
                        var finalURL: String? = null
                        try {
                            val parsedUri = Uri.parse(url!!)
                            val params = HashMap<String, String?>()
                            parsedUri.queryParameterNames.forEach {
                                params[it] = parsedUri.getQueryParameter(it)
                            }
                            val reqUrl = parsedUri.buildUpon().clearQuery()
                            for ((key, value) in params) {
                                reqUrl.appendQueryParameter(key, value)
                            }

                            finalURL = reqUrl.toString()
                        } catch (ee: Exception) {
                            finalURL = uri.getQueryParameter("url")
                            if (ee.message != null) {
                                val eventName = "deeplink_webview_failure"
                                val jumboBuilder = EventRecord.builder()
                                jumboBuilder.setEventName(eventName)
                                jumboBuilder.setVar1(finalURL)
                                jumboBuilder.setVar2(ee.message)
                                Jumbo.track(jumboBuilder.build())
                            }
                        }

                        if (!TextUtils.isEmpty(finalURL)) {
                            // header_title goes in as the second argument of openWebPage.
                            openWebPage(finalURL, headerTitle)
                        }
                    } else if ("zpl" == host) {
                        // Arguments are positional. The third is true unless navigation_bar_type
                        // is transparent in any case, and the fourth is toolbar_hex_color or
                        // "#FFFFFF". The fifth is true only for is_toolbar_dark=true in any case,
                        // and the last two are the back-button and toolbar hide flags, false by
                        // default. A link without url goes home.
                        val url = uri.getQueryParameter("url")
                        val headerTitle = uri.getQueryParameter("header_title")
                        val toolbarHexColor = uri.getQueryParameter("toolbar_hex_color")
                        val shouldHideBackButton =
                            uri.getBooleanQueryParameter("should_hide_back_button", false)
                        val shouldHideToolbar =
                            uri.getBooleanQueryParameter("should_hide_toolbar", false)
                        val isToolbarDark = uri.getQueryParameter("is_toolbar_dark")
                        if (!Strings.isEmpty(url)) {
                            val navigationBarType = uri.getQueryParameter("navigation_bar_type")
                            openZplWebView(
                                url,
                                headerTitle,
                                TextUtils.isEmpty(navigationBarType) || !navigationBarType.equals(
                                    "transparent",
                                    ignoreCase = true),
                                if (TextUtils.isEmpty(toolbarHexColor)) "#FFFFFF" else toolbarHexColor,
                                !TextUtils.isEmpty(isToolbarDark) && isToolbarDark.equals(
                                    "true",
                                    ignoreCase = true),
                                shouldHideBackButton,
                                shouldHideToolbar)
                        } else {
                            navigateToHomeOrLogin()
                        }
                    }
                    else if ("zpl_home" == host) {
                        // Logged-out users get the login screen, but handled2 is not set here, so
                        // onCreate's fallback also runs.
                        if (CommonLib.isLoggedIn()) {
                            openZplMatch(uri)
                        } else {
                            CommonLib.openZomatoActivity(false, this, "DeepLink", null)
                        }
                    }
                    else if ("hand_cricket" == host) {
                        handleFaqsLink(uri)
                    } else if ("gamification" == host) {
                        handleTriviaLink(uri)
                    } else if ("trivia_lobby" == host) {
                        // Every query parameter is serialised into one JSON string as the data
                        // source; if that fails the source is null. page_type, when present, picks
                        // the target page; otherwise the lobby opens.
                        val path = uri.getQueryParameter("page_type")
                        val params = uri.queryParameterNames
                        val mapQuery: MutableMap<String, Any?> = HashMap()

                        for (param in params)
                        {
                            mapQuery.put(param, uri.getQueryParameter(param))
                        }

                        var dataSource: String?

                        try {
                            dataSource = JSONObject(mapQuery as Map<*, *>).toString()
                        } catch (exception: Exception) {
                            ExceptionLogger.log(exception)
                            dataSource = null
                        }

                        if (path != null) {
                            startIntents(GamificationConstants.createIntentForDeeplink(this, path, dataSource))
                        } else {
                            startIntents(GamificationConstants.createLobbyIntent(this, null, dataSource))
                        }
                    } else if ("redwebview" == host) {
                        // page_type values plan, renewal, membership, upgrade and lapsed map to 0
                        // to 4 and open the pro home page. Any other or missing value opens the
                        // coloured web view. For example, page_type=renewal maps to 1 and opens
                        // the pro home.
                        val pageType = uri.getQueryParameter("page_type")
                        var validRedWebViewRoute = false
                        if (!TextUtils.isEmpty(pageType)) {
                            var pageName = -1
                            when (pageType) {
                                "plan" -> pageName = 0
                                "renewal" -> pageName = 1
                                "membership" -> pageName = 2
                                "upgrade" -> pageName = 3
                                "lapsed" -> pageName = 4
                                else -> pageName = -1
                            }
                            if (pageName == 0 || pageName == 1 || pageName == 2 || pageName == 3 || pageName == 4) {
                                openProHomePage(uri)
                                validRedWebViewRoute = true
                            }
                        }
                        if (!validRedWebViewRoute) {
                            openColoredWebView(uri)
                        }
                    } else if("unlock_history" == host)
                    {
                        // Opens the history tabs page with a fixed type of gold_unlocks_history.
                        startIntents(GoldHistoryActivity.createIntent(this, hashMapOf(Pair("type", "gold_unlocks_history"))))
                    }
                    else if ("table_reservation" == host) {
                        this.routeTrBooking(uri)
                    } else if ("unlock" == host) {
                        openOrderHistory2(uri)
                    } else if ("story" == host) {
                        openCollectionStories(uri)
                    } else if ("vibe" == host) {
                        val path = uri.pathSegments
                        // Only vibe/feed opens stories, in vertical mode; any other path opens
                        // nothing.
                        if (path != null && path.isNotEmpty() && path[0] == "feed") {
                            openStoriesSnippet(uri,"vertical")
                        }
                    } else if ("stories" == host) {
                        val vibesVersionKey = "vibes_version"
                        // The vibes_version preference picks the mode: v2 means vertical, and
                        // anything else, including unset, means horizontal.
                        val vibesVersion: String? = BasePreferencesManager.getString(vibesVersionKey, null)
                        if (vibesVersion != null && vibesVersion == "v2") {
                            openStoriesSnippet(uri,"vertical")
                        } else {
                            openStoriesSnippet(uri,"horizontal")
                        }
                    } else if ("gold_faq" == host) {
                        openGoldFaq2(uri)
                    } else if ("faq_page" == host) {
                        openGoldFaq(uri)
                    } else if ("badges" == host) {
                        openBadgesSearch(uri)
                    } else if ("zpl_v2" == host) {
                        openZplFaq(uri)
                    } else if ("game" == host) {
                        openBrandReferral(uri, intentString)
                    } else if ("subscription" == host) {
                        handleSubscriptionLink(uri)
                    } else if ("aibot" == host) {
                        openSubscriptionPage(uri)
                    } else if ("calendar" == host) {
                        openLegendsCalendar(uri)
                    } else if ("collect_rewards" == host) {
                        openNuReferral(uri)
                    } else if ("gold_thankyou" == host) {
                        openThankYou(uri)
                    }
                    else if ("generic_tabs" == host && !TextUtils.isEmpty(uri.getQueryParameter("type"))){
                        val params = NetworkUtils.parseQuery(uri.query)
                        startIntents(GoldHistoryActivity.createIntent(this, params))
                    } else if ("gold_home" == host) {
                        openProHomePage(uri)
                    } else if ("gold_membership" == host) {
                        startIntents(GoldRefundClient.getIntent(this, uri))
                    } else if ("zloyaltywebview" == host) {
                        // Needs a url. navigation_bar_type=transparent, in any case, uses
                        // handleWebLink; any other value uses the coloured web view.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                            if (uri.getQueryParameter("navigation_bar_type") != null && uri.getQueryParameter("navigation_bar_type").equals("transparent", ignoreCase = true)) {
                                handleWebLink(uri)
                            } else {
                                openColoredWebView(uri)
                            }
                        }
                    } else if ("goldVisitUnlock" == host) {
                        // visit_id must be numeric when present; a bad value throws and the outer
                        // catch logs it.
                        val visitId = uri.getQueryParameter("visit_id")
                        if (!TextUtils.isEmpty(visitId)) {
                            openGoldUnlock(visitId!!.toInt())
                        }
                    } else if ("edition" == host) {
                        openGenericFaq(uri)
                    } else if ("generic_listing_page".equals(host, ignoreCase = true)) {
                        // Query parameters become a JSON data source, the url parameter the
                        // listing URL, and the still-encoded query the request query. Only a
                        // NullPointerException from serialisation is caught here; other errors
                        // reach the outer catch.
                        val params = uri.queryParameterNames
                        val mapQuery: MutableMap<String, Any?> = HashMap()

                        for (param in params)
                        {
                            mapQuery.put(param, uri.getQueryParameter(param))
                        }

                        var dataSource: String?

                        try {
                            dataSource = JSONObject(mapQuery as Map<*, *>).toString()
                        } catch (exception: NullPointerException) {
                            ExceptionLogger.log(exception)
                            dataSource = null
                        }

                        val url: String? = uri.getQueryParameter("url")
                        val query = uri.encodedQuery
                        startIntents(GenericListingActivity.createIntent(this, url, query, null, dataSource, null, "ExampleApp", null))
                    } else if ("generic_form_page" == host) {
                        openGenericForm(uri)
                    } else if ("collections" == host) {
                        openNitroCollection(uri)
                    } else if ("unified-support" == host || "zchat" == host || "chat" == host) {
                        handleChatLink(uri)
                    } else if ("grocery" == host) {
                        // The full link string, not the parsed uri, is passed on.
                        openCalvizoDeepLink(intentString)
                    } else if ("post" == host) {
                        // res_id must be numeric. It, id and type fill the three-argument
                        // openSinglePost in that order.
                        val resId = uri.getQueryParameter("res_id")
                        val id = uri.getQueryParameter("id")
                        val type = uri.getQueryParameter("type")
                        if (Strings.isNotEmpty(resId)) {
                            openSinglePost(resId!!.toInt(), id, type)
                        }
                    } else if ("chromecustomtab" == host) {
                        openInChromeTab(uri.getQueryParameter("url"))
                    } else if ("email" == host) {
                        val email = uri.getQueryParameter("id")
                        val subject = uri.getQueryParameter("subject")
                        sendFeedbackMail(email, subject)
                    } else if ("utf" == host) {
                        // Opens the people feed for city_id only when one is given.
                        val cityId = uri.getQueryParameter("city_id")
                        if (!TextUtils.isEmpty(cityId)) {
                            val args =
                                FeedPeopleFragment.TypeData(2, cityId)
                            startIntents(FeedPeopleActivity.createIntent(this, args))
                        }
                    } else if ("fp" == host) {
                        val postId = uri.getQueryParameter("post_id")
                        if (!TextUtils.isEmpty(postId)) {
                            val intent = FeedPostActivity.createIntent(this, postId!!)
                            startIntents(intent)
                        }
                    }  else if ("feed" == host) {
                        // Opens home on the feed track with no tab and no query parameters.
                        openHomeTab("TRACK_ID_PAGE_FEED", null, false, null)
                    }else if ("sendEmail" == host) {
                        // Opens the mail composer for the id address with sub as subject, then
                        // finishes without building a home stack.
                        val email = uri.getQueryParameter("id")
                        val subject = uri.getQueryParameter("sub")
                        CommonLib.sendEmail(this, arrayOf(email), subject, null)
                        handled2 = true
                        finish()
                    }
                    else if("unlock_gold" == host){
                        // The first segment holds two numbers joined by a dash: unlock_gold/12-34
                        // opens the unlock for visit 12 and subscription 34. Any other number of
                        // parts opens nothing, and non-numeric parts throw and are logged.
                        if(!Utils.isCollectionEmpty(uri.pathSegments)) {
                            val visitIdSubscriptionIdList = uri.pathSegments[0].split("-").dropLastWhile { it.isEmpty() }
                            if(visitIdSubscriptionIdList.size == 2) {
                                val visitId = visitIdSubscriptionIdList[0].toInt()
                                val subscription_id = visitIdSubscriptionIdList[1].toInt()
                                GoldUnlockActivity.openUnlock(visitId, this, subscription_id)
                                handled2 = true
                                finish()
                            }
                        }
                    }
                    else if ("feeding_india" == host) {
                        // cart passes the query map to the cart page and home opens the default
                        // home. Any other or missing segment opens nothing; a null segment list
                        // goes home and returns early.
                        val paths = uri.pathSegments
                        if (paths == null){
                            navigateToHomeOrLogin()
                            return
                        }
                        if (paths.size > 0) {
                            val route = paths[0]
                            val queryParams = HashMap(NetworkUtils.parseQuery(uri.query))
                            if (route == "cart") {
                                startIntents(FeedingIndiaCartActivity.createIntent(this, FeedingIndiaCartInitModel(queryParams)))
                            } else if (route == "home") {
                                startIntents(FeedingIndiaHomeActivity.createDefaultIntent(this))
                            }
                        }
                    }
                    else if ("tab" == host) {
                        // tab/<NAME> opens home on that TabEnum. An unknown name throws from
                        // valueOf and the outer catch logs it.
                        openTab(uri)
                    } else if ("leaderboard_faq" == host) {
                        openGoldLeaderboardFaq()
                    } else if("pay" == host) {
                        startIntents(ZomatoPayClient.buildIntent(this, uri))
                    } else if("nps" == host) {
                        // Only nps/survey opens the review.
                        if (uri.pathSegments.size > 0 && "survey" == uri.pathSegments[0]) {
                            openNpsReview(uri)
                        }
                    } else if ("healthy" == host) {
                        openHealthyMealsSearch(uri)
                    } else if ("meals_for_one" == host){
                        // Uses the one-argument openSearchPage, which sets the meals-for-one
                        // result type.
                        openSearchPage(uri)
                    } else if ("edit_profile" == host) {
                        openEditProfile(uri)
                    } else if ("ofse" == host){
                        openOrderForSomeOne(uri)
                    } else if ("delivery_instructions" == host) {
                        handleDeliveryInstructionLink(uri)
                    } else if ("gifts" == host) {
                        openGifting(uri)
                    } else if ("qr_scan" == host) {
                        // Runs behind the login check.
                        openUriWhenLoggedIn(uri)
                    } else if ("dine" == host) {
                        handleDineLink(uri)
                    } else if ("generic_payment_status" == host) {
                        openDinePaymentStatus(uri)
                    } else if ("otp_login" == host) {
                        openLogin(uri)
                    }
                    else if ("zomaland" == host) {
                        routeZomaland(uri)
                    } else if ("otp_login_mobile" == host){
                        handleLoginLink(uri)
                    } else if ("zfeedback" == host){
                        openFeedback(uri)
                    } else if (uri.host != null && "schedule" == uri.host) {
                        // With a query the parameters are collected, but the route only goes home
                        // or to login. Without a query nothing opens.
                        if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                            val params = uri.queryParameterNames
                            val map: MutableMap<String, String?> = HashMap()
                            if (params != null) {
                                for (param in params) {
                                    map[param] = uri.getQueryParameter(param)
                                }
                            }
                            navigateToHomeOrLogin()
                        }
                    } else if (uri.host == "awards2023") {
                        openAwards(uri)
                    } else if ("collection_v2" == uri.host) {
                        openListingByUseCase(uri)
                    } else if ("reorder".equals(host, ignoreCase = true)) {
                        openResMenuById(uri)
                    } else if ("share_address".equals(host, ignoreCase = true)) {
                        // Opens the save-address page only when a hash is given.
                        if(uri.getQueryParameter("hash") != null) {
                            val hash = uri.getQueryParameter("hash")
                            startIntents(SaveSharedAddressActivity.createIntent(this, hash))
                        }
                    } else if ("gift_card_balance".equals(host, ignoreCase = true)) {
                        val params = HashMap(NetworkUtils.parseQuery(uri.query))
                        startIntents(GiftCardBalanceActivity.createIntent(this, params, host))
                    } else if ("gift_card_faq".equals(host, ignoreCase = true)) {
                        openGiftCardFaq(uri)
                    } else if ("gift_card".equals(host, ignoreCase = true)) {
                        val paths = uri.pathSegments
                        // gift_card without segments goes home; otherwise handleGiftCardLink picks
                        // the page from the first segment.
                        if(!paths.isEmpty()) {
                            handleGiftCardLink(uri, paths)
                        } else {
                            navigateToHomeOrLogin()
                        }
                    } else if ("zfe".equals(host, ignoreCase = true)) {
                        val paths = uri.pathSegments
                        if(!paths.isEmpty()) {
                            routeZfe(uri, paths)
                        } else {
                            navigateToHomeOrLogin()
                        }
                    } else if ("money".equals(host, ignoreCase = true)) {
                        val paths = uri.pathSegments
                        if(!paths.isEmpty()) {
                            // Only money/landing opens a page, with the source parameter. Any
                            // other or missing segment goes home.
                            if(paths[0] == "landing") {
                                val source = uri.getQueryParameter("source")
                                startIntents(ZomatoMoneyLandingPageActivity.newIntent(this, source))
                            } else {
                                navigateToHomeOrLogin()
                            }
                        } else {
                            navigateToHomeOrLogin()
                        }
                    } else if ("train_ordering".equals(host, ignoreCase = true)) {
                        handleTrainLink(uri)
                    } else if ("wallet".equals(host, ignoreCase = true)) {
                        // Opens the wallet with the full link string. This activity finishes only
                        // when it was not started for a result.
                        WalletUtils.openWallet(this, intentString)
                        handled2 = true
                        if (callingActivity == null) {
                            finish()
                        }
                    } else {
                        // Any host without a branch goes to handleUnsupportedHost.
                        handleUnsupportedHost(host)
                    }
                } else {
                    navigateToHomeOrLogin()
                }
                // The per-host event uses the name deeplink_<host>, var1 for the first path
                // segment, var2 for the second and var6 for the full link. When
                // navigateToHomeOrLogin ran during routing, handled is already true and no event
                // is sent.
                if (!handled && !fromShowNotification) {
                    if (!Strings.isEmpty(deeplinkParams)) {
                        val eventBuilder: EventRecord.EventRecordBuilder = EventRecord.builder()
                        eventBuilder.setEventName(deeplinkParams)
                        eventBuilder.setVar1(firstPathSegment)
                        eventBuilder.setVar2(entityType)
                        eventBuilder.setVar3DeepLinkRouter()
                        eventBuilder.setVar6(entityId)
                        Jumbo.track(eventBuilder.build())
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Opens HomeActivity on a track, optionally with a tab; CLEAR_TOP with SINGLE_TOP reuses an
     * existing home. Every extra, force_refresh included, is added only when trackId is non-null,
     * so a null trackId opens plain home. It starts directly rather than through startIntents,
     * then sets handled2 and finishes.
     */
    fun openHomeTab(
        trackId: String?,
        tabEnum: TabEnum?,
        forceRefresh: Boolean,
        queryParams: HashMap<String, String>?
    ) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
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

    /**
     * Opens the review list for a restaurant. A non-null tagValue becomes a one-element tag set.
     * The built model goes both to the restaurant intent helper and under the Init extra.
     */
    fun openReviewDisplay(
        resId: Int,
        trackingId: String?,
        tagValue: String?,
        queryParams: HashMap<String, String>?
    ) {
        val tagIdSet = HashSet<String>()
        tagValue.takeIf { it != null }?.let { tagIdSet.add(it) }
        val initModel = ReviewDisplayActivity.buildArguments(this, resId, "deeplink", null, trackingId, tagIdSet, queryParams)
        startIntents(RestaurantIntentHelper.buildIntent(resId, this, initModel).apply { putExtra("Init", initModel) })
    }

    /**
     * Passes a grocery link on to the home screen. When this activity is the task root, or going
     * up would leave the task, HomeActivity (or login when logged out) starts in a fresh stack
     * carrying calvizo_deeplink. Otherwise QuickDeliveryInit handles the link directly. handled2
     * is set first because every path finishes.
     */
    fun openCalvizoDeepLink(deepLink: String?) {
        handled2 = true
        val intent: Intent =
            if (CommonLib.isLoggedIn()) Intent(this, HomeActivity::class.java) else ZomatoActivity.getStartIntent(
                this,
                "DeepLink"
            )
        intent.putExtra("calvizo_deeplink", deepLink)
        if (NavUtils.shouldUpRecreateTask(this, intent) || isTaskRoot) {
            TaskStackBuilder.create(this).apply {
                addNextIntent(intent)
                startActivities()
            }
        } else {
            QuickDeliveryInit.handleDeeplink(this, deepLink)
        }
        finish()
    }

    /**
     * Builds the DINING-flow restaurant intent used by openResPage, and the embedded intent inside
     * the ten-argument openResMenu. trigger_identifier "external" and trigger_page "deeplink" are
     * the defaults. Extras on the launching intent can override them and add event_type, snippet
     * title and image, Restaurant and interaction source. The bundle is also attached under Init.
     */
    fun buildResMenuCartIntent(resId: Int, initialBundle: Bundle?): Intent {
        // A bundle passed in is modified in place and returned inside the intent.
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
        // Up to the local declaration at the end of this method, intent means this activity's
        // launching intent. The local val declared there hides it only from that line on.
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
        // The snippet image URL is copied only together with a snippet title.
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
        val map = hashMapOf<String?, String>()
        // For a repeated name the last value wins, since each value overwrites the previous one in
        // the map.
        for (name in intent.data!!.queryParameterNames) {
            intent.data!!.getQueryParameters(name).forEach { value ->
                map.put(name, value)
            }
        }
        return replacePlaceholders(deepLinkValue, map)
    }

    /**
     * Writes network preference overrides from path segments, then logs the user out. A segment is
     * applied only when splitting it on "=" gives at least two parts and its key is in
     * overridableKeys. A segment a=b=c applies value b to key a. The logout runs whatever the
     * segments held.
     */
    fun applyPathConfigs(uri: Uri) {
        val overridableKeys = PreferenceOverrides.overridableKeys
        val segments = uri.pathSegments
        val sharedPreferences = ZomatoApp.networkPreferences
        // Each path segment is a "key=value" override for the network preferences
        for (segment in segments) {
            val keyValue = segment.split("=")
            if (keyValue.size < 2 || keyValue[0] !in overridableKeys) {
                continue
            }
            PreferenceOverrides.applyOverride(sharedPreferences, keyValue[0], keyValue[1])
        }
        LogoutHelper.logout(WeakReference(this), DelayedTask(this, 1))
    }

    fun openBookingHistory() {
        startIntents(Intent(this, BookingHistoryActivity::class.java))
    }

    /**
     * Opens the badges search when the link has query parameters and sends them as a JSON post
     * body; an empty map opens nothing. When the commonskit communicator is null, an
     * UninitializedPropertyAccessException is thrown and handleDeepLink's catch logs it.
     */
    fun openBadgesSearch(uri: Uri?) {
        val leaderboardParameter: HashMap<String, String> = ZUtil.getQueryParamMap(uri)
        if (!leaderboardParameter.isEmpty()) {
            if (com.library.zomato.commonskit.communicator == null) {
                throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
            }
            val searchIntent = arrayOf(
                SearchV14Activity.createIntent(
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

    /**
     * bookmarks/mycollection passes the raw query as the mycollection extra. Any other or missing
     * segment opens the plain bookmarks page.
     */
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

    /**
     * Only the login check is done here; the uri, the use case and the id are handed to the
     * runnable.
     */
    fun openAfterInit(uri: Uri, resId: String?, orderId: String?) {
        runIfLoggedIn(q0(this, uri, resId, orderId, 1))
    }

    /**
     * True only when res_page_version is exactly "v2". Objects.equals handles an unset (null)
     * preference and gives false.
     */
    val isResPageV2: Boolean

        get() = Objects.equals(
            BasePreferencesManager.getString("res_page_version", null),
            "v2"
        )

    /**
     * Records the referral link under the game host, then opens the brand referral page with the
     * type and the query map. A type lookup that throws is logged and treated as empty.
     */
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

    /**
     * action_type is added only when an action is given.
     */
    fun openReviewDetail(postId: Int, action: String?) {
        val postIdStr = postId.toString()
        val intent = Intent(this, ReviewDetailActivity::class.java)
        intent.putExtra("post_id", postIdStr)
        intent.takeIf { action != null }?.putExtra("action_type", action)
        startIntents(intent)
    }

    /**
     * order_id and isBookingTypeMedio must be numeric. parseInt throws inside the runnable, which
     * runs at once and so reaches handleDeepLink's catch. isBookingTypeMedio=1 marks a MEDIO
     * booking.
     */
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

    /**
     * Looks up the host in the handle_unsupported_deeplink_hosts remote-config string, split on
     * commas with any surrounding spaces and matched ignoring case. "foo , bar" gives foo and bar.
     * A listed host goes home with the unsupported-link dialog; an unlisted one opens nothing
     * here. DeepLinkNotSupported is logged with the full link in both cases, unless the activity
     * is finishing or destroyed.
     */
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
                    var1 = deepLinkUrl
                }.build()
            )
        }
    }

    /**
     * Opens the legends calendar with the type and the query map; a type lookup that throws is
     * logged and treated as empty.
     */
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

    /**
     * Handles share links. When the launching intent's flags contain bit 1048576, home opens
     * instead. A non-empty title goes to ZUtil.shareContent; otherwise the default share text
     * opens in a chooser. handled2 is set first, and every path finishes.
     */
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

    fun launchIntent(intent: Intent?) = startIntents(intent)

    /**
     * Launch point for most routes; it always sets handled2 and finishes. With handled true, the
     * intents start on top of the current stack. Otherwise a fresh task is built from the
     * application context: HomeActivity first, then each non-null intent. So openResPage(42) from
     * an outside link gives a stack of home and restaurant page, and back leads to home.
     */
    fun startIntents(vararg intents: Intent?) {
        if (handled) {
            // Style 1 slides the target in from the bottom; only the direct branch applies it.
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
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            list.add(intent)
            intents.forEach { if (it != null) list.add(it) }
            if (list.isEmpty()) throw IllegalStateException(
                "No intents added to TaskStackBuilder; cannot startActivities"
            )
            val inte = list.toTypedArray()
            // The flags go on the first intent only. NEW_TASK lets the application context start
            // it, CLEAR_TASK drops the existing stack, and TASK_ON_HOME returns to the launcher
            // after home.
            inte[0] = Intent(inte[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            val arr: Array<Intent> = inte as Array<Intent>
            androidx.core.content.ContextCompat.startActivities(appContext, arr, null)
        }
        handled2 = true
        finish()
    }

    /**
     * Passes a collect_rewards link to HomeActivity as nu_referral extras. It goes up to an
     * existing home when that stays in the task, or starts a fresh stack otherwise. requires_login
     * is forwarded as a string and not acted on here.
     */
    fun openNuReferral(uri: Uri) {
        val useCase = uri.getQueryParameter("use_case")
        val gameIdentifier = uri.getQueryParameter("game_identifier")
        val requiresLogin = uri.getQueryParameter("requires_login")
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("nu_referral", true)
        intent.putExtra("use_case", useCase)
        intent.putExtra("game_identifier", gameIdentifier)
        intent.putExtra("requires_login", requiresLogin)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (!NavUtils.shouldUpRecreateTask(this, intent) && !isTaskRoot) {
            NavUtils.navigateUpTo(this, intent)
        } else {
            TaskStackBuilder.create(this).apply {
                addNextIntent(intent)
                startActivities()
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

    /**
     * Opens a post page of type event; the second argument is the post id segment from events
     * links.
     */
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

    /**
     * Variant of startIntents that takes activity options. They are used only in the direct branch
     * with a single intent; several intents, or the fresh-task branch, start without them.
     */
    fun startIntentsWithOptions(
        builder: androidx.core.app.ActivityOptionsCompat,
        vararg intents: Intent?
    ) {
        if (handled) {
            if (intents.size > 1) {
                startActivities(intents as Array<Intent>)
            } else {
                startActivity(intents[0], builder.toBundle())
            }
        } else {
            val appContext = applicationContext
            val list = ArrayList<Intent?>()
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            list.add(intent)
            intents.forEach { if (it != null) list.add(it) }
            if (list.isEmpty()) throw IllegalStateException(
                "No intents added to TaskStackBuilder; cannot startActivities"
            )
            val inte = list.toTypedArray()
            inte[0] = Intent(inte[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            val arr: Array<Intent> = inte as Array<Intent>
            androidx.core.content.ContextCompat.startActivities(appContext, arr, null)
        }
        handled2 = true
        finish()
    }

    /**
     * reorder/<orderId>?res_id=<n> opens the menu with the order id and the raw query under the
     * deeplink query key. A missing res_id opens nothing, and a non-numeric one throws to
     * handleDeepLink's catch.
     */
    fun openResMenuById(uri: Uri) {
        val paths = uri.pathSegments
        if (paths != null && paths.size > 0) {
            val orderId = paths[0]
            val resIdString = uri.getQueryParameter("res_id")
            val queryParam = uri.query
            if (!TextUtils.isEmpty(resIdString)) {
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

    /**
     * The path parameter is added to the listing endpoint: path=x calls
     * /gateway/search/v1/get_listing_by_usecase/x. page_type and any post_body extra on the
     * launching intent go along too.
     */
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
            SearchV14Activity.createIntent(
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

    /**
     * Starts the leaderboard FAQ directly, without a home stack, then finishes.
     */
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
            SearchV14Activity.createIntent(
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

    /**
     * Only edition/faq opens anything, with faq_types as the argument.
     */
    fun openGenericFaq(uri: Uri) {
        val paths = uri.pathSegments
        if (paths != null && paths.isNotEmpty()) {
            if (paths[0] == "faq") {
                val faqTypes = uri.getQueryParameter("faq_types")
                startIntents(
                    GenericFaqActivity.createIntent(
                        this,
                        faqTypes,
                        null
                    )
                )
            }
        }
    }

    /**
     * Calls handleDeepLink again with the delivery link kept in SearchDeeplinkStore, with this uri
     * appended as old_deeplink.
     */
    fun openDeliveryListing(uri: Uri) {
        handleDeepLink(uri.appendOldDeeplink(SearchDeeplinkStore.deeplinks?.get("delivery") ?: ""))
    }

    /**
     * type and city_id are copied only when present, after Strings.parse.
     */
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

    /**
     * gamification/trivia/<page> opens the cart, the results or the lobby; any other shape opens
     * nothing. The launch uses a custom animation that fades this screen out.
     */
    fun handleTriviaLink(uri: Uri) {
        val page: String?
        var intent: Intent? = null
        if ("trivia" == ListUtils2.getElementAt(0, uri.pathSegments)) {
            val pathSegments = uri.pathSegments
            page = if (pathSegments != null) ListUtils2.getElementAt(1, pathSegments) else null
        } else {
            page = null
        }
        val context: Context = this
        when (page) {
            "cart" -> {
                intent = Intent(context, TriviaCartActivity::class.java)
            }
            "results" -> {
                intent = Intent(context, TriviaResultsActivity::class.java)
            }
            "lobby" -> {
                intent = GamificationConstants.createLobbyIntent(context, null, null)
            }
        }
        intent?.let {
            startIntentsWithOptions(
                androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(this, 0, R.anim.fade_out_fast),
                it
            )
        }
    }

    /**
     * Shared fallback: HomeActivity when logged in, the login screen otherwise. Setting handled
     * makes any later startIntents launch directly and stops handleDeepLink's tracking event. It
     * does not set handled2.
     */
    fun navigateToHomeOrLogin() {
        var intent: Intent?
        handled = true
        intent = if (CommonLib.isLoggedIn()) {
            Intent(this, HomeActivity::class.java)
        } else {
            ZomatoActivity.newIntent(this@DeepLinkRouter, "DeepLink")
        }
        if (isUnsupportedLink) {
            intent.putExtra("should_show_unsupported_deeplink_dialog", true)
        }
        // Rebuild the back stack when navigating up would leave the task
        if (NavUtils.shouldUpRecreateTask(this, intent) || isTaskRoot) {
            val v1 = TaskStackBuilder.create(this)
            v1.addNextIntent(intent)
            v1.startActivities()
        } else {
            NavUtils.navigateUpTo(this, intent)
        }
        finish()
    }

    /**
     * Calls handleDeepLink again with the stored gold link plus this uri as old_deeplink. A null
     * uri routes the stored link alone.
     */
    fun handleGoldLink(uri: Uri?) {
        val deeplinks = SearchDeeplinkStore.deeplinks
        val dc = deeplinks?.get("gold") ?: ""
        val deeplink = uri?.appendOldDeeplink(dc) ?: dc
        handleDeepLink(deeplink)
    }

    /**
     * type=faq opens the subscription FAQ for plan_type. Any other type opens SubscriptionActivity
     * with the type and the query map.
     */
    fun handleSubscriptionLink(uri: Uri) {
        val type = try {
            uri.getQueryParameter("type") ?: ""
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            ""
        }
        val isFaqType = "faq" == type
        if (isFaqType) {
            val planType = uri.getQueryParameter("plan_type")
            val intent = GenericFaqActivity.createIntent(this, "subscription", planType)
            startIntents(intent)
        } else {
            val type1 = try {
                uri.getQueryParameter("type")
            } catch (e2: Exception) {
                ExceptionLogger.log(e2)
                ""
            }
            val paramsMap = NetworkUtils.getParamsMap(uri.query)
            val subscriptionsInitModel = SubscriptionsInitModel(type1, paramsMap, null)
            val subscriptionIntent = Intent(this, SubscriptionActivity::class.java)
            val subscriptionIntentBundle = Bundle()
            subscriptionIntentBundle.putSerializable("init_model", subscriptionsInitModel)
            subscriptionIntent.putExtras(subscriptionIntentBundle)
            startIntents(subscriptionIntent)
        }
    }

    /**
     * A logged-in user sees the already-logged-in toast, when the activity is alive and the string
     * is non-empty, and goes home. Otherwise login opens with the hash and token extras.
     */
    fun handleLoginLink(uri: Uri) {
        val hash = uri.getQueryParameter("hash")
        val token = uri.getQueryParameter("token")
        uri.getQueryParameter("lc")
        if (CommonLib.isLoggedIn()) {
            val toastText = ResourceUtils.getString(R.string.already_logged_in_toast)
            if (!isFinishing && !isDestroyed && !TextUtils.isEmpty(toastText)) {
                Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show()
            }
            navigateToHomeOrLogin()
        } else {
            val intent = ZomatoActivity.newIntent(this, "DeepLink")
            intent.putExtra("hash", hash)
            intent.putExtra("token", token)
            startIntents(intent)
        }
    }

    /**
     * landing_page and journey open their pages with the query map. They start directly, with no
     * home underneath; any other first segment opens nothing.
     */
    fun handleTrainLink(uri: Uri) {
        val pathSegments = uri.pathSegments
        if (pathSegments.size > 0) {
            val pathSegment = pathSegments[0]
            val intent: Intent
            val paramsMap = NetworkUtils.getParamsMap(uri.query)
            when (pathSegment) {
                "landing_page" -> {
                    val initModel = TrainOrderingFragment.TrainOrderingInitModel(paramsMap)
                    intent = Intent(this@DeepLinkRouter, TrainOrderingActivity::class.java)
                    intent.putExtra("init_model", initModel)
                    startActivity(intent)
                    handled2 = true
                    finish()
                }
                "journey" -> {
                    val initModel = ChooseStationFragment.ChooseStationInitModel(deeplinkQueryParams = paramsMap)
                    intent = Intent(this@DeepLinkRouter, ChooseStationActivity::class.java)
                    intent.putExtra("init_model", initModel)
                    startActivity(intent)
                    handled2 = true
                    finish()
                }
            }
        }
    }

    /**
     * The first segment picks the page. details needs order_id and goes home without it; landing,
     * claim_page, history and customization open with the query or the source. Anything else goes
     * home.
     */
    fun handleGiftCardLink(uri: Uri, pathSegments: List<String>) {
        val to = pathSegments[0]
        val source = uri.getQueryParameter("source")
        if (to == "details") {
            if (uri.getQueryParameter("order_id") != null) {
                val orderId = uri.getQueryParameter("order_id")
                val intent = Intent(this@DeepLinkRouter, PurchaseGiftCardActivity::class.java)
                intent.putExtra("KEY_ORDER_ID", orderId)
                intent.putExtra("KEY_SOURCE", source)
                startIntents(intent)
            } else {
                navigateToHomeOrLogin()
            }
        } else if (to == "landing") {
            val intent = Intent(this@DeepLinkRouter, GiftCardLandingPageActivity::class.java)
            intent.putExtra("source", source)
            startIntents(intent)
        } else if (to == "claim_page") {
            val paramsMap = NetworkUtils.getParamsMap(uri.query)
            startIntents(GiftCardBalanceActivity.Companion.createIntent(this, paramsMap, "claim_page"))
        } else if (to == "history") {
            val paramsMap = NetworkUtils.getParamsMap(uri.query)
            startIntents(
                PurchaseGiftCardActivity.Companion.createIntent(
                    this, paramsMap, GiftCardPageType.HISTORY, source
                )
            )
        } else if (to == "customization") {
            val paramsMap = NetworkUtils.getParamsMap(uri.query)
            startIntents(
                PurchaseGiftCardActivity.Companion.createIntent(
                    this, paramsMap, GiftCardPageType.CUSTOMISATION, source
                )
            )
        } else {
            navigateToHomeOrLogin()
        }
    }

    /**
     * Meals-for-one search built from the query map.
     */
    fun openSearchPage(uri: Uri) {
        val paramsMap = NetworkUtils.getParamsMap(uri.query)
        val initModel = SearchV14Activity.InitModel(
            "", null, paramsMap, null,
            getMfoSearchResultType(), false, "", null, null, null, null, null,
            SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE)
        )
        val intent = SearchV14Activity.createIntent(this, initModel)
        startIntents(intent)
    }

    /**
     * URLs that CommonLib.isZomatoUrl accepts after normalising open in the in-app web view. Any
     * other URL, a missing one included, goes to a custom tab.
     */
    fun handleWebLink(uri: Uri) {
        val headerTitle = uri.getQueryParameter("header_title")
        val url = uri.getQueryParameter("url") ?: ""
        if (com.library.zomato.ordering.common.CommonLib.isZomatoUrl(Strings.normalize(url))) {
            val intent = WebViewActivity.buildIntent(this, url, headerTitle, false)
            startIntents(intent)
        } else {
            openInChromeTab(url)
        }
    }

    /**
     * Dispatches the open_payments_settings click action instead of starting an activity itself,
     * then finishes.
     */
    fun openPaymentsSettings() {
        val actionItemData = ActionItemData(
            "open_payments_settings", null, Int.MIN_VALUE, null, null,
            Int.MAX_VALUE
        )
        ZomatoClickActionHandler.dispatchClickAction(
            actionItemData, this,
            null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
        handled2 = true
        finish()
    }

    /**
     * Behind the login check, sets up a payment kit for the DELIVERY service and the current city
     * id, then opens card tokenisation with the given value, the custom headers and source
     * DeepLinkRouter. A RuntimeException is thrown when no activity can be obtained from this
     * context.
     */
    fun startCardTokenisation(url: String) {
        runIfLoggedIn(object : Runnable {
            override fun run() {
                val customHeaders = ZUtil.getCustomHeaders().toString()
                val paymentFacade: PaymentFacade =
                    PaymentKit(this@DeepLinkRouter, PaymentKitConfig("DELIVERY", "" + ZUtil.getCityId()), false)
                val router = this@DeepLinkRouter
                val data = TokenisationInitData(url, customHeaders, null, "DeepLinkRouter")
                paymentFacade.initSdk()
                val activity: Activity = ContextUtils.getActivity(router)
                    ?: throw RuntimeException("[CRASH] Activity context not provided")
                val intent = Intent(activity, CardTokenisationActivity::class.java)
                intent.putExtra("init_data", data)
                this@DeepLinkRouter.startIntents(intent)
            }
        })
    }

    /**
     * Opens the chat router with the full link. service_type is saved as last_chat_type, or null
     * when it is empty. For previousView=crystal with an orderId, that order's tracking page is
     * placed below the chat.
     */
    fun handleChatLink(uri: Uri) {
        val chatActivityIntent = Intent(this, ChatSDKDeepLinkRouter::class.java)
        chatActivityIntent.putExtra("uri", deepLinkUrl)
        val chatType = uri.getQueryParameter("service_type")
        var type: String? = null
        if (chatType != null && !TextUtils.isEmpty(chatType)) {
            type = chatType
        }
        BasePreferencesManager.putString("last_chat_type", type)
        val previousView = uri.getQueryParameter("previousView")
        val orderId = uri.getQueryParameter("orderId")
        val isCrystal = "crystal" == previousView
        val selectedOrderId = if (isCrystal) orderId else null
        val aerobarIntent = if (selectedOrderId != null) {
            val aerobarIntentToAttach =
                CrystalActivityV2.Navigator.createIntent(this, selectedOrderId, false, false, null)
            aerobarIntentToAttach.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            aerobarIntentToAttach
        } else null
        val analyticsLevel = (application as ZomatoApp).activityTracker.startedActivityCount
        if (analyticsLevel == 0) {
            // Put home below the chat screen so back navigation stays inside the app
            val handler = TaskStackBuilder.create(applicationContext)
            val homeIntent = Intent(this, HomeActivity::class.java)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            handler.addNextIntent(homeIntent)
            if (aerobarIntent != null) handler.addNextIntent(aerobarIntent)
            handler.addNextIntent(chatActivityIntent)
            handler.startActivities()
        } else if (aerobarIntent != null) {
            startActivities(arrayOf(aerobarIntent, chatActivityIntent))
        } else {
            startActivity(chatActivityIntent)
        }
        handled2 = true
        finish()
    }

    /**
     * Opens the order tracking page for tabId after a crystal_funnel event. In picture-in-picture
     * mode nothing starts: the close data goes to the live PiP activity, or to the event bus when
     * none is held, and handled2 is set. Otherwise CLEAR_TOP is always added, and SINGLE_TOP too
     * unless a new instance is allowed.
     */
    fun openCrystalTab(
        tabId: String,
        hashMap: HashMap<String, String>?,
        crystalFlag: Boolean,
        allowNewInstance: Boolean,
    ) {
        CrystalJumboTracker.trackEvent(
            "crystal_funnel",
            "deeplink_router_tab_id",
            tabId,
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
        if (BasePreferencesManager.getBoolean("current_pip_mode", false)) {
            val data = PipCloseEventData(false, tabId, crystalFlag, hashMap)
            val triggerPipCloseEvent = PipUtils.activityRef
            if (triggerPipCloseEvent != null && triggerPipCloseEvent.get() != null) {
                PipUtils.activityRef?.get()?.handlePipClose(data)
            } else {
                EventBus.instance.post(EventMessage(CrystalActivityV2.PipCloseEvent, data))
            }
            handled2 = true
            return
        }
        val intent = CrystalActivityV2.Navigator.createIntent(
            this,
            tabId,
            this.intent.getBooleanExtra(PARAM_SOURCE_AEROBAR, false),
            crystalFlag, hashMap
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (!allowNewInstance) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startIntents(intent)
    }

    /**
     * dine/<page> opens one of the dine pages with the query map. menu goes through
     * openMenuFromUri with delivery mode dineout. Unknown pages open nothing.
     */
    fun handleDineLink(uri: Uri) {
        val pathSegments = uri.pathSegments ?: return
        if (pathSegments.size > 0) {
            val path = pathSegments[0]
            val intent: Intent?
            val paramsMap = NetworkUtils.getParamsMap(uri.query)
            when (path) {
                "order_history" -> {
                    val initModel = DineTimelineInitModel(paramsMap)
                    intent = Intent(this@DeepLinkRouter, DineTimelineActivity::class.java)
                    intent.putExtra("init_model", initModel)
                    startIntents(intent)
                }
                "order_details" -> {
                    val initModel = DineHistoryInitModel(paramsMap)
                    intent = Intent(this@DeepLinkRouter, DineHistoryOrderActivity::class.java)
                    intent.putExtra("HISTORY_INIT_MODEL", initModel)
                    startIntents(intent)
                }
                "welcome" -> {
                    val initModel = DineWelcomeInitModel(paramsMap)
                    intent = Intent(this@DeepLinkRouter, DineWelcomeActivity::class.java)
                    intent.putExtra("init_model", initModel)
                    startIntents(intent)
                }
                "cart" -> {
                    val initModel = DineCheckoutCartInitModel(paramsMap)
                    intent = Intent(this@DeepLinkRouter, DineCheckoutCartActivity::class.java)
                    intent.putExtra("init_model", initModel)
                    startIntents(intent)
                }
                "table_view" -> {
                    val initModel = DineTableReviewInitModel(paramsMap)
                    startIntents(DineTableReviewActivity.createIntent(this, initModel))
                }
                "payment_status" -> {
                    val initModel = DinePaymentStatusInitModel(paramsMap)
                    startIntents(DinePaymentStatusActivity.createIntent(this, initModel))
                }
                "menu" -> {
                    openMenuFromUri(uri, false, "dineout")
                    finish()
                }
            }
        }
    }

    fun handleDineoutLink(uri: Uri?) {
        val deeplinks = SearchDeeplinkStore.deeplinks
        val dc = deeplinks?.get("dineout") ?: ""
        val deeplink = uri?.appendOldDeeplink(dc) ?: dc
        handleDeepLink(deeplink)
    }

    /**
     * Needs address_id. source, tab_id and delivery_instruction (sent as delivery_postback_params)
     * go along with it.
     */
    fun handleDeliveryInstructionLink(uri: Uri) {
        val addressId = uri.getQueryParameter("address_id")
        val source = uri.getQueryParameter("source")
        val delivery_instructions = uri.getQueryParameter("delivery_instruction")
        val tabId = uri.getQueryParameter("tab_id")
        if (!TextUtils.isEmpty(addressId)) {
            val bundle = Bundle()
            bundle.putString("address_id", addressId)
            bundle.putString("source", source)
            bundle.putString("delivery_postback_params", delivery_instructions)
            bundle.putString("tab_id", tabId)
            val intent = Intent(this@DeepLinkRouter, DeliveryInstructionActivity::class.java)
            intent.putExtras(bundle)
            startIntents(intent)
        }
    }

    /**
     * hand_cricket/faqs opens the hand-cricket FAQ; every other path opens the lobby. Errors are
     * logged only.
     */
    fun handleFaqsLink(uri: Uri) {
        try {
            val nextSegment = AtomicListUtils.getItem(0, uri.pathSegments) as String?
            if ("faqs" == nextSegment) {
                val faqInitModel = GoldFaqInitModel(
                    null, null, null, null, FaqPageType.TYPE_HAND_CRICKET
                )
                val intent = GoldFAQActivity.createIntent(this, faqInitModel)
                startIntents(intent)
                handled2 = true
                return
            }
            openHandCricketLobby(uri)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Calls handleDeepLink again with the stored dineout link plus this uri as old_deeplink.
     */
    fun routeDineout(uri: Uri) {
        val url = SearchDeeplinkStore.deeplinks?.get("dineout") ?: ""
        handleDeepLink(uri.appendOldDeeplink(url))
    }

    /**
     * The first segment and the query as JSON make up the lobby init model. It launches with a
     * fade-out animation, and errors are only logged.
     */
    fun openHandCricketLobby(uri: Uri) {
        try {
            val nextSegment: String? = AtomicListUtils.getItem(0, uri.pathSegments) as String?
            val queryParams = ZUtil.getQueryParameters(uri)
            val queryParamsAsJSON = CommonsKitHelper.toJson(queryParams)
            val intent = Intent(this, HCLobbyActivity::class.java)
            intent.putExtra(
                "init_model",
                HCLobbyInitModel(nextSegment, queryParamsAsJSON)
            )
            val options = androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(
                this,
                0,
                R.anim.fade_out_fast
            )
            val activityOptionsCompat = options
            startIntentsWithOptions(activityOptionsCompat, intent)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun openEditProfile(uri: Uri) {
        val queryParams = NetworkUtils.splitQuery(uri.query)
        startIntents(EditProfileActivity.createIntent(this, queryParams))
    }

    /**
     * Needs both tab_id and res_id. A non-numeric res_id is sent as 0, and presentation_style is
     * passed through.
     */
    fun openOrderForSomeOne(uri: Uri) {
        val tabId = uri.getQueryParameter("tab_id")
        val tempResId = uri.getQueryParameter("res_id")
        val viewPorPosition= uri.getQueryParameter("presentation_style")
        val resId = if (ViewUtils.isNumeric(tempResId)) tempResId?.toInt() ?: 0 else 0

        if (TextUtils.isEmpty(tabId) || TextUtils.isEmpty(tempResId))
            return

        val source = OrderForSomeOneActivity.Source.DEEPLINK.toString()

        startIntents(
            OrderForSomeOneActivity.Launcher.createIntent(
                this, tabId, resId, source,viewPorPosition,
                null, null
            )
        )
    }

    /**
     * Opens the unlock screen for a visit, behind the login check.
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
        if (ctl_id != null) intent.putExtra("ctl_id", ctl_id)
        startIntents(intent)
    }

    /**
     * Non-takeaway routing, which goes through the stored delivery listing link.
     */
    fun routeDefault(uri: Uri) {
        routeByTakeaway(isTakeaway = false, uri = uri)
    }

    /**
     * Opens a restaurant menu from an order-style link. The id comes from res_id for the
     * order_cart host, or when deliveryMode equals the dine-out pickup mode; otherwise it comes
     * from the first segment. A blank id opens nothing, and a non-numeric one goes home or to
     * login.
     */
    fun openMenuFromUri(uri: Uri, isPickup: Boolean, deliveryMode: String?) {
        val segments = uri.pathSegments
        when {
            segments != null -> {
                val host = uri.host
                var resId2: String?
                val isInit: Boolean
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
                if (resId2 != null && resId2.trim { it <= ' ' }.isNotEmpty()) {
                    try {
                        val resId = resId2!!.toInt()
                        val query = uri.query
                        // Without a query the menu opens with no location key, no express items
                        // and no mode.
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
                            if (uri.getQueryParameter("page_source") != null) pageSource =
                                uri.getQueryParameter("page_source")
                            var addressId: String? = null
                            var expressItem: String? = null
                            var deliverySubzoneId: String? = null
                            var shopMode: String? = null
                            var itemId: String? = null
                            var isOutletParsed = false
                            try {
                                // A user_trace parameter is reported as o2initiated_via_deeplink,
                                // with the trace and the restaurant id.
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
                                // address_id wins over delivery_subzone_id; either is sent as an
                                // Int under addressId or deliverySubzoneId, with express_item
                                // split on commas. For order/123?address_id=45&express_item=7,8
                                // the menu gets addressId 45 and express items 7 and 8.
                                if (isOutletParsed && addressId != null) {
                                    if (expressItem != null) {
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
                                    // mode, together with item_id, is used only when neither
                                    // location key is present.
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
                        // Returning here skips the home fallback below once a menu call has been
                        // made.
                        return
                    } catch (ignore: NumberFormatException) {
                    }
                    navigateToHomeOrLogin()
                }
            }
            else -> {
                // A link whose path segments are null goes to the delivery listing.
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

    /**
     * Like handleLoginLink, but id and token are passed to login as LoginData.
     */
    fun openLogin(uri: Uri) {
        val id = uri.getQueryParameter("id")
        val token = uri.getQueryParameter("token")
        uri.getQueryParameter("lc")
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

    /**
     * The last path segment picks the page. search opens the events search with the query, and
     * details opens the event details API page with the query parameters. Any other segment opens
     * nothing.
     */
    fun openEvents(uri: Uri) {
        try {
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
                    SearchV14Activity.createIntent(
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

    /**
     * Opens the generic FAQ with the query map, directly, then finishes.
     */
    fun openGoldFaq(uri: Uri) {
        val queryParams = NetworkUtils.splitQuery(uri.query)
        GoldFAQActivity.start(
            this,
            GoldFaqInitModel(null, null, null, queryParams, FaqPageType.TYPE_GENERIC)
        )
        handled2 = true
        finish()
    }

    /**
     * Takeaway links use the stored takeaway link with this uri as old_deeplink; all others go to
     * the delivery listing.
     */
    fun routeByTakeaway(isTakeaway: Boolean, uri: Uri) {
        if (isTakeaway) {
            val url = SearchDeeplinkStore.deeplinks?.get("takeaway") ?: ""
            handleDeepLink(uri.appendOldDeeplink(url))
        } else {
            openDeliveryListing(uri)
        }
    }

    /**
     * Opens a collection by id with the link's query. A numeric entity_id is set as both the
     * entity id and the city id, and entity_type is added when present.
     */
    fun openCollectionWithQuery(uri: Uri, collectionId: String?, deeplinkQuery: String?) {
        Jumbo.sendEvent("opened_collection", "deeplink", planType, "", "button_tap")
        val intent = Intent(this, CollectionDetailsActivity::class.java)
        val cbdc = CollectionBundleDataClass()
        cbdc.setSource("DeepLinkRouter")
        cbdc.setCollectionId(collectionId)
        cbdc.setDeeplinkQuery(deeplinkQuery)
        val entityId = uri.getQueryParameter("entity_id")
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

    /**
     * Opens a collection by its share hash, after the same opened_collection event.
     */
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

    /**
     * Starts directly, with no home stack, then finishes.
     */
    fun openOrderSummary(tabId: String?) {
        val intent = Intent(this, OrderSummaryActivity::class.java)
        val bundle = Bundle()
        bundle.putString("tabId", tabId)
        intent.putExtras(bundle)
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

    /**
     * Full menu launch for order links. A location key is added only when key is given and value
     * is not -1. The bundle opens in bottom-sheet mode with express as preferred mode. post_body
     * (as post_body_params), the interaction source and params, and the aerobar flag are copied
     * from the launching intent. Failures are logged.
     */
    fun openResMenu(resId: Int, key: String?, value: Int, expressItems: Array<String>?, isPickup: Boolean, query: String?, deliveryMode: String?, isInit: Boolean, shopMode: String?, itemId: String?) {
        try {
            val bundle = Bundle()
            bundle.putString("Source", "Router")
            bundle.putInt("res_id", resId)
            if (key != null && value != -1) bundle.putInt(key, value)
            if (expressItems != null) bundle.putStringArray("expressItem", expressItems)
            bundle.putString("preferred_mode", "express")
            bundle.putBoolean("is_pickup", isPickup)
            if (deliveryMode != null && !deliveryMode.isEmpty()) bundle.putString("delivery_mode", deliveryMode)
            // handled2 is set before launching, so a failure caught below still counts as routed.
            handled2 = true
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

            // The DINING-flow intent that buildResMenuCartIntent builds, with the query and
            // bundleContext OrderOnline, travels inside the bundle as android.intent.extra.INTENT.
            bundle.putParcelable(
                "android.intent.extra.INTENT",
                buildResMenuCartIntent(resId,cartBundle)
            )

            bundle.putString(ZUtil.KEY_DEEPLINK_QUERY, query)
            // In-app links hand the bundle to OrderSDK. External ones set openedFromDeepLink,
            // start a perf trace and launch home with the MENU-flow page.
            if (handled) {
                OrderSDK.openRestaurant(
                    resId,
                    this,
                    bundle,
                    null, "Router"
                )
                finish()
            } else {
                LocationManager2.openedFromDeepLink = true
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
                // Unlike startIntents, these start from this activity, without NEW_TASK or
                // CLEAR_TASK.
                startActivities(arrayOf(homeIntent, menuIntent))
                finish()
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * The raw query string is passed as DEEPLINK_PARAMS_BUNDLE_KEY.
     */
    fun openUserProfile(userId: Int, deeplinkParamsBundle: String?) {
        val intent = Intent(this, UserProfileActivity::class.java)
        intent.putExtra("source", "DeepLinkRouter")
        intent.putExtra("USERID", userId)
        intent.putExtra("isSourcePushNotification", enabled)
        intent.putExtra("DEEPLINK_PARAMS_BUNDLE_KEY", deeplinkParamsBundle)
        startIntents(intent)
    }

    fun openFeedback() {
        val intent = FeedbackPage.createIntent(this)
        intent.putExtra("trigger_page", "deeplink")
        startIntents(intent)
    }

    /**
     * The category is put into query_param as display_photo_category=<value>. resId must not be
     * null.
     */
    fun openPhotos(resId: Int?, resName: String?, photoCategory: String?) {
        val intent = Intent(this, PhotosActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("res_id", resId!!)
        bundle.putString("res_name", resName)
        bundle.putString("query_param", "display_photo_category=$photoCategory")
        intent.putExtras(bundle)
        startIntents(intent)
    }

    fun openUserStats() {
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

    /**
     * A non-numeric rating becomes null rather than failing.
     */
    fun openFeedback(uri: Uri) {
        val title = uri.getQueryParameter("title")
        val ratingParam = uri.getQueryParameter("rating")
        val rating = ratingParam?.toIntOrNull()
        val queryMap = NetworkUtils.getQueryMap(uri.query)
        val model = FeedbackInitModel(rating, title, queryMap)
        startIntents(FeedbackActivity.createIntent(this, model))
    }

    fun openProHomePage(uri: Uri) {
        val queryMap = NetworkUtils.getQueryMap(uri.query)
        val model = ProHomePageInitModel(queryMap)
        startIntents(ProHomePageActivity.createIntent(this, model))
    }

    /**
     * v2 restaurant page: the query parameters plus res_id from the numeric first segment make up
     * the init model. A second segment of photos opens the photo page with res_name and category;
     * any other second segment opens the v2 page. Three or more segments open nothing.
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
                val resId = firstSegment.toInt()
                if (pathSegments.size == 1) {
                    params["res_id"] = firstSegment
                    startIntents(ResPageV2Activity.createIntent(this, ResPageV2InitModel(params)))
                } else if (pathSegments.size == 2) {
                    params["res_id"] = firstSegment
                    if ("photos" == pathSegments[1]) {
                        try {
                            openPhotos(
                                resId,
                                uri.getQueryParameter("res_name"),
                                uri.getQueryParameter("category")
                            )
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                    } else {
                        startIntents(ResPageV2Activity.createIntent(this, ResPageV2InitModel(params)))
                    }
                }
            }
        }
    }

    /**
     * Opens the restaurant in the DINING flow with source review_deeplink; the bundle also goes
     * under Init.
     */
    fun openReviewMenuCart(restaurant: Restaurant) {
        val bundle = androidx.core.os.bundleOf("Source" to "review_deeplink")
        bundle.putInt("res_id", restaurant.id)
        val resId = restaurant.id
        val intent = ResMenuCartActivity.newIntent(
            this, bundle, resId, ResMenuInitModel.Flow.DINING, null
        )
        intent.putExtra("Init", bundle)
        startIntents(intent)
    }

    /**
     * An unknown name throws from valueOf, and TAB_TYPE_INVALID opens nothing.
     */
    fun openTab(uri: Uri) {
        val pathSegments = uri.pathSegments
        if (pathSegments.size > 0) {
            val tabEnum = TabEnum.valueOf(pathSegments[0])
            if (tabEnum != TabEnum.TAB_TYPE_INVALID) {
                openHomeActivity("", "", "", tabEnum, uri)
            }
        }
    }

    /**
     * Only the login check is done here; the uri is handed to the runnable.
     */
    fun openUriWhenLoggedIn(uri: Uri) {
        runIfLoggedIn(androidx.asynclayoutinflater.view.b(8, this, uri))
    }

    /**
     * Only the login check is done here; the id and value are handed to the runnable.
     */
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

    /**
     * table_reservation/booking opens the booking flow with the query map, and get_history opens
     * the booking-history API page. Other segments go home, and no segments open nothing.
     */
    fun routeTrBooking(uri: Uri) {
        uri.pathSegments?.let { list ->
            if (list.size > 0) {
                val firstSegment = list[0]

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

        val config = GenericFormBottomSheetActivity.InitModel(queryGetter as HashMap<String?, String?>)

        startIntents(Intent(this@DeepLinkRouter, GenericFormBottomSheetActivity::class.java).apply {
            putExtra("KEY_CONFIG", config)
        })
    }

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
     * unlock/get_history opens the unlock-history API page; any other segment goes home.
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

    /**
     * Behind login, opens the generic cart with service_type, page_type, cart_id and the whole
     * query map.
     */
    fun openGenericCart(uri: Uri) {
        runIfLoggedIn {
            val serviceType = uri.getQueryParameter("service_type")
            val pageType = uri.getQueryParameter("page_type")
            val cartId = uri.getQueryParameter("cart_id")
            val queryGetter = NetworkUtils.getQueryMap(uri.query)

            val config = GenericCartInitModel(serviceType, queryGetter as Map<String?, Any?>, pageType, cartId)

            startIntents(GenericCartActivity.createIntent(this@DeepLinkRouter, config, "Zomato"))
        }
    }

    /**
     * All three parameters must be numeric. A value of 1 sets is_medio and user_visited
     * respectively.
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

    /**
     * Opens a single photo without comments. The id must be u_ or r_ followed by 10 to 14 letters
     * or digits: r_abcdefghij matches, r_abc does not.
     */
    fun openGalleryPhoto(s: String) {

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

    /**
     * A result for request 19993 with RESULT_OK routes the stored link again; any other result
     * finishes.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 19993 && resultCode == RESULT_OK) {
            handleDeepLink(deepLinkUrl!!)
        } else {
            finish()
        }
    }

    /**
     * Reads the launch extras into fields, records notification and attribution events and picks
     * the link. It then hands off to MigratorActivity when there is no current location, or routes
     * the link. If no route set handled2, a user with a location and a positive user id goes home,
     * and anyone else gets a splash restart. Any exception goes home or to login and is logged.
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
                    // isSourceInApp sets handled, which switches startIntents to direct launches.
                    handled = extras.getBoolean("isSourceInApp", false)
                }
                if (extras.containsKey("fromShowNotification")) {
                    fromShowNotification =
                        extras.getBoolean(
                            "fromShowNotification",
                            false
                        )
                    // A notification launch clears enabled, which is later forwarded as
                    // isSourcePushNotification.
                    enabled = false
                }
                if (extras.containsKey("background_notification_action")) {
                    val action = extras.getString("background_notification_action", "")
                    if (action == "BackgroundNotificationTapped") {
                        PeriodicNotificationTask.trackNotificationTapped()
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
                    sourceSnippetId = extras.getString("source_snippet_id", "")
                }
                if(extras.containsKey("transition_style")){
                    transitionStyle = extras.getInt("transition_style",0)
                }
                if (extras.getBoolean(
                        "zpush",
                        false
                    )
                ) {
                    val trackId: String? =
                        extras.getString("track_id", "")
                    if (!TextUtils.isEmpty(trackId)) {
                        val config = NotificationSdk.config
                        // Below Android 12, the notification config decides whether the click is
                        // tracked here. On 12 and above, or when there is no config, it is always
                        // tracked.
                        val shouldTrackClick =
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && config != null) {
                                config.useDirectClickIntent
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
                        if(adsMetadata != null && adsMetadata.getString("source") == "ads-service") {

                            // Every metadata entry except source becomes a key-value pair; the
                            // click is sent only when at least one pair remains.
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

            // Used only when no uri extra was given: the data of a VIEW intent becomes the link.
            if (TextUtils.isEmpty(deepLinkUrl) && intent != null && intent.data != null) {
                if (Intent.ACTION_VIEW == intent.action) {
                    deepLinkUrl = intent.data!!.toString() + ""
                    // A non-empty deep_link_value is expanded and becomes the link to route, and
                    // af_sub1 alongside it sends a linking event with that value. Links with af_dp
                    // instead only get UTM tracking from the intent data.
                    if (intent.data!!.queryParameterNames.contains("deep_link_value")) {
                        if (!TextUtils.isEmpty(
                                intent.data!!.getQueryParameter(
                                    "deep_link_value"
                                )
                            )
                        ) {
                            val url: String? = resolveDeepLinkValue()
                            if (url != null) {
                                deepLinkUrl = url
                            }
                        }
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
            // External links are saved under DEEPLINK_URL_KEY when there is no known location.
            if (!handled) {

                if (LocationHelper.instance.getCurrentLocation() == null) { //location not found
                    BasePreferencesManager.putString("DEEPLINK_URL_KEY", deepLinkUrl)
                }
            }
            //Location is not found, hand over to the migrator
            if (LocationHelper.instance.getCurrentLocation() == null) {
                // The migrator receives the same extras and data, and this activity returns before
                // routing.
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
            handleDeepLink(deepLinkUrl!!)
            // handled2 still false means the route opened nothing; the check needs a known
            // location and a user id above 0.
            if (!handled2) {
                val isLoggedIn: Boolean =
                    LocationHelper.instance.getCurrentLocation() != null && BasePreferencesManager.getUserId() > 0//logged in check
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

    /**
     * Removes the pending callback when both the handler and the callback are set.
     */
    final override fun onDestroy() {
        if (handler != null && backPressedHandler != null) {
            handler!!.removeCallbacks(backPressedHandler!!)
        }
        super.onDestroy()

    }

    /**
     * dashboard, onboarding and kyc_result open ZFE pages with the query map, and faq opens the
     * zfe FAQ with plan_type. Anything else goes home.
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

    /**
     * Same id rule as openGalleryPhoto, but comments are shown and showCommentsSource is 201.
     */
    fun openGalleryPhoto2(photoId: String) {
        if (photoId.matches(Regex("^(u|r)_[a-zA-Z0-9]{10,14}\$"))) {
            val galleryIntent = Intent(this, ZGallery::class.java)
            galleryIntent.putExtra("Source", "DeepLinkRouter")
            galleryIntent.putExtra("single_photo", "true")
            galleryIntent.putExtra("showCommentsSource", 201)
            galleryIntent.putExtra("photo_id", photoId)
            galleryIntent.putExtra("total_photo_count", 1)
            galleryIntent.putExtra("showComments", true)
            galleryIntent.putExtra("isSourcePushNotification", enabled)
            startIntents(galleryIntent)
        }
    }

    /**
     * When ZUtil.shouldOpenHome is false, the tracking page opens for data. When it is true, the
     * login screen opens instead and this activity finishes.
     */
    fun openCrystalPage(data: String, additionalHeaders: HashMap<String, String>?) {
        if (!ZUtil.shouldOpenHome()) startIntents(CrystalActivityV2.Navigator.createIntent(this, data, false, false, additionalHeaders))
        else {
            CommonLib.openZomatoActivity(false, this, "DeepLink", null)
            handled2 = true
            finish()
        }
    }

    /**
     * URLs that isZomatoUrl rejects after normalising go to a custom tab. Others open the ZPL web
     * view with the given values, plus key_interaction_deeplink_params and post_body from the
     * launching intent.
     */
    fun openZplWebView(
        url: String,
        additionalHeaders: String?,
        shouldAddImportantParams: Boolean,
        subscriptionId: String?,
        dontOverrideHidePrimaryHeader: Boolean,
        hidePrimaryHeader: Boolean,
        clearWebViewCache: Boolean
    ) {
        if (!com.library.zomato.ordering.common.CommonLib.isZomatoUrl(Strings.normalize(url))) {
            openInChromeTab(url)
            return
        }
        val interactionDeeplinkParams = intent.extras?.getString("key_interaction_deeplink_params")
        val postBody = intent.extras?.getString("post_body")
        startIntents(
            ZPLWebViewActivity.Launcher.createIntent(
                this, url, additionalHeaders, shouldAddImportantParams, subscriptionId,
                dontOverrideHidePrimaryHeader, hidePrimaryHeader, clearWebViewCache, interactionDeeplinkParams,
                postBody
            )
        )
    }

    /**
     * All query parameters make up the match init model; errors are only logged.
     */
    fun openZplMatch(uri: Uri) {
        try {
            val keys = uri.queryParameterNames
            val params: HashMap<String, String?> = HashMap()
            keys?.forEach {
                params[it] = uri.getQueryParameter(it)
            }
            val initModel = ZPLMatchInitModel(params as HashMap<String, String>)
            val intent = Intent(this, ZPLMatchActivity::class.java)
            intent.putExtra("init_model", initModel)
            startIntents(intent)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * Opens the gift card FAQ for faq_id with the query map.
     */
    fun openGiftCardFaq(uri: Uri) {
        val faqId = uri.getQueryParameter("faq_id")
        val params = NetworkUtils.queryToMap(uri.query)
        val initData = GoldFaqInitModel(
            null,
            faqId,
            null,
            params,
            FaqPageType.TYPE_GIFTCARD
        )
        startIntents(GoldFAQActivity.createIntent(this, initData))
    }

    /**
     * Only a non-null plan id, amount and voucher are added; deeplink_params and is_from_deeplink
     * are always added.
     */
    fun openGoldCart(
        voucher: String?,
        planId: Int?,
        dplParams: String?,
        planAmount: Double?) {
        var bundle = Bundle()
        planId?.let { bundle.putInt("plan_id", planId) }
        planAmount?.let { bundle.putDouble("plan_amount", planAmount) }
        voucher?.let { bundle.putString("pro_voucher_code", voucher) }
        bundle.putString("deeplink_params", dplParams)
        bundle.putBoolean("is_from_deeplink", true)
        var cartIntent = Intent(this, GoldCartActivity::class.java)
        cartIntent.putExtras(bundle)
        startIntents(cartIntent)
    }

    fun runUriRoute(uri: Uri) = runIfLoggedIn(Runnable { openNotificationUri(uri) })

    /**
     * zomaland/<key>: collection, gallery, event_schedule and get_tickets_history map to gateway
     * search paths, with collection becoming res-listing. home opens the zomaland home API page
     * with the query as post body, and faq_tag opens the FAQ for city_id and tag_id. Unknown keys
     * open nothing.
     */
    fun routeZomaland(uri: Uri) {
        val path = uri.pathSegments
        if (path.size > 0) {
            val key = path[0]
            if ("collection" == key) {
                openGatewayPage(uri, "res-listing")
            } else if ("home" == key) {
                val zlandPostBody = HashMap<String, Any?>(NetworkUtils.queryToMap(uri.query))
                val apiCallActionData = ApiCallActionData("/gw/zomaland/home", null, null, null, null, null, null, null, null, null, zlandPostBody)
                val config = GenericFragmentConfig(apiCallActionData)
                startIntents(FeedingIndiaHomeActivity.createIntent(this, config, "Zomato", true, null))
            } else if ("gallery" == key) {
                openGatewayPage(uri, "gallery")
            } else if ("event_schedule" == key) {
                openGatewayPage(uri, "event-schedule")
            } else if ("get_tickets_history" == key) {
                openGatewayPage(uri, "get-tickets-history")
            } else if ("faq_tag" == key) {
                val cityId = uri.getQueryParameter("city_id")
                val faqId = uri.getQueryParameter("tag_id")
                val initData = GoldFaqInitModel(
                    cityId,
                    faqId,
                    null,
                    null,
                    FaqPageType.TYPE_ZOMALAND
                )
                startIntents(GoldFAQActivity.createIntent(this, initData))
            }
        }
    }

    /**
     * contact, address, message and message id make up the gifting params; res_id is passed as a
     * string.
     */
    fun openGifting(uri: Uri) {
        val contactId: String? = uri.getQueryParameter("contact_id")
        val addressId: String? = uri.getQueryParameter("address_id")
        val message: String? = uri.getQueryParameter("message_text")
        val messageId: String? = uri.getQueryParameter("message_id")
        val resId: String? = uri.getQueryParameter("res_id")
        val contextualParams = GiftingContextualParamsData(contactId, addressId, messageId, message, null)
        val bundle = Bundle()
        bundle.putSerializable("gifting_params", contextualParams)
        bundle.putString("res_id", resId)
        val giftIntent = Intent(this, GiftFSEActivity::class.java)
        giftIntent.putExtras(bundle)
        startIntents(giftIntent)
    }

    /**
     * Missing colour parameters become empty strings. When match_guaranteed is present, its
     * boolean value is added to the normalised URL. URLs that isZomatoUrl accepts open in
     * RedWebView; the rest go to a custom tab.
     */
    fun openColoredWebView(uri: Uri) {
        // [Color] Opens a WebView with specific color properties for primary, dark and text color
        val primaryColor =
            uri.getQueryParameter("primary_color").let { if (!Strings.isEmpty(it)) it else "" }
        val colorPrimaryDark =
            uri.getQueryParameter("primary_color_dark").let { if (!Strings.isEmpty(it)) it else "" }
        val textColor =
            uri.getQueryParameter("text_color").let { if (!Strings.isEmpty(it)) it else "" }
        val encodedUrl = uri.getQueryParameter("url")
        var match_guaranteed_avail = !uri.getQueryParameter("match_guaranteed").isNullOrEmpty()
        val match_guaranteed = uri.getBooleanQueryParameter("match_guaranteed", false)

        if (!Strings.isEmpty(encodedUrl)) {
            var url = Strings.normalize(encodedUrl)
            if(match_guaranteed_avail) url = CommonLib.addMatchGuaranteedParam(url, match_guaranteed)
            if (com.library.zomato.ordering.common.CommonLib.isZomatoUrl(url)) {
                val title = uri.getQueryParameter("header_title")
                val titleString = if (Strings.isEmpty(title)) "" else Strings.normalize(title)
                // getBooleanQueryParameter is true for any value other than false or 0, so only
                // then is the actual value read. The nav bar hides only for the exact,
                // case-sensitive value transparent.
                val navigationBarType =
                    if (uri.getBooleanQueryParameter("navigation_bar_type", false)) {
                        uri.getQueryParameter(
                            "navigation_bar_type"
                        )
                    } else {
                        ""
                    }
                var intent = RedWebView.createIntent(
                    this,
                    WebViewIntentModel(
                        url = url,
                        title = titleString,
                        showNavBar = !"transparent".equals(
                            navigationBarType
                        ),
                        primaryColor = primaryColor,
                        primaryColorDark = colorPrimaryDark,
                        textColor = textColor
                    )
                )

                startIntents(intent)
            } else {
                openInChromeTab(url)
            }
        } else {
            // An empty or missing url opens nothing and clears handled2, so the caller can treat
            // the link as unrouted.
            handled2 = false
        }
    }

    /**
     * Only the login check is done here.
     */
    fun runPendingRoute() = runIfLoggedIn(androidx.camera.camera2.internal.c2(this, 9))

    /**
     * The server picks the target: the link's query parameters and the user's location go to
     * redirect_deeplink, and the deeplink it answers with is routed again; without one, or on
     * failure, home (or login) opens.
     */
    fun routeDeepLinksByConfig(uri: Uri) {
        // Set before the asynchronous call so that onCreate's fallback does not also run; the
        // activity stays open until the callback.
        handled2 = true
        val params = HashMap<String, String>()
        // Parameters without a value are left out of the request.
        uri.queryParameterNames.forEach { name -> uri.getQueryParameter(name)?.let { params[name] = it } }
        val request = RedirectRequest(params, SearchLocationHelper.getLocationPostBody())
        CommonsKitHelper.createService(RouterApiService::class.java).redirectDeeplink(request)
            .enqueue(object : Callback<RedirectResponse> {
                override fun onResponse(call: Call<RedirectResponse>, response: Response<RedirectResponse>) {
                    // A response that arrives after the activity is finishing or destroyed is
                    // ignored.
                    if (isFinishing || isDestroyed) return
                    val deeplink = response.body()?.deeplink
                    if (deeplink.isNullOrEmpty()) {
                        navigateToHomeOrLogin()
                    } else {
                        // The server's link is routed by a new instance of this activity, through
                        // the uri extra, not by calling handleDeepLink again.
                        startActivity(Intent(this@DeepLinkRouter, DeepLinkRouter::class.java).putExtra("uri", deeplink))
                        finish()
                    }
                }

                override fun onFailure(call: Call<RedirectResponse>, t: Throwable) {
                    // A network failure goes home or to login while the activity is alive.
                    if (!isFinishing && !isDestroyed) navigateToHomeOrLogin()
                }
            })
    }

    /**
     * Rating a delivered order happens on its Crystal (order tracking) page: the tab opens with the
     * link's params, which carry action=rate, once the user is logged in.
     */
    fun openDeliveryRating(tabId: String, params: HashMap<String, String>?) {
        runIfLoggedIn(Runnable { openCrystalTab(tabId, params, false, false) })
    }

    /**
     * URLs that isZomatoUrl accepts open in WebViewActivity with the second argument; the rest go
     * to a custom tab.
     */
    fun openWebPage(url: String?, postBody: String?) {
        if (com.library.zomato.ordering.common.CommonLib.isZomatoUrl(url)) {
            startIntents(WebViewActivity.createIntent(this, url!!, postBody))
        } else {
            openInChromeTab(url)
        }
    }

    /**
     * Opens the referral fragment with the type parameter.
     */
    fun openReferral(uri: Uri) {
        val intent = Intent(this, ZFragmentContainerActivity::class.java)
        var type = uri.getQueryParameter("type")

        intent.putExtra("ReferralFragment", true)
        intent.putExtra("type", type)

        startIntents(intent)
    }

    /**
     * Only the login check is done here; the route string is handed to the runnable.
     */
    fun scheduleStringRoute(route: String) = runIfLoggedIn(androidx.asynclayoutinflater.view.d(11, this, route))

    /**
     * path defaults to page-details, so awards2023 with no path calls
     * /gw/gamification/awards/page-details. page_type and any post_body extra on the launching
     * intent go along too.
     */
    fun openAwards(uri: Uri) {
        var path: String? = uri.getQueryParameter("path")
        if (path.isNullOrBlank())
            path = "page-details"
        val apiCallActionData =
            ApiCallActionData("/gw/gamification/awards/" + path, null, null, null, null, null, null, null, null, null, null)

        val params = NetworkUtils.queryToMap(uri.query)
        val searchTextDisplay = ""
        val postBody = intent.extras?.getString("post_body")
        val pageType = uri.getQueryParameter("page_type") ?: ""
        val showFilters = false
        val searchPageTrackingData = SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.AWARDS_SCREEN_FAILURE)
        val intentModel = SearchV14Activity.InitModel(
            searchKeyword = searchTextDisplay,
            queryParams = params,
            searchType = getGenericSearchResultType(),
            hideSearchBar = showFilters,
            pageType = pageType,
            postBodyParams = postBody,
            apiData = apiCallActionData,
            searchPageTrackingData = searchPageTrackingData
        )
        val searchIntent = SearchV14Activity.Launcher.createIntent(this, intentModel)
        startIntents(searchIntent)
    }

    /**
     * Opens the gold FAQ for city_id and tag_id directly, then finishes.
     */
    fun openGoldFaq2(uri: Uri) {
        val cityId: String? = uri.getQueryParameter("city_id")
        val faqId: String? = uri.getQueryParameter("tag_id")
        GoldFAQActivity.start(
            this,
            GoldFaqInitModel(cityId, faqId, null, null, FaqPageType.TYPE_GOLD)
        )
        handled2 = true
        finish()
    }

    /**
     * Collects every query parameter; an error on one is logged and the rest still go in. Only
     * zpl_v2/faqs opens the ZPL FAQ with them.
     */
    fun openZplFaq(uri: Uri) {
        val keys = uri.queryParameterNames
        val params: HashMap<String, String?> = HashMap()
        if (keys != null && keys.size > 0) {
            keys.forEach {
                try {
                    params[it] = uri.getQueryParameter(it)
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
        }
        val path = uri.pathSegments
        if (path.size > 0) {
            val key = path[0]
            // handled2 is set only when the first segment is "faqs"; any other path leaves it
            // untouched.
            if (key == "faqs") {
                val initData = GoldFaqInitModel(
                    null,
                    null,
                    null,
                    params as Map<String, String>,
                    FaqPageType.TYPE_ZPL
                )
                startIntents(GoldFAQActivity.createIntent(this, initData))
                handled2 = true
            }
        }
    }

    /**
     * Only the login check is done here; the uri is handed to the runnable.
     */
    fun scheduleUriRoute(uri: Uri) = runIfLoggedIn(androidx.camera.camera2.internal.MultiTaskRunnable(9, this, uri))

    fun openNotificationUri(uri: Uri) {
        openDeliveryListing(uri)
    }

    /**
     * Opens the mail composer through FeedbackUtils with the send-mail label, then finishes.
     */
    fun sendFeedbackMail(email: String?, subject: String?) {
        FeedbackUtils.sendEmail(
            this,
            arrayOf(email),
            if (TextUtils.isEmpty(subject)) "" else subject,
            ResourceUtils.getString(R.string.ui_kit_send_mail),
            -1
        )
        handled2 = true
        finish()
    }

    /**
     * The raw query string is passed as the post body of the thank-you page, which starts
     * directly.
     */
    fun openThankYou(uri: Uri) {
        val postBody = uri.query
        GoldThankYouActivity.Launcher.start(this, null, postBody, null)
        handled2 = true
        finish()
    }

    /**
     * Routes again through the stored delivery listing link.
     */
    fun handleDeepLinkUri(uri: Uri) {
        openDeliveryListing(uri)
    }

    /*
     * Opens the url in a Chrome custom tab and closes this screen.
     */
    fun openInChromeTab(url: String?) {
        ZChromeCustomTab.open(url, this)
        handled2 = true
        finish()
    }

    fun openUserAddresses() {
        startIntents(Intent(this, UserAddressesActivity::class.java))
    }

    /**
     * Healthy-meals search built from the query map.
     */
    fun openHealthyMealsSearch(uri: Uri) {
        val dslParams = NetworkUtils.queryToMap(uri.query)
        val intentModel = SearchV14Activity.InitModel(
            searchKeyword = "", queryParams = dslParams, searchType = getHealthyMealsSearchResultType(), hideSearchBar = false,
            pageType = "", searchPageTrackingData = SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE)
        )
        val searchIntent = SearchV14Activity.Launcher.createIntent(this, intentModel)
        searchIntent.let { startIntents(it) }
    }

    /**
     * Opens the menu gallery for the restaurant, with an empty phone and trigger_identifier
     * deeplink.
     */
    fun openMenuGallery(resId: Int) {
        val menuIntent = Intent(this, MenuGallery::class.java)
        menuIntent.putExtra("type", "menu")
        menuIntent.putExtra("res_id", resId)
        menuIntent.putExtra("res_phone", "")
        menuIntent.putExtra(
            "fromShowNotification",
            fromShowNotification
        )
        menuIntent.putExtra("trigger_identifier", "deeplink")
        startIntents(menuIntent)
    }

    /**
     * Opens the search screen built from the map of query values; used by the search and newsearch
     * hosts.
     */
    fun openSearchWithParams(params: HashMap<String, String>?) {
        startIntents(SearchV14Activity.Launcher.createIntentFromMap(this, params))
    }
}
