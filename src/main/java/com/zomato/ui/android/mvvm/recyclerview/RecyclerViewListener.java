/*
 * A deprecated interface that adds nothing to RestaurantInteraction; implementers get exactly that
 * interface's methods.
 */
package com.zomato.ui.android.mvvm.recyclerview;

import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction;

@Deprecated
public interface RecyclerViewListener extends RestaurantInteraction {
}
