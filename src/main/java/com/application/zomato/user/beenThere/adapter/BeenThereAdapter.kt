/*
 * Feeds a RecyclerView of been-there restaurants by mapping integer view types 0 to 5 to holders:
 * a page header, restaurant cards, a load-more row, a separator, a city filter cell and an
 * empty-city message. Restaurant rows go through RestaurantViewHolder, which turns each
 * BaseRestaurantItemRVData into card data for a carousel view. If the carousel is not inflated
 * yet, that bind waits in a queue. removeLoadMoreItem and addLoadMoreWhenReady manage a trailing
 * entry of type 2, and the add is posted to the main thread.
 */
package com.application.zomato.user.beenThere.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.NitroSelectCityMsgItemBinding
import com.application.zomato.databinding.RestaurantItemBinding
import com.application.zomato.selectCity.recyclerview.viewmodel.NitroTextViewVM
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantItemRVData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PaymentPageHeaderItem
import com.zomato.ui.android.databinding.PageHeaderLayoutBinding
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoadMoreViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ReviewLoadMoreViewModel
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.android.nitroSearch.FilterCellViewHolder
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.interactions.ActionItemInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2RestaurantCardDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import androidx.recyclerview.widget.RecyclerView.LayoutParams

/**
 * Holds CustomUserBeenThereData items; the view types 0 to 5 handled below are the only ones it
 * can build holders for.
 */
