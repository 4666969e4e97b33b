/*
 * Shows a red-themed web page inside a GoldWebViewFragment, set up from a WebViewIntentModel that
 * createIntent parcels into the launching Intent. readIntentExtras copies the model's colours,
 * title and nav-bar flag into fields. onCreate then either sets the title on a ZToolBar or binds
 * and colours a custom toolbar, and loadWebViewFragment hands the URL and action fields to the
 * fragment as arguments. The fragment reports back through the GoldWebViewListener methods.
 * onBackPressed reads the fragment's state to decide whether to set a result, open the home
 * screen, swallow the press or close.
 */
package com.application.zomato.red

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.red.webview.GoldWebViewFragment
import com.application.zomato.red.webview.WebViewIntentModel
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

class RedWebView : WebViewActivity(), GoldWebViewFragment.GoldWebViewListener {

    /**
     * These four views are bound in onCreate only when showNavBar is false, so reading any of them
     * in the ZToolBar branch throws UninitializedPropertyAccessException.
     */
    private lateinit var actionBarBackground: View
    private lateinit var toolbarDummyView: View
    private lateinit var backIcon: ZIconFontTextView
    private lateinit var toolbarHeading: TextView

    /**
     * Copied from the model's isExternal flag and used only to pick the header height dimension.
     */
    private var useRedScrollHeight = false
    /**
     * An empty string means the colour was absent, and the theme is applied only when all three
     * colours are non-empty.
     */
    private var headerBgColor: String = ""
    private var toolbarBgColor: String = ""
    private var textColor: String = ""
    private var titleString: String = ""
    private var showNavBar: Boolean = false
    /**
     * Set by readIntentExtras. loadWebViewFragment dereferences it with !!, so it must be set
     * before a fresh, non-restored fragment load.
     */
    private var webViewIntentModel: WebViewIntentModel? = null
    /**
     * Holds either the fragment added here or the one found by tag after recreation. It is null
     * when neither exists, and back presses then go straight to the default handling.
     */
    private var webViewFragment: GoldWebViewFragment? = null

    /**
     * Returns pixels: red_scroll_height when the model was external, otherwise
     * restaurant_header_height.
     */
    override fun getHeaderHeight(): Int =
        ResourceUtils.getDimensionPixelSize(if (useRedScrollHeight) R.dimen.red_scroll_height else R.dimen.restaurant_header_height)

    override fun finishHost() {
        finish()
    }

