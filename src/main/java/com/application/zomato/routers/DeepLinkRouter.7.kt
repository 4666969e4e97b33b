package com.application.zomato.routers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.feedback.FeedbackUtils
import com.application.zomato.gallery.ZGallery
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.red.RedWebView
import com.application.zomato.red.screens.faq.GoldFAQActivity
import com.application.zomato.red.screens.faq.data.FaqPageType
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.application.zomato.red.webview.WebViewIntentModel
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.application.zomato.zplv2.view.ZPLMatchActivity
import com.library.zomato.ordering.gifting.GiftFSEActivity
import com.library.zomato.ordering.gifting.GiftingContextualParamsData
import com.library.zomato.ordering.order.ZFragmentContainerActivity
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.data.getGenericSearchResultType
import com.library.zomato.ordering.searchv14.data.getHealthyMealsSearchResultType
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.genericHeaderFragmentComponents.FeedingIndiaHomeActivity
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zcommons.webview.ui.ZPLWebViewActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/*
 * Handlers that turn deep link URIs into intents and screens, plus the helpers they share.
 */
open class DeepLinkRouter : BaseAppCompactActivity() {

    @JvmField
    var enabled = true

    @JvmField
    var handled: Boolean = false

    @JvmField
    var fromShowNotification = false

    fun openGalleryPhoto(photoId: String) {
        // Only ids of the form u_ or r_ followed by 10 to 14 letters or digits open the gallery,
        // for example "r_AbC1234567". Any other id is ignored silently, and handled is not
        // changed.
        if (photoId.matches(Regex("^(u|r)_[a-zA-Z0-9]{10,14}\$"))) {
            val galleryIntent = Intent(this, ZGallery::class.java)
            galleryIntent.putExtra("Source", "DeepLinkRouter")
            galleryIntent.putExtra("single_photo", "true")
            galleryIntent.putExtra("showCommentsSource", 201)
            galleryIntent.putExtra("photo_id", photoId)
            galleryIntent.putExtra("total_photo_count", 1)
            galleryIntent.putExtra("showComments", true)
            // The push notification flag is taken from enabled, not from fromShowNotification, so
            // toggling enabled changes how the gallery sees the source.
            galleryIntent.putExtra("isSourcePushNotification", enabled)
            startIntents(galleryIntent)
        }
    }

    fun openCrystalPage(data: String, additionalHeaders: HashMap<String, String>?) {
        // When shouldOpenHome is true, the Crystal page is skipped and the home screen opens
        // instead; this router then marks the link handled and finishes.
        if (!ZUtil.shouldOpenHome()) startIntents(CrystalActivityV2.Launcher.createIntent(this, data, false, false, additionalHeaders))
        else {
            CommonLib.openZomatoActivity(false, this, "DeepLink", null)
            handled = true
            finish()
        }
    }

