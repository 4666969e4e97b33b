/*
 * Abstract binding base for a timing row. It keeps the prefix icon, title, open and closed timing
 * containers, closed label and two separators. It also holds a TimingViewModel2 that subclasses
 * set through setViewModel, and reserves one observed-field slot.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingViewModel2;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class TimingItemBaseBinding extends ViewDataBinding {
    public TimingViewModel2 viewModel;
    @NonNull
    public final ZTextView closedView;
    @NonNull
    public final LinearLayout closedContainer;
    @NonNull
    public final ZSeparator bottomSeparator;
    @NonNull
    public final ZIconFontTextView prefixIconView;
    @NonNull
    public final LinearLayout timingsContainer;
    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final ZSeparator topSeparator;

    public abstract void setViewModel(TimingViewModel2 TimingViewModel2);

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order;
     * TimingItemBinding depends on it when it casts entries of its mapped views array.
     */
    public TimingItemBaseBinding(Object _bindingComponent, View _root, ZIconFontTextView prefixIconView2, ZTextView titleView2, LinearLayout timingsContainer2, ZTextView closedView2, LinearLayout closedContainer2, ZSeparator topSeparator2, ZSeparator bottomSeparator2) {
        super(_bindingComponent, _root, 1);
        this.prefixIconView = prefixIconView2;
        this.titleView = titleView2;
        this.timingsContainer = timingsContainer2;
        this.closedView = closedView2;
        this.closedContainer = closedContainer2;
        this.topSeparator = topSeparator2;
        this.bottomSeparator = bottomSeparator2;
    }
}
