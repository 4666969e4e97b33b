/*
 * Handles the response of the allowed-logins config request. A successful, non-empty body is
 * cached in LoginFlowState, its flags and page configs are written to preferences and global
 * singletons, and the splash screen is then either sent into guest login or routed onward. These
 * writes happen only when a listener was given, while the three LiveData values are set for every
 * successful body. A failed call, a non-2xx response or an empty body clears the cached response
 * and reports an error through the same listener. That listener also supplies the splash start
 * time and the splash object that gets routed.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.application.zomato.activities.LoginFailureListener
import com.application.zomato.activities.LoginSuccessListener
import com.application.zomato.appconfig.BrandReferralConfig
import com.application.zomato.appconfig.CartConfig
import com.application.zomato.appconfig.HistoryPageConfig
import com.application.zomato.appconfig.MenuInterstitialConfig
import com.application.zomato.appconfig.SettingsPageConfig
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.login.LoginFlowState.languagesLiveData
import com.application.zomato.login.LoginFlowState.loadingLiveData
import com.application.zomato.login.LoginFlowState.requestGuestLogin
import com.application.zomato.login.LoginFlowState.successLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.interstitial.ImpressionLimiter
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.preferences.domain.PreferenceCache
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener is stored under the broader LoginCallback type and cast back to
 * LoginFailureListener wherever it is used; that cast holds because the constructor only accepts a
 * LoginFailureListener.
 */
