/*
 * Caches the views of one country row and the adapter that created it, so binding and the click
 * listener need no further lookups.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView flagView;
    public ZTextView nameView;
    public ZTextView codeView;
    public final View rootView;
    /**
     * Set to the creating CountryAdapter; the click listener casts it back to reach the picker
     * screen.
     */
    public CountryAdapterContract listener;

    public CountryViewHolder(View itemView, CountryAdapterContract listener) {
        super(itemView);

        rootView = itemView.findViewById(R.id.root);
        flagView = itemView.findViewById(R.id.flag);
        nameView = itemView.findViewById(R.id.country_name);
        codeView = itemView.findViewById(R.id.country_code);
        this.listener = listener;
    }
}
