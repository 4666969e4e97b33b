/*
 * Holds the separator data for one row; setItem stores it and calls notifyChange so bound views
 * refresh.
 */
package com.application.zomato.user.profile.viewModel;

import com.zomato.restaurantkit.newRestaurant.models.SeperatorData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class SeperatorViewModel extends ItemViewModel {
    public SeperatorData separatorData;

    @Override
    public final void setItem(Object item) {
        separatorData = (SeperatorData) item;
        notifyChange();
    }
}
