/*
 * Hosts the cart screen. It sets up the toolbar, adds one CartFragment to the container with the
 * intent extras as its arguments, and forwards the bottom-sheet cart callbacks to that fragment's
 * view model. As a ServiceLocator it hands out a snippet interaction provider bound to this
 * activity.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ServiceLocator
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.utils.extensions.loadFragment
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.common.PrintPreviewListener
import com.daldelia.quickdelivery.common.ToolbarConfigurator
import com.daldelia.quickdelivery.databinding.QdActivityCartCalvizoBinding
import com.daldelia.quickdelivery.ui.screens.alternatives.views.AlternativesBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CartActivity :
    ViewBindingActivity<QdActivityCartCalvizoBinding>(),
    ServiceLocator,
    AlternativesBottomSheet.ActionListener,
    PDPBottomSheetFragment.ActionListener {

    var currentFragment: Fragment? = null

    override val bindingInflater: (LayoutInflater) -> QdActivityCartCalvizoBinding
        get() = QdActivityCartCalvizoBinding::inflate

    override fun initViews() {
        setSupportActionBar(binding.includeToolbarSearch.toolbar)
        ToolbarConfigurator.setTitle(
            binding.includeToolbarSearch,
            ResourceUtils.getString(R.string.qd_cart_title)
        )
        ToolbarConfigurator.setListener(binding.includeToolbarSearch, toolbarListener)
        // After recreation, a fragment restored under this tag is reused instead of adding a
        // second one.
        currentFragment = supportFragmentManager.findFragmentByTag("cart_fragment")
        if (currentFragment == null) {
            val extras = intent.extras
            val cartFragment = CartFragment()
            // Null extras become an empty Bundle, so the fragment always receives non-null
            // arguments.
            cartFragment.arguments = extras ?: Bundle()
            supportFragmentManager.loadFragment(cartFragment, R.id.container)
            currentFragment = cartFragment
        }
    }

    /**
     * Initialised when the activity is constructed, so it is ready when initViews passes it to the
     * toolbar.
     */
    val toolbarListener = object : PrintPreviewListener {
        override fun onBackClicked() {
            onBackPressed()
        }

        override fun onSearchClicked() {
            startActivity(
                Intent(
                    ViewUtils2.getActivity(this@CartActivity),
                    SearchListingActivity::class.java
                )
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {}

    /**
     * Does nothing when the current fragment is not a CartFragment or its view model is null.
     */
    override fun onCartChanged() {
        (currentFragment as? CartFragment)?.cartViewModel?.loadCart()
    }

    override fun onCartRefresh() {
        (currentFragment as? CartFragment)?.cartViewModel?.loadCart()
    }

    /**
     * clazz is not consulted. Each call builds a new TRACK_ORDER provider bound to this activity,
     * and the unchecked cast means T must be a type that provider satisfies.
     */
    override fun <T> get(clazz: Class<T>): T {
        return CalvizoSnippetInteractionProvider(CalvizoInteractionSources.TRACK_ORDER).run {
            initActivity(this@CartActivity)
            this
        } as T
    }
}
