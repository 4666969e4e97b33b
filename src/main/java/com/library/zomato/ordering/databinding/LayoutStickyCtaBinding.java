/*
 * Declares the binding for the layout_sticky_cta layout, exposing its container, title, subtitle
 * and button as final view fields. The static inflate and bind overloads pass the
 * layout_sticky_cta resource id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and
 * cast the result to this type. The concrete class is chosen by the data binding library from that
 * id.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LayoutStickyCtaBinding extends ViewDataBinding {

    @NonNull
    public final ZButton ctaButton;

    @NonNull
    public final ZTextView ctaSubtitle;

    @NonNull
    public final ZTextView ctaTitle;

    @NonNull
    public final ConstraintLayout stickyContainer;

    /**
     * Stores the four views located by the subclass, which passes 0 for _localFieldCount because
     * it observes nothing.
     */
    public LayoutStickyCtaBinding(Object _bindingComponent, View _root, int _localFieldCount, ZButton ctaButton, ZTextView ctaSubtitle, ZTextView ctaTitle, ConstraintLayout stickyContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaButton = ctaButton;
        this.ctaSubtitle = ctaSubtitle;
        this.ctaTitle = ctaTitle;
        this.stickyContainer = stickyContainer;
    }

    /**
     * Inflates with no parent and no component by way of inflate(inflater, null), so no container
     * layout params are applied.
     */
    @NonNull
    public static LayoutStickyCtaBinding inflate(@NonNull LayoutInflater inflater) {
        // touches the data binding mapper so that it is loaded
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * root supplies layout params, and the new hierarchy is added to it only when attachToRoot is
     * true.
     */
    @NonNull
    public static LayoutStickyCtaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Every inflate path ends here or in the two-argument form, and both name layout_sticky_cta.
     */
    @Deprecated
    @NonNull
    public static LayoutStickyCtaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutStickyCtaBinding>inflateInternal(inflater, com.application.zomato.R.layout.layout_sticky_cta, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static LayoutStickyCtaBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutStickyCtaBinding>inflateInternal(inflater, com.application.zomato.R.layout.layout_sticky_cta, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutStickyCtaBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LayoutStickyCtaBinding bind(@NonNull View view, Object component) {
        return (LayoutStickyCtaBinding)bind(component, view, com.application.zomato.R.layout.layout_sticky_cta);
    }
}
