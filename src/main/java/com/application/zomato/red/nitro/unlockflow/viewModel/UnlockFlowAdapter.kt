/*
 * Creates the view holders for a recycler list of gold-membership unlock screens, choosing a
 * layout, a data-binding class and an item view model from the integer view type. The adapter
 * holds one listener given at construction, and each branch tests it against the listener
 * interface that branch's view model accepts, so one object can serve several row kinds. Most
 * branches inflate or bind the layout, create a fresh view model, attach it to the binding and
 * wrap both in a holder. No item data is set here, and an unknown type yields an empty holder
 * instead of an exception.
 */
package com.application.zomato.red.nitro.unlockflow.viewModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.r
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.GoldActivatedBinding
import com.application.zomato.databinding.GoldCardBinding
import com.application.zomato.databinding.GoldDisclaimerBaseBinding
import com.application.zomato.databinding.GoldImageBinding
import com.application.zomato.databinding.GoldRenewalBinding
import com.application.zomato.databinding.GoldTextViewBinding
import com.application.zomato.databinding.ImageTextType15Binding
import com.application.zomato.databinding.RatingSnippetBinding
import com.application.zomato.databinding.SeperatorItemBinding
import com.application.zomato.red.nitro.unlockflow.view.holder.GoldActivatedViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holder.GoldCardViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holder.GoldDisclaimerViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holder.GoldImageViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holder.GoldRenewalViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holder.GoldTextViewHolder
import com.application.zomato.red.nitro.unlockflow.view.holder.GoldTextViewModel
import com.application.zomato.red.nitro.unlockflow.view.holder.RatingSnippetViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholder.ImageTextSnippetViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewmodel.ImageTextSnippetViewModel
import com.application.zomato.user.profile.viewModel.SeperatorViewModel
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PageHeaderItemViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PaymentPageHeaderItem
import com.zomato.ui.android.buttons.WideButton
import com.zomato.ui.android.buttons.viewHolder.ButtonActionListener
import com.zomato.ui.android.buttons.viewHolder.ButtonViewHolder
import com.zomato.ui.android.buttons.viewHolder.ButtonViewHolder2
import com.zomato.ui.android.databinding.ItemWideButtonBinding
import com.zomato.ui.android.databinding.LayoutZbuttonViewBinding
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.android.recyclerViews.universalRV.viewholders.ActionButtonViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15

/**
 * interaction is the single callback sink for every row; branches use as? or is checks on it, so
 * it only needs to implement the listener interfaces of the row types it wants to handle.
 */
