package com.zomato.library.mediakit.reviews.views.viewmodels;

import androidx.databinding.BaseObservable;

public final class ReviewInputViewModel extends BaseObservable {
    public String title;

    public String subtitle;

    public String hint;

    public String footer;

    /**
     * Image shown beside the input (the management comment's avatar); null shows none.
     */
    public String imageUrl;

    public ReviewInputViewModel(String title, String subtitle, String hint, String footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.footer = footer;
        // Views bound to this model only learn of the field values through this call, because the
        // fields are plain and not individually observable.
        notifyChange();
    }
}
