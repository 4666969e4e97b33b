/*
 * Hosts the order-for-someone flow by showing OrderForSomeOneFragment over this activity's
 * container. createIntent packs the launch options into extras, which onCreate passes unchanged to
 * the fragment as its arguments. The fragment is shown only on a fresh start, because after
 * recreation the fragment manager restores it. When the fragment reports dismissal through
 * DismissListener, the activity finishes as well, so both close together.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.utils.Utils

class OrderForSomeOneActivity : BaseAppCompactActivity(), OrderForSomeOneFragment.DismissListener {

    companion object Launcher {

        @JvmStatic
        fun createIntent(
            callingActivity: Activity,
            tabId: String?,
            triggerPoint: Int,
            source: String,
            presentationStyle: String?,
            contactId: String?,
            urlToFetchData: ActionItemData?,
        ): Intent {
            val bundle = Bundle()
            bundle.putString("tab_id", tabId)
            bundle.putString("source", source)
            // The trigger point is stored under the res_id key, so whatever reads it must use that
            // key.
            bundle.putInt("res_id", triggerPoint)
            bundle.putString("presentation_style", presentationStyle)
            bundle.putString("contact_id", contactId)
            // The action item must be Serializable to travel in the bundle. Null is allowed.
            bundle.putSerializable(URL_TO_FETCH_CONTACTS, urlToFetchData)
            val intent = Intent(callingActivity, OrderForSomeOneActivity::class.java)
            intent.putExtras(bundle)
            // If an instance already sits in the task, the activities above it are cleared and
            // that instance receives the intent instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }

        const val URL_TO_FETCH_CONTACTS = "url_for_fetching_contacts"
    }

    lateinit var fragmentContainer: CoordinatorLayout
    /**
     * These are the extras from the launching intent. If the intent has none, this is null and the
     * fragment starts without arguments.
     */
    var intentExtras: Bundle? = null

    enum class PresentationStyle(val style: String) {
        /**
         * Pairs the enum with its string form; BOTTOMSHEET.style is "bottomSheet".
         */
        BOTTOMSHEET("bottomSheet")
    }

    // Enum of all possible sources
    enum class Source() {
        O2_CRYSTAL,
        O2_CART,
        DEEPLINK,
        O2_GIFT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_for_someone)
        fragmentContainer = findViewById(R.id.fragment_container)
        intentExtras = intent?.extras
        // Skipped on recreation, since the restored fragment would otherwise be shown twice, and
        // skipped when the activity is already finishing.
        if (savedInstanceState == null && !Utils.isActivityFinishing(this)) {
            val testFragment = OrderForSomeOneFragment()
            testFragment.arguments = intentExtras
            testFragment.show(supportFragmentManager, "OrderForSomeOneFragment")
        }
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        // Taps on the container are routed to ClickDispatcher.
        fragmentContainer.setOnClickListener(ClickDispatcher(this, 22))
    }

    override fun onSheetDismissed() {
        // This guard avoids calling finish again when the activity is already closing.
        if (!Utils.isActivityFinishing(this)) {
            finish()
        }
    }
}
