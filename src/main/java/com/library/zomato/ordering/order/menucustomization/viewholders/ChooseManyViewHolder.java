/*
 * Holds the views for a multi-select row: the checkbox group found in the item view, plus the
 * currency symbol and enabled flag passed in, which code binding the row can read.
 */
package com.library.zomato.ordering.order.menucustomization.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel;
import com.zomato.ui.android.buttonSet.MultiCheckboxGroup;

public final class ChooseManyViewHolder extends RecyclerView.ViewHolder {
    public MultiCheckboxGroup<MenuCustomisationModel> checkboxGroup;
    public String currencySymbol;
    public boolean isEnabled;

    /***
     * New view holder for type choose many
     * @param view
     * @param currencySymbol
     * @param isEnabled
     */
    public ChooseManyViewHolder(View view, String currencySymbol, boolean isEnabled) {
        super(view);
        // This empty string is overwritten two lines below by the argument, so a null argument
        // still leaves the field null.
        this.currencySymbol = "";
        // The raw cast needs the view with this id to be a MultiCheckboxGroup, or it throws
        // ClassCastException.
        this.checkboxGroup = (MultiCheckboxGroup)view.findViewById(R.id.checkbox_group);
        this.currencySymbol = currencySymbol;
        this.isEnabled = isEnabled;
    }

}
