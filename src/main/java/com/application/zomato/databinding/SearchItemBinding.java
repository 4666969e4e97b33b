/*
 * Holds seven views for a search filter row: an inner layout, a name, a prefix icon text, a type,
 * an amount, a rate and an exclusive-offer label. It also holds a SearchFilterViewModel variable.
 * No abstract setter is declared at this level, so the variable is only a public field here.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract  class SearchItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout mboundView1;
    @NonNull
    public final ZTextView textName;
    @NonNull
    public final ZIconFontTextView textPrefix;
    @NonNull
    public final NitroTextView textType;
    @NonNull
    public final ZTextView textAmount;
    @NonNull
    public final ZTextView textRate;
    @NonNull
    public final ZTextView textExclusiveOffer;
    // variables
    public com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchFilterViewModel viewModel;
    public SearchItemBinding(Object _bindingComponent, View _root,
        RelativeLayout mboundView1,
        ZTextView textName,
        ZIconFontTextView textPrefix,
        NitroTextView textType,
        ZTextView textAmount,
        ZTextView textRate,
        ZTextView textExclusiveOffer) {
        // Reserves one observable slot, and each view field is assigned once in this constructor.
        super(_bindingComponent, _root, 1);
        this.mboundView1 = mboundView1;
        this.textName = textName;
        this.textPrefix = textPrefix;
        this.textType = textType;
        this.textAmount = textAmount;
        this.textRate = textRate;
        this.textExclusiveOffer = textExclusiveOffer;
    }
}
