/*
 * Wraps one UserCollection as a list item; CardViewModel casts each item to this type and reads
 * userCollection.
 */
package com.application.zomato.collections;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserCollection;

/**
 * One collection card of the collections page.
 */
public final class NitroCollectionCardData implements RecyclerItemData {

    public final UserCollection userCollection;

    public NitroCollectionCardData(UserCollection userCollection) {
        this.userCollection = userCollection;
    }

    @Override
    public int getType() {
        // All cards report one view type.
        return 1;
    }
}
