/*
 * Declares the eight views of the instruction bottom sheet layout: a separator, a space, a button,
 * a cross icon with its container, a vertical instruction root, a recycler view and a title. It
 * also provides the static bind and inflate entry points that return a binding for it. The
 * non-deprecated forms call DataBindingUtil.getDefaultComponent() and then pass a null component
 * to the deprecated forms. Those resolve R.layout.layout_instruction_bottom_sheet through
 * ViewDataBinding and cast the result to this type.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class LayoutInstructionBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final NitroZSeparator bottomSeparator;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final ZButton button;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final FrameLayout crossButtonContainer;

    @NonNull
    public final LinearLayout instructionRoot;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ZTextView title;

    /**
     * Views arrive already cast by the implementing class, which takes each one from the bindings
     * array by index. The int goes straight to ViewDataBinding.
     */
    public LayoutInstructionBottomSheetBinding(Object obj, View view, int i, NitroZSeparator bottomSeparator, Space bottomSpace, ZButton button, ZIconFontTextView crossButton, FrameLayout crossButtonContainer, LinearLayout instructionRoot, RecyclerView recyclerView, ZTextView title) {
        super(obj, view, i);
        this.bottomSeparator = bottomSeparator;
        this.bottomSpace = bottomSpace;
        this.button = button;
        this.crossButton = crossButton;
        this.crossButtonContainer = crossButtonContainer;
        this.instructionRoot = instructionRoot;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * Delegates to the two-argument form with a null component.
     */
    public static LayoutInstructionBottomSheetBinding bind(@NonNull View view) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static LayoutInstructionBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    public static LayoutInstructionBottomSheetBinding bind(@NonNull View view, Object obj) {
        // The cast requires that the view was inflated from this layout.
        return (LayoutInstructionBottomSheetBinding) ViewDataBinding.bind(obj, view, R.layout.layout_instruction_bottom_sheet);
    }

    @Deprecated
    @NonNull
    public static LayoutInstructionBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (LayoutInstructionBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_instruction_bottom_sheet, viewGroup, z, obj);
    }

    @NonNull
    public static LayoutInstructionBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutInstructionBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the root is returned detached.
        return (LayoutInstructionBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_instruction_bottom_sheet, null, false, obj);
    }
}
