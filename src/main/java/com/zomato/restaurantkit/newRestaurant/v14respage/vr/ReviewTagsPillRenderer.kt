/*
 * Renders a horizontally scrolling row of review tag pills with data binding and updates pill
 * selection on partial rebinds. createViewHolder links a per-holder ReviewTagsPillViewModel to the
 * layout and sends scroll-view touches to it. rebindView handles each ReviewTagsPayload by
 * changing isSelected on the matching tags of the item itself, then binds the item again.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.HorizontalScrollBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPayload
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsPillViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ReviewTagsPillRenderer(
    private val restaurantInteractionListener: ReviewTagsPillViewModel.PillActionListener
) : ViewRenderer<ReviewTagsPillData, BaseBindingViewHolder<ReviewTagsPillData, ReviewTagsPillViewModel>>(
    ReviewTagsPillData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_restaurant_review_tags_pills, parent, false)
        val viewModel = ReviewTagsPillViewModel(restaurantInteractionListener)
        val binding = HorizontalScrollBinding.bind(view)
        binding.setViewModel(viewModel)
        // The listener returns the view model's onTouch result, so the view model decides whether
        // the touch is consumed.
        binding.scrollView.setOnTouchListener { touchedView, event -> viewModel.onTouch(touchedView, event) }
        return BaseBindingViewHolder<ReviewTagsPillData, ReviewTagsPillViewModel>(view, binding, viewModel)
    }

    override fun rebindView(
        item: ReviewTagsPillData,
        holder: BaseBindingViewHolder<ReviewTagsPillData, ReviewTagsPillViewModel>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // holder?.bind runs once for each payload, including payloads that are not
        // ReviewTagsPayload; an empty payload list triggers only the super call.
        for (payload in payloads) {
            (payload as? ReviewTagsPayload)?.let {
                it.postKeys?.let { postKeys ->
                    item.tagList.forEach { tag ->
                        if (postKeys.contains(tag.postKey)) {
                            // For example, postKeys ["a","c"] with selected true marks tags a and
                            // c as selected and leaves tag b unchanged.
                            tag.isSelected = it.selected
                        }
                    }
                }
            }
            holder?.bind(item)
        }
    }
}
