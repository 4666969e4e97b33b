/*
 * Observable review tags addressed by position, with selection state, removal, bottom text and a
 * more-results flag.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import androidx.databinding.Observable;

public interface ReviewTagsViewModel extends Observable {
    String getBottomText();

    String getTagText(int position);

    boolean hasMoreResults();

    boolean isTagSelected(int position);

    void removeTagAt(int i);
}
