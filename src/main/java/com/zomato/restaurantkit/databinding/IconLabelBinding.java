/*
 * Abstract binding for the item_icon_label layout. It holds two LinearLayout containers, two
 * nested IconLabelChildBinding labels and the IconLabelParentLayoutVM that a concrete subclass
 * renders through setItem.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.IconLabelParentLayoutVM;

public abstract class IconLabelBinding extends ViewDataBinding {
    public static final int reservedFlag = 0;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final IconLabelChildBinding titleLabel;

    @NonNull
    public final IconLabelChildBinding descriptionLabel;

    @NonNull
    public final LinearLayout descriptionContainer;
    public IconLabelParentLayoutVM viewModel;

    public abstract void setItem(IconLabelParentLayoutVM iconLabelParentLayoutVM);

    @NonNull
    public static IconLabelBinding bind(@NonNull View view) {
        // Binds an already inflated view against item_icon_label using the default
        // DataBindingComponent; the cast fails if that view's binding is of another type.
        return (IconLabelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_icon_label);
    }

    public IconLabelBinding(Object obj, View view, IconLabelChildBinding iconLabelChildBinding, LinearLayout linearLayout, IconLabelChildBinding iconLabelChildBinding2, LinearLayout linearLayout2) {
        // Reserves five observable slots for the subclass; each label argument comes before its
        // container in the parameter list.
        super(obj, view, 5);
        this.titleLabel = iconLabelChildBinding;
        this.titleContainer = linearLayout;
        this.descriptionLabel = iconLabelChildBinding2;
        this.descriptionContainer = linearLayout2;
    }
}
