/*
 * Routes an incoming web-link intent to the right screen. onCreate checks the URI against four
 * login and verification patterns in a fixed order, and the first match starts the login screen,
 * the home screen or an email-verification request, then finishes. Any other link is first logged
 * as an analytics event. It then either opens through openWebLink when force_browser is 1, or is
 * looked up on the server through RouterApiService, with the reply handled by WeblinkCallback. The
 * lookup call is kept in pendingCall so onStop can cancel it, and links with an unsupported host,
 * no path or no URI go to openSplashAndFinish.
 */
package com.application.zomato.routers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.routers.data.DeeplinkResponse
import com.application.zomato.routers.network.RouterApiService
import com.application.zomato.routers.webview.ZFallbackWebviewActivity
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.CommonLib
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.loginkit.model.LoginData
import retrofit2.Call

class WeblinkRouter : BaseAppCompactActivity() {
    companion object {
        val DEFAULT_VALUE = 0
    }

    /**
     * Built on first use, so it is created only when a branch actually calls the server.
     */
    private val routerApiService: RouterApiService by lazy {
        CommonsKitHelper.createService(RouterApiService::class.java)
    }
    /**
     * Holds only the deeplink lookup started at the end of onCreate, so that onStop can cancel it.
     */
    private var pendingCall: Call<DeeplinkResponse>? = null

    /**
     * Normalises the URL's query, then opens it in an external browser, the fallback webview or
     * the in-app webview, depending on openInChrome and on whether an app resolves the browser
     * intent. If CommonLib's URL check rejects the URL, nothing is opened and the task is removed.
     */
    fun openWebLink(url: String, title: String?, openInChrome: Boolean) {

        // Each query name is kept once, with the first value getQueryParameter returns, then
        // re-encoded on a cleared query; for example ?a=1&a=2&b=x%20y becomes a=1 and b=x%20y, in
        // HashMap order.
        val tempUrl = try {
            val uri = Uri.parse(url)
            val queryMap = HashMap<String, String>()
            for (query in uri.queryParameterNames) {
                queryMap[query] = uri.getQueryParameter(query).toString()
            }
            val uriBuilder = uri.buildUpon().clearQuery()
            for (query in queryMap) {
                uriBuilder.appendQueryParameter(query.key, query.value)
            }
            uriBuilder.toString()
        } catch (e: Exception) {
            // Parsing failures are reported only when the exception has a message, and the raw url
            // is then used unchanged.
            e.message?.let {
                Jumbo.sendEvent(
                    EventRecord.EventRecordBuilder().apply {
                        eventName = "weblink_webview_failure"
                        var1 = url
                        var2 = it
                    }.build()
                )
            }
            url
        }

        if (CommonLib.isZomatoUrl(tempUrl)) {
            if (openInChrome) {
                val customTabsIntent = Intent()
                customTabsIntent.data = Uri.parse("googlechrome://navigate?url=$tempUrl")
                // resolveActivity returns null when no installed app handles this scheme; in that
                // case the page opens in ZFallbackWebviewActivity instead, with the same url and
                // title.
                if (customTabsIntent.resolveActivity(packageManager) != null) {
                    startActivity(customTabsIntent)
                } else {
                    this.startHomeWithIntents(
                        Intent(
                            this,
                            ZFallbackWebviewActivity::class.java
                        ).let {
                            it.putExtra(
                                "url",
                                tempUrl
                            )
                            it.putExtra(
                                "title",
                                title
                            )
                            it
                        }
                    )
                }
            } else {
                this.startHomeWithIntents(
                    WebViewActivity.buildIntent(
                        this,
                        tempUrl,
                        title
                    )
                )
            }
            // Runs after either launch path, so the router never stays on the back stack once a
            // page is opened.
            finish()
        } else {
            // Rejected URLs close this activity and its task without opening anything.
            finishAndRemoveTask()
        }
    }

    private fun showToast(message: String) {
        // Skips the toast once the activity is finishing or destroyed. Branches call this before
        // finish(), so their toasts still show.
        if (this.isFinishing || isDestroyed || TextUtils.isEmpty(message)) return
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.url_router)

