/*
 * Opens the showcase's url in a RedWebView screen when the item is clicked, building the intent
 * from the hosting fragment's context and starting it through that fragment.
 */
package com.application.zomato.red.webview

import android.text.TextUtils
import android.view.View
import com.application.zomato.red.RedWebView
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.zdatakit.restaurantModals.Showcase

class ShowcaseClickListener(private val showcase: Showcase, private val fragment: GoldWebViewFragment) : ClickActionHandler {
    override fun onClick(view: View?) {
        val context = fragment.context
        // Does nothing when the url is empty or the fragment has no context (for example, once
        // detached), so no intent is built without a context.
        if (!TextUtils.isEmpty(showcase.url) && context != null) {
            var webViewIntentModel = WebViewIntentModel(showcase.url)
            fragment.startActivity(RedWebView.createIntent(context, webViewIntentModel))
        }
    }
}
