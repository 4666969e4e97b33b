package com.application.zomato.routers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.j
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.application.zomato.brandreferral.BrandReferralDeepLinkHelper
import com.application.zomato.feedingindia.cartPage.data.FeedingIndiaCartInitModel
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartActivity
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.language.sideProfile.ChooseLanguageActivity
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity
import com.application.zomato.red.screens.cancelmembership.GoldRefundClient
import com.application.zomato.red.utils.RedUtils
import com.application.zomato.routers.handlers.GoToPathHandler
import com.application.zomato.search.v2.model.SearchIntentBundle
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.zomatoMoney.ZomatoMoneyLandingPageActivity
import com.application.zomato.zomatoPayV3.ZomatoPayClient
import com.google.gson.JsonSyntaxException
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.FilterData
import com.library.zomato.ordering.sharing.resolve.ResolveLinkHelper
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookDataManager
import com.zomato.android.book.utils.TrackerUtils
import com.zomato.android.locationkit.data.City
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.genericHeaderFragmentComponents.FeedingIndiaHomeActivity
import com.zomato.android.zcommons.genericlisting.view.GenericListingActivity
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.deeplinks.DeeplinkIntentFactory
import com.zomato.gamification.GamificationConstants
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.reviewsFeed.feed.ui.activity.FeedPeopleActivity
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.utils.Utils
import kotlin.reflect.q
import org.json.JSONObject
import payments.zomato.wallet.WalletUtils