        val uri = intent.data
        // Inside this block, bare host, pathSegments and getQueryParameter refer to the URI.
        // Because run is inline, a return here exits onCreate.
        uri?.run {
            // This host test also matches the accounts host, so these first two branches take
            // precedence over the type-based ones below; the first branch that matches returns.
            if (host?.takeIf { it.contains("weblink.example", false) }?.let { uri } != null) {
                var match = false
                uri.pathSegments?.takeIf { it.isNotEmpty() }?.let {
                    if (it[0].equals("otp_login", true) ||
                        it[0].equals("otp_login_mobile", true)
                    ) {
                        match = true
                        val token = getQueryParameter("token") ?: ""
                        // Email links (otp_login) read the id parameter and mobile links
                        // (otp_login_mobile) read hash; a missing parameter becomes "" and is then
                        // rejected as invalid.
                        val queryParam = pathSegments[0].equals(
                            "otp_login",
                            true
                        ).let { isEmailLogin ->
                            getQueryParameter(
                                if (isEmailLogin) "id" else "hash"
                            )
                                ?: ""
                        }
                        if (com.application.zomato.app.CommonLib.isLoggedIn()) {
                            showToast(ResourceUtils.getString(R.string.already_logged_in_toast))
                            this@WeblinkRouter.startHomeWithIntents()
                        } else {
                            if (TextUtils.isEmpty(queryParam) || TextUtils.isEmpty(token)) {
                                showToast(ResourceUtils.getString(R.string.invalid_link_clicked))
                            } else {
                                val intent = ZomatoActivity.newIntent(this@WeblinkRouter, "OTPLoginRouting")
                                // The chosen identifier and the token travel together as LoginData
                                // under the login_data extra.
                                intent.putExtra("login_data", LoginData(queryParam, token))
                                startActivity(intent)
                            }
                        }
                        // Every outcome of a matched branch ends the router, whether it showed a
                        // toast, went home or started login.
                        finish()
                    }
                }
                // Stops onCreate so a matched link is not also tracked and looked up as a generic
                // deeplink.
                if (match) return
            }

            if (host?.takeIf { it.contains("weblink.example", false) }?.let { uri } != null) {
                var match = false
                uri.pathSegments?.takeIf { it.isNotEmpty() }?.let {
                    if (it[0].equals("verify_email_mobile_login", true)) {
                        match = true
                        val verifyToken = getQueryParameter("token") ?: ""
                        if (!TextUtils.isEmpty(verifyToken)) {
                            // The verification request is sent whenever a token exists, before and
                            // regardless of the login check below.
                            routerApiService.verifyEmailLogin(
                                verifyToken,
                                NetworkUtils.getVersionMap()
                            ).enqueue(SkipLoginCallback())
                        }
                        if (com.application.zomato.app.CommonLib.isLoggedIn()) {
                            this@WeblinkRouter.startHomeWithIntents()
                        } else {
                            if (TextUtils.isEmpty(verifyToken)) {
                                showToast(ResourceUtils.getString(R.string.invalid_link_clicked))
                            } else {
                                val mainIntent =
                                    ZomatoActivity.newIntent(
                                        this@WeblinkRouter,
                                        "VerifyEmailRouting"
                                    )
                                startActivity(mainIntent)
                            }
                        }
                        finish()
                    }
                }
                if (match) return
            }

            // Only the type query decides this branch; a missing type compares as null and does
            // not match. The path just has to be non-empty.
            if (host?.takeIf { it.contains("accounts.weblink.example", false) }?.let { uri } != null) {
                var match = false
                uri.pathSegments?.takeIf { it.isNotEmpty() }?.let {
                    if (getQueryParameter("type").equals("email", false)) {
                        match = true
                        val token = getQueryParameter("token") ?: ""
                        val email = getQueryParameter("email") ?: ""
                        val hash = getQueryParameter("lc") ?: ""
                        if (com.application.zomato.app.CommonLib.isLoggedIn()) {
                            showToast(ResourceUtils.getString(R.string.already_logged_in_toast))
                            this@WeblinkRouter.startHomeWithIntents()
                        } else {
                            // All three parameters must be present, although only email and token
                            // go into LoginData.
                            if (TextUtils.isEmpty(email)
                                || TextUtils.isEmpty(token)
                                || TextUtils.isEmpty(hash)
                            ) {
                                showToast(ResourceUtils.getString(R.string.invalid_link_clicked))
                            } else {
                                val intent = ZomatoActivity.newIntent(this@WeblinkRouter, "OTPLoginRouting")
                                intent.putExtra("login_data", LoginData(email, token))
                                startActivity(intent)
                            }
                        }
                        finish()
                    }
                }
                if (match) return
            }

            if (host?.takeIf { it.contains("accounts.weblink.example", false) }?.let { uri } != null) {
                var match = false
                uri.pathSegments?.takeIf { it.isNotEmpty() }?.let {
                    if (getQueryParameter("type").equals("phone", false)) {
                        match = true
                        val token = getQueryParameter("token") ?: ""
                        // Here the variable named email holds the hash parameter.
                        val email = getQueryParameter("hash") ?: ""
                        val hash = getQueryParameter("lc") ?: ""
                        if (com.application.zomato.app.CommonLib.isLoggedIn()) {
                            showToast(
                                ResourceUtils.getString(
                                    R.string.already_logged_in_toast
                                )
                            )
                            this@WeblinkRouter.startHomeWithIntents()
                        } else if (TextUtils.isEmpty(token)
                            || TextUtils.isEmpty(email)
                            || TextUtils.isEmpty(hash)
                        ) {
                            showToast(
                                ResourceUtils.getString(
                                    R.string.invalid_link_clicked
                                )
                            )
                        } else {
                            // Phone links pass hash and token as separate extras instead of a
                            // LoginData under login_data.
                            startActivity(
                                ZomatoActivity.newIntent(
                                    this@WeblinkRouter,
                                    "OTPLoginRouting"
                                ).apply {
                                    putExtra("hash", email)
                                    putExtra("token", token)
                                }
                            )
                        }
                        finish()
                    }
                }
                if (match) return
            }

            // triggering analytics
            val props = Bundle().apply {
                putString("url", uri.toString())
            }
            val data: MutableMap<String, Any> = HashMap()
            // Copies only non-null Bundle values, so the event carries a single url entry.
            for (key in props.keySet()) {
                val value = props[key]
                if (value != null) {
                    data[key] = value
                }
            }
            // Sent immediately so the open is recorded even though the activity may finish right
            // away.
            ZomatoApp.instance.trackEvent(AnalyticsEvent2(AnalyticsEvent2.AnalyticsEventBuilder().name("weblink_open").params(data).setSendImmediately(true)))

            // Defaults to 0, so only an explicit force_browser=1 takes the browser path; a
            // parameter name with no value keeps 0.
            var forceBrowserInt: Int? = 0
            if (uri.queryParameterNames.contains("force_browser")) {
                val forceBrowser = uri.getQueryParameter("force_browser")
                if (forceBrowser != null) {
                    forceBrowserInt = forceBrowser.toInt()
                }
            }

            if (forceBrowserInt != null && forceBrowserInt == 1) {
                // Even when forced, only hosts containing the web-link domain are opened; others
                // are logged and sent to the splash screen.
                if (uri.host?.contains("weblink.example", false) == true) {
                    openWebLink(uri.toString(), null, true)
                } else {
                    ExceptionLogger.logException(IllegalArgumentException("Weblink Router opened with unsupported URL = $uri"))
                    this@WeblinkRouter.openSplashAndFinish()
                }
            } else {

                // A URI without a host falls through to the trailing elvis and opens the splash
                // screen.
                uri.host?.let { host ->
                    if (host.contains("weblink.example", false).not()) {
                        ExceptionLogger.logException(IllegalArgumentException("Weblink Router opened with unsupported URL = $uri"))
                        this@WeblinkRouter.openSplashAndFinish()
                        return
                    }

                    ExceptionLogger.log("Router : Opened with $uri")

                    val pathSegments = uri.pathSegments
                    val segmentCount = pathSegments.size

                    when {
                        segmentCount == 0 -> this@WeblinkRouter.openSplashAndFinish()
                        else -> uri.path?.let { currentUri ->
                            val query : String =
                                if(uri.query == null) ""
                                else "?${uri.query}"
                            // Rebuilds the relative link for the server; for example /r/abc with
                            // query x=1 becomes "/r/abc?x=1", and /r/abc alone stays "/r/abc".
                            val fullUrl  = "${currentUri}$query"
                            // Stored before the reply arrives so that onStop can cancel it;
                            // WeblinkCallback receives the same fullUrl it was asked about.
                            pendingCall = routerApiService.getAppDeeplinks(fullUrl)?.apply {
                                enqueue(WeblinkCallback(this@WeblinkRouter, fullUrl))
                            }
                        }
                    } ?: this@WeblinkRouter.openSplashAndFinish()
                } ?: this@WeblinkRouter.openSplashAndFinish()
            }
        }

        // With no intent data the run block above is skipped entirely, so the splash screen is the
        // only outcome.
        if (uri == null) {
            this.openSplashAndFinish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the deeplink lookup if it is still running when the activity stops.
        pendingCall?.cancel()
    }
}
