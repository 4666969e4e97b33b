/*
 * Hosts one wallet screen inside a placeholder layout, chosen by the page type of the InitModel
 * carried in the launch intent. createIntent builds that intent, and onCreate reads it back under
 * the same key, picks the dashboard, autopay or add-money fragment and adds it to R.id.root,
 * tagged with its class name. If a fragment with that tag already exists, as when the fragment
 * manager restores it after recreation, onCreate returns without adding a second copy. A missing
 * or unknown page type finishes the activity.
 */
package payments.zomato.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import java.io.Serializable
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

class ZWalletActivity : BaseCommonsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        window?.statusBarColor = resources.getColor(R.color.sushi_indigo_050)
        findViewById<FrameLayout>(R.id.root)?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
        // The safe cast gives null when the extra is absent or of another type, which sends
        // control to the else branch.
        val initData = intent.extras?.get(KEY_CONFIG) as? InitModel
        when (initData?.pageType) {
            ZWalletPageType.DASHBOARD -> {
                val dashboardFragment =
                    supportFragmentManager.findFragmentByTag("ZWalletDashboardFragment") as? ZWalletDashboardFragment
                if(dashboardFragment is ZWalletDashboardFragment) {
                    return
                }
                var fragment =
                    if (initData != null) {
                        val arguments = Bundle().apply {
                            // Each fragment receives the whole InitModel under "init_model", so
                            // page type, URL, post body and query params travel together.
                            putSerializable("init_model", initData)
                        }
                        ZWalletDashboardFragment().apply {
                            setArguments(arguments)
                        }
                    } else null

                fragment?.apply {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.root, fragment, "ZWalletDashboardFragment")
                        .commit()
                }
            }

            ZWalletPageType.AUTOPAY -> {
                val autoPayFragment =
                    supportFragmentManager.findFragmentByTag("ZWalletAutoPayFragment") as? ZWalletAutoPayFragment
                if(autoPayFragment is ZWalletAutoPayFragment) {
                    return
                }
                val fragment =
                    if (initData != null) {
                        val arguments = Bundle().apply {
                            putSerializable("init_model", initData)
                        }
                        ZWalletAutoPayFragment().apply {
                            setArguments(arguments)
                        }
                    } else null

                fragment?.apply {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.root, fragment, "ZWalletAutoPayFragment")
                        .commit()
                }
            }

            ZWalletPageType.ADD_MONEY -> {
                val cartFragment =
                    supportFragmentManager.findFragmentByTag("ZWalletCartFragment") as? ZWalletCartFragment
                if(cartFragment is ZWalletCartFragment) {
                    return
                }
                val fragment =
                    if (initData != null) {
                        val arguments = Bundle().apply {
                            putSerializable("init_model", initData)
                        }
                        ZWalletCartFragment().apply {
                            setArguments(arguments)
                        }
                    } else null

                fragment?.apply {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.root, fragment, "ZWalletCartFragment")
                        .commit()
                }
            }

            else -> {
                // Nothing is shown for a null or unmatched page type, so the activity closes at
                // once.
                finish()
            }
        }

    }

    companion object {

        /**
         * createIntent writes the extra with the same string literal rather than this constant, so
         * both must change together.
         */
        private const val KEY_CONFIG = "KEY_CONFIG"

        fun createIntent(
            context: Context,
            queryParams: HashMap<String, String>?,
            pageType: ZWalletPageType
        ): Intent {
            val configModel = InitModel(pageType = pageType, deeplinkQueryParams = queryParams)
            return Intent(context, ZWalletActivity::class.java).apply {
                putExtra("KEY_CONFIG", configModel)
            }
        }
    }

    /**
     * Serializable so it can travel as an intent extra and as a fragment argument; createIntent
     * fills only pageType and deeplinkQueryParams, leaving url and postBody null.
     */
    class InitModel(
        val pageType: ZWalletPageType? = null,
        val url: String? = null,
        val postBody: String? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null
    ) :
        Serializable

}
