/*
 * Declares a data binding over three buttons and three divider views, inflated from
 * layout_text_button_snippet_type_5; it only holds view references and registers zero observable
 * slots.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class AbstractThreeButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final ZButton primaryButton;
    @NonNull
    public final ZButton secondaryButton;
    @NonNull
    public final ZButton tertiaryButton;

    /**
     * The parameter order is the three buttons first and then the three dividers, so callers must
     * pass views in exactly that order.
     */
    public AbstractThreeButtonBinding(Object obj, View view, ZButton zButton, ZButton zButton2, ZButton zButton3, View view2, View view3, View view4) {
        super(obj, view, 0);
        this.primaryButton = zButton;
        this.secondaryButton = zButton2;
        this.tertiaryButton = zButton3;
        this.firstDivider = view2;
        this.secondDivider = view3;
        this.thirdDivider = view4;
    }

    /**
     * Returns the binding DataBindingUtil builds for the layout; attachToRoot decides whether the
     * inflated views are added to root.
     */
    public static AbstractThreeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_text_button_snippet_type_5, root, attachToRoot);
    }
}
