/*
 * Hosts the delight flow. It is started for a result with a serialized DelightFlowInitModel and an
 * optional target Rect. It reads the model, tracks a page_success event and shows one
 * DelightFlowFragment in R.id.container, found again by its tag. onNewIntent rebinds that fragment
 * rather than adding another. While alive it listens for OfferAppliedEvent on EventBus and
 * finishes when one is posted; registering in onCreate is paired with unregistering in onDestroy.
 */
package com.library.zomato.ordering.home.delightflow

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.utils.OfferAppliedEvent
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2

class DelightFlowActivity : BaseAppCompactActivity() {

    private val eventListener: EventListener
    var initModel: DelightFlowInitModel? = null

    companion object {

        /**
         * Resolved once, when the companion is first used, and applied to the window decor view in
         * onCreate.
         */
        val backgroundColor =
            ResourceUtils.getColor(R.color.color_black_alpha_ninety)

        /**
         * Passed to startActivityForResult so the launching activity can recognise the result that
         * comes back from here.
         */
        const val REQUEST_CODE = 1727

        fun launch(
            from: Activity,
            initModel: DelightFlowInitModel?,
            targetRect: Rect? = null
        ) {
            // Exceptions from building or starting the intent are logged and not rethrown.
            try {
                val intent = Intent(from, DelightFlowActivity::class.java)

                intent.putExtra("init_model", initModel)
                // target_rect reaches the fragment only through the intent extras copied in
                // showDelightFlow.
                intent.putExtra("target_rect", targetRect)

                from.startActivityForResult(
                    intent,
                    REQUEST_CODE
                )
            } catch (ex: Exception) {
                ExceptionLogger.log("Unable to launch Delight Flow: " + ex.message)
                ex.printStackTrace()
            }
        }

    }

    init {
        // Closes the flow once the event is posted
        eventListener = EventListener { finish() }
    }

    fun showDelightFlow() {

        val tag = "DelightFlowActivity"

        var fragment = supportFragmentManager.findFragmentByTag(tag)

        // Reuse path: the existing fragment gets the new model pushed into its view model and is
        // rebound rather than replaced.
        if (fragment != null && fragment is DelightFlowFragment) {
            with(fragment) {
                viewModel?.initModel = initModel
                bindInitModel(initModel)
            }
            return
        }

        val fragMgr = supportFragmentManager
        val transaction = fragMgr.beginTransaction()

        fragment = DelightFlowFragment()
        with(fragment) {
            arguments = Bundle()

            if (initModel != null) {
                arguments!!.putSerializable("init_model", initModel)
            }

            val args = arguments

            if (args != null) {
                // Intent extras are merged on top of the arguments, so init_model is written again
                // and target_rect is added.
                args.putAll(intent.extras)
            } else {
                arguments = intent.extras
            }
        }

        // show fragment inside container
        transaction.replace(R.id.container, fragment, tag)
        // Allows the replace even after state has been saved, for example when a new intent
        // arrives while stopped; such a transaction is not restored with the saved state.
        transaction.commitAllowingStateLoss()
    }

    private fun readInitModel(intent: Intent?) {
        initModel = intent?.getSerializableExtra("init_model") as? DelightFlowInitModel

        // A missing model or missing data closes the activity, but onCreate and onNewIntent carry
        // on afterwards, so later steps still run with a null or empty initModel.
        if (initModel?.data == null) {
            ExceptionLogger.log("Open Delight flow data is null.")
            ListUtils2.closeActivity(this)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the fast fade applies to this activity's entry.
        overridePendingTransition(
            R.anim.fade_in_fast,
            R.anim.fade_out_fast
        )

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_delight_flow)

        readInitModel(intent)

        window.decorView.setBackgroundColor(backgroundColor)

        initModel?.data?.let {
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, "page_success")
        }

        showDelightFlow()

        EventBus.register(OfferAppliedEvent, eventListener)
    }

    protected override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(OfferAppliedEvent, eventListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // initModel is replaced first, so showDelightFlow binds the new model, taking the reuse
        // path when the fragment already exists.
        readInitModel(intent)
        showDelightFlow()
    }
}
