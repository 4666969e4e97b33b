/*
 * Gives the image item callbacks a menu-helper name; it adds no members of its own.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder

interface MenuItemViewHolderListener : MenuItemImageViewHolder.ImageItemListener