class BeenThereAdapter(@JvmField var clickListener: BeenThereClickListener) :
    RecyclerViewAdapter<CustomUserBeenThereData>() {
    /**
     * Read once when the adapter is built. The header uses it as bottom padding; the separator,
     * filter and empty-city rows use it as their side inset.
     */
    val sidePadding: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    @JvmField var interactionListener: AdapterListener? = null
    /**
     * Used only as the top padding of the empty-city message row.
     */
    val betweenPadding: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding)

    override fun onCreateBindingViewHolder(
        parent: RecyclerView, viewType: Int
    ): BaseBindingViewHolder<*, *>? {
        when (viewType) {
            0 -> {
                val headerView: View =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.page_header_layout, parent, false
                    )
                // Only the bottom gets padding, spacing the header from the row below it.
                headerView.setPadding(0, 0, 0, sidePadding)
                // Each header holder gets its own view model around a fresh PaymentPageHeaderItem,
                // set on the binding before the holder wraps both.
                val viewModel: PageHeaderViewModel =
                    PageHeaderViewModel(PaymentPageHeaderItem())
                val pageHeaderBinding: PageHeaderLayoutBinding = PageHeaderLayoutBinding.bind(headerView)
                pageHeaderBinding.setViewModel(viewModel)
                return BaseBindingViewHolder<Any?, PageHeaderViewModel>(headerView, pageHeaderBinding, viewModel)
            }
            1 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.restaurant_item, parent, false
                )
                val viewModel =
                    BeenThereItemViewModel()
                val binding1: RestaurantItemBinding = RestaurantItemBinding.bind(view)
                return RestaurantViewHolder(view, binding1, viewModel)
            }
            // Load-more rows come from a shared factory with a new ReviewLoadMoreViewModel each
            // time; removeLoadMoreItem and addLoadMoreWhenReady test for this same type number 2.
            2 -> return LoadMoreViewHolder.create(parent, ReviewLoadMoreViewModel())
            3 -> {
                // The separator is built in code, not inflated, so layout params are set by hand
                // to carry the side margins.
                val rootView: NitroZSeparator =
                    NitroZSeparator(parent.getContext())
                val layoutParams: ViewGroup.MarginLayoutParams =
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(sidePadding, 0, sidePadding, 0)
                rootView.setLayoutParams(layoutParams)
                // No binding and no view model, since the separator has nothing to bind.
                return BaseBindingViewHolder<Any?, ItemViewModel>(rootView, null, null)
            }
            4 -> {
                val cityFilterView: View =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_filter_cell_home, parent, false
                    )
                // Keeps the layout's own top and bottom padding and replaces only left and right
                // with sidePadding.
                cityFilterView.setPadding(
                    sidePadding,
                    cityFilterView.getPaddingTop(),
                    sidePadding,
                    cityFilterView.getPaddingBottom()
                )
                val nitroSearchHolder: FilterCellViewHolder = FilterCellViewHolder(cityFilterView)
                // The click listener is set once per created holder and is given the adapter
                // itself, not a position.
                nitroSearchHolder.filterContainer
                    .setOnClickListener(FilterClickListener(this))
                return nitroSearchHolder
            }
            5 -> {
                val emptyCityView: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.nitro_select_city_msg_item, parent, false
                )
                // Insets: sidePadding on left, right and bottom, betweenPadding on top.
                emptyCityView.setPadding(
                    sidePadding,
                    betweenPadding,
                    sidePadding,
                    sidePadding
                )
                val nitroTextViewVM: NitroTextViewVM = NitroTextViewVM()
                val binding: NitroSelectCityMsgItemBinding = NitroSelectCityMsgItemBinding.bind(emptyCityView)
                binding.setViewModel(nitroTextViewVM)
                // Unlike the other branches, this holder is built from the binding directly rather
                // than from a root view plus binding.
                return BaseBindingViewHolder<Any?, NitroTextViewVM>(binding, nitroTextViewVM)
            }
        }
        // Reached for any view type outside 0 to 5; the caller gets no holder for that type.
        return null
    }

    /**
     * Inner so it can reach the enclosing adapter through this@BeenThereAdapter, which it exposes
     * as the adapter field.
     */
    inner class RestaurantViewHolder(view: View, viewBinding: RestaurantItemBinding?, viewModel: BeenThereItemViewModel?) :
        BaseBindingViewHolder<Any?, BeenThereItemViewModel>(view, viewBinding, viewModel) {
        var carouselView: ZV2ResCardCarouselType3
        var ribbonTextView: ZTextView
        var ribbonNoteLayout: LinearLayout
        @JvmField
        var imageView: ZRoundedImageView? = null
        @JvmField
        var rightIconView: ZCircleIconView?
        @JvmField
        val adapter: BeenThereAdapter = this@BeenThereAdapter

        init {
            // The !! casts make a layout without resCardType3, ribbonNoteLayout or textStrip fail
            // when the holder is built rather than in bind. rightCircleIcon alone may be absent.
            carouselView = (`view`.findViewById(R.id.resCardType3) as ZV2ResCardCarouselType3?)!!
            // bind later checks carouselView.isInflated and queues its work until that is true.
            carouselView.inflate2(HolderImageBinder(this, view))
            rightIconView = `view`.findViewById(R.id.rightCircleIcon) as ZCircleIconView?
            ribbonNoteLayout = (`view`.findViewById(R.id.ribbonNoteLayout) as LinearLayout?)!!
            ribbonTextView = (ribbonNoteLayout.findViewById(R.id.textStrip) as ZTextView?)!!
            ribbonTextView.setMaxEms(50)
        }

        override fun bind(item: Any?) {
            // A non-null item of another type throws here; a null item passes the cast and
            // super.bind, then throws at the !! below.
            val `val`: BaseRestaurantItemRVData? =
                item as BaseRestaurantItemRVData?
            super.bind(`val`)
            val carouselViewCopy: ZV2ResCardCarouselType3? = carouselView
            // Rows without a restaurant return here, leaving ribbon visibility and carousel
            // content as the previous bind set them.
            if (`val`!!.getRestaurant() == null) return
            val resName: String? = `val`.getRestaurant().getName()
            val cuisine: String? = `val`.getRestaurant().getCuisines()
            // Prefers the verbose locality; a null or empty verbose value falls back to
            // getLocality, so verbose "" with locality "Andheri" shows "Andheri".
            val locality: String? =
                if (TextUtils.isEmpty(`val`.getRestaurant().getLocalityVerbose())) `val`.getRestaurant()
                    .getLocality() else `val`.getRestaurant().getLocalityVerbose()
            val thumbImageUrl: String? = `val`.getRestaurant().getThumbimage()

            // Locality Address item list
            val locationTextDataList: ArrayList<TextData> =
                ArrayList<TextData>()
            // Wraps the single locality line in the shapes the card expects: one TextData inside
            // one VerticalSubtitleListingData.
            val firstTextData: TextData = TextData(locality)
            locationTextDataList.add(firstTextData)
            val verticalAdressList: MutableList<VerticalSubtitleListingData> =
                ArrayList<VerticalSubtitleListingData>()
            verticalAdressList.add(VerticalSubtitleListingData(locationTextDataList, null))
            // Locality Address item list

            // Notes item
            if (`val`.getRestaurant().getUserNote() != null && `val`.getRestaurant()
                    .getUserNote().title != null && `val`.getRestaurant()
                    .getUserNote().title?.text != null && !TextUtils.isEmpty(
                    `val`.getRestaurant().getUserNote().title?.text
                )
            ) {
                ribbonNoteLayout.setVisibility(View.VISIBLE)
                ribbonTextView.setText(`val`.getRestaurant().getUserNote().title?.text)
            } else {
                ribbonNoteLayout.setVisibility(View.GONE)
            }


            // tags
            var multiTagData: MultiTagData? = null
            // A null tag list leaves multiTagData null, while an empty list still produces a
            // MultiTagData.
            if (`val`.getRestaurant().getTagsList() != null) {
                val tagDataList = `val`.getRestaurant().getTagsList()
                multiTagData = MultiTagData(null, tagDataList, null)
            }


            // Positional constructor that sets only these arguments: the leading false flag, name,
            // cuisine, thumbnail, address list, actions, rating snippets, tags, rating size
            // SIZE_400 and two spacing dimens. Every other slot is null.
            val type3Data: V2RestaurantCardDataType3 = V2RestaurantCardDataType3(
                false,
                TextData(resName),
                TextData(cuisine),
                null,
                null,
                ImageData(thumbImageUrl),
                verticalAdressList,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                `val`.getRestaurant().getActions(),
                null,
                `val`.getRatingSnippetItemDataList(),
                multiTagData,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                RATING_DIMEN_TYPES.SIZE_400,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                R.dimen.sushi_spacing_mini,
                R.dimen.dimen_16,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )

            val carouselData: ZV2ResCardCarouselData3 = ZV2ResCardCarouselData3()
            carouselData.setFromNetworkData(type3Data)
            // The binder is handed the holder, carousel, carousel data, restaurant and row item as
            // arguments, so a queued bind does not need to read them from the holder later.
            val bindTask: CarouselBinder =
                CarouselBinder(this, carouselViewCopy!!, carouselData, `val`.getRestaurant(), `val`)
            // Bind right away once the carousel is ready, otherwise queue the bind
            if (carouselViewCopy.isInflated) bindTask.invoke(carouselViewCopy) else carouselViewCopy.pendingActions.add(
                bindTask
            )
        }
    }

    /**
     * Does nothing on an empty list or when the last dataList entry is not type 2; the index taken
     * from dataList is used both to remove from items and to notify.
     */
    fun removeLoadMoreItem() {
        if (!ListUtils.isCollectionEmpty(dataList)) {
            val lastIndex: Int = dataList.size - 1
            if (dataList.get(lastIndex)!!.getType() == 2) {
                items.removeAt(lastIndex)
                notifyItemRemoved(lastIndex)
            }
        }
    }

    /**
     * Adds a load-more row only when the list is non-empty and its last entry is not already type
     * 2, which avoids stacking a second one. AdapterAddItemTask does the insert, handed to
     * Tasks.call with the main-thread executor so it runs later on the UI thread.
     */
    fun addLoadMoreWhenReady() {
        if (!ListUtils.isCollectionEmpty(dataList)
            && (android.support.v4.media.d.g(items, -1) as CustomUserBeenThereData?)!!.getType() != 2
        ) {
            val loadMoreAdapterTask: AdapterAddItemTask =
                AdapterAddItemTask(this)
            com.google.android.gms.tasks.Tasks.call(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, loadMoreAdapterTask)
        }
    }

    /**
     * Implemented by the host to receive the tapped restaurant and its adapter position.
     */
    interface BeenThereClickListener {
        fun onRestaurantClick(restaurant: RestaurantCompact?, position: Int)
    }

    /**
     * Adds no methods of its own to ActionItemInteraction.
     */
    interface AdapterListener : ActionItemInteraction
}
