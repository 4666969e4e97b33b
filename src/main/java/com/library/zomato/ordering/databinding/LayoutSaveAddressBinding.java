/*
 * Declares the binding for the layout_save_address layout: it holds one final reference per view
 * the layout exposes, plus the AddressViewModel variable the layout reads. Callers get an instance
 * from the static inflate or bind methods. Each of them funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource id, so the
 * data binding library picks the concrete class from that id. The views are assigned once in the
 * constructor. Only the view model can change, and it goes through the abstract setViewmodel so
 * the subclass can schedule a rebind.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class LayoutSaveAddressBinding extends ViewDataBinding {

    @NonNull
    public final EditText addressNameEditText;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ZButton buttonSaveAddress;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final View header;

    @NonNull
    public final FrameLayout mainLayout;

    @NonNull
    public final LinearLayout maplessToolbar;

    @NonNull
    public final ZIconFontTextView maplessToolbarClose;

    @NonNull
    public final View maplessToolbarSaveButton;

    @NonNull
    public final ZTextView maplessToolbarText;

    @NonNull
    public final ZProgressView progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final ShimmerView saveAddressShimmerView;

    @NonNull
    public final View saveShine;

    @NonNull
    public final NitroZSeparator seperator;

    /**
     * Last model passed to setViewmodel. It is null until one is set, and the subclass reads it
     * both when evaluating expressions and when handling a click.
     */
    public AddressViewModel mViewmodel;

    /**
     * Receives views already located in the inflated hierarchy. _localFieldCount tells
     * ViewDataBinding how many observable slots the subclass will register.
     */
    public LayoutSaveAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText addressNameEditText, ConstraintLayout buttonLayout, ZButton buttonSaveAddress, ConstraintLayout constraintLayout, View header, FrameLayout mainLayout, LinearLayout maplessToolbar, ZIconFontTextView maplessToolbarClose, View maplessToolbarSaveButton, ZTextView maplessToolbarText, ZProgressView progress, RecyclerView recyclerView, LinearLayout relativeLayout, ShimmerView saveAddressShimmerView, View saveShine, NitroZSeparator seperator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressNameEditText = addressNameEditText;
        this.buttonLayout = buttonLayout;
        this.buttonSaveAddress = buttonSaveAddress;
        this.constraintLayout = constraintLayout;
        this.header = header;
        this.mainLayout = mainLayout;
        this.maplessToolbar = maplessToolbar;
        this.maplessToolbarClose = maplessToolbarClose;
        this.maplessToolbarSaveButton = maplessToolbarSaveButton;
        this.maplessToolbarText = maplessToolbarText;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.saveAddressShimmerView = saveAddressShimmerView;
        this.saveShine = saveShine;
        this.seperator = seperator;
    }

    /**
     * Implementations must store the model and request a rebind, because assigning the field alone
     * refreshes no view.
     */
    public abstract void setViewmodel(AddressViewModel viewmodel);

    public AddressViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Inflates with no parent through inflate(inflater, null), so no container layout params are
     * applied and nothing is attached.
     */
    @NonNull
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // touches the data binding mapper so that it is loaded
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * root supplies layout params, and the new hierarchy is added to it only when attachToRoot is
     * true.
     */
    @NonNull
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * End point of the three-argument overload. It passes the layout_save_address id and a
     * component, which is null when reached from the non-deprecated overloads.
     */
    @Deprecated
    @NonNull
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutSaveAddressBinding>inflateInternal(inflater, com.application.zomato.R.layout.layout_save_address, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutSaveAddressBinding>inflateInternal(inflater, com.application.zomato.R.layout.layout_save_address, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutSaveAddressBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Casts what ViewDataBinding.bind returns for the layout_save_address id to this type.
     */
    @Deprecated
    public static LayoutSaveAddressBinding bind(@NonNull View view, Object component) {
        return (LayoutSaveAddressBinding)bind(component, view, com.application.zomato.R.layout.layout_save_address);
    }
}
