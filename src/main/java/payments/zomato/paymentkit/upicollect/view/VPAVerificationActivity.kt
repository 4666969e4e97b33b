/*
 * Runs the UPI collect verification screen. onCreate binds the views into public fields, reads
 * polling_data and init_model from the intent, builds a PaymentVerificationViewModel over a
 * PaymentStatusPoller and a VPAVerificationActivityViewModel, and copies PollingData into the
 * second one's LiveData. Observers then push those values back into the views through the fields,
 * so the views are bound before any observer is attached. When pollingStatus emits 0 or 1,
 * completionObserver calls finishWithResult.
 */
package payments.zomato.paymentkit.upicollect.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.adcbtouchpoints.view.PaymentObserver
import payments.zomato.paymentkit.banksv2.BankOptionsObserver
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.nativeotp.view.ResultDispatcher
import payments.zomato.paymentkit.paymentszomato.view.PaymentsObserver
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.upicollect.viewmodel.VPAVerificationActivityViewModel
import payments.zomato.paymentkit.upicollect.viewmodel.VPAVerificationTimer
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.view.PaymentVerificationActivity
import payments.zomato.paymentkit.verification.viewmodel.PaymentVerificationViewModel
import payments.zomato.snippets.multiimagetext.MultiImageTextSnippetView

class VPAVerificationActivity : PaymentVerificationActivity() {
    /**
     * Views start null and are bound in onCreate, and observers write to them through safe calls,
     * so an unbound view is skipped.
     */
    var progressBar: ProgressBar? = null
    var timerText: ZTextView? = null
    var headerText: ZTextView? = null
    var instructionsText: ZTextView? = null
    var description1Text: ZTextView? = null
    var description2Text: ZTextView? = null
    var bulletPointsTextView: ZTextView? = null
    var imageView: ZRoundedImageView? = null
    var multiImageTextSnippet: MultiImageTextSnippetView? = null
    var pollingData: PollingData? = null
    var viewModel: VPAVerificationActivityViewModel? = null
    /**
     * Type 1 makes it react to polling status instead of setting the progress maximum.
     */
    val completionObserver = VPAProgressObserver(this, 1)

    /**
     * Empty when the intent has no InitModel under init_model.
     */
    override val trackId: String
        get() = (intent?.extras?.get("init_model") as? InitModel)?.trackId ?: ""

    /**
     * Hands the verification view model's comm_model back to the caller with RESULT_OK, then
     * closes.
     */
    override fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("comm_model", verificationViewModel.commModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.renamedactivity_vpa_verification)

        progressBar = findViewById(R.id.VPAProgressBar)
        timerText = findViewById(R.id.VPAVerificationTimer)
        description1Text = findViewById(R.id.VPADescription1)
        headerText = findViewById(R.id.VPAHeader)
        instructionsText = findViewById(R.id.VPAInstructionsMessage)
        imageView = findViewById(R.id.VPAImageView)
        description2Text = findViewById(R.id.VPADescription2)
        bulletPointsTextView = findViewById(R.id.VPABulletPoints)

        multiImageTextSnippet = findViewById(R.id.SnippetMultiImageTextVPA)

        // Only a PollingData under polling_data sets the title; otherwise pollingData stays null
        // and the whole setup block below is skipped.
        if (intent?.extras?.get("polling_data") is PollingData) {
            pollingData = intent?.extras?.get("polling_data") as PollingData
            setPageTitle(pollingData?.title ?: "")
        }

        // Without an InitModel no poller is built here and pollingStatus is not observed.
        if (intent?.extras?.get("init_model") is InitModel) {
            val model = intent?.extras?.get("init_model") as InitModel
            repository = PaymentStatusPoller(PaymentStatusFetcherImpl(), model)
            verificationViewModel = ViewModelProvider(this, BaseViewModelFactory {
                PaymentVerificationViewModel(repository, model, application.resources)
            }).get(PaymentVerificationViewModel::class.java)
            verificationViewModel.pollingStatus.observe(this, completionObserver)
        }

        // The factory lambda runs only when ViewModelProvider has no stored instance, so after a
        // configuration change the retained view model is reused, the flag stays false and the
        // timer is not started again.
        var viewModelCreated = false
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            viewModelCreated = true
            VPAVerificationActivityViewModel()
        }).get(VPAVerificationActivityViewModel::class.java)

        pollingData?.let {
            viewModel?.apply {
                // Also sets the progress bar maximum through VPAProgressObserver type 0, so an
                // interval of 30 gives a maximum of 30.
                retryCount.value = it.pollingInterval

                // The last argument is the interval times 1000 as a Long, so 30 becomes 30000.
                val timer = VPAVerificationTimer(Ref.ObjectRef<String>(),
                        this,
                        it.message ?: "",
                        Ref.IntRef(),
                        it.pollingInterval * 1000L)
                if (viewModelCreated) timer.start()

                // Null fields fall back to empty text or an empty list, but snippetData may stay
                // null, which hides the snippet.
                verificationTitle.value = it.header ?: ""
                accountsList.value = it.instructions ?: ArrayList()
                errorText.value = it.description1 ?: ""
                helpText.value = it.description2 ?: ""
                payerVpa.value = it.image_url ?: ""
                snippetData.value = it.multiImageTextSnippetData
            }
        }

        // Observers
        viewModel?.maskedAccountNumber?.observe(this, VPAVerificationObserver(this, 0))

        // LiveData hands its latest value to each new observer once it is active, so the values
        // set above still reach the views; maskedAccountNumber fills the timer text and tickCount
        // moves the progress bar.
        viewModel?.retryCount?.observe(this, VPAProgressObserver(this, 0))

        viewModel?.tickCount?.observe(this, VPAStatusObserver(this, 0))

        // Each observer below gets this activity and a numeric type code.
        viewModel?.verificationTitle?.observe(this,
                PaymentObserver(this, 10))

        viewModel?.errorText?.observe(this,
                RewardsObserver(this, 16))

        viewModel?.helpText?.observe(this,
                ResultDispatcher(this, 6))

        viewModel?.accountsList?.observe(this,
                BankOptionsObserver(this, 7))

        viewModel?.payerVpa?.observe(this,
                PaymentsObserver(this, 7))

        // Type 1 shows the snippet for snippet data and hides it for anything else.
        viewModel?.snippetData?.observe(this, VPAVerificationObserver(this, 1))
    }

    companion object
}
