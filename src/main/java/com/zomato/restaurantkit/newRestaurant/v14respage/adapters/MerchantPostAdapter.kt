/*
 * Creates view holders for a merchant posts list from view types: 100 is a section header, 122 to
 * 124 are event, promo and special-menu feed cards, 126 is a text row, 561 a photo thumbnail, 530
 * flexbox tags, 531 event timing and 999 a footer. Any other type gets a holder around a blank
 * View with a null view model, so unknown types render as an empty view. Most binding branches
 * inflate against parent without attaching, build a view model from the shared interaction and set
 * it on the binding before wrapping both in a holder. The nested data classes supply fixed rows.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.adapters

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.databinding.ItemResTextBinding
import com.zomato.restaurantkit.databinding.LayoutEventTimingBinding
import com.zomato.restaurantkit.databinding.LayoutFlexboxTagsBinding
import com.zomato.restaurantkit.databinding.PhotoThumbnailBinding
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.FeedMerchantEventViewHolder
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.FeedMerchantPromoViewHolder
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.FeedSpecialMenuViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.ItemResTextVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ViewModelBindingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PrimaryActionItemViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.FlexboxTagsViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantPhotoViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel
import com.zomato.ui.android.databinding.FooterBinding
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.nitro.header.mvvm.viewholder.SectionHeaderViewHolder
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

class MerchantPostAdapter(
    var interaction: RecyclerViewListener
) : RecyclerViewAdapter<FeedRecyclerViewData>() {

    /**
     * Section header row built from the posts header string plus two empty strings and false. Its
     * init sets type to TYPE, the 100 that onCreateBindingViewHolder maps to
     * SectionHeaderViewHolder. It also reads the bottom margin and side padding from dimension
     * resources each time an instance is created.
     */
    class MerchantPostSectionHeaderData : SectionHeaderRvData(
        ResourceUtils.getString(R.string.posts_section_header),
        "", "", false
    ), FeedRecyclerViewData
    {
        init {
            type = TYPE
            setMarginBottom(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_2))
            setSidePadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding).toFloat())
        }

        // Returns the constant ID, so every header instance reports the same id.
        override fun getId(): String {
            return ID
        }

        companion object {
            const val ID = "-1"
            const val TYPE = 100
        }
    }

    /**
     * Row data whose isBookmarked flag stays mutable after construction; like the header, it
     * reports a constant id and type from its companion.
     */
    class MerchantPostBookmarkItemData(
        var isBookmarked: Boolean
    ) : FeedRecyclerViewData {
        override fun getId(): String = ID
        override fun getType(): Int = TYPE
        companion object {
            const val ID = "-2"
            const val TYPE = 101
        }
    }

    /**
     * Called for each view type the list needs. The branches read parent.context for inflation and
     * pass interaction into listeners. The result is typed with wildcards because each branch
     * pairs a different data type with a different view model.
     */
    override fun onCreateBindingViewHolder(parent: RecyclerView, viewType: Int): BaseBindingViewHolder<*, *>? {
        val items: BaseBindingViewHolder<*, *>? = when(viewType) {

            100 -> SectionHeaderViewHolder.create(parent)

            // Feed Items
            122 -> FeedMerchantEventViewHolder.create(parent,interaction)
            123 -> FeedMerchantPromoViewHolder.create(parent,interaction)
            124 -> FeedSpecialMenuViewHolder.create(parent,interaction)

            // other items
            126 -> {
                // Inflating with parent and false and then binding the view gives a root that
                // keeps parent-based layout params but is left for RecyclerView to attach.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_tv, parent, false)
                val binding = ItemResTextBinding.bind(view)
                val model = ItemResTextViewModel()
                binding.setViewModel(model)
                ItemResTextVH(binding, model)
            }
            561 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rounded_image, parent, false)
                // layout_rounded_image is bound by PhotoThumbnailBinding (DataBinderMapperImpl).
                val binding = DataBindingUtil.bind<PhotoThumbnailBinding>(view)!!
                // The safe cast gives the view model null when interaction does not implement
                // RestaurantPhotoViewModel.PhotoClickListener, so clicks then go nowhere instead of crashing.
                binding.setViewModel(RestaurantPhotoViewModel(interaction as? RestaurantPhotoViewModel.PhotoClickListener, binding))
                // The unchecked cast holds because viewModel was set to a RestaurantPhotoViewModel on the
                // line above.
                ViewModelBindingViewHolder(binding, binding.viewModel as RestaurantPhotoViewModel)
            }
            530 -> {
                // FlexboxTagsViewModel takes no listener, so this row gets nothing from
                // interaction.
                val model = FlexboxTagsViewModel()
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_flexbox_tags, parent, false)
                val binding = LayoutFlexboxTagsBinding.bind(view)
                binding.setViewModel(model)
                BaseBindingViewHolder<Any?, FlexboxTagsViewModel>(binding, model)
            }
            531 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_event_timing, parent, false)
                val binding = LayoutEventTimingBinding.bind(view)
                // The safe cast leaves the listener null when interaction is not a
                // PrimaryActionListener. The holder then reads the view model back from
                // binding.viewModel.
                binding.setViewModel(PrimaryActionItemViewModel(interaction as? PrimaryActionItemViewModel.PrimaryActionListener))
                BaseBindingViewHolder<Any?, PrimaryActionItemViewModel>(binding, binding.viewModel)
            }

            // footer
            999 -> {
                val binding = DataBindingUtil.inflate<FooterBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_home_footer,
                    parent,
                    false
                )
                // interaction is wrapped in FooterInteraction before it reaches FooterViewModel.
                // The holder again takes the view model back from the binding.
                binding.setViewModel(FooterViewModel(FooterInteraction(interaction)))
                BaseBindingViewHolder<Any?, FooterViewModel>(binding, binding.viewModel)
            }
            else -> BaseBindingViewHolder<Any?, com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel>(View(parent.context), null)
        }
        return items
    }
}
