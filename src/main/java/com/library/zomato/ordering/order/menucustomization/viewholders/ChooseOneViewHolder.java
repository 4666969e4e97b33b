/*
 * Holds the views for a single-choice row: the radio group found in the item view, plus the
 * currency symbol and enabled flag passed in, which code binding the row can read.
 */
package com.library.zomato.ordering.order.menucustomization.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel;
import com.zomato.ui.android.buttonSet.SingleRadioGroup;

public final class ChooseOneViewHolder extends RecyclerView.ViewHolder {
    public SingleRadioGroup<MenuCustomisationModel> radioGroup;
    public String currencySymbol;
    public boolean isEnabled;

    /**
     * New view holder for type choose one
     * @param view
     * @param currencySymbol
     * @param isEnabled
     */
    public ChooseOneViewHolder(View view, String currencySymbol, boolean isEnabled) {
        super(view);
        // This empty string is overwritten two lines below by the argument, so a null argument
        // still leaves the field null.
        this.currencySymbol = "";
        // The raw cast needs the view with this id to be a SingleRadioGroup, or it throws
        // ClassCastException.
        this.radioGroup = (SingleRadioGroup)view.findViewById(R.id.radio_group);
        this.currencySymbol = currencySymbol;
        this.isEnabled = isEnabled;
    }



}
