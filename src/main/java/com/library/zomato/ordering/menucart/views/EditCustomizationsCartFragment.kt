/*
 * Reuses the menu customisation screen to edit or re-add an item that is already in the cart.
 * initViewModel reads the launch arguments, builds the view model through a provider, and copies
 * the editable and filter flags onto it. The filter flag then decides whether the sticky header is
 * shown and wired up during view and list setup. On confirm, addItemAndDismiss either runs the
 * add-new check or writes the changed customisation back through the repository once every group
 * is satisfied. The sticky head callback fills the floating header from the first header row in
 * the adapter.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.data.AddAction
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.providers.MenuCustomisationViewModelProvider
import com.library.zomato.ordering.menucart.repo.MasterApiRepo
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.MenuCustomisationItemDecoration
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.library.zomato.ordering.menucart.viewmodels.CartViewContract
import com.library.zomato.ordering.menucart.viewmodels.CustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.android.sticky.TypedStickyHeader
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * Uses parent-owned members such as recyclerView, adapter, stickyHeadContainer, title, subtitle
 * and customizationHelperData, assigning some of them and reading others.
 */
class EditCustomizationsCartFragment : MenuCustomizationFragment() {

    companion object {}

    /**
     * Reads currentViewModel from the parent, so it can be null before initViewModel runs or when
     * creation yields another type.
     */
    override val viewModel: MenuCustomisationViewModel?
        get() = currentViewModel
    /**
     * Taken from the host activity in initViewModel; it stays null when the context is not an
     * ActivityCallbacks2.
     */
    private var cartViewModel: CartViewContract? = null
    /**
     * Chooses the confirm path: ADD_NEW runs the addability check, while any other value,
     * including null, updates the existing cart entry.
     */
    private var addAction: AddAction? = null
    /**
     * Passed as the id to updateCustomizedItem so the repository can target the cart line being
     * edited.
     */
    private var itemUuid: String? = null
    /**
     * When true, the sticky headers are hidden and their decoration is never added; the flag is
     * also copied onto the view model.
     */
    private var filterMode: Boolean = false
    // The cart edit screen lets the user change the item's customisations.
    private var isEditable: Boolean = true
    // True while an edit is being submitted; cleared once the view model is missing or the submit
    // has run.
    private var loading: Boolean = false

    /**
     * Only forwards to the parent implementation.
     */
    override fun setViewModel(viewModel: MenuCustomisationViewModel?) {
        super.setViewModel(viewModel)
    }

    override fun initDependencies(context: Context) {
        // Nothing to prepare for the cart edit flow.
    }

