package com.application.zomato.routers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.l
import androidx.core.app.v
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.application.zomato.faq.views.GenericFaqActivity
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.subscription.repo.SubscriptionsInitModel
import com.application.zomato.subscription.view.SubscriptionActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.trainOrdering.TrainOrderingActivity
import com.application.zomato.trainOrdering.TrainOrderingFragment
import com.application.zomato.trainOrdering.chooseStationPage.ChooseStationActivity
import com.application.zomato.trainOrdering.chooseStationPage.ChooseStationFragment
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboTracker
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
import com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity
import com.library.zomato.ordering.searchv14.SearchDeeplinkStore
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.data.getMfoSearchResultType
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardPageType
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.PurchaseGiftCardActivity
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.util.PipUtils
import com.zomato.crystal.data.PipCloseEventData
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.trivia.cart.TriviaCartActivity
import com.zomato.gamification.trivia.results.TriviaResultsActivity
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitSessionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import java.util.HashMap
import payments.zomato.paymentkit.paymentszomato.utils.ContextUtils
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade
import payments.zomato.paymentkit.tokenisation.CardTokenisationActivity
import payments.zomato.paymentkit.tokenisation.TokenisationInitData

open class DeepLinkRouter : BaseAppCompactActivity() {
    @JvmField
    var deepLinkUrl = ""
    @JvmField
    var handled = false
    @JvmField
    var isUnsupportedLink = false

    /**
     * Resolves the page from the second path segment, and only when the first segment is "trivia".
     * Any other first segment, or an unknown page, leaves the intent null and nothing is started.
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
                intent = GamificationConstants.getTriviaLobbyIntent(context, null, null)
            }
        }
        // An unmatched page starts no activity here, and this method neither finishes the router
        // nor sets handled.
        intent?.let {
            startIntentsWithOptions(
                androidx.core.app.b.a(androidx.core.app.b.b_2.a(this, 0, R.anim.fade_out_fast)),
                it
            )
        }
    }

    fun navigateToHomeOrLogin() {
        var intent: Intent?
        handled = true
        // Logged-in users land on home. Everyone else goes to the login screen tagged with the
        // "DeepLink" source.
        intent = if (CommonLib.isLoggedIn()) {
            Intent(this, HomeActivity::class.java)
        } else {
            ZomatoActivity.newIntent(this@DeepLinkRouter, "DeepLink")
        }
        // Only the flag is passed along. The dialog about the unsupported link is left to the
        // target screen.
        if (isUnsupportedLink) {
            intent.putExtra("should_show_unsupported_deeplink_dialog", true)
        }
        // Rebuild the back stack when navigating up would leave the task
        if (l.a.c(this, intent) || isTaskRoot) {
            val v1 = v(this)
            v1.a(intent)
            v1.h()
        } else {
            l.a.b(this, intent)
        }
        // The router always closes after routing, so back never returns to this transparent hop.
        finish()
    }

    /**
     * Rewrites the incoming uri onto the stored "gold" deeplink and routes it again. If the store
     * or its key is missing, an empty base string is used.
     */
    fun handleGoldLink(uri: Uri?) {
        val deeplinks = SearchDeeplinkStore.deeplinks
        val dc = deeplinks?.get("gold") ?: ""
        val deeplink = appendOldDeeplink(uri, dc)
        handleDeepLink(deeplink)
    }

