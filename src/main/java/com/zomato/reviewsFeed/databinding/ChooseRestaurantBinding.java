/*
 * Declares the search field, list and handler slot of the restaurant-picker screen binding, and
 * leaves storing the handler and all rebinding to a concrete subclass such as
 * ChooseRestaurantFragmentBindingImpl.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;

public abstract class ChooseRestaurantBinding extends ViewDataBinding {

    @NonNull
    public final SecondarySearchEditText searchEditText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Assigned by the subclass's setHandler, which also registers it for change callbacks.
     */
    public ChooseRestaurantViewModel handler;

    public ChooseRestaurantBinding(Object bindingComponent, View root, SecondarySearchEditText SearchEditText, RecyclerView RecyclerView) {
        // The 2 reserves two observable slots; the subclass uses them for the page header view
        // model and the handler.
        super(bindingComponent, root, 2);
        this.searchEditText = SearchEditText;
        this.recyclerView = RecyclerView;
    }
    public abstract void setHandler(ChooseRestaurantViewModel handler);
}
