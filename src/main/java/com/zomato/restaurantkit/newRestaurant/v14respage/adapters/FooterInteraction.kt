package com.zomato.restaurantkit.newRestaurant.v14respage.adapters

import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener

/**
 * Hands the posts list footer's link taps to the adapter's listener when it handles links; other
 * listeners ignore them.
 */
class FooterInteraction(private val interaction: RecyclerViewListener) : FooterViewModel.ActionListener {
    override fun onLinkClicked(link: String?) {
        (interaction as? FooterViewModel.ActionListener)?.onLinkClicked(link)
    }
}
