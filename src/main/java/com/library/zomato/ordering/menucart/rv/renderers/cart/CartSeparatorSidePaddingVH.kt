/*
 * Plain holder for the inflated side-padded separator view, with no fields.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CartSeparatorSidePaddingVH(itemView: View) : RecyclerView.ViewHolder(itemView)
