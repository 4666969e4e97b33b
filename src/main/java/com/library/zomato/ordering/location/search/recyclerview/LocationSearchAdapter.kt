/*
 * Builds the view holders for the location search list. Each view type constant from
 * LocationSearchRvData selects an inflated layout or a view created in code, a fresh view model,
 * and the click wiring for that row. Most click helpers receive the adapter itself, so a tap
 * reaches the host through the adapter's listener or callback. Both are nullable, and both are
 * called with safe calls in the shown helpers. Data-bound rows inflate the layout against the
 * RecyclerView without attaching it, bind it, and set the view model on the binding before
 * wrapping both in a BaseBindingViewHolder.
 */
package com.library.zomato.ordering.location.search.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.r
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.application.zomato.tabbed.fragment.FragmentClickDispatcher
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.SeparatorItemVM
import com.library.zomato.ordering.databinding.ImageItemBinding
import com.library.zomato.ordering.databinding.LocationItemAddAddressBinding
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationBinding
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationV2Binding
import com.library.zomato.ordering.databinding.LocationItemErrorBinding
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.databinding.PinnedHorizontalRvBinding
import com.library.zomato.ordering.location.address.init.AddressFormSource
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationView
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ImageItemVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewRefs
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.PinnedLocationItemVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.SeeMoreButtonVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSearchSnippetVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSnippetV2VM
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.overlay.NitroOverlayHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.setSpacing
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

/**
 * listener takes page events and row actions. callback takes requests the host renders itself,
 * such as bottom sheets and tooltips, and defaults to null so callers that need none can leave it
 * out.
 */
