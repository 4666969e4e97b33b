/*
 * Hosts the wallet top-up screen. onCreate restores saved order and instrument state and points
 * the shared NetworkClient at the RECHARGE service type. It then builds a TopUpWalletViewModel
 * from the launch extras and binds the view-model LiveData streams to observers for as long as
 * this activity lives. Results from instrument picking, recharge start and pending payments come
 * back through onActivityResult under request codes 1, 2 and 3. Each result is handed to the view
 * model. Leaving through back resets NetworkClient to the SDK-wide service type.
 */
package payments.zomato.paymentkit.topupwallet.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.CartEventObserver
import com.application.zomato.gold.newgold.cart.views.GoldCartObserver
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.retrofit.NetworkClient
import payments.zomato.paymentkit.banksv2.BankOptionsObserver
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.databinding.TopUpWalletFragmentBinding
import payments.zomato.paymentkit.nativeotp.view.ResultDispatcher
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade
import payments.zomato.paymentkit.paymentszomato.view.PaymentsObserver
import payments.zomato.paymentkit.topupwallet.repository.TopupRepository
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel
import payments.zomato.paymentkit.wallets.ZWallet
import kotlin.math.ceil

class TopUpWalletActivity : BaseActivity() {

    companion object {
        /**
         * Used as the minimum recharge when the launch intent has no recharge_amount extra.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreate, so both callback classes must only run after onCreate.
     */
    lateinit var viewModel: TopUpWalletViewModel
    lateinit var paymentsFunctions: PaymentFacade
    lateinit var paymentInstrument: PaymentInstrument
    /**
     * lateinit fields throw if read before assignment, so orderId must be set before any callback
     * completes a recharge.
     */
    lateinit var orderId: String

    /**
     * Rebuilds the NetworkClient parameters from PaymentsSdk globals, using globalServiceType
     * rather than the RECHARGE type set in onCreate.
     */
    fun configureNetworkClient() {
        val serviceType = PaymentsSdk.globalServiceType
        val countryId = PaymentsSdk.globalCountryId
        val token = PaymentsSdk.globalAccessToken
        val tokenFetcher = PaymentsSdk.globalAccessTokenFetcher
        val networkConfig = NetworkConfigFactory.create(PaymentsSdk.environmentData)
        val deviceId = PaymentsSdk.getDeviceUid(applicationContext)
        val companyId = PaymentsSdk.globalCompanyId
        NetworkClient.setParams(serviceType, countryId, token, tokenFetcher, networkConfig, deviceId, companyId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            // Payment instrument picked
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK without data makes this non-null assertion throw.
                    val paymentInstrument = paymentsFunctions.getPaymentInstrument(data!!)
                    viewModel.selectInstrument(paymentInstrument)
                }
            }

            // Recharge started
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.fetchRechargeId()
                }
            }

            // Pending payment finished processing
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.completeRecharge(orderId)
                } else {
                    // Any other result code, such as a cancel, sets the status back to 3 so the
                    // payment is not completed.
                    viewModel.rechargeStatus.value = 3
                }
            }
        }
    }

    override fun onBackPressed() {
        // Runs before the activity finishes, so later NetworkClient users get the SDK-wide
        // settings again.
        configureNetworkClient()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_top_up_wallet)

        val toolbarTitle = application.resources.getString(R.string.renamedrecharge_wallet)
        setPageTitle(toolbarTitle)

        savedInstanceState?.let {

            // These keys match the ones written in onSaveInstanceState.
            if (it.containsKey("order_id")) {
                // The cast to a non-null String throws if the key was stored with a null value.
                orderId = it.getString("order_id") as String
            }

            if (it.containsKey("payment_instrument")) {
                paymentInstrument = it.getSerializable("payment_instrument") as PaymentInstrument
            }
        }

        paymentsFunctions = PaymentFacade(applicationContext, "RECHARGE", PaymentsSdk.globalCountryId,
            PaymentsSdk.globalAccessToken, PaymentsSdk.globalAccessTokenFetcher, PaymentsSdk.paymentsTracker, PaymentsSdk.environmentData,
            companyId = PaymentsSdk.globalCompanyId)

        NetworkClient.setParams("RECHARGE", PaymentsSdk.globalCountryId, PaymentsSdk.globalAccessToken,
            PaymentsSdk.globalAccessTokenFetcher, NetworkConfigFactory.create(PaymentsSdk.environmentData),
            PaymentsSdk.getDeviceUid(applicationContext), PaymentsSdk.globalCompanyId)

        // Get the binding
        val binding: TopUpWalletFragmentBinding = TopUpWalletFragmentBinding.bind(findViewById<View>(R.id.container))
        // Without a lifecycle owner the binding would not react to LiveData changes.
        binding.setLifecycleOwner(this)

        val repo = TopupRepository(PaymentsSdk.repositorySingleton)

        val extras = intent.extras
        // The launch intent must carry a ZWallet under wallet, because a null result cannot be
        // cast to the non-null type and throws.
        val wallet = extras?.getSerializable("wallet") as ZWallet
        val minRecharge =
                if (extras != null && extras.containsKey("recharge_amount")) {
                    // The amount is rounded up, so 99.2 becomes 100 and 100.0 stays 100.
                    ceil((extras.getDouble("recharge_amount"))).toInt()
                } else {
                    DEFAULT_VALUE
                }

        // ViewModelProvider only calls this factory when no view model exists yet, so a rotated
        // activity keeps its earlier one.
        val viewModelFactory = BaseViewModelFactory {
            TopUpWalletViewModel(repo, wallet, application.resources, minRecharge)
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(TopUpWalletViewModel::class.java)

        binding.setViewModel(viewModel)

        // Observers are tied to this activity's lifecycle, so they stop getting updates once it is
        // destroyed.
        viewModel.errorMessageSource.observe(this,
                RewardsObserver(this, 15))
        viewModel.addMoneyEnabledView.observe(this,
                ResultDispatcher(this, 5))
        viewModel.selectedInstrumentView.observe(this,
                BankOptionsObserver(this, 6))
        viewModel.loadingVisibleView.observe(this,
                PaymentsObserver(this, 6))
        viewModel.errorVisibleView.observe(this,
                CartEventObserver(2, binding, this))
        viewModel.orderIdHolderView.observe(this,
                GoldCartObserver(4, this, binding))
        viewModel.completeRechargeResult.observe(
            this,
            DispatchingObserver(
            this,
            29
        ))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only initialized fields are written, since reading an unset lateinit property throws.
        if (::orderId.isInitialized) outState.putString("order_id", orderId)
        if (::paymentInstrument.isInitialized) outState.putSerializable("payment_instrument",
            paymentInstrument)
        super.onSaveInstanceState(outState)
    }
}
