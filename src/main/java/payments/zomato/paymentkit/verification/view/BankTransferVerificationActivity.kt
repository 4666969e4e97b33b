/*
 * Hosts the bank transfer verification flow. onCreate builds a PaymentStatusPoller from the
 * "init_model" intent extra, gives it to a PaymentVerificationViewModel through a factory, and
 * observes the view model's pollingStatus and pollingActive LiveData. On a first creation it also
 * adds a transfer details fragment and a web view fragment that loads the transfer instruction
 * URL. The view model's pollingActive flag also controls back navigation, and finishWithResult
 * returns the view model's comm model to the caller.
 */
package payments.zomato.paymentkit.verification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import payments.zomato.paymentkit.adcbtouchpoints.view.PaymentObserver
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.viewmodel.PaymentVerificationViewModel

class BankTransferVerificationActivity :
    PaymentVerificationActivity(),
    BankTransferVerificationFrag.ActivityCommunicator {
    private val stateObserver = PaymentObserver(this, SHOW_EXIT_CONFIRMATION)
    private val flagObserver = RewardsObserver(this, OBSERVER_FLAG)

    override fun fetchRepository(): PaymentStatusPoller =
            repository

    /**
     * Returns the view model's comm model under "comm_model" with RESULT_OK, and the calling
     * activity reads it from there.
     */
    override fun finishWithResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("comm_model", verificationViewModel.commModel)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Reads the same "init_model" extra as onCreate but falls back to an empty string if it is
     * missing or of another type.
     */
    override val trackId: String
        get() = (intent.extras?.get("init_model") as? BankVerificationIM)?.trackId ?: ""

    /**
     * This sets the view model's pollingActive LiveData, not the poller's companion flag.
     */
    override fun showInstructions() {
        (verificationViewModel as PaymentVerificationViewModel).pollingActive.value = true
    }

    /**
     * While the view model's pollingActive flag is true, back only clears it; the activity
     * finishes on a later back press, when the flag is no longer true.
     */
    override fun onBackPressed() {
        if ((
                verificationViewModel as PaymentVerificationViewModel
            ).pollingActive.value == true
        ) {
            (
                verificationViewModel as PaymentVerificationViewModel
            ).pollingActive.value = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<PaymentVerificationActivity>.onCreate(savedInstanceState)

        setContentView(R.layout.renamedactivity_bank_transfer_verification)

        // Requires the extra to be a BankVerificationIM; anything else, including a missing extra,
        // throws here.
        val initModel = intent.extras?.get("init_model") as BankVerificationIM
        val paymentStatusFetcher = PaymentStatusFetcherImpl()
        // The poller must be assigned before the factory, because the factory lambda reads
        // repository.
        repository =
            PaymentStatusPoller(
                paymentStatusFetcher = paymentStatusFetcher,
                initModel = initModel,
            )
        val factory =
            BaseViewModelFactory {
                PaymentVerificationViewModel(
                    repository = repository,
                    initModel = initModel,
                    resources = application.resources,
                )
            }
        // ViewModelProvider runs the factory only when no PaymentVerificationViewModel is kept for
        // this activity, so after a configuration change the existing model and its repository are
        // returned.
        verificationViewModel = ViewModelProvider(this, factory).get(PaymentVerificationViewModel::class.java)

        verificationViewModel.pollingStatus.observe(this, stateObserver)
        (verificationViewModel as PaymentVerificationViewModel).pollingActive.observe(this, flagObserver)

        // Restored fragments come back through the fragment manager on recreation, so they are
        // added only on a first creation to avoid duplicates.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.renamedtransfer_details_fragment_container, BankTransferVerificationFrag(), "BankTransferVerificationFrag")
            commit()
        }

        // The URL comes from the view model's initModel, which after a configuration change is the
        // one the model was first built with. A missing URL becomes an empty string.
        val transferInstructionUrl =
            (
                (
                    verificationViewModel as PaymentVerificationViewModel
                ).initModel as? BankVerificationIM
            )?.transferInstructionUrl ?: ""
        val instructionIM = GenericWebViewFragment.InstructionIM(transferInstructionUrl)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.renamedtransfer_instruction_fragment_container,
                GenericWebViewFragment().apply { arguments = Bundle().apply { putSerializable("init_model", instructionIM) } },
                "GenericWebViewFragment",
            )
            commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a real finish, not a rotation, this disables the retained poller's expiry so the
        // countdown stops at its next tick.
        if (!isChangingConfigurations) ((
            (
                verificationViewModel as PaymentVerificationViewModel
            ).repository
        ) as? PaymentStatusPoller)?.expiryDisabled = true
    }

    companion object {
        const val SHOW_EXIT_CONFIRMATION = 11
        const val OBSERVER_FLAG = 17
    }
}
