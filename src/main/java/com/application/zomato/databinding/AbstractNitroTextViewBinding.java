/*
 * Abstract binding base that holds a NitroTextViewVM. NitroSelectCityMsgItemBinding extends it and
 * fills nitroViewModel from its setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.selectCity.recyclerview.viewmodel.NitroTextViewVM;

public abstract class AbstractNitroTextViewBinding extends ViewDataBinding {
    public NitroTextViewVM nitroViewModel;

    public abstract void setViewModel(@Nullable NitroTextViewVM nitroTextViewVM);

    public AbstractNitroTextViewBinding(Object bindingComponent, View view) {
        // Reserves one observed-field slot, which that subclass uses to observe the view model.
        super(bindingComponent, view, 1);
    }
}
