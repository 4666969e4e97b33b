/*
 * Hosts the ZFE flow in one fragment container and picks the screen from the InitModel passed
 * under "KEY_CONFIG". newIntent builds that extra, and onCreate reads it back. ONBOARDING or
 * FULL_KYC shows the onboarding fragment, DASHBOARD shows the dashboard fragment, and anything
 * else finishes the activity. The two refresh callbacks find those fragments by the same fixed
 * tags, so the tags must stay in step.
 */
package com.application.zomato.zfe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.application.zomato.R
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

import java.io.Serializable
import java.util.HashMap

class ZFEActivity : AppCompatActivity(), RefreshActionHandler.DashboardOnboardingListener {

    /**
     * If no fragment is found under this tag, or it is another type, the ?. chain drops the
     * refresh. Otherwise its view model gets a TAB_REFRESH carrying the data.
     */
    override fun onDashboardRefresh(data: GenericRefreshData?) {
        (supportFragmentManager.findFragmentByTag("ZFEDashboardFragment") as? ZFEDashboardFragment)
            ?.viewModel?.refresh(RequestType.TAB_REFRESH, data)
    }

    /**
     * The refresh is skipped when no onboarding fragment is registered under this tag.
     */
    override fun onOnboardingRefresh(data: GenericRefreshData?) {
        (supportFragmentManager.findFragmentByTag("ZFEOnboardingFragment") as? ZFEOnboardingFragment)?.apply {
            // ensureInitialized is called before viewModel is read, so the refresh runs only after
            // that call.
            ensureInitialized()
            viewModel?.refreshWithKycResponse(data)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_zfe)
        window?.statusBarColor = ResourceUtils.getColor(R.color.sushi_indigo_050)
        // Missing extras, a missing key, or a value that is not an InitModel all give null here,
        // which ends in finish below.
        val initModel : InitModel? = (intent.extras?.get("KEY_CONFIG") as? InitModel)
        // Only pageType picks the screen. A null model, a null pageType or any other value falls
        // to else and closes the activity.
        when(initModel?.pageType) {
            ZFEPageType.ONBOARDING,
            ZFEPageType.FULL_KYC -> {
                // After recreation the fragment manager restores the earlier fragment under its
                // tag, so this check keeps a second copy from replacing it.
                if (supportFragmentManager.findFragmentByTag("ZFEOnboardingFragment") !is ZFEOnboardingFragment) {
                    var fragment : Fragment? = null
                    if (initModel != null) {
                        fragment = ZFEOnboardingFragment.newInstance(initModel)
                    }
                    fragment?.let {
                        val transaction = supportFragmentManager.beginTransaction()
                        // replace swaps out whatever is in fragment_container and registers the
                        // tag that the refresh callbacks look up.
                        transaction.replace(R.id.fragment_container, it, "ZFEOnboardingFragment")
                        transaction.commit()
                    }
                }
            }
            ZFEPageType.DASHBOARD -> {
                if (supportFragmentManager.findFragmentByTag("ZFEDashboardFragment") !is ZFEDashboardFragment) {
                    var fragment : Fragment? = null
                    if (initModel != null) {
                        fragment = ZFEDashboardFragment.newInstance(initModel)
                    }
                    fragment?.let {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.fragment_container, it, "ZFEDashboardFragment")
                        transaction.commit()
                    }
                }
            }
            else -> finish()
        }
    }

    companion object {
        /**
         * Only pageType and the query params are set, so url, postBody and enum stay null in the
         * model sent with the intent.
         */
        fun newIntent(context: Context, queryParams: HashMap<String, String>?, pageType: ZFEPageType): Intent {
            val initModel = InitModel(pageType = pageType, deeplinkQueryParams = queryParams)
            val intent = Intent(context, ZFEActivity::class.java)
            intent.putExtra("KEY_CONFIG", initModel)
            return intent
        }
    }

    /**
     * It must be Serializable because it travels as an intent extra and is read back with a cast
     * in onCreate.
     */
    class InitModel(
        val pageType: ZFEPageType? = null,
        val url: String? = null,
        val postBody: String? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null,
        val enum: ZFEPageType? = null
    ) : Serializable

    /**
     * The listener interface requires these callbacks, but here they do nothing; only the
     * dashboard and onboarding refreshes act.
     */
    override fun refreshDefault() {}

    override fun refreshProfile(profileData: RefreshProfileData?) {}

    override fun refreshCurrentPage() {}

    override fun refreshMenu(menuRefreshPageData: MenuRefreshPageData?) {}

    override fun refreshGenericCart(genericCartData: RefreshGenericCartData?) {}

    override fun refreshTrBooking(trBookingPageData: RefreshTrBookingPageActionData?) {}

    override fun refreshZomatoPayCart(payCartData: ZomatoPayRefreshCartActionData?) {}

    override fun refreshGeneric(genericRefreshData: GenericRefreshData?) {}

    override fun refreshSearch(searchRefreshData: SearchRefreshData?) {}

    override fun refreshBottomSheet(genericBottomSheetData: GenericBottomSheetData?) {}

    override fun refreshOrp(refreshOrpPageData: ORPRefreshPageData?) {}

    override fun refreshCart(cartRefreshPageData: CartRefreshPageData?) {}
}