class DeepLinkRouter : BaseAppCompactActivity() {
    @JvmField
    var state: Int = 0
    @JvmField
    var handled = false
    @JvmField
    var enabled: Boolean = true
    @JvmField
    var handled2: Boolean = false
    @JvmField
    var search: String? = "tablefinder"
    @JvmField
    var fromShowNotification: Boolean = false
    @JvmField
    var deeplinkParams: String? = ""
    @JvmField
    var firstPathSegment: String? = ""
    @JvmField
    var entityType: String? = ""
    @JvmField
    var entityId: String? = ""
    @JvmField
    var extraInfo: String? = ""
    @JvmField
    var extraData: String? = ""
    @JvmField
    var pageSource: String? = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    fun handleDeepLink(intentString: String) {
        try {
            val uri = Uri.parse(intentString)
            if ("zomato" == uri.scheme || "zomatodelivery" == uri.scheme) {
                val host = uri.host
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
                if (host != null && host.trim { it <= ' ' }.length > 0) {
                    if (uri.getQueryParameter("requires_login") != null && uri.getQueryParameter("requires_login")!!.toInt() == 1 && !CommonLib.isLoggedIn()) {
                        BrandReferralDeepLinkHelper.trackReferralDeepLink(host, intentString)
                        CommonLib.startLoginFlow(true, this, "DeepLink_requires_login", createHostBundle(host))
                        handled2 = true
                        return
                    }

                    if ("report".equals(host, ignoreCase = true)) {
                        scheduleStringRoute(uri.lastPathSegment)
                        return
                    }

                    if ("search".equals(host, ignoreCase = true) || "newsearch".equals(host, ignoreCase = true)) {
                        val queryParameterNames = uri.queryParameterNames
                        val map = HashMap<String, String?>()
                        if (queryParameterNames != null) {
                            for (key in queryParameterNames) {
                                map[key] = uri.getQueryParameter(key)
                            }
                        }
                        openSearchWithParams(map)
                    } else if ("single_serve" == host) {
                        openSingleServeSearch(uri)
                    } else if ("choose_language" == host) {
                        val flow = uri.getQueryParameter("mode")
                        if (flow != null && flow.equals("fullScreen", ignoreCase = true)) {
                            startIntents(ChooseLanguageActivity.newIntent(this))
                        } else if (CommonLib.isLoggedIn()) {
                            val i = Intent(this, HomeActivity::class.java)
                            i.putExtra("choose_language", true)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            if (!NavUtils.shouldUpRecreateTask(this, i) && !isTaskRoot) {
                                NavUtils.navigateUpTo(this, i)
                            } else {
                                val stackBuilder = TaskStackBuilder.e(this)
                                stackBuilder.a(i)
                                stackBuilder.h()
                            }
                            handled2 = true
                            finish()
                        }
                    } else if ("airport" == host) {
                        routeDeepLinksByConfig(uri)
                    } else if ("goto" == host) {
                        GoToPathHandler.openWithFallback(this, uri, j(this, 11))
                        handled2 = true
                    } else if ("u" == host) {
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val str = uriPathSegments[0]
                            if (ViewUtils2.isNumeric(str)) {
                                val userId = str.toInt()
                                if (uriPathSegments.size == 1) {
                                    openUserProfile(userId, uri.query)
                                } else if (uriPathSegments.size == 2 && "reviews" == uriPathSegments[1]) {
                                    openUserProfile(userId, uri.query)
                                }
                            }
                        }
                    } else if ("resolve_link" == host) {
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
                        val serviceType = uri.getQueryParameter("service_type")
                        val usecase = if (serviceType.isNullOrEmpty()) uri.getQueryParameter("use_case") else serviceType
                        openAfterInit(uri, usecase, uri.getQueryParameter("id"))
                    } else if ("zpayCartFeedback" == host) {
                        runUriRoute(uri)
                    } else if (host == search) {
                        val searchBundle = Bundle()
                        val filterData =
                            FilterData(ArrayList())
                        filterData.setTableBooking(true)
                        searchBundle.putSerializable(
                            SearchIntentBundle.KEY_FILTER_DATA,
                            filterData
                        )
                        val app = ZomatoApp.instance
                        val city: City? = LocationHelper.currentCity()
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
                                bundle2.putSerializable("table_finder_data", BookDataManager.getInstance().getTableFinderData())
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
                        val segments = uri.pathSegments
                        if (segments != null && segments.size > 0) {
                            val host1 = segments[0]
                            if (ViewUtils2.isNumeric(host1)) {
                                val id = host1.toInt()
                                if (segments.size == 1) {
                                    if (isResPageV2()) {
                                        openResPageFromUri(uri)
                                    } else {
                                        openResPageWithQuery(uri, id)
                                    }
                                } else if (segments.size == 2) {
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
                                    } else if ("photos" == sectionId && isResPageV2()) {
                                        openResPageFromUri(uri)
                                    }
                                }
                            }
                        }
                    } else if ("home" == host) {
                        val CALLER_HOME = "home"
                        val CALLER_NEARBY = "nearby"
                        val segments = uri.pathSegments
                        var caller: String
                        var entityId: String? = ""
                        var entityType: String? = ""

                        if (segments != null && segments.size > 0 && !Strings.isEmpty(segments[0]) && segments[0].equals("nearby", ignoreCase = true)) {
                            caller = CALLER_NEARBY
                        } else if (hasEntityParams(uri)) {
                            entityId = uri.getQueryParameter("entity_id")
                            entityType = uri.getQueryParameter("entity_type")
                            caller = CALLER_HOME
                        } else if (hasTrackParam(uri)) {
                            val args = HashMap<String, String?>()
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
                            openHomeActivity(caller, entityId, entityType, null, uri)
                        }
                    } else if ("nearby" == host) {
                        routeDineout(uri)
                    } else if ("bookmark" == host || "bookmarks" == host) {
                        openBookmarks(uri)
                    } else if ("review" == host) {
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val str = uriPathSegments[0]
                            val action = uri.getQueryParameter("action")
                            if (ViewUtils2.isNumeric(str)) {
                                openReviewDetail(str.toInt(), action)
                            }
                        }
                    } else if ("reviews" == host) {
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val str = uriPathSegments[0]
                            if (ViewUtils2.isNumeric(str)) {
                                val experience = uri.getQueryParameter("experience")
                                openReviewDisplay(
                                    str.toInt(),
                                    "",
                                    experience,
                                    NetworkUtils.parseQuery(uri.query)
                                )
                            }
                        }
                    } else if ("pv" == host) {
                        val uriPathSegments = uri.pathSegments
                        val str = uriPathSegments[0]
                        if (uriPathSegments.size > 0) {
                            val open = uri.getQueryParameter("open")
                            var isOpen = false
                            if (open != null && open.trim { it <= ' ' }.length > 0) {
                                if (open == "comments") {
                                    isOpen = true
                                    openGalleryPhoto2(str)
                                }
                            }
                            if (!isOpen) {
                                openGalleryPhoto(str)
                            }
                        }
                    } else if ("stats" == host) {
                        openUserStats()
                    } else if ("notifications" == host) {
                        openNotifications()
                    } else if ("generic_cart" == host) {
                        openGenericCart(uri)
                    } else if ("uc" == host) {
                        openCollectionByShareHash(uri.pathSegments[0])
                    } else if ("c" == host) {
                        openNitroCollection(uri)
                    } else if ("invite" == host) {
                        openFindFriends()
                    } else if ("delivery" == host || "t" == host) {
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
                                        openDeliveryPage(path, map, mqttForceRefresh, recreate)
                                    }
                                } else {
                                    openDeliveryPage(path, map, mqttForceRefresh, recreate)
                                }
                            }
                        }
                    } else if ("red_search" == host) {
                        handleGoldLink(uri)
                    } else if ("red_cart" == host) {
                        if (RedUtils.isValidCartUri(uri)) {
                            val planId = if (uri.getQueryParameter("plan_id") == null) null else uri.getQueryParameter("plan_id")!!.toInt()
                            val amount = if (uri.getQueryParameter("amount") == null) null else uri.getQueryParameter("amount")!!.toDouble()
                            val extraParams = uri.getQueryParameter("extra_params")
                            val voucherCode = uri.getQueryParameter("voucher_code")
                            openGoldCart(voucherCode, planId, extraParams, amount)
                        }
                    } else if ("o2" == host) {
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
                        val args =
                            if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) uri.query!! else ""
                        if (args.isNotEmpty()) {
                            routeByTakeaway(true, uri)
                        } else {
                            routeDefault(uri)
                        }
                    } else if ("bookingdetail" == host || "bookingsummary" == host) {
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
                        runPendingRoute()
                    } else if (uri.host != null && "order_cart" == uri.host) {
                        openMenuFromUri(uri, false, null)
                    } else if (uri.host != null && "order" == uri.host) {
                        openMenuFromUri(uri, false, null)
                    } else if (uri.host != null && "takeaway" == uri.host) {
                        openMenuFromUri(uri, true, null)
                    } else if (uri.host != null && "payments" == uri.host) {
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
                        if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                            if (uri.getQueryParameter("ids") != null && uri.getQueryParameter(
                                    "ids"
                                )!!.trim { it <= ' ' }.length > 0) {
                                try {
                                    if (uri.getQueryParameter("delivery_subzone_id") != null) {
                                        openInstantDelivery(uri)
                                    } else {
                                        openInstantDelivery(uri)
                                    }
                                } catch (e: NumberFormatException) {
                                    openInstantDelivery(uri)
                                }
                            } else {
                                navigateToHomeOrLogin()
                            }
                        } else {
                            navigateToHomeOrLogin()
                        }
                    } else if (uri.host != null && "address" == uri.host) {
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
                                try {
                                    val isOrderLocation =
                                        if (LocationHelper.savedAddress() != null
                                        ) LocationHelper.savedAddress()!!.isOrderLocation()
                                        else 0
                                    val userAddress = UserAddress(
                                        addressId!!.toInt(),
                                        latitude!!.toDouble(),
                                        longitude!!.toDouble(),
                                        isOrderLocation
                                    )
                                    val locationSearchConfig =
                                        LocationSearchActivityStarterConfig(
                                            userAddress,
                                            null,
                                            LocationSearchSource.LOCATION_CORRECTION_PROMPT,
                                            null,
                                            true
                                        )
                                    startIntents(*q.u_2.f0(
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
                        if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                            val payload = uri.getQueryParameter("payload")
                            try {
                                val eventRecord: EventRecord? = CommonsKitHelper.getGson2()
                                    .fromJson(EventRecord::class.java, payload)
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
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val str = uriPathSegments[0]
                            if (ViewUtils2.isNumeric(str)) {
                                val resId = str.toInt()
                                if (uriPathSegments.size == 1) {
                                    if (isResPageV2()) {
                                        openResPageFromUri(uri)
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
                                        if (isResPageV2()) {
                                            openResPageFromUri(uri)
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
                                        routeDeferred(resId, source)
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
                        startIntents(*DeeplinkIntentFactory.getLiveIntent(this, uri))
                    } else if ("events" == host) {
                        val uriPathSegments = uri.pathSegments
                        if (uriPathSegments != null && uriPathSegments.size > 0) {
                            val str = uriPathSegments[0]
                            if (uri.query != null && uri.query!!.trim { it <= ' ' }.length > 0) {
                                if (uri.getQueryParameter("res_id") != null && uri.getQueryParameter(
                                        "res_id"
                                    )!!.trim { it <= ' ' }.length > 0) {
                                    try {
                                        openEventDetails(uri.getQueryParameter("res_id")!!.toInt(), str)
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
                            val str = uriPathSegments[0]
                            if (ViewUtils2.isNumeric(str)) {
                                val userId = str.toInt()
                                if (uriPathSegments.size == 1) {
                                    openUserProfile(userId, uri.query)
                                } else if (uriPathSegments.size == 2 && "reviews" == uriPathSegments[1]) {
                                    openUserProfile(userId, uri.query)
                                }
                            }
                        }
                    } else if ("photo" == host) {
                        val uriPathSegments = uri.pathSegments
                        val str = uriPathSegments[0]
                        if (uriPathSegments.size > 0) {
                            val open = uri.getQueryParameter("open")
                            var isOpen = false
                            if (open != null && open.trim { it <= ' ' }.length > 0) {
                                if (open == "comments") {
                                    isOpen = true
                                    openGalleryPhoto2(str)
                                }
                            }
                            if (!isOpen) {
                                openGalleryPhoto(str)
                            }
                        }
                    } else if ("collection" == host) {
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
                        val paths = uri.pathSegments
                        if (!ListUtils.isListEmpty(paths) && !TextUtils.isEmpty(paths[0])) {
                            openOrderSummary(paths[0])
                        }
                    } else if ("ordermenu" == host) {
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
                            openWebPage(finalURL, headerTitle)
                        }
                    } else if ("zpl" == host) {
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
                        if (CommonLib.isLoggedIn()) {
                            openZplMatch(uri)
                        } else {
                            CommonLib.startLoginFlow(false, this, "DeepLink", null)
                        }
                    }
                    else if ("hand_cricket" == host) {
                        handleFaqsLink(uri)
                    } else if ("gamification" == host) {
                        handleTriviaLink(uri)
                    } else if ("trivia_lobby" == host) {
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
                            startIntents(*GamificationConstants.getTriviaIntents(this, path, dataSource))
                        } else {
                            startIntents(GamificationConstants.getTriviaLobbyIntent(this, null, dataSource))
                        }
                    } else if ("redwebview" == host) {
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
                        startIntents(GoldHistoryActivity.createIntent(this, mapOf(Pair("type", "gold_unlocks_history"))))
                    }
                    else if ("table_reservation" == host) {
                        this.routeTrBooking(uri)
                    } else if ("unlock" == host) {
                        openOrderHistory2(uri)
                    } else if ("story" == host) {
                        openCollectionStories(uri)
                    } else if ("vibe" == host) {
                        val path = uri.pathSegments
                        if (path != null && path.isNotEmpty() && path[0] == "feed") {
                            openStoriesSnippet(uri,"vertical")
                        }
                    } else if ("stories" == host) {
                        val vibesVersionKey = "vibes_version"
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
                        if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                            if (uri.getQueryParameter("navigation_bar_type") != null && uri.getQueryParameter("navigation_bar_type").equals("transparent", ignoreCase = true)) {
                                handleWebLink(uri)
                            } else {
                                openColoredWebView(uri)
                            }
                        }
                    } else if ("goldVisitUnlock" == host) {
                        val visitId = uri.getQueryParameter("visit_id")
                        if (!TextUtils.isEmpty(visitId)) {
                            openGoldUnlock(visitId!!.toInt())
                        }
                    } else if ("edition" == host) {
                        openGenericFaq(uri)
                    } else if ("generic_listing_page".equals(host, ignoreCase = true)) {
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
                        startIntents(GenericListingActivity.newIntent(this, url, query, null, dataSource, null, "ExampleApp", null))
                    } else if ("generic_form_page" == host) {
                        openGenericForm(uri)
                    } else if ("collections" == host) {
                        openNitroCollection(uri)
                    } else if ("unified-support" == host || "zchat" == host || "chat" == host) {
                        handleChatLink(uri)
                    } else if ("grocery" == host) {
                        openGroceryLink(intentString)
                    } else if ("post" == host) {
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
                        val cityId = uri.getQueryParameter("city_id")
                        if (!TextUtils.isEmpty(cityId)) {
                            val args =
                                FeedPeopleFragment.TypeData(2, cityId)
                            startIntents(FeedPeopleActivity.newIntent(this, args))
                        }
                    } else if ("fp" == host) {
                        val postId = uri.getQueryParameter("post_id")
                        if (!TextUtils.isEmpty(postId)) {
                            val intent = FeedPostActivity.newIntent(this, postId)
                            startIntents(intent)
                        }
                    }  else if ("feed" == host) {
                        openHomeTab("TRACK_ID_PAGE_FEED", null, false, null)
                    }else if ("sendEmail" == host) {
                        val email = uri.getQueryParameter("id")
                        val subject = uri.getQueryParameter("sub")
                        CommonLib.sendEmail(this, arrayOf(email), subject, null)
                        handled2 = true
                        finish()
                    }
                    else if("unlock_gold" == host){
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
                        val paths = uri.pathSegments
                        if (paths == null){
                            navigateToHomeOrLogin()
                            return
                        }
                        if (paths.size > 0) {
                            val route = paths[0]
                            val queryParams = HashMap(NetworkUtils.parseQuery(uri.query))
                            if (route == "cart") {
                                startIntents(FeedingIndiaCartActivity.newIntent(this, FeedingIndiaCartInitModel(queryParams)))
                            } else if (route == "home") {
                                startIntents(*FeedingIndiaHomeActivity.getIntents(this))
                            }
                        }
                    }
                    else if ("tab" == host) {
                        openTab(uri)
                    } else if ("leaderboard_faq" == host) {
                        openGoldLeaderboardFaq()
                    } else if("pay" == host) {
                        startIntents(ZomatoPayClient.getIntent(this, uri))
                    } else if("nps" == host) {
                        if (uri.pathSegments.size > 0 && "survey" == uri.pathSegments[0]) {
                            openNpsReview(uri)
                        }
                    } else if ("healthy" == host) {
                        openHealthyMealsSearch(uri)
                    } else if ("meals_for_one" == host){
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
                        handleUriAsync(uri)
                    } else if ("dine" == host) {
                        handleDineLink(uri)
                    } else if ("generic_payment_status" == host) {
                        openDinePaymentStatus(uri)
                    } else if ("otp_login" == host) {
                        openLogin(uri)
                    }
                    else if ("zomaland" == host) {
                        routeFestival(uri)
                    } else if ("otp_login_mobile" == host){
                        handleLoginLink(uri)
                    } else if ("zfeedback" == host){
                        openFeedbackForm(uri)
                    } else if (uri.host != null && "schedule" == uri.host) {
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
                        if(uri.getQueryParameter("hash") != null) {
                            val hash = uri.getQueryParameter("hash")
                            startIntents(SaveSharedAddressActivity.newIntent(this, hash))
                        }
                    } else if ("gift_card_balance".equals(host, ignoreCase = true)) {
                        val params = HashMap(NetworkUtils.parseQuery(uri.query))
                        startIntents(GiftCardBalanceActivity.createIntent(this, params, host))
                    } else if ("gift_card_faq".equals(host, ignoreCase = true)) {
                        openGiftCardFaq(uri)
                    } else if ("gift_card".equals(host, ignoreCase = true)) {
                        val paths = uri.pathSegments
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
                        WalletUtils.openWallet(this, intentString)
                        handled2 = true
                        if (callingActivity == null) {
                            finish()
                        }
                    } else {
                        handleUnsupportedHost(host)
                    }
                } else {
                    navigateToHomeOrLogin()
                }
                if (!handled && !fromShowNotification) {
                    if (!Strings.isEmpty(deeplinkParams)) {
                        val eventBuilder: EventRecord.Builder = EventRecord.builder()
                        eventBuilder.setEventName(deeplinkParams)
                        eventBuilder.setVar1(firstPathSegment)
                        eventBuilder.setVar2(entityType)
                        eventBuilder.applyDefaults()
                        eventBuilder.setVar6(entityId)
                        Jumbo.track(eventBuilder.build())
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

}
