/*
 * Hosts one fragment, chosen by which key is present in the intent extras. The
 * "ExternalWalletRechargeFragment" key is checked first and adds that fragment with all extras as
 * its arguments, but only when a non-null "wallet" is present. Otherwise the "CardCVVFragment" key
 * builds a CardRecacheModel from the extras and adds CardCVVFragment with just that model.
 * getCardCvvIntent produces extras for the CVV path. Both paths add a fragment only when
 * savedInstanceState is null, because after recreation the fragment manager restores the existing
 * one.
 */
package payments.zomato.paymentkit.common

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.application.zomato.R
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel
import payments.zomato.paymentkit.wallets.ExternalWalletRechargeFragment
import payments.zomato.ui.android.fragments.ZomatoFragment

open class PaymentsFragmentContainerActivity: BaseActivity() {
    companion object {
        const val WALLET = "wallet"

        @JvmStatic
        fun getCardCvvIntent(context: Context, card: ZCard?, verifyFlowType: String?, source: String?): Intent {
            val intent = Intent(context, PaymentsFragmentContainerActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("card", card)
            bundle.putBoolean("CardCVVFragment", true)
            bundle.putBoolean("is_tokenisation_flow", true)
            bundle.putString("verify_flow_type", verifyFlowType)
            bundle.putString("source", source)
            intent.putExtras(bundle)
            return intent
        }
    }
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_fragment_container_layout)
        val extras = intent.extras
        extras?.let {
            when {
                it.containsKey("ExternalWalletRechargeFragment") -> {
                    // Without the savedInstanceState check, a rotation would stack a second
                    // fragment on top of the restored one.
                    if (savedInstanceState == null && it.containsKey(WALLET) && it.getSerializable(WALLET) != null) {
                        val fragment: androidx.fragment.app.Fragment = ExternalWalletRechargeFragment()
                        fragment.setArguments(extras)
                        supportFragmentManager.beginTransaction().add(R.id.renamedfragment, fragment, "ExternalWalletRechargeFragment").commit()
                    }
                }
                it.containsKey("CardCVVFragment") -> {
                    extras.let {
                        if (savedInstanceState == null && it.containsKey("card") &&
                            it.getSerializable("card") is ZCard) {
                            val isTokenisationFlow = it.getBoolean("is_tokenisation_flow", false)
                            // verify_flow_type and source default to "" when absent, but amount
                            // has no default and may be null.
                            val verifyFlowType = it.getString("verify_flow_type", "")
                            val source = it.getString("source", "")
                            val cardRecacheModel = CardRecacheModel(it.getString("amount"),
                                it.getSerializable("card") as ZCard, isTokenisationFlow,
                                verifyFlowType, source)
                            it.putSerializable("recache_card_model", cardRecacheModel)
                            val fragmentManager: FragmentManager = supportFragmentManager
                            val beginTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                            val fragment: androidx.fragment.app.Fragment = CardCVVFragment()
                            // This fragment receives a fresh bundle holding only the model, unlike
                            // the wallet path, which receives every extra.
                            val arguments = Bundle()
                            arguments.putSerializable("recache_card_model", cardRecacheModel)
                            fragment.setArguments(arguments)
                            beginTransaction.add(R.id.renamedfragment, fragment, "CardCVVFragment").commit()
                        }
                    }
                }
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("n", 1)
    }

    final override fun onBackPressed() {
        try {
            val currentFragment: ZomatoFragment? = supportFragmentManager.findFragmentById(R.id.renamedfragment) as ZomatoFragment?
            if (currentFragment != null) {
                // The fragment sees the back press first. Then the activity either finishes, when
                // the back stack is empty, or pops one entry. executePendingTransactions makes the
                // pop take effect at once, so the next press sees the updated stack.
                currentFragment.onBackPressed()
                if (supportFragmentManager.backStackEntryCount == 0) {
                    super.onBackPressed()
                } else {
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.executePendingTransactions()
                }
            } else {
                super.onBackPressed()
            }

        } catch (e: IllegalStateException) {
        }
    }
}
