/*
 * Shows the credit-line wallet sign-up screen: onCreate binds the views, builds the repository and
 * view model, starts the sign-up request and wires clicks and observers. Sign-up state goes to an
 * ObserverDispatcher, while add-wallet events drive the button loader, the toasts, and closing the
 * screen with the linked wallet as its result.
 */
package payments.zomato.paymentkit.creditlinewallet.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ClickDispatchListener
import com.zomato.ui.lib.utils.rv.viewrenderer.ViewClickListener
import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.creditlinewallet.repository.CreditLineWalletRepository
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletEvent
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletViewModel

class CreditLineWalletSignUpActivity : BaseActivity() {

    lateinit var creditLimitAmount: ZTextView
    lateinit var firstIconText: ZTextView
    lateinit var noContentView: PaymentsNoContentView
    lateinit var signUpButton: PaymentsButtonWithLoader
    var headerContainer: View? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_credit_line_wallet_sign_up_activity)
        creditLimitAmount = findViewById(R.id.credit_limit_amount)
        firstIconText = findViewById(R.id.first_icon_text)
        noContentView = findViewById(R.id.no_content_view)
        signUpButton = findViewById(R.id.sign_up_button)
        headerContainer = findViewById(R.id.header_container)

        // The factory lambda runs only when no view model exists yet for this activity, so a
        // retained view model keeps its first repository.
        val repository = CreditLineWalletRepository(PaymentsSdk.paymentsRepository)
        val vm = ViewModelProvider(this,
                BaseViewModelFactory {
                    CreditLineWalletViewModel(repository, resources)
                }).get(CreditLineWalletViewModel::class.java)
        // Runs on every onCreate, so each creation of the activity sends a new sign-up request and
        // first sets the state back to loading.
        vm.submitSignUp()

        noContentView.setRetryClickListener(ViewClickListener(vm, 2))
        signUpButton.setOnClickListener(ClickDispatchListener(vm, 26))

        vm.signUpState.observe(this, ObserverDispatcher(this, 29))
        vm.addWalletState.observe(this, Observer { event ->
            // The button shows its loader while the add-wallet request runs.
            signUpButton.showLoader(event == CreditLineWalletEvent.DismissEvent)
            when (event) {
                is CreditLineWalletEvent.WalletEvent -> {
                    // A null message skips the toast but still returns the wallet and closes the
                    // screen.
                    event.message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
                    // The caller (request code 8) refreshes its list on RESULT_OK.
                    setResult(Activity.RESULT_OK, Intent().putExtra("linked_wallet", event.wallet))
                    finish()
                }
                is CreditLineWalletEvent.ErrorEvent -> Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        })
    }
}