    fun handleSubscriptionLink(uri: Uri) {
        // A failed read of the query is logged and treated as no type, so the link falls through
        // to the subscription page rather than the FAQ.
        val type = try {
            uri.getQueryParameter("type") ?: ""
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            ""
        }
        val isFaqType = "faq" == type
        if (isFaqType) {
            val planType = uri.getQueryParameter("plan_type")
            val intent = GenericFaqActivity.intentBuilder.createIntent(this, "subscription", planType)
            startIntents(intent)
        } else {
            // The type is read again here. It may be null, where the first read turned null into
            // "".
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
     * Only hash and token are forwarded to login. The "lc" value is read but not used.
     */
    fun handleLoginLink(uri: Uri) {
        val hash = uri.getQueryParameter("hash")
        val token = uri.getQueryParameter("token")
        uri.getQueryParameter("lc")
        if (CommonLib.isLoggedIn()) {
            val str = ResourceUtils.getString(R.string.already_logged_in_toast)
            // The toast is skipped once the activity is finishing or destroyed, or when the string
            // resource is empty.
            if (!isFinishing && !isDestroyed && !TextUtils.isEmpty(str)) {
                Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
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
     * Only "landing_page" and "journey" are routed. Any other first segment, or no segments,
     * leaves the router open with handled unchanged.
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
                    handled = true
                    finish()
                }
                "journey" -> {
                    val initModel = ChooseStationFragment.ChooseStationInitModel(queryMap = paramsMap)
                    intent = Intent(this@DeepLinkRouter, ChooseStationActivity::class.java)
                    intent.putExtra("init_model", initModel)
                    startActivity(intent)
                    handled = true
                    finish()
                }
            }
        }
    }

    /**
     * The caller must pass a non-empty pathSegments list, because element 0 is read without a
     * check.
     */
    fun handleGiftCardLink(uri: Uri, pathSegments: List<String>) {
        val to = pathSegments[0]
        val source = uri.getQueryParameter("source")
        if (to == "details") {
            // A details link without order_id cannot open an order, so it falls back to home or
            // login.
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

    fun openSearchPage(uri: Uri) {
        val paramsMap = NetworkUtils.getParamsMap(uri.query)
        val initModel = SearchV14Activity.InitModel(
            "", null, paramsMap, null,
            getMfoSearchResultType(), false, "", null, null, null, null, null,
            SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE)
        )
        val intent = SearchV14Activity.launcher.createIntent(this, initModel)
        startIntents(intent)
    }

    /**
     * Only URLs recognised as Zomato URLs after normalisation open in the in-app WebView. Anything
     * else, including a missing url that is treated as "", goes to a Chrome tab.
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
     * Delegates to the shared click-action resolver instead of starting an activity directly, then
     * closes the router.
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
        handled = true
        finish()
    }

    /**
     * Tokenisation only runs for a logged-in user. The payment kit is initialised before the
     * tokenisation screen opens.
     */
    fun startCardTokenisation(url: String) {
        runIfLoggedIn(object : Runnable {
            override fun run() {
                val customHeaders = ZUtil.getCustomHeaders().toString()
                val paymentFacade: PaymentFacade =
                    PaymentKit(this@DeepLinkRouter, PaymentKitSessionData(url, customHeaders), false)
                val router = this@DeepLinkRouter
                val data = TokenisationInitData(url, customHeaders, null, "DeepLinkRouter")
                paymentFacade.initialise()
                // Throws when no Activity can be obtained from this context, so the screen is
                // never launched with an invalid context.
                val activity: Activity = ContextUtils.getActivity(router)
                    ?: throw RuntimeException("[CRASH] Activity context not provided")
                val intent = Intent(activity, CardTokenisationActivity::class.java)
                intent.putExtra("init_data", data)
                this@DeepLinkRouter.startIntents(intent)
            }
        })
    }

    fun handleChatLink(uri: Uri) {
        val chatActivityIntent = Intent(this, ChatSDKDeepLinkRouter::class.java)
        chatActivityIntent.putExtra("uri", deepLinkUrl)
        val chatType = uri.getQueryParameter("service_type")
        var type: String? = null
        // An empty service_type is stored as null, so a stale chat type does not persist.
        if (chatType != null && !TextUtils.isEmpty(chatType)) {
            type = chatType
        }
        BasePreferencesManager.putString("last_chat_type", type)
        val previousView = uri.getQueryParameter("previousView")
        val orderId = uri.getQueryParameter("orderId")
        // A Crystal screen for the order is placed under chat only when the chat came from Crystal
        // and carries an orderId.
        val isCrystal = "crystal" == previousView
        val selectedOrderId = if (isCrystal) orderId else null
        val aerobarIntent = if (selectedOrderId != null) {
            val aerobarIntentToAttach =
                CrystalActivityV2.navigator.createIntent(this, selectedOrderId, false, false, null)
            aerobarIntentToAttach.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            aerobarIntentToAttach
        } else null
        val analyticsLevel = (application as ZomatoApp).activityTracker.cachedAnalyticsEnabled
        // For analyticsLevel 0 the stack becomes home, then the optional Crystal screen, then
        // chat. Otherwise only Crystal and chat are launched, or chat alone.
        if (analyticsLevel == 0) {
            // Put home below the chat screen so back navigation stays inside the app
            val handler = v(applicationContext)
            val homeIntent = Intent(this, HomeActivity::class.java)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            handler.a(homeIntent)
            if (aerobarIntent != null) handler.a(aerobarIntent)
            handler.a(chatActivityIntent)
            handler.h()
        } else if (aerobarIntent != null) {
            // Crystal starts beneath chat, so pressing back from chat returns to the order.
            startActivities(arrayOf(aerobarIntent, chatActivityIntent))
        } else {
            startActivity(chatActivityIntent)
        }
        handled = true
        finish()
    }

    /**
     * allowNewInstance=false adds SINGLE_TOP, which reuses an existing Crystal at the top instead
     * of recreating it.
     */
    fun openCrystalTab(
        tabId: String,
        hashMap: HashMap<String, Any>?,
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
        // While Crystal is in picture-in-picture, the PiP window is told to close and switch tabs
        // instead of a new screen being launched. The router is marked handled but not finished.
        if (BasePreferencesManager.getBoolean("current_pip_mode", false)) {
            val data = PipCloseEventData(false, tabId, crystalFlag, hashMap)
            val triggerPipCloseEvent = PipUtils.pipActivityRef
            // When there is no live PiP activity reference, the close request is broadcast on the
            // event bus for whoever still holds the PiP.
            if (triggerPipCloseEvent != null && triggerPipCloseEvent.get() != null) {
                PipUtils.pipActivityRef.get().handlePipClose(data)
            } else {
                EventBus.instance.post(EventMessage(CrystalActivityV2.PipCloseEvent.key, data))
            }
            handled = true
            return
        }
        val intent = CrystalActivityV2.navigator.createIntent(
            this,
            tabId,
            this.intent.getBooleanExtra(PARAM_SOURCE_AEROBAR, false),
            crystalFlag, hashMap
        )
        // CLEAR_TOP removes any screens stacked above an existing Crystal instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (!allowNewInstance) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startIntents(intent)
    }

    /**
     * Unrecognised dine paths, or a link with no path, start nothing.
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
                    // Order details read their model under "HISTORY_INIT_MODEL", not "init_model".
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
                    // Menu links are opened as a dineout menu, and the router is finished
                    // explicitly here.
                    openMenuFromUri(uri, false, "dineout")
                    finish()
                }
            }
        }
    }

    /**
     * Same re-routing as gold, but based on the stored "dineout" deeplink.
     */
    fun handleDineoutLink(uri: Uri?) {
        val deeplinks = SearchDeeplinkStore.deeplinks
        val dc = deeplinks?.get("dineout") ?: ""
        val deeplink = appendOldDeeplink(uri, dc)
        handleDeepLink(deeplink)
    }

    fun handleDeliveryInstructionLink(uri: Uri) {
        val addressId = uri.getQueryParameter("address_id")
        val source = uri.getQueryParameter("source")
        val delivery_instructions = uri.getQueryParameter("delivery_instruction")
        val tabId = uri.getQueryParameter("tab_id")
        // Without an address_id no screen opens, and the router is left as it is.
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

    companion object {
        const val PARAM_SOURCE_AEROBAR = "isSourceAerobar"
    }
}
