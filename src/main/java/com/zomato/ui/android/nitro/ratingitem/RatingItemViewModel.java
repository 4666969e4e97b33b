package com.zomato.ui.android.nitro.ratingitem;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

/**
 * Holds a title, a subtitle and an editable flag for a rating entry. The remaining fields keep
 * their defaults unless set elsewhere.
 */
public final class RatingItemViewModel extends ViewModel {

    public String title;
    public String subtitle;
    public boolean editable;
    public ZStarRatingBar.OnRatingChangeListener ratingChangeListener;
    public TextWatcher textWatcher;
    public int starCount;
    public int currentRating;
    public int maxRating;
    public boolean selected;
    public ResponseItemVM responseItem;
    public String hint;
    /**
     * Shown by default; a screen hides a part by setting its flag or visibility.
     */
    public boolean showResponseItem = true;
    public boolean showReview = true;
    public int starVisibility = android.view.View.VISIBLE;
    public int buttonVisibility = android.view.View.VISIBLE;

    public RatingItemViewModel(@NonNull String title, @NonNull String subtitle, boolean editable) {
        this.title = title;
        notifyPropertyChanged(655);
        this.subtitle = subtitle;
        notifyPropertyChanged(141);
        this.editable = editable;
        // The review field (the binding follows this id for it) shows only on an editable item; the
        // others take their words in the response item's field.
        showReview = editable;
        notifyPropertyChanged(559);

        // The watcher reads the typed text but stores it nowhere; the other two callbacks do
        // nothing.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString();
            }
        };
        // Tells the binding that the textWatcher property has changed, so it is attached to the
        // input field.
        notifyPropertyChanged(470);
    }
}