    /**
     * backIcon is only bound when showNavBar is false, so this does nothing while the ZToolBar
     * layout is in use.
     */
    override fun onCloseRequested() {
        if (::backIcon.isInitialized) {
            backIcon.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // While the fragment exists, a tracking event is sent on every back press, before any
        // branch decides what happens.
        webViewFragment?.let {
            val backEvent = EventRecord.builder()
            backEvent.eventName = "WebViewBackButtonTapped"
            backEvent.var1 = "red"
            backEvent.var2 = it.url
            backEvent.send()

            // The branches are checked in this order and only the first match runs. The first two
            // set a result and still fall through to super.onBackPressed.
            if ("unlock_visit" == it.action) {
                it.activity?.setResult(10)
                AeroBarHelper.refreshAeroBar("")
                UploadManager.getInstance().dispatchUpdate(10, PreferencesManager.getUserId(), 0, null, 0, true, "", null)
            } else if (!TextUtils.isEmpty(it.screenAction) && "close".equals(it.screenAction, ignoreCase = true)) {
                // A screen_action of "close" in any letter case, e.g. "CLOSE", sets RESULT_OK with
                // the same extra on the fragment's activity.
                val data = Intent()
                data.putExtra("screen_action", "close")
                it.activity?.setResult(Activity.RESULT_OK, data)

            } else if (it.purchaseSuccess && it.context != null) {
                // If HomeActivity is already in the task, SINGLE_TOP reuses it and CLEAR_TOP
                // removes the activities above it. The return skips super, so this screen is not
                // finished here.
                val intent = Intent(it.context, HomeActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val bundle = Bundle()
                bundle.putBoolean("purchase_success", true)
                intent.putExtras(bundle)
                it.startActivity(intent)
                return

            } else if (it.closeButtonHidden) {
                // With the close button hidden, the back press is consumed and the screen stays
                // open.
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields read here decide which toolbar branch below runs. The findViewById calls rely
        // on the layout already being in place after super.onCreate.
        readIntentExtras()

        // In this branch only the title is set, and the custom toolbar views stay unbound.
        if (showNavBar) {
            (findViewById<ZToolBar>(R.id.z_toolbar))
                    .setTitleString(titleString)
        } else {
            toolbarDummyView = findViewById(R.id.view_toolbar_dummy)
            toolbarHeading = findViewById(R.id.toolbar_heading)
            actionBarBackground = findViewById(R.id.actionbar_background)
            backIcon = findViewById(R.id.back_icon)
            backIcon.text = ResourceUtils.getString(R.string.icon_font_back)
            backIcon.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
            backIcon.setOnClickListener { onBackPressed() }
            // Example: primaryColor "#FF0000" with a null textColor gives textColor "", so the
            // theme is skipped and the back icon keeps sushi_black.
            if (!TextUtils.isEmpty(headerBgColor) && !TextUtils.isEmpty(toolbarBgColor) && !TextUtils.isEmpty(textColor)) {
                setActionBarTheme(headerBgColor, toolbarBgColor, textColor)
            }
        }

    }

    /**
     * All fields keep their defaults when there are no extras or no model under the key, and null
     * strings in the model become "".
     */
    override fun readIntentExtras() {
        intent?.let {
            it.extras?.let {
                webViewIntentModel = it.getParcelable("INTENT_MODEL_BUNDLE_KEY")
                webViewIntentModel.apply {
                    this?.run {
                        useRedScrollHeight = isExternal
                        headerBgColor = primaryColor ?: ""
                        toolbarBgColor = primaryColorDark ?: ""
                        // The this@RedWebView qualifier is needed because the model's own
                        // textColor and showNavBar shadow the activity's fields inside run.
                        this@RedWebView.textColor = textColor ?: ""
                        titleString = title ?: ""
                        this@RedWebView.showNavBar = showNavBar
                    }
                }
            }
        }
    }

    override fun loadWebViewFragment(savedInstanceState: Bundle?) {
        // A null bundle means a fresh start, so a new fragment is added. After recreation the
        // fragment manager has already restored the old one, and adding again would stack a second
        // copy.
        if (savedInstanceState == null) {
            val fragment = GoldWebViewFragment()
            webViewFragment = fragment
            val model = webViewIntentModel!!
            val arguments = Bundle()
            // Only these five model fields reach the fragment; the colours and title stay with the
            // activity.
            arguments.putString("url", model.url)
            arguments.putString("trigger_identifier", model.triggerIdentifier)
            arguments.putBoolean("purchase_success", model.purchaseSuccess)
            arguments.putString("action", model.action)
            arguments.putString("screen_action", model.screenAction)
            fragment.arguments = arguments
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            // This tag must match the lookup in the else branch, or restored screens lose their
            // fragment reference.
            ft.add(R.id.fragment_container, fragment, "RED_WEBVIEW_FRAGMENT")
            ft.commit()
        } else {
            webViewFragment = supportFragmentManager.findFragmentByTag("RED_WEBVIEW_FRAGMENT") as GoldWebViewFragment?
        }
    }

    /**
     * Called only from the custom-toolbar branch, because it needs all four lateinit views. The
     * one text colour is applied to both the back icon and the heading.
     */
    private fun setActionBarTheme(headerColor: String, toolbarColor: String, textColor: String) {
        actionBarBackground.setBackgroundColor(CommonLib.parseColorOrZero(headerColor))
        toolbarDummyView.setBackgroundColor(CommonLib.parseColorOrZero(toolbarColor))
        backIcon.setTextColor(CommonLib.parseColorOrZero(textColor))
        toolbarHeading.setTextColor(CommonLib.parseColorOrZero(textColor))
    }

    /**
     * Passes the fragment's scroll offset to the inherited onScrollOffsetChanged.
     */
    override fun onScrollPosition(scrollPos: Int) {
        onScrollOffsetChanged(scrollPos)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, webViewIntentModel: WebViewIntentModel): Intent {
            val intent = Intent(context, RedWebView::class.java)
            intent.putExtra("INTENT_MODEL_BUNDLE_KEY", webViewIntentModel)
            return intent
        }
    }
}
