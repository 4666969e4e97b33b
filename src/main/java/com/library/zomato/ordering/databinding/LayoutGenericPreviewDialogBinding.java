/*
 * Declares the two views of the generic preview dialog layout, a close button container and a
 * rounded image, along with the static bind and inflate entry points that return a binding for it.
 * The non-deprecated forms first call DataBindingUtil.getDefaultComponent(), then pass a null
 * component to the deprecated forms. Those forms call ViewDataBinding with
 * R.layout.layout_generic_preview_dialog.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public abstract class LayoutGenericPreviewDialogBinding extends ViewDataBinding {

    @NonNull
    public final View closeButtonContainer;

    @NonNull
    public final ZRoundedImageView genericPreviewDialogImage;

    /**
     * The int goes straight to ViewDataBinding. The two views come from the layout's bindings
     * array, picked out by the implementing class.
     */
    public LayoutGenericPreviewDialogBinding(Object obj, View view, int i, View closeButtonContainer, ZRoundedImageView genericPreviewDialogImage) {
        super(obj, view, i);
        this.closeButtonContainer = closeButtonContainer;
        this.genericPreviewDialogImage = genericPreviewDialogImage;
    }

    /**
     * Delegates to the two-argument form with a null component.
     */
    public static LayoutGenericPreviewDialogBinding bind(@NonNull View view) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static LayoutGenericPreviewDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static LayoutGenericPreviewDialogBinding bind(@NonNull View view, Object obj) {
        // The result is cast to this type, so the view must come from this layout.
        return (LayoutGenericPreviewDialogBinding) ViewDataBinding.bind(obj, view, R.layout.layout_generic_preview_dialog);
    }

    @Deprecated
    @NonNull
    public static LayoutGenericPreviewDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (LayoutGenericPreviewDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_generic_preview_dialog, viewGroup, z, obj);
    }

    @NonNull
    public static LayoutGenericPreviewDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutGenericPreviewDialogBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (LayoutGenericPreviewDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_generic_preview_dialog, null, false, obj);
    }
}
