/*
 * Turns URLs that a web page tries to load into native actions: deeplinks, landing pages opened in
 * a new web view, the referral page, named actions such as payments or dialogs, and tel: numbers.
 * handleUrl parses the URL once and tests branches in a fixed order (deeplink, landing_page,
 * action, tel:), so only the first match runs. Each native effect goes through a
 * DeeplinkInteraction held weakly. The Boolean result tells the caller whether the URL was
 * consumed here.
 */
package com.application.zomato.red.webview

import android.net.Uri
import android.text.TextUtils
import com.application.zomato.R
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets

/**
 * The interaction is held only through a WeakReference, so this handler does not keep the host
 * alive. Every call uses get()?, so once the host is collected its callbacks are silently skipped,
 * yet handleUrl still returns true.
 */
class UrlHandler(interaction: DeeplinkInteraction) {
    /**
     * Set only in the tel: branch. Reading it before any tel: URL was handled throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber: Uri
    var interactionRef: WeakReference<DeeplinkInteraction> = WeakReference(interaction)

    fun handleUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // The isOpaque check comes first because Android's Uri throws on query access for opaque
        // URIs such as "tel:123"; those fall through to the tel: branch. getBooleanQueryParameter
        // is false when the parameter is absent or set to "false" or "0", so "?deeplink=0" is not
        // treated as a deeplink.
        if (!uri.isOpaque && uri.getBooleanQueryParameter("deeplink", false)) {
            // execute as deeplink
            uri.getQueryParameter("deeplink")?.takeIf { !it.isNullOrEmpty() }?.let { deepLink ->
                val actualDeeplink = String(deepLink.toByteArray(charset(StandardCharsets.UTF_8.name())), charset(StandardCharsets.UTF_8.name()))
                // The URL counts as consumed even when the deeplink value is empty and nothing is
                // fired.
                interactionRef.get()?.fireDeeplink(actualDeeplink)
            }
        } else if (!uri.isOpaque && uri.getBooleanQueryParameter("landing_page", false)) {
            val landingPageUrl = uri.getQueryParameter("landing_page")
            var title: String? = ""
            // The title is read only when the title parameter is present and not "false" or "0";
            // otherwise it stays empty.
            if (uri.getBooleanQueryParameter("title", false)) {
                title = Strings.decodeString(uri.getQueryParameter("title"))
            }
            var type = uri.getQueryParameter("type") ?: ""
            val navBarType = uri.getQueryParameter("navigation_bar_type") ?: ""
            // The type is reported for tracking before the web view opens, and also passed into
            // the model.
            if (!TextUtils.isEmpty(type)) {
                interactionRef.get()?.trackAction(type)
            }
            // screen_action is normalised below to either "close" (any letter case) or "", so no
            // other value reaches the web view.
            var screenAction = if (uri.getBooleanQueryParameter("screen_action", false)) {
                uri.getQueryParameter("screen_action") ?: ""
            } else {
                ""
            }
            var primaryColor = uri.getQueryParameter("primary_color") ?: ""
            var primaryColorDark = uri.getQueryParameter("primary_color_dark") ?: ""
            var textColor = uri.getQueryParameter("text_color") ?: ""
            // With an empty landing_page value no web view opens, but the referral check below
            // still runs and the URL is still consumed.
            if (!TextUtils.isEmpty(landingPageUrl)) {
                val urlString = Strings.decodeString(landingPageUrl)
                if (!TextUtils.isEmpty(screenAction)) {
                    screenAction = if ("close".equals(screenAction, ignoreCase = true)) {
                        "close"
                    } else {
                        ""
                    }
                }
                // The arguments are positional: title, showNavBar, isModal=false,
                // isExternal=false, the three colours, type, screenAction, tabName="". The nav bar
                // is hidden only for an exact, case-sensitive "transparent". So
                // "?landing_page=...&navigation_bar_type=transparent" gives showNavBar=false,
                // while "Transparent" gives true.
                var webViewIntentModel = WebViewIntentModel(urlString,
                        title,
                        !"transparent".equals(navBarType),
                        false,
                        false,
                        primaryColor,
                        primaryColorDark,
                        textColor,
                        type,
                        screenAction,
                        "")
                interactionRef.get()?.openWebView(webViewIntentModel)
            }

            // Runs after the landing page step, so one URL can open both a web view and the
            // referral page. The action match ignores case, and a missing action compares as not
            // equal.
            if (uri.getBooleanQueryParameter("load", false) &&
                    uri.getQueryParameter("action").equals("red_referral", true)) {
                // The referral page opens only if a referral URL was saved earlier in preferences;
                // an empty stored value skips it.
                val referralUrl = BasePreferencesManager.getString("REFERRAL_URL", "")
                if (!TextUtils.isEmpty(referralUrl)) {
                    // fire tracking & open webview
                    type = "RedAccountPageReferralTapped"
                    // This event goes straight to ZTracker rather than through the interaction's
                    // trackAction.
                    ZTracker.trackAppEvent(type)
                    title = ResourceUtils.getString(R.string.red_referral_page_title)
                    val pageListener = interactionRef.get()
                    // The referral page always shows the nav bar and is tagged with the
                    // "account_tab" tab name.
                    var webViewIntentModel = WebViewIntentModel(referralUrl, title, true, isExternal = false, tabName = "account_tab")
                    pageListener?.openReferral(webViewIntentModel)
                }

            }
        } else if (!uri.isOpaque && uri.getBooleanQueryParameter("action", false)) {
            val action = uri.getQueryParameter("action")
            if (!action.isNullOrEmpty()) {
                interactionRef.get()?.trackAction(action)

                // Only the two payment branches fill and pass on this object. Keys are added only
                // for parameters that are present, so showPayment can receive an empty object.
                val intent = JSONObject()
                if ("cancel_membership_with_reason".equals(action, true)) {
                    var message = ""
                    var title: String = ""
                    if (uri.getBooleanQueryParameter("message", false)) {
                        message = Strings.decodeString(uri.getQueryParameter("message"))
                    }
                    if (uri.getBooleanQueryParameter("title", false)) {
                        title = Strings.decodeString(uri.getQueryParameter("title"))
                    }
                    // A missing status is passed as "", not null.
                    interactionRef.get()?.showCancelMembershipDialog(title, message,uri.getQueryParameter("status") ?: "")

                } else if ("show_payment".equals(action, true)) {
                    if (uri.getBooleanQueryParameter("plan_id", false)) {
                        intent.put("plan_id", uri.getQueryParameter("plan_id") ?: "")
                    }

                    if (uri.getBooleanQueryParameter("plan_amount", false)) {
                        intent.put("plan_amount", uri.getQueryParameter("plan_amount") ?: "")
                    }

                    interactionRef.get()?.showPayment(intent)

                } else if ("show_zevents_payment".equals(action, true)) {
                    if (uri.getBooleanQueryParameter("event_id", false)) {
                        intent.put("event_id", uri.getQueryParameter("event_id") ?: "")
                    }
                    if (uri.getBooleanQueryParameter("ticket_quantity", false)) {
                        intent.put("ticket_quantity", uri.getQueryParameter("ticket_quantity") ?: "")
                    }

                    interactionRef.get()?.showZEventsPayment(intent)

                } else if ("copy_text".equals(action, true)) {
                    if (uri.getBooleanQueryParameter("text", false)) {
                        // The presence check above guarantees the value is non-null, so the !!
                        // holds. Note that "?text=0" counts as absent and nothing is copied.
                        interactionRef.get()?.copyText(uri.getQueryParameter("text")!!)
                    }

                } else if ("visit_locked".equals(action, true)) {
                    val status = uri.getQueryParameter("status") ?: ""
                    var message = ""
                    var title: String = ""
                    if (uri.getBooleanQueryParameter("message", false)) {
                        message = Strings.decodeString(uri.getQueryParameter("message"))
                    }
                    if (uri.getBooleanQueryParameter("title", false)) {
                        title = Strings.decodeString(uri.getQueryParameter("title"))
                    }

                    // Only a "failure" status shows the error dialog; any other status is consumed
                    // silently.
                    if ("failure".equals(status, true)) {
                        interactionRef.get()?.showErrorDialog(title, message)
                    }

                } else if ("red_chat".equals(action, true)) {
                    interactionRef.get()?.openRedChat()

                } else if ("show_partners".equals(action, true)) {
                    var title: String = ""
                    if (uri.getBooleanQueryParameter("title", false)) {
                        title = Strings.decodeString(uri.getQueryParameter("title"))
                    }
                    interactionRef.get()?.showPartners(title)

                } else if ("custom_tab".equals(action, true)) {
                    // The url parameter is decoded and passed on as is.
                    val url = Strings.decodeString(uri.getQueryParameter("url"))
                    interactionRef.get()?.openCustomTab(url)

                } else if ("go_back".equals(action, true)) {
                    interactionRef.get()?.goBack()

                } else if ("update_payment_method".equals(action, true)) {
                    interactionRef.get()?.updatePaymentMethod()

                } else if ("start_renewal".equals(action, true)) {
                    val status = uri.getQueryParameter("status") ?: ""
                    // The success dialog needs a "success" status plus both a non-empty title and
                    // a non-empty message. For example, status=success with no message shows
                    // nothing.
                    if (!TextUtils.isEmpty(status) && "success".equals(status, true)) {
                        var title = ""
                        if (uri.getBooleanQueryParameter("title", false)) {
                            title = Strings.decodeString(uri.getQueryParameter("title"))
                        }
                        var message = ""
                        if (uri.getBooleanQueryParameter("message", false)) {
                            message = Strings.decodeString(uri.getQueryParameter("message"))
                        }
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                            interactionRef.get()?.showSuccessDialog(title, message)
                        }
                    }
                } else if("red_referral".equals(action, true)) {
                    // Uses the same truthiness rule as copy_text, so "text=false" shares nothing.
                    if (uri.getBooleanQueryParameter("text", false)) {
                        var text = uri.getQueryParameter("text") ?:""
                        interactionRef.get()?.shareReferralText(text)
                    }
                }
            }

        } else if (url.startsWith("tel:")) {
            // handle tel:
            phoneNumber = Uri.parse(url)
            // Both the tel: number and the other native actions are consumed, returning true.
            interactionRef.get()?.dialPhone(phoneNumber)
        } else {
            // this url is not intended to be handled here
            return false
        }

        // here URL intended to be handled here is consumed
        return true
    }

    /**
     * Implemented by the host screen. Each handleUrl branch calls one or more of these methods,
     * and trackAction also receives raw type and action strings from the URL.
     */
    interface DeeplinkInteraction {
        fun showCancelMembershipDialog(title: String, description: String, status:String)
        fun showErrorDialog(title: String, description: String)
        fun showSuccessDialog(title: String, description: String)
        fun showPartners(title: String)
        fun showPayment(json: JSONObject)
        fun showZEventsPayment(json: JSONObject)
        fun copyText(text: String)
        fun openRedChat()
        fun openWebView(webViewIntentModel: WebViewIntentModel)
        fun openReferral(webViewIntentModel: WebViewIntentModel)
        fun openCustomTab(url: String)
        fun fireDeeplink(deeplink: String?)
        fun goBack()
        fun updatePaymentMethod()
        fun dialPhone(uri: Uri)
        fun trackAction(type: String)
        fun shareReferralText(text: String)
    }
}
