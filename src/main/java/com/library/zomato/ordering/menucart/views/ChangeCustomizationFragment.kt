/*
 * Runs a bottom sheet that lists cart order items for one menu item under a repeat-last-item title
 * and reacts to events from a CustomisationViewModel. The host context must implement
 * CoreFeaturesInteractionListener, and the view model is built only when a
 * MenuCartCustomisationContract can be fetched through get. setupObservers routes the view model's
 * events: list updates fill the adapter and record a first quantity snapshot, some events forward
 * data to the host or dismiss the sheet, one opens a full customisation sheet, and combo or cake
 * events swap the dialog's layout before rebinding the list, buttons and observers. The type 3
 * repeat sheet gets a restyled header and an update button that reports to the host.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.library.zomato.ordering.data.CustomizationHelperData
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
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.atom.ZTextView
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

class ChangeCustomizationFragment : BaseMenuCustomizationFragment() {

    /**
     * Stays null when initViewModel finds no contract or the built model is not a
     * CustomisationViewModel; every use goes through a safe call, so the observers and renderers
     * then do nothing with it.
     */
    override var viewModel: CustomisationViewModel? = null
    /**
     * Assigned in initDependencies, which throws if the context does not implement the listener,
     * so reading it before that call fails.
     */
    lateinit var communicator: CoreFeaturesInteractionListener

    companion object {}

    /** Told when the type 3 repeat sheet's update button is tapped (the host context, if it implements it). */
    interface CustomisationActionButtonClickListener {
        fun onUpdate(fragment: WeakReference<ChangeCustomizationFragment>)
    }

    /**
     * Null when the host context does not also implement this interface; the update button's click
     * then does nothing.
     */
    var customisationActionButtonClickListener: CustomisationActionButtonClickListener? = null

    /** The quantities the sheet's order items had when they were first shown. */
    class QuantitySnapshot(val quantities: Map<OrderItem, Int>)

    /** Holds the first snapshot, so the update button is enabled only once a quantity changed. */
    class MenuUpdateLogicHelper {
        var quantitySnapshot: QuantitySnapshot? = null
    }

    /**
     * The snapshot is written once by the list observer, from the first list it sees.
     */
    var menuUpdateLogicHelper: MenuUpdateLogicHelper? = MenuUpdateLogicHelper()

    /**
     * Exposes the base class's update button, so a holder of the weak reference passed to onUpdate
     * can reach it.
     */
    val actionButton: ZButton?
        get() = updateButton

    fun getItemsAdapter(): UniversalAdapter = adapter

    fun getTitleView(): ZTextView = title

    fun getMenuItem(): CustomizationHelperData = customizationHelperData

    /** Opens the full customisation sheet for the item the view model picked. */
    private fun showBottomSheet(data: CustomizationHelperData?) {
        // With no data, or no activity to get a fragment manager from, nothing is shown.
        data ?: return
        activity?.supportFragmentManager?.let {
            MenuCustomizationFragment.newInstance(data, data.customizationType)
                .show(it, "MenuCustomizationFragment")
        }
    }

    /**
     * After the dialog got a new layout: binds the list of that layout (when it has one) and sets up
     * the list and bottom buttons again.
     */
    private fun setupView() {
        // If the new layout has no recycler_view, the previous RecyclerView reference is kept.
        dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView = it }
        setupRecyclerView()
        setupBottomButtons()
    }

    /**
     * Must be implemented by the host context; this sheet forwards changed, updated and package
     * item data through it.
     */
    interface CoreFeaturesInteractionListener {
        fun onCustomisationAdded(data: CustomizationHelperData)
        fun onCustomisationRemoved(data: CustomizationHelperData)
        fun onCustomisationSaved(data: CustomizationHelperData)
        fun onCustomisationDismissed(data: CustomizationHelperData)
        fun onRepeatLastItemRequested(data: CustomizationHelperData)
        fun onCustomisationUpdated(data: CustomizationHelperData)
        fun onCustomisationItemChanged(data: CustomizationHelperData)
    }

    override fun setupObservers() {
        // The list is dropped if the adapter is not a UniversalAdapter.
        viewModel?.rvItemsLiveData?.observe(viewLifecycleOwner, { itemList ->
            (recyclerView.adapter as? UniversalAdapter)?.setData(ArrayList(itemList))
            // The first list shown is the baseline the update button compares against.
            if (menuUpdateLogicHelper?.quantitySnapshot == null) {
                // Keys are the order items found in the list and values their quantities then;
                // rows that are not CartOrderItemData are skipped, so a list of only headers
                // stores an empty map.
                menuUpdateLogicHelper?.quantitySnapshot = QuantitySnapshot(
                    itemList.mapNotNull { (it as? CartOrderItemData)?.orderItem }.associateWith { it.quantity }
                )
            }

        })

        // The host's callbacks decide whether a dismissal reports anything; the flag passed here
        // is true, while the dineout and empty-list paths pass false.
        viewModel?.dismissEvent?.observe(viewLifecycleOwner, {
            dismissSheet(true)
        })

        viewModel?.openCustomisationEvent?.observe(viewLifecycleOwner, {
            showBottomSheet(it)
        })

        // The elvis branch runs only when the event value is null, since the let returns the
        // listener call's non-null result.
        viewModel?.openDineoutCustomisationEvent?.observe(viewLifecycleOwner, {
            it?.let { communicator.onCustomisationItemChanged(it) }
                ?: dismissSheet(false)
        })

        // Null values are ignored; otherwise the new data replaces this sheet's item before the
        // layout is swapped.
        viewModel?.openComboEvent?.observe(viewLifecycleOwner, {
            it?.let {
                customizationHelperData = it

                // Replacing the content view discards the old views, so setupView must bind the
                // new list and setupObservers runs again for the new layout.
                dialog?.setContentView(R.layout.layout_default_customisation_sheet)
                setupView()
                setupObservers()
            }

        })

        viewModel?.openBoxCustomisationEvent?.observe(viewLifecycleOwner, {
            it?.let {
                communicator.onCustomisationUpdated(it)
                dismissSheet(true)
            }
        })

        // Only the first entry is checked; an explicit false from isChecked dismisses, while true,
        // null or an empty list keeps the sheet open.
        viewModel?.defaultCustomisationEvent?.observe(viewLifecycleOwner, {
            it?.firstOrNull()?.let {
                if (it.isChecked() == false) {
                    dismissSheet(true)
                }
            }
        })

        viewModel?.openCakeCustomisationEvent?.observe(viewLifecycleOwner, {
            customizationHelperData = it

            // Example: getIsSquare() returning 1 loads the cake layout; 0, any other value or a
            // missing config loads the default sheet.
            dialog?.setContentView(
                if (customizationHelperData?.customisationConfig?.getIsSquare() == 1)
                    R.layout.custom_cake_customisation_fragment
                else
                    R.layout.layout_default_customisation_sheet)

            setupView()
            setupObservers()
        })

        viewModel?.openPackageCustomisationEvent?.observe(viewLifecycleOwner, { data ->
            if(data.itemId.isNullOrBlank().not()) {
                communicator.onCustomisationItemChanged(data)
            }
        })

        // Keeps the LiveData active while the view is alive.
        viewModel?.selectResult?.observe(viewLifecycleOwner, {
        })

        viewModel?.stepperCountEvent?.observe(viewLifecycleOwner, {
            // Example: a count of 2 enables the button; 0, a negative count or null disables it.
            updateButton?.isEnabled = (it ?: 0) > 0
        })
    }

    override fun initViewModel() {
        // Falls back to 0 only when the fragment has no arguments at all.
        val customizationSource = arguments?.getInt("customization_action") ?: 0
        // Without a contract no view model is created, and the sheet runs with a null viewModel.
        if (get(MenuCartCustomisationContract::class.java) != null) {
            viewModel = MenuCustomisationViewModelProvider(WeakReference(this), 0,
                get(MenuCartCustomisationContract::class.java),
                (context as? ActivityCallbacks2)?.get(CoroutineScope::class.java),
                (context as? ActivityCallbacks2)?.get(MasterApiRepo::class.java),
                (context as? ActivityCallbacks2)?.get(MenuCartRepository2::class.java),
                customizationHelperData,
                customizationSource).createViewModel(CustomizationType.Change) as? CustomisationViewModel
        }
    }

    override fun createRenderers(): List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>> {
        // The view model is handed to both cart renderers as their click listener, so row taps go
        // to it; it may be null.
        val clickListener = viewModel
        return listOf(
            CartOrderItemRenderer(clickListener,
                customizationHelperData.customisationBottomSheetColorConfig?.menuItemColorConfig),
            CartOrderItemV2Renderer(clickListener),

            MenuCustomisationSmallHeaderVR(),
            FooterVR()
        )
    }

    override fun showCloseButton() {
        closeButtonContainer.visibility = View.VISIBLE
    }

    override fun initDependencies(context: Context) {
        // Attaching to a context that does not implement CoreFeaturesInteractionListener throws,
        // so this sheet can only be hosted by such contexts.
        when (context) {
            is CoreFeaturesInteractionListener -> {
                communicator = context
                customisationActionButtonClickListener = context as? CustomisationActionButtonClickListener
            }
            else -> throw Exception("CoreFeaturesInteractionListener not attached")
        }
        return
    }

    override fun setupBottomButtons() {
        buttonContainer?.visibility = View.GONE
        stickyHeadContainer.visibility = View.VISIBLE
        title.visibility = View.VISIBLE

        // A null type makes equals return false, so a missing config takes the default branch.
        val isRepeatCustTypeThree = customizationHelperData.customisationConfig?.menuItemAddNewConfigData?.type.equals(
            "REPEAT_CUSTOMISATION_SHEET_TYPE_3", ignoreCase = true)
        if (isRepeatCustTypeThree)
            // Null when the type 3 data has no repeatTitle, leaving the title empty.
            title.text =
                customizationHelperData.customisationConfig?.menuItemAddNewConfigData?.repeatCustomisationSheetType3Data?.repeatTitle
        else
            title.text = ResourceUtils.getString(R.string.repeat_last_item)

        if(isRepeatCustTypeThree)
        {
            separator.visibility = View.INVISIBLE
            ViewUtils2.setMarginsFromResources(recyclerView,
                                                R.dimen.sushi_spacing_base,
                                                R.dimen.size_60,
                                                R.dimen.sushi_spacing_base,
                                                R.dimen.sushi_spacing_extra)
            // Only the type 3 sheet gets the update button styling and the click listener.
            styleButtons()
        }
        else
        {
            separator.visibility = View.VISIBLE
            ViewUtils2.setMarginsFromResources(recyclerView,
                R.dimen.sushi_spacing_femto,
                R.dimen.size_56,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_base)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Items whose source is exactly "mini_cart" get the dark dialog style; any other or
        // missing source keeps the default style.
        arguments?.getSerializable("customizationHelperData")?.let {
            (it as? CustomizationHelperData)?.let { data ->
                if(data.source == "mini_cart") {
                    setStyle(0, R.style.DarkSheetDialogStyle)
                }
            }
        }
    }
    override fun dismissIfNoItems() {
        // Dismisses whenever the view model reports the item as addable, and does nothing when the
        // view model is null.
        if (viewModel?.isItemAddable() == true) {
            dismissSheet(false)
        }
    }

    fun styleButtons() {
        // The button starts disabled; the stepper count observer turns it on once a count above
        // zero arrives.
        updateButton?.visibility = View.VISIBLE
        updateButton?.isEnabled = false
        updateButton?.let { it ->
            ViewUtils2.setMarginsFromResources(it,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base)
            get(MenuCartCustomisationContract::class.java)
            // Passes a weak reference so the listener does not hold the fragment alive after the
            // sheet is gone.
            it.setOnClickListener {
                customisationActionButtonClickListener?.onUpdate(WeakReference(this))
            }
        }

        ViewUtils2.setBackgroundWithStrokeDefaults(recyclerView,
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        )

        stickyHeadContainer.setBackgroundColor(
            ResourceUtils.getColor(R.color.sushi_indigo_050)
        )
        stickyMenuHeader.setBackgroundColor(
            ResourceUtils.getColor(R.color.sushi_indigo_050)
        )

        (updateButton as? ZButton)?.apply {
            // Text and type come from the type 3 config and are null when that config lacks them;
            // the colour is fixed.
            val data = ButtonData()
            data.text = customizationHelperData.customisationConfig?.menuItemAddNewConfigData?.repeatCustomisationSheetType3Data?.updateCustomisationButtonData?.text
            data.type = customizationHelperData.customisationConfig?.menuItemAddNewConfigData?.repeatCustomisationSheetType3Data?.updateCustomisationButtonData?.type
            data.color = ColorData("white",  "500")
            ZButton.applyData(this, data)
        }


        (updateButton as? MaterialButton)?.cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

        (updateButton as? SushiButton)?.let { it ->
            it.setButtonColor(
                ResourceUtils.getColor(R.color.sushi_grey_600)
            )

            // Sets the dimension to 0.
            it.setButtonDimension(0)

            it.setTextColor(
                ResourceUtils.getColor(R.color.sushi_white)
            )
        }
        // Gives the header the same indigo tint as the sticky head set above.
        BottomSheetUtils.setupBottomSheetHeader(dialog, constraintLayout, null, null, R.color.sushi_indigo_050)

        // Applied at the end, after the layout and buttons are styled.
        setBottomSheetState(ViewUtils.getDefaultBottomSheetState())
    }

    /**
     * Has no effect when the dialog is not a BottomSheetDialog.
     */
    private fun setBottomSheetState(state: Int) {
        (dialog as? BottomSheetDialog)?.behavior?.state = state
    }
}
