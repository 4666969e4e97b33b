/*
 * Abstract binding base whose only view field is one FrameLayout; subclasses supply the mapped
 * view, and the 0 passed upward means no observable fields are tracked.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    public FrameBaseBinding(Object _bindingComponent, View _root
                               ,android.widget.FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
    }

}
