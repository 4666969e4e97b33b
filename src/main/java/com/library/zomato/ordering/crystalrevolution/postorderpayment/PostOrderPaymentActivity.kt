/*
 * Runs an online payment after an order is placed. It reads the selected payment method from the
 * launching intent, logs a tap event, binds the view model's live data to views and to a single
 * tagged bottom sheet, and then starts the payment SDK. Results of screens that the view model
 * launches come back through onActivityResult into the view model. The sheet's listener callbacks
 * are forwarded to the view model too. Each exit shown goes through finishWithResult.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.common.EventObserver
import com.zomato.ui.android.utils.StatusBarHelper

import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod

class PostOrderPaymentActivity :
    BaseAppCompactActivity(),
    PostOrderPaymentBottomSheet.PostOrderPaymentListener {

    /**
     * Built on first access with a factory bound to this activity; the provider is asked for the
     * impl class and keeps that instance across configuration changes.
     */
    val viewModel: PostOrderViewModel by lazy {
        ViewModelProvider(this, PostOrderPaymentVMFactory(this)).get(PostOrderPaymentVMImpl::class.java)
    }

    /**
     * Made visible whenever an activity result reaches the view model and hidden when the loader
     * event posts true; while it is visible, completion events do not dismiss the sheet.
     */
    var progressBar: ProgressBar? = null
    var handler: Handler? = null
    var noCvvFlowContainer: FrameLayout? = null
    var nextPageData: NextPageDataSelectPaymentMethod? = null

    companion object {
        /**
         * Intent key of the serialized payment-method data; without it the activity finishes at
         * once.
         */
        const val EXTRA_DATA = "extra_data"
        const val REQUEST_CODE_PAYMENT = 900
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_order_payment)
        progressBar = findViewById(R.id.progressBar)
        noCvvFlowContainer = findViewById(R.id.no_cvv_flow_container)
        StatusBarHelper.setStatusBarColor(this@PostOrderPaymentActivity, R.color.color_transparent)

        // The also block runs only for a non-null extra, so the comparison with null is true just
        // when the extra is absent, and nothing is observed or started then.
        if (intent?.getSerializableExtra(EXTRA_DATA)
                ?.also {
                    nextPageData = it as? NextPageDataSelectPaymentMethod
                    val eventBuilder = EventRecord.builder()
                    eventBuilder.eventName = "O2CrystalPayOnlineTapped"
                    eventBuilder.value1 = nextPageData?.tabId
                    eventBuilder.value2 = nextPageData?.resId?.toString() ?: ""
                    // Example: a missing res id logs an empty string and a missing amount logs
                    // "0.0", while an extra of another type also leaves nextPageData null.
                    eventBuilder.value4 = nextPageData?.amount?.toString() ?: "0.0"
                    Jumbo.logEvent(eventBuilder.build())
                } == null) {
            finishWithResult()
            return
        }

        viewModel.apply {
            paymentSuccessfulLD.observe(this@PostOrderPaymentActivity, {
                showBottomSheet(PostOrderBottomSheetInitModel(BottomSheetState.TYPE_SHOW_SUCCESS, null, (it as? PostOrderPaymentStatusResponse)?.paymentSuccessData))
            })

            paymentFailureLD.observe(this@PostOrderPaymentActivity, {
                showBottomSheet(PostOrderBottomSheetInitModel(BottomSheetState.TYPE_SHOW_FAILURE, it, null))
            })

            startActivityForResult.observe(this@PostOrderPaymentActivity, {
                it?.let { this@PostOrderPaymentActivity.startActivityForResult(it.first, it.second) }
            })

            startPlaceOrderProgress.observe(this@PostOrderPaymentActivity, EventObserver<Boolean> {
                showBottomSheet(
                    PostOrderBottomSheetInitModel(BottomSheetState.TYPE_SHOW_PLACE_ORDER_PROGRESS, null, null)
                )
            })

            shouldShowPaymentProgressLoader.observe(this@PostOrderPaymentActivity, {
                // Only true hides the bar; false or null leave it unchanged.
                if (it == true) {
                    progressBar?.visibility = View.GONE
                }
            })

            openCardNoCvvFlow.observe(this@PostOrderPaymentActivity, {
                noCvvFlowContainer?.visibility = View.VISIBLE
            })

            // The kit posts null on this event (its cleanup after every payment).
            closeCardNoCvvFlow.observe(this@PostOrderPaymentActivity, { _: Void? ->
                noCvvFlowContainer?.visibility = View.GONE
            })

            showToastLD.observe(this@PostOrderPaymentActivity, {
                if (!TextUtils.isEmpty(it)) Toast.makeText(this@PostOrderPaymentActivity, it, Toast.LENGTH_SHORT).show()
                // The activity finishes for any toast value; empty text only skips the toast.
                finishWithResult()
            })

            paymentCompletedEvent.observe(this@PostOrderPaymentActivity, dismiss@{
                // Dismissal needs a true event, a hidden progress bar and an activity that is not
                // finishing.
                if (progressBar?.visibility == View.VISIBLE || it != true) return@dismiss

                if (isFinishing) return@dismiss

                val unsafeBottomSheetManager = supportFragmentManager
                unsafeBottomSheetManager.findFragmentByTag("PostOrderPaymentBottomSheet").also {
                    if (it is PostOrderPaymentBottomSheet) {
                        it.dismiss()
                    }
                }
            })
        }

        // Reached only when the extra is present, after every observer is registered.
        viewModel.startPaymentSdk()
    }

    /** A failure without failure data still shows the failure sheet, as the failure observer does. */
    fun onNoPaymentFailure() {
        showBottomSheet(PostOrderBottomSheetInitModel(BottomSheetState.TYPE_SHOW_FAILURE, null, null))
    }

    /**
     * At most one sheet is shown: if a sheet with this tag is already attached, the new model is
     * dropped. Example: a failure posted while the place-order progress sheet is up shows no
     * failure sheet.
     */
    fun showBottomSheet(bottomSheetInitModel: PostOrderBottomSheetInitModel) {
        supportFragmentManager.findFragmentByTag("PostOrderPaymentBottomSheet").also {
            if (it is PostOrderPaymentBottomSheet) return
            else PostOrderPaymentBottomSheet().apply { arguments = Bundle().also { it.putSerializable("init_model", bottomSheetInitModel) } }.show(supportFragmentManager, "PostOrderPaymentBottomSheet")
        }
    }

    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    override fun onDismissed() {
        if (!isFinishing) finishWithResult()
    }

    override fun onPaymentDone() {
        viewModel.onPaymentSuccess()
    }

    /**
     * Sheet callbacks only forward: retry maps to dismissPaymentSheet and cancel maps to
     * onChangePaymentClicked.
     */
    override fun retryPayment() {
        viewModel.dismissPaymentSheet()
    }

    override fun onPaymentCancelled() {
        viewModel.onChangePaymentClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: request 900 with RESULT_CANCELED finishes; 900 with RESULT_OK, or any other
        // request code, shows the progress bar and hands the result to the view model.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_CANCELED) {
            finishWithResult()
        } else {
            progressBar?.visibility = View.VISIBLE
            viewModel.handleActivityResult(requestCode, resultCode, data)
        }
    }

    fun finishWithResult() {
        // RESULT_OK is set on each path, a cancelled payment or missing extra included, so the
        // result code does not tell outcomes apart.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
