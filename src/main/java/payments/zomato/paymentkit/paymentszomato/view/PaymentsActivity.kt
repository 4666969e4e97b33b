package payments.zomato.paymentkit.paymentszomato.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import payments.zomato.paymentkit.adcbtouchpoints.view.PaymentObserver
import payments.zomato.paymentkit.banksv2.BankOptionsObserver
import payments.zomato.paymentkit.base.BaseTransparentActivity
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.nativeotp.view.ResultDispatcher
import payments.zomato.paymentkit.paymentszomato.viewmodel.PaymentViewModel
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver as AwardsDispatchingObserver

/**
 * Screen without UI of its own that runs one payment step: it opens the wallet app, OTP page,
 * webview, wallet linking or VPA verification that its view model asks for and hands the result
 * of that step back to its caller unchanged.
 */
class PaymentsActivity : BaseTransparentActivity() {

    lateinit var viewModel: PaymentViewModel

    val requestCode = 1
    val otpRequestCode = 2
    val linkWalletRequestCode = 3
    val walletInvokeRequestCode = 4
    val REQUEST_CODE_RESULT = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this,
            BaseViewModelFactory { PaymentViewModel(intent?.getStringExtra("handle") ?: "", intent?.extras) }
        ).get(PaymentViewModel::class.java)

        viewModel.walletInvokeFlowEventLiveData.observe(this, PaymentsObserver(this, 0))
        viewModel.packageIntentLiveData.observe(this, AwardsDispatchingObserver(this, 16))
        viewModel.bundleLiveData.observe(this, PaymentObserver(this, 5))
        viewModel.pendingBundleLiveData.observe(this, RewardsObserver(this, 11))
        viewModel.secondaryBundleLiveData.observe(this, DispatchingObserver(this, 26))
        viewModel.stateBundleLiveData.observe(this, ResultDispatcher(this, 2))
        viewModel.voidEventLiveData.observe(this, BankOptionsObserver(this, 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every step started here ends this screen with that step's own result.
        setResult(resultCode, data)
        finish()
    }

    fun returnResult(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
