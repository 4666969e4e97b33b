package com.library.zomato.ordering.menucart.gold.views

/**
 * The bottom-sheet cart's name for the gold snack bar holder.
 */
typealias GoldSnackBarPresenter = GoldSnackBarViewHolder
