/*
 * Opens a web page in a ZPLWebFragment, set up from the extras that createIntent writes. onCreate
 * uses those extras to adjust the toolbar area. loadWebViewFragment builds the final URL, merging
 * any postback parameters into its query string, and adds the fragment with that URL as its
 * argument. The fragment is added only on a fresh start, so a recreated activity keeps the
 * fragment that the fragment manager restores.
 */
package com.zomato.android.zcommons.webview.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.network.utils.UrlUtil
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap

@Keep
class ZPLWebViewActivity : WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent?.extras?.getString("url", "").orEmpty()
        val shouldHideBackButton = intent?.extras?.getBoolean("should_hide_back_button", false)
        val shouldHideToolbar = intent?.extras?.getBoolean("should_hide_toolbar", false)

        // When the inherited opaqueToolbar flag is false, the toolbar background is made
        // transparent.
        if (!opaqueToolbar) {
            findViewById<View>(R.id.actionbar_background).setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
        }

        if (shouldHideBackButton == true) {
            findViewById<View>(R.id.back_icon).visibility = View.GONE
        }

        if (shouldHideToolbar == true) {
            findViewById<View>(R.id.toolbar_layout).visibility = View.GONE
        }
    }

    override fun loadWebViewFragment(savedInstanceState: Bundle?) {
        // Runs only when savedInstanceState is null; on recreation the restored fragment is kept
        // and no duplicate is added.
        savedInstanceState ?: intent?.let { intent ->
            intent.extras?.let { extras ->
                var url = extras.getString("url", "")
                val postbackString = extras.getString("postback_params", "")

                // Merging runs only when both the URL and the postback string are non-empty;
                // otherwise the URL is passed on unchanged.
                postbackString
                    ?.takeIf { url.length > 0 && it.length > 0 }
                    ?.let { params ->
                        NetworkUtils.getQueryMap(params).toList().let { postBack ->
                            if (!TextUtils.isEmpty(url) && !ListUtils.isNullOrEmpty(postBack)) {
                                // Decoded first so that any existing query can be split off and
                                // parsed.
                                var decodedUrl = URLDecoder.decode(url, StandardCharsets.UTF_8.toString())
                                val questionMarkIndex = decodedUrl.indexOf("?")

                                val paramsMap: MutableMap<String, String> =
                                    if (questionMarkIndex != -1 && questionMarkIndex + 1 != decodedUrl.length) {
                                        val map = UrlUtil.parseQueryParams(decodedUrl.substring(questionMarkIndex + 1))
                                        decodedUrl = decodedUrl.substring(0, questionMarkIndex)
                                        map
                                    } else {
                                        HashMap<String, String>().also {
                                            // Drop a trailing '?'
                                            if (questionMarkIndex + 1 == decodedUrl.length) {
                                                decodedUrl = decodedUrl.substring(0, decodedUrl.length - 1)
                                            }
                                        }
                                    }

                                // Postback values overwrite URL parameters that have the same
                                // name.
                                postBack.forEach {
                                    paramsMap[it.first] = it.second
                                }

                                val encodedParams = StringBuilder()
                                val size = paramsMap.entries.size
                                // Entries are joined with '&' and no trailing separator, in the
                                // map's iteration order.
                                paramsMap.entries.forEachIndexed { index, entry ->
                                    encodedParams.append(URLEncoder.encode("${entry.key}=${entry.value}", StandardCharsets.UTF_8.name()))
                                    if (index != size - 1) {
                                        encodedParams.append("&")
                                    }
                                }

                                url = StringBuilder(decodedUrl)
                                    .append("?")
                                    .append(encodedParams)
                                    .toString()
                            }

                            // Formatting applies whenever the postback string was non-empty, even
                            // if its query map was empty and the URL was not rebuilt.
                            url = UrlUtil.formatUrl(url)
                        }
                    }

                val fragment = ZPLWebFragment().also {
                    it.arguments = Bundle().also {
                        it.putString("url", url)
                    }
                }

                // Tagged "ZPLWebFragment" so the fragment can be found by that tag.
                supportFragmentManager.beginTransaction().also {
                    it.add(R.id.fragment_container, fragment, "ZPLWebFragment").commit()
                }
            }
        }
    }

    companion object Launcher {

        /**
         * Of these extras, this class reads back url, should_hide_back_button, should_hide_toolbar
         * and postback_params. paramsString becomes the postback string that loadWebViewFragment
         * merges into the URL, while params is stored under post_body.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            url: String,
            title: String?,
            isOpaqueToolbar: Boolean,
            toolbarHexColor: String?,
            isDark: Boolean,
            shouldHideBackButton: Boolean,
            shouldHideToolbar: Boolean,
            paramsString: String?,
            params: String?
        ): Intent = Intent(context, ZPLWebViewActivity::class.java).also {
            it.apply {
                putExtra("url", url)
                putExtra("title", title)
                putExtra("opaque_toolbar", isOpaqueToolbar)
                putExtra("toolbar_hex_color", toolbarHexColor)
                putExtra("is_toolbar_dark", isDark)
                putExtra("should_hide_back_button", shouldHideBackButton)
                putExtra("should_hide_toolbar", shouldHideToolbar)
                putExtra("postback_params", paramsString)
                putExtra("post_body", params)
            }
        }
    }
}
