/*
 * Gson-mapped body of a login-options response, holding flags, button layouts, page text and
 * language data. Every field is nullable, so a key missing from the JSON leaves null, except
 * skip_login, which stays false because the no-argument constructor runs its initializer first.
 */
package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.LanguageData
import java.io.Serializable

class AllowedLoginsResponse : Serializable {

    @SerializedName("allowed_logins")
    @Expose
    var allowedLogins: HashMap<String, Boolean>? = null

    @SerializedName("is_oauth_enabled")
    @Expose
    val oauthEnabled: Boolean? = null

    @SerializedName("skip_login")
    @Expose
    val skipLogin: Boolean? = false

    /**
     * Read from a JSON array of arrays, and the inner lists keep the order given in the response.
     */
    @SerializedName("login_buttons")
    @Expose
    var loginOptionButtons: ArrayList<ArrayList<LoginOptionButton>>? = null

    @SerializedName("login_buttons_v2")
    @Expose
    var loginButtonsV2: ArrayList<LoginOptionButtonV2>? = null

    @SerializedName("login_page_text")
    @Expose
    var loginPageText: LoginPageText? = null

    /**
     * The setters of the private-set fields can't be reached from outside, so these values come
     * only from Gson, which writes the backing fields directly.
     */
    @SerializedName("language_data")
    @Expose
    var languageData : List<LanguageData>? = null
        private set

    @SerializedName("disable_gateway_tabbed_home")
    @Expose
    var disableGatewayTabbedHome: Boolean? = null
        private set

    @SerializedName("disable_akamai_cache")
    @Expose
    val disableAkamaiCache: Boolean? = null

    @SerializedName("show_lang_options")
    @Expose
    var showLangOptions: Boolean? = null

    @SerializedName("show_onboarding_preferences")
    @Expose
    var showOnboardingPreferences: Boolean? = null
        private set

    @SerializedName("show_lang_bottom_sheet")
    @Expose
    val showLanguageBottomSheet: Boolean? = null

    @SerializedName("page_config")
    @Expose
    var pageConfig: ArrayList<PageConfigItem>? = null

    @SerializedName("should_disable_coupon_text")
    @Expose
    var shouldDisableCouponText: Boolean? = null
        private set

}
