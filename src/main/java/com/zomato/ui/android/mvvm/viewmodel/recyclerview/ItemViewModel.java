package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

/**
 * A row view model that also holds the screen's interaction, so a binding can route a click on
 * the row to it. The row's item arrives through setItem, as for every row view model.
 */
public abstract class ItemViewModel extends com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel {

    /** Marker for the callbacks a screen hands to its row view models. */
    public interface Interaction {
    }

    public Interaction interaction;

    public ItemViewModel() {
    }

    public ItemViewModel(Interaction interaction) {
        this.interaction = interaction;
    }
}