class LocationSearchAdapter(
    val listener: LocationSearchListener?,
    val callback: LocationActionsListener? = null
) : RecyclerViewAdapter<RecyclerItemData>() {

    /**
     * Host-side handlers for the list. The adapter stores this as nullable, so with no listener
     * the taps routed through it are dropped.
     */
    interface LocationSearchListener : RecyclerViewListener {
        fun onLocationSaved(item: LocationItemData)
        fun onLocationShared(item: LocationItemData)
        fun onCurrentLocationClicked()
        fun onEditLocation(item: LocationItemData)
        fun onLocationSelected(item: LocationItemData)
        fun onAddAddressClicked()
        fun onLocationPageViewed(source: String)
        fun onLocationPageTapped(source: String)
        fun getAddressFormSource(): AddressFormSource
        fun onItemRemoved(position: Int)
        fun onItemSelected(item: LocationItemData, source: String)
        fun onPinSectionImpression(item: LocationItemData)
    }

    /** Told after a location row's tap has been passed to listener; set by the host when it needs it. */
    var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClicked()
    }

    /**
     * LocationMenuItemClickListener uses showBottomSheet for extra actions carrying
     * GenericBottomSheetData, and pinned rows receive this object through PinnedLocationView.
     */
    interface LocationActionsListener {
        fun showBottomSheet(sheetData: GenericBottomSheetData)
        fun onEditClick(view: ZIconFontTextView)
        fun onViewClicked(v: View)
        fun onSearchCleared()
        fun onUseCurrentLocationClicked(source: String)
        // Points the user at the pin of the row flagged for the pinning tooltip.
        fun showEducationTooltip(anchorView: View)
    }

    /**
     * Only creates holders: each branch builds the view, a new view model and the listeners that
     * stay with the holder; no row data is read here.
     */
    override fun onCreateBindingViewHolder(parent: RecyclerView, viewType: Int): BaseBindingViewHolder<*, *>? =
        when (viewType) {
            // For the error row, the layout's binding variable is data rather than viewmodel.
            LocationSearchRvData.NO_RESULT_MSG -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_item_error, parent, false)
                var viewModel = ErrorItemVM()
                val binding = LocationItemErrorBinding.bind(view)
                binding.data = viewModel
                BaseBindingViewHolder<Any?, _>(binding, viewModel)
            }

            // The SearchClickListener here runs in mode 1, so a tap it handles reports
            // onLocationPageViewed("location_page") rather than onCurrentLocationClicked.
            LocationSearchRvData.CURRENT_LOCATION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_item_current_location, parent, false)
                var viewModel =
                    CurrentLocationVM(SearchClickListener(this, 1))
                val binding = LocationItemCurrentLocationBinding.bind(view)
                binding.viewmodel = viewModel
                BaseBindingViewHolder<Any?, _>(binding, viewModel)
            }

            // Mode 0 of ViewClickListener reports onLocationPageTapped("location_page") to the
            // listener.
            LocationSearchRvData.CURRENT_LOCATION_V2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_item_current_location_v2, parent, false)
                var viewModel = CurrentLocationItemVM(ViewClickListener(this, 0))
                val binding = LocationItemCurrentLocationV2Binding.bind(view)
                binding.viewmodel = viewModel
                BaseBindingViewHolder<Any?, _>(binding, viewModel)
            }

            LocationSearchRvData.ADD_ADDRESS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_item_add_address, parent, false)
                var viewModel = AddAddressVM(ViewClickDispatcher(this, 25))
                val binding = LocationItemAddAddressBinding.bind(view)
                binding.viewmodel = viewModel
                BaseBindingViewHolder<Any?, _>(binding, viewModel)
            }

            // This row is not data bound: the holder gets the raw view plus a
            // SectionHeaderViewHolder wrapping that same view.
            LocationSearchRvData.SECTION_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.location_header_v2, parent, false)
                BaseBindingViewHolder<Any?, _>(view, SectionHeaderViewHolder(view))
            }

            LocationSearchRvData.LOCATION_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_item_location, parent, false)
                (view?.findViewById<View>(R.id.parent) as? ConstraintLayout)?.let {
                    it.setPaddingRes(start = R.dimen.sushi_spacing_base, bottom = R.dimen.sushi_spacing_base)
                }
                val binding = LocationItemLocationBinding.bind(view)
                // The view model is created first so the ClickDispatchListener can hold both the
                // view model and the adapter.
                var viewModel = LocationItemVM().apply {
                    this.clickListener = ClickDispatchListener(
                        17,
                        this,
                        this@LocationSearchAdapter
                    )
                }
                // LocationItemViewRefs needs the binding and the RecyclerView, so it is attached
                // after bind. The binding gets the view model only once both listeners are in
                // place.
                viewModel.listener =
                    LocationItemViewRefs(
                        viewModel,
                        binding,
                        parent,
                        this
                    )
                binding.viewmodel = viewModel
                // The location tag is drawn with a rounded, stroked background in two shades of
                // green.
                ViewUtils.setRoundedStrokeBackground(
                    binding.locationTag,
                    ResourceUtils.getColor(R.color.sushi_green_100),
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_micro),
                    ResourceUtils.getColor(R.color.sushi_green_300),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                )
                val holder = BaseBindingViewHolder<Any?, _>(binding, viewModel)
                // The edit and share controls get matching rounded white ripple backgrounds built
                // from the same colours and size.
                ViewUtils.setRoundedRippleBackground(
                    binding.edit,
                    ResourceUtils.getColor(R.color.sushi_white),
                    ResourceUtils.getDimension(R.dimen.size_100),
                    ResourceUtils.getColor(R.color.sushi_grey_200),
                    ResourceUtils.getColor(R.color.sushi_grey_300)
                )
                ViewUtils.setRoundedRippleBackground(
                    binding.shareContainer,
                    ResourceUtils.getColor(R.color.sushi_white),
                    ResourceUtils.getDimension(R.dimen.size_100),
                    ResourceUtils.getColor(R.color.sushi_grey_200),
                    ResourceUtils.getColor(R.color.sushi_grey_300)
                )
                AccessibilityUtils.setAccessibilityText(
                    binding.edit,
                    ResourceUtils.getString(R.string.action_share)
                )
                // Share taps go to a DispatchClickListener holding the view model and this
                // adapter.
                binding.btnShare.setOnClickListener(
                    DispatchClickListener(
                        10,
                        viewModel,
                        this
                    )
                )
                holder
            }

            // Pinned locations render in a horizontal list layout. The adapter's listener and
            // callback are handed to PinnedLocationView, which is wrapped in a
            // PinnedLocationBinder and set as the view model's listener.
            LocationSearchRvData.PINNED_LOCATION_ITEM -> {
                val v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.pinned_horizontal_rv,
                        parent,
                        false)
                val binding = PinnedHorizontalRvBinding.bind(v)
                val viewModel = PinnedLocationItemVM()
                viewModel.listener =
                    PinnedLocationBinder(
                        PinnedLocationView(
                            binding,
                            parent.context,
                            null,
                            0,
                            this.listener,
                            this.callback
                        )
                    )
                BaseBindingViewHolder<Any?, _>(binding, viewModel)
            }

            // The loader row is the overlay holder itself, with no binding or separate view model.
            LocationSearchRvData.LOADER -> NitroOverlayHolder(parent.context, 1)
            LocationSearchRvData.SEE_MORE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_see_more_button_layout, parent, false)
                // In mode 0, tapping anywhere on the see-more row calls onCurrentLocationClicked
                // on the listener.
                view.setOnClickListener(SearchClickListener(this, 0))
                val viewModel = SeeMoreButtonVM(view)
                BaseBindingViewHolder<Any?, _>(view, viewModel)
            }

            LocationSearchRvData.TOP_SNIPPET -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_item_top_snippet, parent, false)
                val viewModel = TopSearchSnippetVM(view)
                // The whole top snippet view is clickable, dispatched through a ClickDispatcher
                // holding its view model and this adapter.
                view.setOnClickListener(ClickDispatcher(12, viewModel, this))
                BaseBindingViewHolder<Any?, _>(view, viewModel)
            }

            // The bottom logo row is a plain data-bound image; no click listener is set in this
            // branch.
            LocationSearchRvData.BOTTOM_LOGO -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.image_item, parent, false)
                val viewModel = ImageItemVM()
                val binding = ImageItemBinding.bind(view)
                binding.viewmodel = viewModel
                BaseBindingViewHolder<Any?, _>(binding, viewModel)
            }
            LocationSearchRvData.TOP_SNIPPET_V2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.location_item_top_snippet_v2, parent, false)
                val viewModel = TopSnippetV2VM(view)
                // The v2 top snippet's root view is clickable through a FragmentClickDispatcher,
                // which also receives the view.
                view.setOnClickListener(
                    FragmentClickDispatcher(
                        viewModel, 4,
                        this@LocationSearchAdapter,
                        view
                    )
                )
                BaseBindingViewHolder<Any?, _>(view, viewModel)
            }

            LocationSearchRvData.IMAGE_TEXT_SNIPPET_TYPE_33 -> {
                val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                val view = ZImageTextSnippetType33(parent.context)
                val viewModel = ImageTextSnippetViewHolder(view)
                // The holder is created before interaction is set because
                // AddressSharingInfoListener needs both this adapter and that holder.
                val viewHolder = BaseBindingViewHolder<Any?, _>(view, viewModel)
                view.interaction = AddressSharingInfoListener(this, viewHolder)
                // A view built in code has no layout params from inflation, so width is set to
                // match the list and height to wrap its content.
                view.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The snippet container gets base spacing on the left, right and bottom, and none
                // on top.
                view.findViewById<LinearLayout>(R.id.snippet_container).setPadding(
                    padding,
                    0,
                    padding,
                    padding
                )
                viewHolder
            }

            // A list separator created in code, full width and wrapping its height, drawn in the
            // app's separator colour.
            LocationSearchRvData.SEPARATOR -> {
                val view = NitroZSeparator(parent.context)
                view.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                view.setZSeparatorType(0)
                view.setSeparatorColor(ResourceUtils.getColor(R.color.z_color_separator))

                // Base spacing goes to the first three setSpacing slots; the fourth is left null.
                view.setSpacing(
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                    null
                )

                BaseBindingViewHolder<Any?, _>(view, SeparatorItemVM())
            }

            // The v2 separator has a fixed height of sushi_spacing_extra in pixels and an indigo
            // colour.
            LocationSearchRvData.V2_SEPARATOR -> {
                val view = ZSeparator(parent.context)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                )
                view.layoutParams = params
                view.setSeparatorColor(ResourceUtils.getColor(R.color.sushi_indigo_050))

                // Only the first and third spacing slots get base spacing; the other two stay
                // null.
                view.setSpacing(
                    R.dimen.sushi_spacing_base,
                    null,
                    R.dimen.sushi_spacing_base,
                    null
                )

                // Uses SeparatorViewHolder as its view model, unlike the SeparatorItemVM used for
                // SEPARATOR.
                val viewModel = SeparatorViewHolder(view)
                BaseBindingViewHolder<Any?, _>(view, viewModel)
            }

            else -> {
                // Any unmatched view type yields a holder over an empty View with a null view
                // model, so that row shows nothing.
                BaseBindingViewHolder<Nothing?, ItemViewModel>(
                    View(parent.context), null
                )
            }
        }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
