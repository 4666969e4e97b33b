/*
 * This activity hosts GoldThankYouFragment. All three companion entry points forward to
 * Launcher.start, which packs the model and page URL into the intent. onCreate hands them to the
 * fragment only once. The fragment gives this activity, as its ThankYouActionListener, to its
 * content renderer, so link taps reach openDeeplink.
 */
package com.application.zomato.red.thankyoupage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zcommons.utils.LegacyUtils

/**
 * Shows the gold thank-you page after a purchase or activation; its buttons open deeplinks and
 * close the page.
 */
class GoldThankYouActivity : ZToolBarActivity(), ThankYouActionListener {
    companion object {
        @JvmStatic
        fun startThankYouPage(context: Context, model: GoldThankYouModel?, pageUrl: String?, extras: Bundle?) =
            Launcher.start(context, model, pageUrl, extras)

        @JvmStatic
        fun createInstance(context: Context, model: GoldThankYouModel?, pageUrl: String?, extras: Bundle?) =
            Launcher.start(context, model, pageUrl, extras)

        @JvmStatic
        fun launch(context: Context, model: GoldThankYouModel?, pageUrl: String?, extras: Bundle?) =
            Launcher.start(context, model, pageUrl, extras)
    }

    /** With no model the page is fetched with pageUrl's query parameters. */
    object Launcher {
        @JvmStatic
        fun start(context: Context, model: GoldThankYouModel?, pageUrl: String?, extras: Bundle?) {
            val intent = Intent(context, GoldThankYouActivity::class.java)
            // Caller extras are put in first, so the "model" and "page_url" puts below overwrite
            // any keys of the same name in them.
            extras?.let { intent.putExtras(it) }
            // A null model or URL is stored as a null extra and reaches the fragment as null.
            intent.putExtra("model", model)
            intent.putExtra("page_url", pageUrl)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        // The lookup uses the class simple name, the same tag passed to add below. A fragment
        // restored after recreation is found, so it is not added a second time.
        if (supportFragmentManager.findFragmentByTag(GoldThankYouFragment::class.java.simpleName) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_holder_container,
                    GoldThankYouFragment.newInstance(
                        intent?.getSerializableExtra("model") as? GoldThankYouModel,
                        intent?.getStringExtra("page_url")
                    ),
                    GoldThankYouFragment::class.java.simpleName
                )
                .commit()
        }
    }

    override fun openDeeplink(deeplink: String) {
        // The deeplink opens first and the activity finishes right after, so Back from the opened
        // page skips this thank-you page.
        LegacyUtils.openDeeplink(this, deeplink, null)
        finish()
    }
}
