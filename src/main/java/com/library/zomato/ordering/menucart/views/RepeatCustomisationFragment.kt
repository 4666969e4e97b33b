/*
 * Builds the repeat sheet's view model through MenuCustomisationViewModelProvider and uses it as
 * the click listener of the cart order rows. The host is checked when dependencies are set up, and
 * it receives the added and repeat-requested callbacks. initDependencies has to run before
 * onActionCompleted or handleRepeat, since both read the lateinit communicator.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.providers.MenuCustomisationViewModelProvider
import com.library.zomato.ordering.menucart.repo.MasterApiRepo
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.renderers.FooterVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationSmallHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOrderItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOrderItemV2Renderer
import com.library.zomato.ordering.menucart.viewmodels.CustomisationActions
import com.library.zomato.ordering.menucart.viewmodels.CustomisationViewModel
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * "Repeat last customisation?" sheet for an item already in the cart (opened with
 * customizationHelperData). Its repeat button (ActionClickListener) adds the same cart entry
 * again and then calls onActionCompleted; handleRepeat hands the repeat request to the host.
 */
open class RepeatCustomisationFragment : BaseMenuCustomizationFragment() {

    /**
     * The viewModel override returns this field, so both stay null when initViewModel finds no
     * customisation contract.
     */
    @JvmField
    var customisationViewModel: CustomisationViewModel? = null
    /**
     * Set only by initDependencies; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var communicator: ChangeCustomizationFragment.CoreFeaturesInteractionListener

    override val viewModel: CustomisationActions?
        get() = customisationViewModel

    override fun initViewModel() {
        // Missing arguments fall back to source 0, which goes to the provider along with the
        // helper data.
        val customizationSource = arguments?.getInt("customization_action") ?: 0
        // Without the contract, the view model stays null and the sheet shows nothing to repeat.
        if (get(MenuCartCustomisationContract::class.java) != null) {
            // If the provider builds anything other than a CustomisationViewModel, the as? cast
            // leaves the field null; a context that isn't ActivityCallbacks2 passes null scope and
            // repos.
            customisationViewModel = MenuCustomisationViewModelProvider(WeakReference(this), 0,
                get(MenuCartCustomisationContract::class.java),
                (context as? ActivityCallbacks2)?.get(CoroutineScope::class.java),
                (context as? ActivityCallbacks2)?.get(MasterApiRepo::class.java),
                (context as? ActivityCallbacks2)?.get(MenuCartRepository2::class.java),
                customizationHelperData,
                customizationSource).createViewModel(CustomizationType.Repeat) as? CustomisationViewModel
        }
    }

    override fun createRenderers(): List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>> {
        // Both cart order renderers share this view model as their click handler, and it may still
        // be null here.
        val clickListener = customisationViewModel
        return listOf(
            CartOrderItemRenderer(clickListener,
                customizationHelperData.customisationBottomSheetColorConfig?.menuItemColorConfig),
            CartOrderItemV2Renderer(clickListener),
            MenuCustomisationSmallHeaderVR(),
            FooterVR()
        )
    }

    override fun initDependencies(context: Context) {
        // A host that isn't a ChangeCustomizationFragment.CoreFeaturesInteractionListener makes
        // this throw, so the sheet cannot attach anywhere else.
        when (context) {
            is ChangeCustomizationFragment.CoreFeaturesInteractionListener -> communicator = context
            else -> throw Exception("CoreFeaturesInteractionListener not attached")
        }
    }

    /**
     * Called after the repeat button added the entry again: the host is told the customisation
     * was added.
     */
    fun onActionCompleted() {
        communicator.onCustomisationAdded(customizationHelperData)
    }

    fun handleRepeat() {
        // The host is told first, with the same helper data the sheet was opened with, and only
        // then is the sheet dismissed.
        communicator.onRepeatLastItemRequested(customizationHelperData)
        dismissSheet(false)
    }
}