class UnlockFlowAdapter(val interaction: RecyclerViewListener) :
    RecyclerViewAdapter<RecyclerItemData>() {
    override fun onCreateBindingViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): BaseBindingViewHolder<*, *> {
        // Each number must equal the viewType reported for an item of that kind; a type with no
        // branch here falls through to the else holder.
        return when (viewType) {
            0 -> {
                // Page header shown without any padding
                val view = LayoutInflater.from(parent.context).inflate(R.layout.page_header_layout_uikit, parent, false)
                view.setPadding(0, 0, 0, 0)
                // Every header holder starts with a new, empty PaymentPageHeaderItem; the real
                // header content has to come later through the view model.
                val viewModel = PageHeaderViewModel(PaymentPageHeaderItem())
                // The view is inflated first and then bound, rather than inflated through the
                // binding, so the padding reset above is already applied to the root the binding
                // wraps.
                val binding = PageHeaderLayoutUikitBinding.bind(view)
                binding.setViewModel(viewModel)
                PageHeaderItemViewHolder(binding, viewModel)
            }
            110 -> {
                // The safe cast gives null when interaction does not implement the snippet click
                // listener, and that null is passed on to the view model.
                val listener = interaction as? ZImageTextSnippetType15.SnippetClickListener
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.membership_header, parent, false)
                val binding = ImageTextType15Binding.bind(view)
                val viewModel = ImageTextSnippetViewModel(listener)
                binding.setViewModel(viewModel)
                ImageTextSnippetViewHolder(binding, viewModel)
            }
            1007 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wide_button, parent, false)
                val binding = ItemWideButtonBinding.bind(view)
                // The first argument is left null, and the listener is the interaction cast to
                // WideButtonListener, or null when it does not implement it.
                val viewModel = WideButton.WideButtonItemViewModel(
                    null,
                    interaction as?
                    WideButton.WideButtonListener
                )
                binding.setButtonData(viewModel)
                // The holder gets the same view model instance that was set on the binding, so
                // updates to it reach the layout through data binding.
                WideButton.WideButtonViewHolder(binding, viewModel, null)
            }
            1049 -> {
                // A null listener is passed through unchanged when interaction is not a
                // ButtonActionListener.
                val listener = interaction as? ButtonActionListener
                val binding = LayoutZbuttonViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // In this branch the ButtonViewHolder object serves as the binding's view model,
                // while ButtonViewHolder2 is the holder itself.
                val viewModel = ButtonViewHolder(listener)
                binding.setViewModel(viewModel)
                ButtonViewHolder2(binding, viewModel)
            }
            3067 -> {
                val binding = GoldTextViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val viewModel = GoldTextViewModel()
                binding.setViewModel(viewModel)
                GoldTextViewHolder(binding, viewModel)
            }
            1050 -> {
                // This branch leaves inflation and view-model setup to the factory method, passing
                // only the parent and the cast listener, which may be null.
                ActionButtonViewHolder.create(
                    parent,
                    interaction as?
                    ActionButtonViewModel.ActionButtonListener
                )
            }
            9999 -> {
                val binding = RatingSnippetBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The rating row gets no listener from this adapter.
                val viewModel = RatingSnippetViewModel()
                binding.setViewModel(viewModel)
                RatingSnippetViewHolder(binding, viewModel)
            }
            501 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_seperator, parent, false)
                val binding = SeperatorItemBinding.bind(view)
                binding.setViewModel(SeperatorViewModel())
                // A generic holder is enough for the separator; its view model is read back from
                // the binding, so it is the same SeperatorViewModel set on the line above.
                BaseBindingViewHolder<Any?, SeperatorViewModel>(binding, binding.viewModel)
            }
            1008 -> {
                val binding = GoldActivatedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val viewModel = GoldActivatedViewModel()
                binding.setViewModel(viewModel)
                GoldActivatedViewHolder(binding, viewModel)
            }
            1009 -> {
                val binding = GoldCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val viewModel = GoldCardViewModel()
                // The is check smart-casts interaction for the assignment; when it fails, the view
                // model keeps whatever listener value it starts with.
                if (interaction is GoldCardViewModel.GoldCardListener) {
                    viewModel.listener = interaction
                }
                binding.setViewModel(viewModel)
                GoldCardViewHolder(binding, viewModel)
            }
            1010 -> {
                val binding = GoldDisclaimerBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The disclaimer row is wired like the other gold rows but never receives a
                // listener from the adapter.
                val viewModel = GoldDisclaimerViewModel()
                binding.setViewModel(viewModel)
                GoldDisclaimerViewHolder(binding, viewModel)
            }
            1011 -> {
                val binding = GoldRenewalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val viewModel = GoldRenewalViewModel()
                // The renewal listener is assigned only when interaction implements it, using the
                // same pattern as the gold card branch above.
                if (interaction is GoldRenewalViewModel.GoldRenewalListener) {
                    viewModel.listener = interaction
                }
                binding.setViewModel(viewModel)
                GoldRenewalViewHolder(binding, viewModel)
            }
            1012 -> {
                val binding = GoldImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The gold image row takes no listener.
                val viewModel = GoldImageViewModel()
                binding.setViewModel(viewModel)
                GoldImageViewHolder(binding, viewModel)
            }
            else -> {
                // Unrecognised types get a bare View with a null view model, so the list keeps
                // working and the row simply shows nothing.
                BaseBindingViewHolder<Any?, ItemViewModel>(
                    View(parent.context),
                    null
                )
            }
        }
    }

}