class AllowedLoginsCallback(listener: LoginFailureListener?) :
    Callback<AllowedLoginsResponse> {
    val callback: LoginCallback?

    init {
        callback = listener
    }

    /**
     * Transport failures, where there is no HTTP response at all, pass the throwable's message as
     * the second argument to onError, and the first argument is always null here.
     */
    override fun onFailure(call: Call<AllowedLoginsResponse>?, t: Throwable?) {
        // The cached config is set to null on every path other than a successful, non-null body.
        LoginFlowState.allowedLoginsResponse = null
        if (callback != null) {
            (callback as LoginFailureListener).onError(null, t?.message)
        }
    }

    override fun onResponse(
        call: Call<AllowedLoginsResponse>?,
        response: Response<AllowedLoginsResponse>?
    ) {
        // isSuccessful on the raw OkHttp response is true only for codes 200 to 299; anything else
        // drops to the error path at the end.
        if (response != null && response.raw().isSuccessful) {
            val resp = response.body()
            if (resp != null) {
                // Keep the latest successful response cached
                LoginFlowState.allowedLoginsResponse = resp
                if (callback != null) {
                    val listener = callback as LoginFailureListener
                    // A null field leaves the previously stored value untouched; the same holds
                    // below for loginOptionButtons, oauthEnabled and skipLogin.
                    if (resp.showOnboardingPreferences != null) {
                        PreferenceCache.showOnboardingPreferences = resp.showOnboardingPreferences
                    }
                    if (resp.showLanguageBottomSheet != null) {
                        PreferencesManager.saveBoolean(
                            "show_language_bottomsheet",
                            resp.showLanguageBottomSheet
                        )
                    }
                    // Only an explicit true clears the first-launch flag; false or null leaves it
                    // as it was.
                    if (resp.disableGatewayTabbedHome == true) {
                        GlobalStateHandler.isFirstLaunch = false
                    }
                    // Unlike the other flags, a missing value is not ignored: it stores true.
                    if (resp.disableAkamaiCache != null) {
                        BasePreferencesManager.putBoolean(
                            "disable_akamai_caching", resp.disableAkamaiCache
                        )
                    } else {
                        BasePreferencesManager.putBoolean("disable_akamai_caching", true)
                    }
                    // Milliseconds since the splash recorded its start time, sent as var1 of the
                    // LoginConfigAPISuccess event; for example, a start of 1000 and a current time
                    // of 3500 give "2500".
                    val elapsedTime = (System.currentTimeMillis() - listener.splash
                        .startTimeMillis).toString()
                    if (!TextUtils.isEmpty("LoginConfigAPISuccess")) {
                        val eventRecordBuilder = EventRecord.EventRecordBuilder()
                        eventRecordBuilder.var1 = elapsedTime
                        eventRecordBuilder.eventName = "LoginConfigAPISuccess"
                        Jumbo.logEvent(eventRecordBuilder.build())
                    }
                    if (resp.loginOptionButtons != null) {
                        // The whole response, not only the button list, is serialized to JSON
                        // under this key.
                        BasePreferencesManager.putString("login_buttons", CommonsKitHelper.toJson(resp))
                    }
                    if (resp.oauthEnabled != null) {
                        BasePreferencesManager.putBoolean("oauth_enabled", resp.oauthEnabled)
                    }
                    if (resp.pageConfig != null) {
                        for (pageConfig in (resp.pageConfig as Iterable<PageConfigItem>?)!!) {
                            run {
                                // Each item's data is cast with as? to the class its type implies;
                                // a mismatched class or an unlisted type is skipped.
                                when (pageConfig.type) {
                                    "o2_cart" -> {
                                        val cartConfig =
                                            pageConfig.pageConfigItemData as? CartConfig
                                        if (cartConfig != null) {
                                            var cartMode = cartConfig.cartMode
                                            if (cartMode == null) {
                                                // A cart config without a mode stores the
                                                // bottom_sheet enum name.
                                                cartMode = CartConfigMode.bottom_sheet.name
                                            }
                                            BasePreferencesManager.putString(
                                                "cart_config_mode",
                                                cartMode
                                            )
                                        }
                                    }
                                    "o2_history" -> {
                                        val historyPageConfig =
                                            pageConfig.pageConfigItemData as? HistoryPageConfig
                                        if (historyPageConfig != null) {
                                            var pageVersion = historyPageConfig.pageVersion
                                            if (pageVersion == null) {
                                                // A history config without a version stores "v1".
                                                pageVersion = "v1"
                                            }
                                            BasePreferencesManager.putString(
                                                "o2_history_page_type",
                                                pageVersion
                                            )
                                        }
                                    }
                                    "reward_game" -> {
                                        val brandReferralConfig =
                                            pageConfig.pageConfigItemData as? BrandReferralConfig
                                        if (brandReferralConfig != null) {
                                            // If serializing the referral config throws, the error
                                            // is logged and the key is removed, so an older stored
                                            // config does not outlive a failed write.
                                            try {
                                                BasePreferencesManager.putString(
                                                    "pref_brand_referral_config",
                                                    CommonsKitHelper.toJson(brandReferralConfig)
                                                )
                                            } catch (e: Throwable) {
                                                ExceptionLogger.log(e)
                                                BasePreferencesManager.remove("pref_brand_referral_config")
                                            }
                                        }
                                    }
                                    "menu_interstitial" -> {
                                        val menuInterstitialConfig =
                                            pageConfig.pageConfigItemData as? MenuInterstitialConfig
                                        if (menuInterstitialConfig != null) {
                                            val maxImpressionCountPerSession =
                                                menuInterstitialConfig.maxImpressionCountPerSession
                                            // ImpressionLimiter.globalLimit is shared global
                                            // state, and it changes only when the config carries a
                                            // count.
                                            if (maxImpressionCountPerSession != null) {
                                                ImpressionLimiter.globalLimit =
                                                    maxImpressionCountPerSession
                                            }
                                        }
                                    }
                                    "settings" -> {
                                        val settingsPageConfig =
                                            pageConfig.pageConfigItemData as? SettingsPageConfig
                                        if (settingsPageConfig != null) {
                                            // A null flag defaults to showing the section.
                                            BasePreferencesManager
                                                .putBoolean(
                                                    "should_show_cx_permission_section",
                                                    settingsPageConfig
                                                        .shouldShowCxPermissionsSection ?: true
                                                )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val skipLogin = resp.skipLogin
                    if (skipLogin != null) {
                        BasePreferencesManager.putBoolean("skip_login", skipLogin)
                    }
                    val splash = listener.splash
                    // Guest login starts only when the splash has not completed, skipLogin is
                    // exactly true and the stored user id is 0, and loginNavigated is set before
                    // the request. Otherwise an uncompleted splash is marked completed and routed
                    // with the "allowed_login_success" tag, while a completed splash is left
                    // alone.
                    if (splash.splashCompleted == false
                        && skipLogin == true
                        && PreferencesManager.getUserId() == 0
                    ) {
                        splash.loginNavigated = true
                        requestGuestLogin(LoginSuccessListener(splash))
                    } else if (splash.splashCompleted == false) {
                        splash.splashCompleted = true
                        splash.routeToNextScreen("allowed_login_success")
                    }
                }
                // These three values are published whether or not a listener exists, and
                // successLiveData receives the language bottom-sheet flag.
                languagesLiveData.value = resp.languageData
                loadingLiveData.value = resp.showLangOptions
                successLiveData.value = resp.showLanguageBottomSheet
                // Returning here keeps a successful body from reaching the error path below.
                return
            }
        }
        // Reached for a null response, a non-2xx code or an empty body. The error text is the HTTP
        // code as a string, such as "503", or "200" for an empty successful body, or "null" when
        // there is no response.
        LoginFlowState.allowedLoginsResponse = null
        if (callback != null) {
            (callback as LoginFailureListener).onError(
                null,
                (response?.raw()?.code).toString()
            )
        }
    }
}
