/*
 * Abstract data-binding base with no view references, holding only the WideButtonItemViewModel
 * last passed to setButtonData, which subclasses implement.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.WideButton;

public abstract class WideButtonBinding3 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public WideButton.WideButtonItemViewModel buttonData;

    static {
        DEFAULT_VALUE = 0;
    }

    public WideButtonBinding3(Object bindingComponent, View root) {
        // One observed slot is reserved for the button data.
        super(bindingComponent, root, 1);
    }

    public abstract void setButtonData(WideButton.WideButtonItemViewModel buttonData);
}
