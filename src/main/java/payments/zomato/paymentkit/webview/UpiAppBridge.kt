package payments.zomato.paymentkit.webview

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import java.lang.ref.WeakReference

class UpiAppBridge(context: Context?, webview: WebView) {
    var contextRef: WeakReference<Context>? = WeakReference(context)
    var webViewRef: WeakReference<WebView>? = WeakReference(webview)

    /**
     * Filled by buildUpiAppsJson and read by upiAppClicked; entries are added or replaced, never
     * removed.
     */
    var upiAppInfos: HashMap<String, ResolveInfo> = HashMap()

    /*Builds a JSON map of installed UPI app labels to package names, passed to the web page via JS*/
    fun buildUpiAppsJson(): String {
        // Stays empty if the context is gone, not an Activity, finishing or destroyed.
        var appData: String = ""
        (contextRef?.get() as? Activity)?.run {
            if (!isFinishing and !isDestroyed) {
                val activity: Activity = this
                // Keyed by label, so two apps with the same label keep only the last one's
                // package.
                val tempHashmap = HashMap<String, String>()
                val uriBuilder = Uri.Builder().apply {
                    scheme("upi")
                    authority("pay")
                }
                val upiIntent = Intent().apply {
                    action = "android.intent.action.VIEW"
                    data = Uri.parse(uriBuilder.toString())
                }


                val packageManager = activity.packageManager
                val activityList = packageManager.queryIntentActivities(upiIntent, 0)

                activityList.forEach {
                    tempHashmap.put(
                        it.loadLabel(packageManager).toString(),
                        it.activityInfo.packageName
                    )
                    upiAppInfos.put(it.activityInfo.packageName, it)
                }
                appData = Gson().toJson(tempHashmap)
            }
        }
        return appData

    }


    @JavascriptInterface
    @Synchronized
    fun inVokeUpiFlow(url: String) {

        contextRef?.get()?.let {
            val data: String = "window.upiIntent.setUpiIntentApps('${buildUpiAppsJson()}')"

            // JavaScript-interface calls arrive off the UI thread, so evaluation is posted to the
            // WebView.
            webViewRef?.get()?.post {
                webViewRef?.get()?.evaluateJavascript(data, null)
            }
        }

    }


    @JavascriptInterface
    @Synchronized
    fun upiAppClicked(pkgName: String, deeplink: String) {
        (contextRef?.get() as? Activity)?.run {
            if (!isFinishing and !isDestroyed) {
                val activity: Activity = this
                val packageManager = activity.packageManager
                val intent = Intent("android.intent.action.VIEW")
                // An empty cache or an unknown package name does nothing.
                if (upiAppInfos.isNotEmpty()) {
                    upiAppInfos.get(pkgName)?.run {
                        val componentInfo = activityInfo
                        val componentName =
                            ComponentName(componentInfo.applicationInfo.packageName, componentInfo.name)
                        Uri.Builder().apply {
                            scheme("upi")
                            authority("pay")
                        }
                        // The page's deeplink becomes the intent data, and the cached component
                        // pins the intent to the chosen app.
                        val builder = Uri.parse(deeplink).buildUpon()
                        intent.data = Uri.parse(builder.toString())
                        intent.component = componentName
                        // The result comes back to the activity's onActivityResult with request
                        // code 105.
                        activity.startActivityForResult(intent, 105)
                    }
                }
            }
        }
    }

}
