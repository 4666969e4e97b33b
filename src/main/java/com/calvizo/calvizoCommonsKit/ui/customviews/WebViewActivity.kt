/*
 * Opens a URL in a WebView: a WebViewActivityModel arrives serialized under the "model" extra, its
 * url is loaded, and back presses walk the page history before the screen closes.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews

import android.view.LayoutInflater
import android.webkit.WebViewClient
import com.calvizo.calvizoCommonsKit.base.ui.activity.ViewBindingActivity
import com.calvizo.calvizoCommonsKit.databinding.QdActivityWebViewBinding
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import java.io.Serializable

class WebViewActivity : ViewBindingActivity<QdActivityWebViewBinding>() {

    companion object {}

    override val bindingInflater: (LayoutInflater) -> QdActivityWebViewBinding get() =
        QdActivityWebViewBinding::inflate

    override fun setupWebView() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.webView.webViewClient = WebViewClient()

        val model =
            intent.extras?.getSerializable("model") as WebViewActivityModel?
        val url = model?.url ?: ""
        binding.webView.loadUrl(url)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    data class WebViewActivityModel(
        val url: String? = null
    ) : Serializable, QDPageModel {
        /**
         * Returns the activity class that this page model opens.
         */
        override fun getClazz(): Class<*> {
            return WebViewActivity::class.java
        }
    }
}
