/*
 * Exposes the views of the fragment_menu_toolbar layout (back, search, book and share icons plus a
 * title text) as final fields. It also offers static factories that inflate that layout or bind an
 * existing view of it. Each factory ends in a ViewDataBinding call keyed on the layout id and
 * casts the result to this type. The title lives in mTitle, while setTitle is left abstract so the
 * concrete binding can mark it dirty and push it into toolbarTitle.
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
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class FragmentMenuToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView toolbarArrowBack;

    @NonNull
    public final ZIconFontTextView toolbarBookIcon;

    @NonNull
    public final ZIconFontTextView toolbarSearchIcon;

    @NonNull
    public final ZIconFontTextView toolbarShareIcon;

    @NonNull
    public final ZTextView toolbarTitle;

    public String mTitle;

    /**
     * Called by the concrete binding with views already looked up from the inflated tree. The int
     * goes to ViewDataBinding as its count of observed fields, and the concrete binding passes 0.
     */
    public FragmentMenuToolbarBinding(Object obj, View view, int i, ZIconFontTextView toolbarArrowBack, ZIconFontTextView toolbarBookIcon, ZIconFontTextView toolbarSearchIcon, ZIconFontTextView toolbarShareIcon, ZTextView toolbarTitle) {
        super(obj, view, i);
        this.toolbarArrowBack = toolbarArrowBack;
        this.toolbarBookIcon = toolbarBookIcon;
        this.toolbarSearchIcon = toolbarSearchIcon;
        this.toolbarShareIcon = toolbarShareIcon;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Touches the shared mapper so the data binding setup is initialized.
        DataBindingUtil.getDefaultComponent();
        // With a single null argument this resolves to the (LayoutInflater, Object) overload, so
        // the root is inflated with no parent and is not attached anywhere.
        return inflate(layoutInflater, null);
    }

    public abstract void setTitle(String str);

    @NonNull
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        // When z is true and viewGroup is non-null, inflation adds the root to viewGroup; with a
        // null viewGroup the root gets no parent layout params.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public String getTitle() {
        return this.mTitle;
    }

    @NonNull
    @Deprecated
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentMenuToolbarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_menu_toolbar, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (FragmentMenuToolbarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_menu_toolbar, (ViewGroup) null, false, obj);
    }

    public static FragmentMenuToolbarBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentMenuToolbarBinding bind(@NonNull View view, Object obj) {
        return (FragmentMenuToolbarBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_menu_toolbar);
    }
}
