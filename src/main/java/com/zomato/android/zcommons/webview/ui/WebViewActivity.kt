/*
 * Hosts a web page fragment under one of two toolbar modes chosen by intent extras: an opaque
 * toolbar with a title and an optional status bar color, or a transparent overlay toolbar whose
 * white background fades in as the page scrolls. onCreate reads the extras first, sets up the
 * chosen toolbar and the status bar icon appearance, and only then adds or recovers the fragment.
 * The fragment reports scrolling through onScrollPosition, which drives onScrollOffsetChanged and
 * setToolbarAlpha in transparent mode only. Back presses go to the fragment's web history before
 * the activity finishes. buildIntent writes the extra keys that readIntentExtras and
 * loadWebViewFragment read.
 */
package com.zomato.android.zcommons.webview.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.baseClasses.ActivityCallbacksProvider
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zcommons.utils.StatusBarUtils
import com.zomato.android.zcommons.utils.SystemBarUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

open class WebViewActivity :
    ZToolBarActivity(),
    WebViewFragment.FragmentCallbacks,
    ActivityCallbacksProvider {

    private var toolbar: Toolbar? = null
    private var backIcon: ZIconFontTextView? = null
    private var toolbarHeading: TextView? = null
    private var toolbarDummy: View? = null
    private var toolbarGradientStatusBar: View? = null
    /**
     * Scroll distance over which the overlay toolbar fades in. It is set only in transparent mode
     * once the support action bar exists, and stays 0 otherwise.
     */
    private var headerHeight: Int = 0
    /**
     * Starts false, so an intent with no extras at all gives transparent mode. If extras exist but
     * this key is missing, readIntentExtras makes it true.
     */
    protected var opaqueToolbar: Boolean = false
    private var title: String? = null
    private var toolbarHexColor: String? = null
    private var isToolbarDark: Boolean? = false

    private var webViewFragment: WebViewFragment? = null

    /**
     * Callbacks go to the fragment in the container; after a restore the field refers to the
     * fragment that the fragment manager restored.
     */
    final override fun getActivityCallbacks(): ActivityCallbacks? = webViewFragment

    /**
     * On a fresh start a fragment is added only when the intent has extras, and a missing "url"
     * becomes an empty string. On restore no new fragment is made. The field is pointed at the
     * restored one so back handling and callbacks reach it, and it becomes null if the container
     * holds another type.
     */
    open fun loadWebViewFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            intent?.extras?.let {
                val url: String = it.getString("url", "")
                val fragment = WebViewFragment().apply {
                    arguments = Bundle().apply {
                        putString("url", url)
                    }
                }
                webViewFragment = fragment
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.fragment_container, fragment)
                    commit()
                }
            }
        } else {
            webViewFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebViewFragment
        }
    }

    /**
     * Runs in onCreate before any toolbar setup, so overrides must set these fields here for them
     * to affect the layout.
     */
    open fun readIntentExtras() {
        intent?.extras?.let {
            opaqueToolbar =
                it.getBoolean("opaque_toolbar", true)
            toolbarHexColor = it.getString("toolbar_hex_color")
            isToolbarDark = it.getBoolean("is_toolbar_dark", false)
            title = it.getString("title", "")
        }
    }

    open fun getHeaderHeight(): Int {
        return resources.getDimensionPixelOffset(R.dimen.restaurant_header_height)
    }

    /**
     * The fade finishes halfway through headerHeight, and the divisor uses integer division. For
     * example, with headerHeight 201 the divisor is 100, so scrollY 50 gives alpha 0.5 and scrollY
     * 100 or more is clamped to 1.
     */
    fun onScrollOffsetChanged(scrollY: Int) {
        if (scrollY <= headerHeight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val alpha = scrollY.toFloat() / (headerHeight / 2)
            setToolbarAlpha(if (alpha >= 1.0f) 1.0f else alpha)
        } else {
            setToolbarAlpha(1.0f)
        }
    }

    /**
     * The red, green and blue channels start at 255 and every branch keeps them at 255, so only
     * the alpha changes. The alpha is the input capped at 0.85 and passed through mapRange from
     * 0..1 to 0..255. Input outside 0..1 leaves the toolbar background untouched, but the dummy
     * view alpha is still set.
     */
    private fun setToolbarAlpha(alpha: Float) {
        toolbarDummy?.alpha = alpha
        toolbar?.let {
            if (alpha in 0f..1f) {
                var red = 255.0
                var green = 255.0
                var blue = 255.0
                val alphaInt = com.zomato.ui.lib.organisms.snippets.helper.mapRange(Math.min(alpha, 0.85f), 0f, 1f, 0f, 255f).toInt()
                val ratio: Float = Math.min(alpha, 0.85f)
                if (ratio > 0f && ratio < 1f) {
                    red += ratio * (255.0 - red)
                    green += ratio * (255.0 - green)
                    blue += ratio * (255.0 - blue)
                } else if (ratio >= 1f) {
                    red = 255.0
                    green = 255.0
                    blue = 255.0
                }
                val background = Color.argb(alphaInt, red.toInt(), green.toInt(), blue.toInt())
                it.setBackgroundColor(background)
            }
        }

        // Below half opacity the status bar icons are drawn dark over the page, and from 0.5 up
        // they switch to light.
        if (alpha < 0.5f) {
            window?.decorView?.let {
                WindowInsetsControllerCompat(window, it).isAppearanceLightStatusBars = true
            }
        } else {
            window?.decorView?.let {
                WindowInsetsControllerCompat(window, it).isAppearanceLightStatusBars = false
            }
        }
    }

    /**
     * Called by the fragment when it wants the whole screen closed.
     */
    override fun finishHost() {
        finish()
    }

    override fun onBackPressed() {
        webViewFragment?.let {
            // A true result means the web view went back a page and used up the press.
            if (it.goBackInWebView()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, and both toolbar modes live
        // in it.
        setContentView(R.layout.zomato_webview_observable_toolbar_activity)

        readIntentExtras()

        val zToolbar: ZToolBar = findViewById(R.id.z_toolbar)
        var statusBarHeight = 0

        // Opaque mode shows the ZToolBar and hides the custom overlay layout.
        if (opaqueToolbar) {
            zToolbar.setTitleString(title)
            zToolbar.setOnLeftIconClickListener { onBackPressed() }
            applyDefaultColors(zToolbar)
            zToolbar.visibility = View.VISIBLE
            toolbarHexColor?.let {
                val statusBarColor = ViewUtils.parseColorOrDefault(ResourceUtils.getColor(R.color.sushi_white), it)
                // A failure while setting the window status bar color is only logged, and the
                // toolbar below still gets the color.
                try {
                    window.statusBarColor = statusBarColor
                } catch (ex: Exception) {
                    AtomicLibGlobals.logThrowable(ex)
                }
                zToolbar.background = ColorDrawable(statusBarColor)
            }
            findViewById<LinearLayout>(R.id.toolbar_layout).visibility = View.GONE
        } else {

            // Content is laid out behind the status bar. The dummy and gradient views, sized to
            // the status bar height further down, fill that space.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            SystemBarUtils.setStatusBarColor(this, R.color.color_transparent)
            zToolbar.visibility = View.GONE
            findViewById<LinearLayout>(R.id.toolbar_layout).visibility = View.VISIBLE

            toolbarDummy = findViewById(R.id.view_toolbar_dummy)
            toolbarGradientStatusBar = findViewById(R.id.view_toolbar_gradient_status_bar)
            toolbarHeading = findViewById(R.id.toolbar_heading)
            findViewById<View>(R.id.actionbar_background)

            backIcon = findViewById(R.id.back_icon)
            backIcon?.setOnClickListener { onBackPressed() }

            // If a NoClassDefFoundError is thrown, the rest of the setup is skipped and only
            // logged, so headerHeight stays 0.
            try {
                toolbar = findViewById(R.id.toolbar)
                setSupportActionBar(toolbar)
                supportActionBar?.let {
                    it.setDisplayShowCustomEnabled(false)

                    try {
                        it.hide()
                    } catch (ex: Throwable) {
                        AtomicLibGlobals.logThrowable(ex)
                    }

                    it.isShowing

                    it.setDisplayShowTitleEnabled(false)

                    it.show()

                    it.setHomeButtonEnabled(false)

                    val actionBarHeight =
                        resources.getDimensionPixelOffset(R.dimen.actionbar_primary_height)
                    // Example: a 300 px header and a 56 px action bar give 244, so the toolbar
                    // reaches full opacity after about 122 px of scrolling.
                    headerHeight = getHeaderHeight() - actionBarHeight

                    SystemBarUtils.setStatusBarColor(this, R.color.color_transparent)

                    // getIdentifier returns 0 when the platform dimen is not found. In that case,
                    // or if the lookup throws, statusBarHeight stays 0 and the spacer views
                    // collapse.
                    var statusBarHeightResId = -1
                    try {
                        statusBarHeightResId = ResourceUtils.context.resources
                            .getIdentifier("status_bar_height", "dimen", "android")
                    } catch (ex: Exception) {
                        // the status bar height stays 0 when the lookup fails
                    }
                    if (statusBarHeightResId > 0) {
                        statusBarHeight = ResourceUtils.getDimensionPixelSize(statusBarHeightResId)
                    }
                    // The heading starts hidden, and nothing in this class fades it back in.
                    toolbarHeading?.alpha = 0f
                    toolbarDummy?.layoutParams?.height = statusBarHeight
                    toolbarGradientStatusBar?.layoutParams?.height = statusBarHeight
                    toolbarGradientStatusBar?.background = null
                    window?.decorView?.let { decorView ->
                        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = true
                    }
                    backIcon?.setShadowOnIconfont(true)
                }
            } catch (ignore: NoClassDefFoundError) {
                AtomicLibGlobals.logThrowable(ignore)
            }
        }

        // Runs in both modes after the branch above, so it overrides the light status bar
        // appearance set in transparent mode. The ZToolBar colors still change even when that
        // toolbar is hidden.
        if (isToolbarDark == true) {
            zToolbar.setToolbarTextColor(ResourceUtils.getColor(R.color.color_white))
            zToolbar.setLeftIconColor(ResourceUtils.getColor(R.color.color_white))
            StatusBarUtils.clearLightStatusBar(this)
        } else {
            StatusBarUtils.setLightStatusBar(this)
        }

        // Loaded last so that the toolbar fields and headerHeight are ready before any scroll
        // callback arrives.
        loadWebViewFragment(savedInstanceState)
    }

    /**
     * In opaque mode scroll reports are ignored and the toolbar stays as set up.
     */
    override fun onScrollPosition(scrollY: Int) {
        if (!opaqueToolbar) {
            onScrollOffsetChanged(scrollY)
        }
    }

    companion object {

        /**
         * A null title is still stored as an extra. Bundle.getString with a default returns that
         * default for a null value, so readIntentExtras then sees an empty title.
         */
        fun buildIntent(
            context: Context,
            url: String,
            title: String? = null,
            opaqueToolbar: Boolean = true,
            toolbarHexColor: String = "#FFFFFF",
            isToolbarDark: Boolean = false
        ): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("opaque_toolbar", opaqueToolbar)
            intent.putExtra("toolbar_hex_color", toolbarHexColor)
            intent.putExtra("is_toolbar_dark", isToolbarDark)
            return intent
        }
        /**
         * Exposed as a static method for Java callers, and uses the defaults of buildIntent: an
         * opaque white toolbar with dark text.
         */
        @JvmStatic
        fun createIntent(context: Context, url: String, title: String?): Intent {
            return buildIntent(context, url, title)
        }
    }
}