    override fun initViewModel() {
        // Defaults to 0 when the bundle or key is missing, and is passed to the provider as its
        // resId.
        val resId = arguments?.getInt("position") ?: 0
        isOnlineOrdering = customizationHelperData.setupOnlineOrdering
        customizationType = arguments?.getSerializable("customization_type") as? CustomizationType
        itemUuid = arguments?.getString("uuid")
        addAction = arguments?.getSerializable("action") as? AddAction
        // A missing bundle and a missing key both give false.
        filterMode = arguments?.getBoolean("filter", false) ?: false
        
        // Each host dependency is null when the context is not an ActivityCallbacks2. A missing
        // customization type falls back to CustomizationType.Cart. The result is cast, so any
        // other view model type leaves viewModel null.
        setViewModel(MenuCustomisationViewModelProvider(
            WeakReference(this),
            resId,
            get(MenuCartCustomisationContract::class.java),
            (context as? ActivityCallbacks2)?.get(CoroutineScope::class.java),
            (context as? ActivityCallbacks2)?.get(MasterApiRepo::class.java),
            (context as? ActivityCallbacks2)?.get(MenuCartRepository2::class.java),
            customizationHelperData
        ).createViewModel(customizationType ?: CustomizationType.Cart) as? MenuCustomisationViewModel)

        if (viewModel == null) {
            loading = false
        }
        // These flags are set after creation, so the view model sees its own defaults until this
        // point.
        viewModel?.isEditable = isEditable
        viewModel?.filterMode = filterMode
        cartViewModel = (context as? ActivityCallbacks2)?.get(CartViewContract::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Filter mode hides both header views, for example GONE when the "filter" argument is
        // true.
        val visibility = if (filterMode) View.GONE else View.VISIBLE
        stickyHeadContainer.visibility = visibility
        stickyMenuHeader.visibility = visibility
        return view
    }

    override fun setupRecyclerView() {
        adapter = UniversalAdapter(createRenderers())
        recyclerView.adapter = adapter
        // Gives touches on the list to CustomisationTouchListener, which receives this fragment.
        recyclerView.setOnTouchListener(CustomisationTouchListener(this))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.run {
            // The spacing decoration reads this fragment's adapter, so it must be added after the
            // adapter is assigned above.
            addItemDecoration(SpacingItemDecoration(MenuCustomisationItemDecoration(this@EditCustomizationsCartFragment.adapter)))
            addItemDecoration(BackgroundDecoration(object : BackgroundDecoration.DataProvider {
                override fun getCornerRadius(position: Int): CornerRadiusData? = null
                override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
                // Only rows implementing RadiusProvider get a top radius; getOrNull turns an
                // out-of-range position into null.
                override fun getTopRadius(position: Int) = ListUtils2.getOrNull(position, this@EditCustomizationsCartFragment.adapter.items)?.let { (it as? RadiusProvider)?.getTopRadius() }
                override fun getGradientStop(position: Int): Float? = null
                override fun getBottomRadius(position: Int) = ListUtils2.getOrNull(position, this@EditCustomizationsCartFragment.adapter.items)?.let { (it as? RadiusProvider)?.getBottomRadius() }
                // Uses the row's bgColor resolved against the list's context, else sushi_white.
                // For example, position 5 in a three-row list finds no row and gets white.
                override fun getBackgroundColor(position: Int) :Int? =
                    ListUtils2.getOrNull(position, this@EditCustomizationsCartFragment.adapter.items)?.let { (it as? BackgroundColorHolder)?.bgColor?.let { this@run.context?.let { context -> it.getColor(context) } } } ?: ResourceUtils.a(R.color.sushi_white)
                override fun getItemData(position: Int): GradientColorAccessor? = null
                override fun isShadowEnabled(position: Int): Boolean? = null
                override fun getLabelPosition(position: Int): String? = null
                override fun getAccentColor(position: Int): Int? = null
                override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
            }))
            // The list itself takes the separator colour and equal base padding on all four sides.
            setBackgroundColor(MenuCartUIHelper.getSeparatorColor())
            val padding = ResourceUtils.i(R.dimen.sushi_spacing_base)
            setPadding(padding, padding, padding, padding)
        }
        if (!filterMode) {
            // Section rows and small header rows become sticky, and the data callback is
            // registered only in this branch.
            recyclerView.addItemDecoration(TypedStickyHeader(stickyHeadContainer, listOf(MenuCustomisationSectionData::class.java, MenuCustomisationSmallHeaderData::class.java), false))
            stickyHeadContainer.setDataCallback(stickyHeadCallback)
        }
    }

    override fun addItemAndDismiss() {
        // Hides the keyboard before submitting so any pending text entry is closed.
        KeyboardUtils.hideKeyboard(context, rootView)
        val repo = viewModel?.repository
        val messageInfo: String? = repo?.customisationMessage
        // A non-blank customisation message tags the source as "cart" before either path runs.
        if (!messageInfo.isNullOrBlank()) viewModel?.setSource("cart")
        if (addAction == AddAction.ADD_NEW) {
            // A new add is checked for a quantity of 1 together with the message.
            viewModel?.isItemAddable(1, null, messageInfo)
        } else {
            repo?.run {
                val id = itemUuid
                // Uses the live quantity, or the initial quantity when no value has been posted
                // yet.
                val count = quantityLiveData.value ?: getInitialQuantity()
                // Requires a selected item to have been posted; a null value throws here.
                val selectedMenuItem = selectedItemLiveData.value!!
                updateMessageInfo(selectedMenuItem, messageInfo)
                // all() is true for an empty group list, so an item with no groups is always
                // updated.
                val allGroupSatisfied = selectedMenuItem.groups.all { isGroupSatisfied(it) }
                if (allGroupSatisfied) {
                    // Nothing is written when any group is unsatisfied.
                    updateCustomizedItem(selectedMenuItem, resId, count, customizationHelperData, id)
                }
            }
        }
        // Cleared on every path, including when the repository is null.
        loading = false
    }

    /**
     * Attached only when filterMode is false, in setupRecyclerView.
     */
    private val stickyHeadCallback = object : StickyHeadContainer.DataCallback {
        override fun onStickyChanged(isFloating: Boolean) {
            // Re-shows the header on float changes only when the view model sets
            // shouldRemoveHeader.
            if (viewModel?.shouldRemoveHeader == true) {
                stickyHeadContainer.visibility = View.VISIBLE
                stickyMenuHeader.visibility = View.VISIBLE
            }
        }
        override fun onDataChange(stickyHeaderPos: Int) {
            // Scans from the top and stops at the first header row, ignoring stickyHeaderPos. For
            // example, with headers at indexes 1 and 3, index 1 is used.
            for (i in 0 until adapter.getItemCount()) {
                val uniData = adapter.getItemOrNull(i) as UniversalRvData?
                if (uniData is MenuCustomisationHeaderData ||
                    uniData is MenuCustomisationSmallHeaderData) {
                    stickyHeadContainer.visibility = View.VISIBLE
                    stickyMenuHeader.visibility = View.VISIBLE
                    // Takes the title from whichever of the two header types matched.
                    title.text = ((uniData as? MenuCustomisationHeaderData)?.title
                        ?: (uniData as? MenuCustomisationSmallHeaderData)?.title)
                    // The subtitle is shown only when the repository allows descriptions:
                    // subtitle1 for full headers and subtitle for small headers.
                    subtitle.text =
                        if (viewModel?.repository?.shouldShowDescriptionInCustomizationHeader() == true)
                        (((uniData as? MenuCustomisationHeaderData)?.subtitle1)
                            ?: (uniData as? MenuCustomisationSmallHeaderData)?.subtitle) else null
                    // This only makes the subtitle visible; a blank subtitle leaves its visibility
                    // unchanged.
                    if (subtitle.text?.isNotBlank() == true) subtitle.visibility = View.VISIBLE
                    // bindHeader gets null for a small header row, together with the row's index.
                    bindHeader(uniData as? MenuCustomisationHeaderData, i)
                    break
                }
            }
        }
    }
}
