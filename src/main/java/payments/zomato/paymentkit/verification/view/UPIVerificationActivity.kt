/*
 * Checks the status of a UPI payment. The InitModel in the "init_model" extra feeds a
 * PaymentStatusPoller, which backs a PaymentVerificationViewModel. The activity observes that view
 * model's pollingStatus and shows its verification message. finishWithResult returns the view
 * model's commModel as "comm_model" with RESULT_OK and closes the screen.
 */
package payments.zomato.paymentkit.verification.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.viewmodel.PaymentVerificationViewModel

class UPIVerificationActivity : PaymentVerificationActivity() {
    companion object {}

    /**
     * Read from the intent on each access. A missing extra or one of another type gives "" instead
     * of throwing.
     */
    override val trackId: String
        get() {
            val model = intent.extras?.get("init_model") as? InitModel
            return model?.trackId ?: ""
        }

    override fun finishWithResult() {
        val output = Intent()
        output.putExtra("comm_model", verificationViewModel.commModel)
        setResult(RESULT_OK, output)
        finish()
    }

    val pollingStatusObserver = DispatchingObserver(this, 21)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_verification_payment)

        // This is a hard cast, unlike trackId's safe cast, so onCreate throws if the extra is
        // absent or not an InitModel.
        val model = intent.extras?.get("init_model") as InitModel

        // A new poller is built on every onCreate. After a configuration change, ViewModelProvider
        // returns the retained view model without running the factory, so that view model keeps
        // the poller it was first given.
        repository = PaymentStatusPoller(PaymentStatusFetcherImpl(), model)

        val factory = BaseViewModelFactory {
            PaymentVerificationViewModel(repository, model, application.resources)
        }
        verificationViewModel = ViewModelProvider(this, factory).get(PaymentVerificationViewModel::class.java)

        verificationViewModel.pollingStatus.observe(this, pollingStatusObserver)

        findViewById<ZTextView>(R.id.renamedverification_loading_msg).text = verificationViewModel.verificationMessage
    }
}
