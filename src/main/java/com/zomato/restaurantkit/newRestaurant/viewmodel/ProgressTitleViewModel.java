package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/**
 * A title and subtitle shown above a progress bar (the views of ProgressTitleBindingBase).
 */
public final class ProgressTitleViewModel extends ViewModel {
    public String title;
    public String subtitle;
    public int progress;

    public ProgressTitleViewModel(String title, String subtitle, int progress) {
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        notifyChange();
    }
}
