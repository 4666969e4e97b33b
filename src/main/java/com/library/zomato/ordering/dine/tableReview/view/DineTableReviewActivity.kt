/*
 * Hosts the table review fragment. The launching intent carries a serialized init model, which is
 * read in onCreate and again in onNewIntent and passed to a new fragment as its arguments. Because
 * the intent sets FLAG_ACTIVITY_CLEAR_TOP, a relaunch that reaches an existing instance goes
 * through onNewIntent, which adds another fragment to the same container. The fragment reaches the
 * activity through get, which returns the activity as its Listener, to set the header texts and to
 * close the screen.
 */
package com.library.zomato.ordering.dine.tableReview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DineTableReviewActivity : BaseAppCompactActivity(), ActivityCallbacks2, DineTableReviewFragment.Listener {

    companion object IntentFactory {
        /**
         * initModel must be Serializable, because it is read back with getSerializableExtra.
         */
        fun createIntent(context: Context, initModel: DineTableReviewInitModel): Intent {
            return Intent(context, DineTableReviewActivity::class.java).apply {
                putExtra("init_model", initModel)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

    private var initModel: DineTableReviewInitModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dropping the saved fragment state stops the framework from restoring the old fragment,
        // so the one added by setupFragment is the only fragment after recreation.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dine_table_review)
        readInitModel()
        setupFragment()
    }

    private fun setupFragment() {
        val model = initModel
        val fragment: Fragment = DineTableReviewFragment().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", model)
            }
        }

        supportFragmentManager.beginTransaction().apply {
            // Every call sets the back button listener again, replacing the earlier one.
            findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }
            add(R.id.fragment_container, fragment, "DineTableReviewFragment")
            commit()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { setIntent(it) }
        readInitModel()
        setupFragment()
    }

    private fun readInitModel() {
        val initModelExtra = intent.getSerializableExtra("init_model")
        // A missing or wrongly typed extra leaves initModel null, and the fragment then receives a
        // null init_model argument.
        initModel = if (initModelExtra is DineTableReviewInitModel) initModelExtra else null
    }

    override fun onClosed() {
        finish()
    }

    override fun <T : Any?> get(clazz: Class<T>): T? {
        // Returns this for Listener or any supertype of it, such as Object, and returns null for
        // every other class.
        return if (clazz.isAssignableFrom(DineTableReviewFragment.Listener::class.java)) this as T else null
    }

    override fun showInfo(title: ZTextData?, subtitle: ZTextData?) {
        // Each header view is updated only if the layout contains it.
        findViewById<ZTextView?>(R.id.pageTitle)?.let {
            ViewUtils2.setTextDataOrHide(it, title)
        }
        findViewById<ZTextView?>(R.id.pageSubtitle)?.let {
            ViewUtils2.setTextDataOrHide(it, subtitle)
        }
    }

    override fun onBackPressed() {
        // Once the activity is finishing or destroyed, nothing happens. Otherwise the gold plan
        // dialog listener, if one is set, receives the activity, and then the activity finishes
        // without calling super.
        val activity = if (isFinishing or isDestroyed) {
            null
        } else {
            this
        }
        if (activity != null) {
            OrderSDK.getInstance().getActivityMessageListener()?.showGoldPlanDialog(activity)
            activity.finish()
        }
    }
}