    fun openZplWebView(
        url: String,
        additionalHeaders: String?,
        shouldAddImportantParams: Boolean,
        subscriptionId: String?,
        dontOverrideHidePrimaryHeader: Boolean,
        hidePrimaryHeader: Boolean,
        clearWebViewCache: Boolean
    ) {
        // Only URLs that isZomatoUrl accepts after normalization load in the in-app ZPL web view;
        // any other URL goes to a Chrome tab, which also finishes this screen.
        if (!com.library.zomato.ordering.common.CommonLib.isZomatoUrl(Strings.normalize(url))) {
            openInChromeTab(url)
            return
        }
        // The interaction params and post body come from this activity's launching intent, not
        // from the url, so both are null when the router was started without those extras.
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

    fun openZplMatch(uri: Uri) {
        // Any failure while building the model or starting the activity is logged and swallowed,
        // so a malformed ZPL match link opens nothing.
        try {
            val keys = uri.queryParameterNames
            val params: HashMap<String, String?> = HashMap()
            // Each parameter name keeps only its first value through getQueryParameter, so
            // repeated keys collapse to one entry.
            keys?.forEach {
                params[it] = uri.getQueryParameter(it)
            }
            val initModel = ZPLMatchInitModel(params)
            val intent = Intent(this, ZPLMatchActivity::class.java)
            intent.putExtra("init_model", initModel)
            startIntents(intent)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    fun openGiftCardFaq(uri: Uri) {
        val faqId = uri.getQueryParameter("faq_id")
        // The complete query, faq_id included, is also sent on as params.
        val params = NetworkUtils.queryToMap(uri.query)
        val initData = GoldFaqInitModel(
            null,
            faqId,
            null,
            params,
            FaqPageType.TYPE_GIFTCARD
        )
        startIntents(GoldFAQActivity.Launcher.createIntent(this, initData))
    }

    fun openGoldCart(
        voucher: String?,
        planId: Int?,
        dplParams: String?,
        planAmount: Double?) {
        // Plan id, amount and voucher are put only when non-null, so the cart can tell that they
        // are absent; deeplink_params is always put, even when it is null.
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

    /**
     * The route runs only through runIfLoggedIn, and every URI is sent to the delivery listing.
     */
    fun runUriRoute(uri: Uri) = runIfLoggedIn(Runnable { openNotificationUri(uri) })

    fun routeZomaland(uri: Uri) {
        val path = uri.pathSegments
        // Only the first path segment selects the target, and an unknown or missing segment does
        // nothing, leaving handled unchanged.
        if (path.size > 0) {
            val key = path[0]
            if ("collection" == key) {
                openGatewayPage(uri, "res-listing")
            } else if ("home" == key) {
                // All query parameters are copied into the POST body for the zomaland home API
                // call.
                val zlandPostBody = HashMap<String, Any?>(NetworkUtils.queryToMap(uri.query))
                val apiCallActionData = ApiCallActionData("/gw/zomaland/home", null, null, null, null, null, null, null, null, null, zlandPostBody)
                val config = GenericFragmentConfig(apiCallActionData)
                startIntents(FeedingIndiaHomeActivity.Launcher.createIntent(this, config, "Zomato", true, null))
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
                startIntents(GoldFAQActivity.Launcher.createIntent(this, initData))
            }
        }
    }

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

    fun openColoredWebView(uri: Uri) {
        // [Color] Opens a WebView with specific color properties for primary, dark and text color
        val primaryColor =
            uri.getQueryParameter("primary_color").let { if (!Strings.isEmpty(it)) it else "" }
        val colorPrimaryDark =
            uri.getQueryParameter("primary_color_dark").let { if (!Strings.isEmpty(it)) it else "" }
        val textColor =
            uri.getQueryParameter("text_color").let { if (!Strings.isEmpty(it)) it else "" }
        val encodedUrl = uri.getQueryParameter("url")
        // match_guaranteed_avail tracks only whether the parameter is present and non-empty, so an
        // explicit "false" is still forwarded; a missing parameter leaves the url untouched.
        var match_guaranteed_avail = !uri.getQueryParameter("match_guaranteed").isNullOrEmpty()
        val match_guaranteed = uri.getBooleanQueryParameter("match_guaranteed", false)

        if (!Strings.isEmpty(encodedUrl)) {
            var url = Strings.normalize(encodedUrl)
            // The parameter is added before the isZomatoUrl check, so the Chrome tab fallback gets
            // the modified url as well.
            if(match_guaranteed_avail) url = CommonLib.addMatchGuaranteedParam(url, match_guaranteed)
            if (com.library.zomato.ordering.common.CommonLib.isZomatoUrl(url)) {
                val title = uri.getQueryParameter("header_title")
                val titleString = if (Strings.isEmpty(title)) "" else Strings.normalize(title)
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
                        disableCloseAction = !"transparent".equals(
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
            // An empty or missing url opens nothing and clears handled, so the caller can treat
            // the link as unrouted.
            handled = false
        }
    }

    fun runPendingRoute() = runIfLoggedIn(Runnable { enqueuePendingRoutesIfNeeded() })

    fun openWebPage(url: String?, postBody: String?) {
        if (com.library.zomato.ordering.common.CommonLib.isZomatoUrl(url)) {
            startIntents(WebViewActivity.createIntent(this, url, postBody))
        } else {
            openInChromeTab(url)
        }
    }

    fun openReferral(uri: Uri) {
        val intent = Intent(this, ZFragmentContainerActivity::class.java)
        var type = uri.getQueryParameter("type")

        intent.putExtra("ReferralFragment", true)
        intent.putExtra("type", type)

        startIntents(intent)
    }

    /**
     * The route string is not used; this only asks for pending routes to be enqueued once the user
     * is logged in.
     */
    fun scheduleStringRoute(route: String) = runIfLoggedIn(Runnable { enqueuePendingRoutesIfNeeded() })

    fun openAwards(uri: Uri) {
        var path: String? = uri.getQueryParameter("path")
        // A null, empty or blank path falls back to "page-details", so the endpoint is never
        // "/gw/gamification/awards/" with nothing after it.
        if (path.isNullOrBlank())
            path = "page-details"
        val apiCallActionData =
            ApiCallActionData("/gw/gamification/awards/" + path, null, null, null, null, null, null, null, null, null, null)

        val params = NetworkUtils.queryToMap(uri.query)
        val searchTextDisplay = ""
        val clickTrackId = null
        // The post body comes from this activity's intent extras, not from the uri.
        val postBody = intent.extras?.getString("post_body")
        val pageType = uri.getQueryParameter("page_type") ?: ""
        val showFilters = false
        val collectionId = null
        val requestBody = null
        val searchResultKey = null
        val searchPageTrackingData = SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.AWARDS_SCREEN_FAILURE)
        val postParams = null
        val intentModel = SearchV14Activity.InitModel(
            searchValue = searchTextDisplay,
            searchTerm = clickTrackId,
            userFilterParams = params,
            userFilterParamsPostBody = requestBody,
            searchResultType = getGenericSearchResultType(),
            adjustPan = showFilters,
            pageType = pageType,
            pageExtraParams = postBody,
            imageId = searchResultKey,
            apiCallActionData = apiCallActionData,
            tabId = collectionId,
            stateSaver = postParams,
            searchPageTrackingData = searchPageTrackingData
        )
        val searchIntent = SearchV14Activity.Launcher.createIntent(this, intentModel)
        startIntents(searchIntent)
    }

    fun openGoldFaq(uri: Uri) {
        val cityId: String? = uri.getQueryParameter("city_id")
        val faqId: String? = uri.getQueryParameter("tag_id")
        GoldFAQActivity.start(
            this,
            GoldFaqInitModel(cityId, faqId, null, null, FaqPageType.TYPE_GOLD)
        )
        // GoldFAQActivity.start launches the screen itself, so this router marks the link handled
        // and closes right away.
        handled = true
        finish()
    }

    fun openZplFaq(uri: Uri) {
        val keys = uri.queryParameterNames
        val params: HashMap<String, String?> = HashMap()
        // Parameter failures are caught one key at a time, so one bad parameter does not drop the
        // others.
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
            // handled is set only when the first segment is "faqs"; any other path leaves it
            // untouched.
            if (key == "faqs") {
                val initData = GoldFaqInitModel(
                    null,
                    null,
                    null,
                    params,
                    FaqPageType.TYPE_ZPL
                )
                startIntents(GoldFAQActivity.Launcher.createIntent(this, initData))
                handled = true
            }
        }
    }

    /**
     * The uri is not used; this behaves the same as scheduleStringRoute.
     */
    fun scheduleUriRoute(uri: Uri) = runIfLoggedIn(Runnable { enqueuePendingRoutesIfNeeded() })

    fun openNotificationUri(uri: Uri) {
        openDeliveryListing(uri)
    }

    fun sendFeedbackMail(email: String?, subject: String?) {
        FeedbackUtils.sendEmail(
            this,
            arrayOf(email),
            if (TextUtils.isEmpty(subject)) "" else subject,
            ResourceUtils.getString(R.string.ui_kit_send_mail),
            -1
        )
        handled = true
        finish()
    }

    fun openThankYou(uri: Uri) {
        // The raw query string, still encoded, is passed as the post body to the thank you page.
        val postBody = uri.query
        GoldThankYouActivity.Launcher.start(this, null, postBody, null)
        handled = true
        finish()
    }

    fun handleDeepLinkUri(uri: Uri) {
        openDeliveryListing(uri)
    }

    /*
     * Opens the url in a Chrome custom tab and closes this screen.
     */
    fun openInChromeTab(url: String?) {
        // finish follows the open call, so this router closes even if no tab could be shown.
        ZChromeCustomTab.open(url, this)
        handled = true
        finish()
    }

    fun openUserAddresses() {
        startIntents(Intent(this, UserAddressesActivity::class.java))
    }

    fun openHealthyMealsSearch(uri: Uri) {
        val dslParams = NetworkUtils.queryToMap(uri.query)
        val intentModel = SearchV14Activity.InitModel(
            searchValue = "", searchTerm = null, userFilterParams = dslParams,
            userFilterParamsPostBody = null, searchResultType = getHealthyMealsSearchResultType(), adjustPan = false,
            pageType = "", pageExtraParams = null, imageId = null, apiCallActionData = null,
            tabId = null, stateSaver = null, searchPageTrackingData = SearchV14Activity.SearchPageTrackingData(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE)
        )
        val searchIntent = SearchV14Activity.Launcher.createIntent(this, intentModel)
        // let only wraps the call here; createIntent's result goes straight to startIntents.
        searchIntent.let { startIntents(it) }
    }

    fun openMenuGallery(resId: Int) {
        val menuIntent = Intent(this, MenuGallery::class.java)
        menuIntent.putExtra("type", "menu")
        menuIntent.putExtra("res_id", resId)
        // res_phone is always "", so the gallery gets no phone number from this route.
        menuIntent.putExtra("res_phone", "")
        menuIntent.putExtra(
            "fromShowNotification",
            fromShowNotification
        )
        menuIntent.putExtra("trigger_identifier", "deeplink")
        startIntents(menuIntent)
    }

    fun openSearchWithParams(params: HashMap<String, String>?) {
        // A null map is passed through unchanged to createIntentFromMap.
        startIntents(SearchV14Activity.Launcher.createIntentFromMap(this, params))
    }
}
