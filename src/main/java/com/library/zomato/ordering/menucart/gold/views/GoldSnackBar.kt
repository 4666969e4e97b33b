package com.library.zomato.ordering.menucart.gold.views

/**
 * The cart's gold snack bar: the view holder that binds gold element data into the snack bar view.
 */
typealias GoldSnackBar = GoldSnackBarViewHolder
