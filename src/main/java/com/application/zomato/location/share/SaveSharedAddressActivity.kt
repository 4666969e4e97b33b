/*
 * Screen that loads an address someone shared, by its hash, and lets the user tag it and save it.
 * onCreate builds a rounded, dimmed container and a list whose renderers take the view model as
 * their listener. It then passes the launch hash to the view model and wires click listeners and
 * LiveData observers. Data flows from the repository given by SaveSharedAddressRepoProvider into
 * the view model, and from there through the observed LiveData back into the views. The hash only
 * reaches the screen through createIntent.
 */
package com.application.zomato.location.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.camera.camera2.internal.AeroBarBinder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.brandreferral.view.ViewClickDispatcher
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.collections.v14.views.ViewClickDispatcher as ViewClickDispatcher2
import com.application.zomato.databinding.ShimmerListBinding
import com.application.zomato.feedingindia.cartPage.view.ClickHandler
import com.library.zomato.ordering.order.address.v2.rv.renderers.AddressTagVR
import com.library.zomato.ordering.order.address.v2.rv.renderers.LocationHeaderV3VR
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CheckBoxVR

class SaveSharedAddressActivity : ZToolBarActivity() {
    var adapter: UniversalAdapter? = null
    var binding: ShimmerListBinding? = null

    /**
     * Created on first access; the factory is handed the repository that
     * SaveSharedAddressRepoProvider keeps, so every instance of this screen shares one repository.
     */
    val viewModel: SaveSharedAddressViewModel by lazy {
        ViewModelProvider(
            this,
            SaveSharedAddressViewModel.RepoViewModelFactory(
                SaveSharedAddressRepoProvider.getRepository()
            )
        ).get(SaveSharedAddressViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before setContentView so that the inflated layout picks up the dimmed-background
        // theme.
        setTheme(R.style.AppTheme_BackgroundDim)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_share_address)

        // Rounds the root's outline by the base spacing, with zero elevation.
        ViewUtils.setOutlineWithRadius(
            ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
            0,
            binding?.root
        )

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@SaveSharedAddressActivity)

            // The tag and checkbox renderers get the view model, so taps on list rows go straight
            // to it and not through the activity.
            adapter = UniversalAdapter(
                listOf(
                    SeparatorVR(),
                    LocationHeaderV3VR(viewModel),
                    AddressTagVR(viewModel, this@SaveSharedAddressActivity),
                    CheckBoxVR(viewModel)
                )
            ).apply {
                // Kept in the activity's field as well as on the RecyclerView, so other code can
                // reach the adapter without casting.
                this@SaveSharedAddressActivity.adapter = this
            }
        }

        binding?.recyclerView?.addItemDecoration(
            SaveSharedAddressItemDecoration()
        )

        // Without the extra nothing is requested, and the list stays empty.
        val addressHash = intent.getStringExtra(ADDRESS_HASH)
        if (addressHash != null) {

            viewModel.onAddressHashReceived(addressHash)
        }

        binding?.container?.setOnClickListener(
            ViewClickDispatcher(this, 4)
        )

        binding?.iconText?.setOnClickListener(
            ClickHandler(this, 4)
        )

        binding?.button?.setOnClickListener(
            ViewClickDispatcher2(this, 5)
        )

        // These are registered after the hash has been passed. LiveData still delivers its latest
        // value once the activity is started, so an early result is not lost.
        viewModel.fields.observe(this, ScreenObserver(this, 5))
        viewModel.event.observe(this, AeroBarBinder(this, 8))
        viewModel.fieldsLoadingState.observe(this, DispatchingObserver(this, 6))
        viewModel.buttonText.observe(this, ObserverDispatcher(this, 8))
        viewModel.headerTitle.observe(this, ObserverDispatcher2(this, 5))

    }

    companion object {

        private const val ADDRESS_HASH: String = "address_hash"

        /**
         * Builds the only launch intent that carries the hash onCreate reads under ADDRESS_HASH.
         */
        fun createIntent(
            context: Context,
            hash: String
        ): Intent {
            return Intent(context, SaveSharedAddressActivity::class.java).apply {
                putExtra(ADDRESS_HASH, hash)
            }
        }
    }

}
