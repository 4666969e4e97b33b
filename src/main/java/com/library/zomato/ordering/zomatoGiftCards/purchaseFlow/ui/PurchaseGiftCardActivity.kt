/*
 * Hosts the gift card purchase flow in a single fragment container. onCreate opens one fragment:
 * the order summary when an order id extra is present, otherwise the customisation or history page
 * named by the InitModel extra, or it finishes. Before creating a fragment it looks for one with
 * the same tag, so a recreated activity reuses the restored fragment. Fragments opened through
 * showFragment are added on top of earlier ones, and BackStackListener, registered in onCreate and
 * removed in onDestroy, tells them when they become visible.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import java.io.Serializable
import java.util.HashMap

class PurchaseGiftCardActivity : ZToolBarActivity(), GiftCardCustomisationFragment.FragmentNavigator {

    /**
     * Holds this activity so the listener can read its fragment manager on each change.
     */
    private val backStackListener = BackStackListener(this)

    companion object {
        // Always marks the entry as a deeplink with no url or post body, and sets no order id, so
        // onCreate branches on pageType.
        fun createIntent(context: Context, deeplinkQueryParams: HashMap<String, String>?, pageType: GiftCardPageType, source: String?) : Intent {
            val entryPoint = EntryPoint.TYPE_DEEPLINK
            val model = InitModel(entryPoint, pageType, null, null, deeplinkQueryParams)
            return Intent(context, PurchaseGiftCardActivity::class.java).apply {
                putExtra("KEY_CONFIG", model)
                putExtra("KEY_SOURCE", source)
            }
        }

        enum class EntryPoint {
            TYPE_DEEPLINK,
            TYPE_SIDE_MENU,
            ;
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, or when the fragment is null.
     */
    override fun showFragment(fragment: Fragment?, fragmentTag: String) {
        val activity = if (isFinishing || isDestroyed) null else this
        activity?.let { activity1 ->
            KeyboardUtils.hideKeyboard(activity1)
            fragment?.let{ it1 ->
                activity1.supportFragmentManager.also {
                    it.beginTransaction().apply {
                        // The first pair runs when the fragment enters or exits, and the second
                        // pair when the back stack is popped.
                        setCustomAnimations(
                            R.anim.slide_in_right, R.anim.slide_out_right, // enter, exit
                            R.anim.slide_in_right, R.anim.slide_out_right
                        )
                    }
                    .add(R.id.fragment_container, it1, fragmentTag)
                    .addToBackStack(null)
                    .commit()
                }
            }
        }
    }

    /**
     * With one entry left, popping would leave an empty container, so the activity closes instead.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1)
            finish()
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitiy_send_gift_card)
        window?.statusBarColor=ResourceUtils.a(R.color.sushi_indigo_050)

        val orderId = intent.getStringExtra("KEY_ORDER_ID")
        val source = intent.getStringExtra("KEY_SOURCE")
        val model = intent.extras?.get("KEY_CONFIG") as? InitModel

        // An order id takes precedence over the config model, so an intent carrying both opens the
        // summary.
        if (orderId != null && orderId.isNotEmpty()) {
            // The apply block runs only when no fragment has this tag, so a restored summary is
            // not added a second time.
            val summaryFragment = supportFragmentManager.findFragmentByTag("GiftCardOrderSummaryFragment") as? GiftCardOrderSummaryFragment ?: GiftCardOrderSummaryFragment().apply {
                val args = Bundle()
                orderId?.run { args.putString("KEY_ORDER_ID", orderId) }
                source?.run {  args.putString("KEY_SOURCE", source) }
                this.arguments = args
                showFragment(this, "GiftCardOrderSummaryFragment")
            }
        } else {
            when {
                model?.pageType == GiftCardPageType.CUSTOMISATION -> {
                    val customizationFragment = supportFragmentManager.findFragmentByTag("GiftCardCustomisationFragment") as? GiftCardCustomisationFragment
                        ?: model?.let { GiftCardCustomisationFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("init_model", it)
                            }
                        } }
                            .also {
                                showFragment(it, "GiftCardCustomisationFragment")
                            }
                }
                model?.pageType == GiftCardPageType.HISTORY -> {
                    val source = intent.extras?.getString("KEY_SOURCE")
                    // Unlike the other branches, this one replaces the container content directly,
                    // with no animations and no keyboard hiding.
                    val historyFragment = supportFragmentManager.findFragmentByTag("GiftCardOrderHistoryFragment") as? GiftCardOrderHistoryFragment
                        ?: GiftCardOrderHistoryFragment().also {
                            val bundle = Bundle()
                            bundle.putString("source", source)
                            it.arguments = bundle
                            supportFragmentManager.beginTransaction()
                                .replace(R.id.fragment_container, it, "GiftCardOrderHistoryFragment")
                                .addToBackStack(null)
                                .commit()
                        }
                }
                else -> {
                    // close activity if no relevant fragment found.
                    finish()
                }
            }
        }

        // Because commit schedules the transaction rather than running it at once, the first
        // fragment's back stack change still reaches the listener.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroy() {
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroy()
    }

    /**
     * Serializable so it can travel both as the KEY_CONFIG intent extra and as the customisation
     * fragment's init_model argument. The entry point defaults to the side menu.
     */
    class InitModel(
        val entryPoint: Companion.EntryPoint = Companion.EntryPoint.TYPE_SIDE_MENU,
        val pageType: GiftCardPageType? = null,
        val url: String? = null,
        val postBody: String? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null,
        ) : Serializable
}
