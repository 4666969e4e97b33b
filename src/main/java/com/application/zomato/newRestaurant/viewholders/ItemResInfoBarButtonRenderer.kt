/*
 * Renders a UserActionButton as a recycler item. createViewHolder inflates the button layout,
 * binds it through NewRestaurantBinding and pairs it with a UserActionButtonViewModel that sends
 * clicks to the shared actionListener. rebindView then rebinds the holder from any
 * UserActionButton payloads.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.NewRestaurantBinding
import com.application.zomato.newRestaurant.viewmodel.UserActionButtonViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ItemResInfoBarButtonRenderer(val actionListener: ResPageActions) :
    ViewRenderer<UserActionButton, BaseBindingViewHolder<UserActionButton, UserActionButtonViewModel>>(UserActionButton::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseBindingViewHolder<UserActionButton, UserActionButtonViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.res_info_bar_button_layout, parent, false)
        val binding = NewRestaurantBinding.bind(view)
        // One view model is created per holder and reused for every item that holder later shows;
        // it starts with null as its first argument.
        binding.setViewModel(UserActionButtonViewModel(null, actionListener))
        return BaseBindingViewHolder<UserActionButton, UserActionButtonViewModel>(binding, binding.viewModel)
    }

    override fun rebindView(
        item: UserActionButton,
        holder: BaseBindingViewHolder<UserActionButton, UserActionButtonViewModel>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)

        // After the default rebind, each payload that is a UserActionButton is bound in order, so
        // the last such payload wins; other payload types and a null holder are skipped.
        payloads.forEach {
            val button = it as? UserActionButton
            if (button != null && holder != null) {
                holder.bind(button)
            }
        }
    }
}
