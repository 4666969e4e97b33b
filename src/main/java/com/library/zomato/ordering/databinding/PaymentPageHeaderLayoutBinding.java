/*
 * Binds a payment page header layout to a header view model; the layout holds an image and a title
 * and subtitle text view. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with the payment_page_header_layout resource. The subclass that comes back
 * receives the three views through the constructor. The model is kept in mData, and the subclass
 * implements setData to push it into the views.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantPageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class PaymentPageHeaderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    /**
     * Model shown by the header, read by the subclass when it binds. It may be null, in which case
     * the texts and the image are bound with null values.
     */
    public RestaurantPageHeaderViewModel mData;

    @NonNull
    public final ZTextView pageHeaderSubtitle;

    @NonNull
    public final ZTextView pageHeaderTitle;

    /**
     * The views arrive already resolved from the inflated layout. The root view and the local
     * field count go to ViewDataBinding so that it can track observed fields.
     */
    public PaymentPageHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ZTextView pageHeaderSubtitle, ZTextView pageHeaderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.pageHeaderSubtitle = pageHeaderSubtitle;
        this.pageHeaderTitle = pageHeaderTitle;
    }

    public static PaymentPageHeaderLayoutBinding bind(@NonNull View view) {
        // Reads the shared binder mapper before binding
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component to the deprecated overload, which binds the view against
        // the payment_page_header_layout resource.
        return bind(view, null);
    }

    @NonNull
    public static PaymentPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the shared binder mapper before inflating
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public RestaurantPageHeaderViewModel getData() {
        return this.mData;
    }

    @Deprecated
    public static PaymentPageHeaderLayoutBinding bind(@NonNull View view, Object component) {
        // The cast holds only if the view was inflated from payment_page_header_layout, since that
        // layout id picks the binding class that ViewDataBinding creates.
        return (PaymentPageHeaderLayoutBinding) ViewDataBinding.bind(component, view, R.layout.payment_page_header_layout);
    }

    @Deprecated
    @NonNull
    public static PaymentPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and creates its binding in one step. attachToRoot
        // decides whether the new view is added to root.
        return (PaymentPageHeaderLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_page_header_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads the shared binder mapper before inflating
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static PaymentPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With no parent and attachToRoot false, the inflated view comes back detached, and no
        // parent layout params are applied to it.
        return (PaymentPageHeaderLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_page_header_layout, null, false, component);
    }

    /**
     * Implementations store the model and schedule a rebind so that the views reflect it.
     */
    public abstract void setData(RestaurantPageHeaderViewModel data);
}
