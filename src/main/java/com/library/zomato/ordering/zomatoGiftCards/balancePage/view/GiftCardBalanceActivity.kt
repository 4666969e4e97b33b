/*
 * Hosts either the gift card claim page or the balance dashboard in one container, chosen by a tag
 * carried in the launch intent. createIntent builds that intent from the host page and the
 * deeplink query parameters. onCreate reads the tag, hands every intent extra to the chosen
 * fragment as its arguments, and wires the back arrow. The fragments drive the shared header and
 * bottom action button through the InteractionListener callbacks. While the activity exists it
 * listens for OffersEventKey on the EventBus and finishes when that event arrives.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.utils.OffersEventKey
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventObserver
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class GiftCardBalanceActivity :
    ZToolBarActivity(),
    GiftCardBalanceFragment.InteractionListener,
    GiftCardClaimFragment.InteractionListener {

    private var headerLayout: LinearLayout? = null
    private var headerTitle: ZTextView? = null
    private var backArrow: ZIconFontTextView? = null
    private var actionButton: ZButton? = null

    /**
     * The same instance is passed to subscribe and unsubscribe so that the unsubscribe call
     * matches.
     */
    private val eventListener = EventObserver {
        finish()
    }

    companion object {
        private const val INIT_MODEL = "init_model"
        private const val FRAGMENT_TAG = "fragment_tag"
        private const val FRAGMENT_TAG_CLAIM_PAGE = "GiftCardClaimBottomSheet"
        private const val FRAGMENT_TAG_DASHBOARD_PAGE = "GiftCardDashboardFragment"

        /**
         * The hostPage comparison ignores case, so "Claim_Page" selects the claim fragment; any
         * other value opens the dashboard with the deeplink entry point.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            queryParams: HashMap<String, String>?,
            hostPage: String
        ): Intent
        {
            return if (hostPage.equals("claim_page", true)) {
                Intent(context, GiftCardBalanceActivity::class.java).apply {
                    putExtra(INIT_MODEL, GiftCardClaimFragment.InitModel(deeplinkQueryParams = queryParams))
                    putExtra(FRAGMENT_TAG,FRAGMENT_TAG_CLAIM_PAGE)
                }
            } else {
                Intent(context, GiftCardBalanceActivity::class.java).apply {
                    putExtra(INIT_MODEL, GiftCardBalanceFragment.InitModel(
                        deeplinkQueryParams = queryParams,
                        entryPoint = GiftCardBalanceFragment.Companion.EntryPoint.TYPE_DEEPLINK))
                    putExtra(FRAGMENT_TAG,FRAGMENT_TAG_DASHBOARD_PAGE)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giftcard_placeholder)
        headerLayout = findViewById(R.id.header_layout)
        headerTitle = findViewById(R.id.header_title)
        backArrow = findViewById(R.id.toolbar_arrow_back)
        actionButton = findViewById(R.id.button)

        // The header starts white with its title hidden; the header callbacks below recolor it and
        // bind the title data.
        headerTitle?.visibility = View.GONE
        headerLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.sushi_white))

        // If extras are missing or the tag differs, the dashboard branch runs.
        if (intent.extras?.getString(FRAGMENT_TAG) == FRAGMENT_TAG_CLAIM_PAGE) {
            if (isActivityValid()) {
                val fragment = GiftCardClaimFragment()
                // The fragment receives the whole extras bundle, including INIT_MODEL and
                // FRAGMENT_TAG.
                fragment.arguments = intent.extras
                // replace runs on every creation, so after recreation a new claim fragment takes
                // the place of the restored one.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, FRAGMENT_TAG_CLAIM_PAGE)
                    .commit()
                backArrow?.setOnClickListener { onBackPressed() }
            }
        } else {
            if (isActivityValid()) {
                val fragment = GiftCardBalanceFragment()
                fragment.arguments = intent.extras
                // On recreation the FragmentManager restores the dashboard fragment, so nothing is
                // added and the instance created above goes unused.
                if (savedInstanceState == null) {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, fragment, FRAGMENT_TAG_DASHBOARD_PAGE)
                        .commit()
                }
                backArrow?.setOnClickListener { onBackPressed() }
            }
        }

        // Paired with the unsubscribe in onDestroy.
        EventBus.subscribe(OffersEventKey, eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unsubscribe(OffersEventKey, eventListener)
    }

    override fun showHeaderIndigo(headerData: TextData?) {
        headerLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.sushi_indigo_050))
        ViewUtils2.bindTextData(headerTitle, headerData)
    }

    override fun showHeaderWhite(headerData: TextData?) {
        headerLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.sushi_white))
        ViewUtils2.bindTextData(headerTitle, headerData)
    }

    /**
     * Styling runs only while the activity is valid. The text color falls back to sushi_black, and
     * the prefix icon color falls back to themeColor500. Text and icons share the
     * sushi_textsize_300 size, and null icon codes are passed through unchanged.
     */
    override fun showButton(buttonData: ButtonData) {
        if (isActivityValid()) {
            actionButton?.visibility = View.VISIBLE
            actionButton?.setButtonData(buttonData)
            actionButton?.compoundDrawablePadding =
                ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, this)
            actionButton?.let { button ->
                ViewUtils2.setTextWithIcons(
                    button,
                    buttonData.text,
                    ViewUtils2.getColorFromData(this, buttonData.color)
                        ?: ContextCompat.getColor(this, R.color.sushi_black),
                    buttonData.suffixIcon?.code,
                    buttonData.prefixIcon?.code,
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_textsize_300, this).toFloat(),
                    true,
                    intArrayOf(
                        ViewUtils2.getColorFromData(this, buttonData.prefixIcon?.color)
                            ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, this)
                    ),
                    floatArrayOf(ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_textsize_300, this).toFloat())
                )
            }
        }
        // Runs even when the activity is not valid; each call replaces the listener, so the latest
        // buttonData's click action is dispatched.
        actionButton?.setOnClickListener {
            ZomatoClickActionHandler.dispatchClickAction(buttonData.clickAction, this)
        }
    }

    /**
     * Returns false once the activity is finishing or destroyed; it guards the fragment
     * transactions and the button styling.
     */
    private fun isActivityValid(): Boolean = !isFinishing && !isDestroyed
}
