package com.library.zomato.ordering.menucart.views

import androidx.fragment.app.Fragment

/**
 * The choose-sides sheet that MenuCartNavigatorImpl adds into R.id.choose_sides_container under
 * the tag "ChooseSidesFragment", with the menu's measured height in the "menu_height" argument.
 */
class ChooseSidesFragment : Fragment()
