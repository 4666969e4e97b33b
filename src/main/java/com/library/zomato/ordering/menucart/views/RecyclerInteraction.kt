package com.library.zomato.ordering.menucart.views

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.menucart.helpers.MenuRvInteractionImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel

/**
 * Row interactions of the menu search list: the menu's own interactions, built for the search
 * fragment's activity and its tab view model.
 */
class RecyclerInteraction(
    val fragment: MenuSearchFragment,
    activity: FragmentActivity,
    viewModel: MenuFragmentViewModel
) : MenuRvInteractionImpl(activity, "key_interaction_source_menu", viewModel)
