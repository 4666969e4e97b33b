/*
 * Shows a print preview list and a footer with copy count and price, and lets the user add the
 * print to the cart. Arguments supply the print id, key and preview image URL. onScreenVisible
 * wires the list, toolbar, observers and button only when a print id is present. Cart refresh
 * events toggle between loader and footer, and once an add-to-cart has happened and the cart has
 * items, the screen opens the cart and finishes its activity.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.TabItemsHolder
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.common.PrintPreviewListener
import com.daldelia.quickdelivery.common.ToolbarConfigurator
import com.daldelia.quickdelivery.common.deeplink.DeepLinkHandler
import com.daldelia.quickdelivery.databinding.QdFragmentPrintPreviewPageBinding
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.repositories.CalvizoPrintPreviewPageRepository
import com.daldelia.quickdelivery.ui.screens.print.viewmodels.CalvizoPrintPreviewPageViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class CalvizoPrintPreviewFragment : ViewBindingFragment<QdFragmentPrintPreviewPageBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built on first use in onScreenVisible, after the binding exists; it drives the list through
     * the preview view model and shows load errors in the overlay.
     */
    private val baseRvView by lazy {
        BaseRecyclerViewInitializerImpl<PrintActivityResponse>(
            binding.printPreviewPageRv,
            this,
            printPreviewPageViewModel,
            TabItemsHolder.buildRenderers(printPreviewPageViewModel),
            requireActivity(),
            loadingErrorOverlay = binding.loadingErrorOverlay
        )
    }

    /**
     * Null when arguments are missing or the value is not an Int; onScreenVisible then shows an
     * error toast and pops the back stack.
     */
    internal val printId: Int? by lazy {
        arguments?.get("print_id") as? Int
    }

    internal val secretKey: String? by lazy {
        arguments?.get("secret_key") as? String
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.AUTO
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.PrintPreview
    }

    /**
     * Scoped to this fragment; the supplier builds the model through PrintPreviewViewModelFactory
     * only when the provider has none stored.
     */
    val printPreviewPageViewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(CalvizoPrintPreviewPageViewModel::class.java) {
                PrintPreviewViewModelFactory(this).get()
            }
        )[CalvizoPrintPreviewPageViewModel::class.java]
    }

    internal val calvizoPrintPreviewPageRepository by lazy { CalvizoPrintPreviewPageRepository() }

    private val toolbarListener: PrintPreviewListener = object : PrintPreviewListener {
        // Hides content and loader, then swaps in a fresh landing page fragment; the swap is
        // skipped when the host is not a CalvizoPrintActivity, though the views are still hidden.
        override fun onBackClicked() {
            with(binding) {
                this.contentContainer.visibility = View.INVISIBLE
                this.loader.visibility = View.GONE
            }
            (activity as? CalvizoPrintActivity)?.replaceFragment(CalvizoPrintLandingPageFragment(), null, false)
        }

        override fun onSearchClicked() {}
    }


    /**
     * Shows the footer and refreshes its texts from the view model, then logs a footer-shown
     * impression on each call.
     */
    fun updateCopiesAndPrice() {
        with(binding) {
            this.footerContainer.visibility = View.VISIBLE
            this.addToCartButton.visibility = View.VISIBLE
            // Singular wording is used only for one copy or fewer: copies 3 gives the plural
            // string after the 3, and copies 1 gives the singular.
            val copyText = if (printPreviewPageViewModel.copies > 1) {
                "${printPreviewPageViewModel.copies}${ResourceUtils.getString(R.string.copies)}"
            } else {
                "${printPreviewPageViewModel.copies}${ResourceUtils.getString(R.string.copy)}"
            }
            ViewUtils.setTextData(
                this.copiesText,
                ZTextData.create(
                    22,
                    TextData(copyText, ColorData("grey", "700"))
                )
            )
            // The price is truncated to an integer and appended to the rupee sign, e.g. 49.9 shows
            // as 49; a null price leaves the previous price text in place.
            printPreviewPageViewModel.currentPrice?.toInt()?.let {
                val priceText = "${ResourceUtils.getString(R.string.rupee)}$it"
                ViewUtils.setTextData(
                    this.priceText,
                    ZTextData.create(44, TextData(priceText, ColorData("grey", "900")))
                )
            }
        }
        ImpressionAnalytics.trackEvent(
            hashMapOf("event_name" to AnalyticsEvent.CartFooterStripShown.event)
        )
    }

    override fun getScreenInstanceId(): String {
        return ScreenEventName.PrintPreviewScreen.event
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        printPreviewPageViewModel.previewImageUrl.postValue(
            arguments?.get("image_url").toString()
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            addToCartButton.text = ResourceUtils.getString(R.string.add_to_cart)
        }

    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentPrintPreviewPageBinding = QdFragmentPrintPreviewPageBinding::inflate

    override fun onScreenVisible() {
        // Without a print id nothing is set up: the user sees an error toast and the activity's
        // back stack is popped.
        if (printId == null) {
            Toast.makeText(
                context,
                ResourceUtils.getString(R.string.something_went_wrong),
                Toast.LENGTH_LONG
            ).show()
            activity?.supportFragmentManager?.popBackStack()
        } else {
            baseRvView.init()
            ToolbarConfigurator.setToolbarTitle(
                binding.includeToolbarSearch,
                ResourceUtils.getString(R.string.print_preview_toolbar_title)
            )
            ToolbarConfigurator.setToolbarListener(binding.includeToolbarSearch, toolbarListener)
            // Fills the footer once right away; later updates come from cartRefreshEventLD.
            updateCopiesAndPrice()
            printPreviewPageViewModel.cartRefreshEventLD.observe(this) {
                // True means the refresh finished, so the footer shows and the loader hides; false
                // or null means loading, so the footer hides and the button is made invisible.
                if (it == true) {
                    updateCopiesAndPrice()
                    binding.loader.visibility = View.GONE
                } else {
                    with(binding) {
                        this.loader.visibility = View.VISIBLE
                        this.footerContainer.visibility = View.GONE
                        this.addToCartButton.visibility = View.INVISIBLE
                    }
                }
            }
            printPreviewPageViewModel.errorEventLD.observe(this) {
                if (it == true) {
                    Toast.makeText(
                        context,
                        ResourceUtils.getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
                    // Posting false resets the event so this observer does not show the toast
                    // again when it sees the value later, e.g. after re-attaching.
                    printPreviewPageViewModel.errorEventLD.postValue(false)
                }
            }
            QuickDeliveryLib.cartDBManager.cartItemsLiveData.observe(this) {
                // Both conditions are needed: a non-empty cart alone does not leave the screen
                // unless this view model recorded an add-to-cart.
                if (it.isNotEmpty() and printPreviewPageViewModel.addedToCart) {
                    context?.let { ctx ->
                        DeepLinkHandler.openDeeplink(ctx, "daldelia://cart", null)
                        // Finishes the print activity once the cart is opened; both steps are
                        // skipped when the fragment has no context.
                        activity?.finish()
                    }
                }
            }
            binding.addToCartButton.setOnClickListener {
                printPreviewPageViewModel.addToCart(printId, secretKey)
            }
        }
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }
}
