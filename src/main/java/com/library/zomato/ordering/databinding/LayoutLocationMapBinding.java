package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.v2.viewmodels.LiveDataProvider;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.atom.ripplePulse.RippleBackground;
import com.zomato.ui.lib.snippets.ZTriangle;

/**
 * Binding for the location map layout. It exposes every view with an ID in that layout along with
 * the LiveDataProvider variable. The implementing subclass decides how the variable drives the
 * views.
 */
public abstract class LayoutLocationMapBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrierEnd;

    @NonNull
    public final Barrier barrierStart;

    @NonNull
    public final RippleBackground content;

    @NonNull
    public final LinearLayout gpsMessageLayoutV2;

    @NonNull
    public final ZTextView gpsMessageSubtitleV2;

    @NonNull
    public final LinearLayout gpsMessageTextLayoutV2;

    @NonNull
    public final ZTextView gpsMessageTitleV2;

    @NonNull
    public final ZTriangle gpsTriangleViewV2;

    @NonNull
    public final Guideline guideCenterHorizontal;

    @NonNull
    public final ConstraintLayout mapContainer;

    @NonNull
    public final LinearLayout mapToolbar;

    @NonNull
    public final FrameLayout mapTopInfo;

    @NonNull
    public final ZTextView mapTopInfoText;

    @NonNull
    public final LinearLayout myLocationV2;

    @NonNull
    public final ZIconFontTextView myLocationV2IconFont;

    @NonNull
    public final ZTextView myLocationV2TextView;

    @NonNull
    public final LinearLayout myLocationV3;

    @NonNull
    public final ZIconFontTextView myLocationV3IconFont;

    @NonNull
    public final ZTextView pinErrorText;

    @NonNull
    public final ZImageView pinMapPin;

    @NonNull
    public final LinearLayout pinMessageErrorTextLayout;

    @NonNull
    public final ConstraintLayout pinMessageLayout;

    @NonNull
    public final LinearLayout pinMessageTextLayout;

    @NonNull
    public final ZTextView pinSubtitle;

    @NonNull
    public final ZTextView pinTitle;

    @NonNull
    public final LinearLayout poiLayoutV2;

    @NonNull
    public final FrameLayout poiTitleContainer;

    @NonNull
    public final ZTextView poiTitlePinV2;

    @NonNull
    public final LinearLayout promptLayout;

    @NonNull
    public final ZTextView promptSubtitle;

    @NonNull
    public final ZTextView promptTitle;

    @NonNull
    public final VSearchBar searchBar;

    @NonNull
    public final LinearLayout searchBarBottom;

    @NonNull
    public final ZTextView searchBarBottomTextView;

    @NonNull
    public final ZIconFontTextView searchBarIconFont;

    @NonNull
    public final ZIconFontTextView toolbarClose;

    @NonNull
    public final ZTextView toolbarText;

    @NonNull
    public final ZTriangle triangleView;
    /**
     * Set through setViewmodel so that subclasses can mark it dirty and schedule a rebind.
     * Assigning the field directly updates no view.
     */
    public LiveDataProvider mViewmodel;

    /**
     * The argument order must match how the generated subclass passes views. Many arguments share
     * a type (LinearLayout, ZTextView, ZIconFontTextView, Barrier, ZTriangle), so a reordering
     * compiles silently and wires the wrong views.
     */
    public LayoutLocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierEnd, Barrier barrierStart, RippleBackground content, LinearLayout gpsMessageLayoutV2, ZTextView gpsMessageSubtitleV2, LinearLayout gpsMessageTextLayoutV2, ZTextView gpsMessageTitleV2, ZTriangle gpsTriangleViewV2, Guideline guideCenterHorizontal, ConstraintLayout mapContainer, LinearLayout mapToolbar, FrameLayout mapTopInfo, ZTextView mapTopInfoText, LinearLayout myLocationV2, ZIconFontTextView myLocationV2IconFont, ZTextView myLocationV2TextView, LinearLayout myLocationV3, ZIconFontTextView myLocationV3IconFont, ZTextView pinErrorText, ZImageView pinMapPin, LinearLayout pinMessageErrorTextLayout, ConstraintLayout pinMessageLayout, LinearLayout pinMessageTextLayout, ZTextView pinSubtitle, ZTextView pinTitle, LinearLayout poiLayoutV2, FrameLayout poiTitleContainer, ZTextView poiTitlePinV2, LinearLayout promptLayout, ZTextView promptSubtitle, ZTextView promptTitle, VSearchBar searchBar, LinearLayout searchBarBottom, ZTextView searchBarBottomTextView, ZIconFontTextView searchBarIconFont, ZIconFontTextView toolbarClose, ZTextView toolbarText, ZTriangle triangleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierEnd = barrierEnd;
        this.barrierStart = barrierStart;
        this.content = content;
        this.gpsMessageLayoutV2 = gpsMessageLayoutV2;
        this.gpsMessageSubtitleV2 = gpsMessageSubtitleV2;
        this.gpsMessageTextLayoutV2 = gpsMessageTextLayoutV2;
        this.gpsMessageTitleV2 = gpsMessageTitleV2;
        this.gpsTriangleViewV2 = gpsTriangleViewV2;
        this.guideCenterHorizontal = guideCenterHorizontal;
        this.mapContainer = mapContainer;
        this.mapToolbar = mapToolbar;
        this.mapTopInfo = mapTopInfo;
        this.mapTopInfoText = mapTopInfoText;
        this.myLocationV2 = myLocationV2;
        this.myLocationV2IconFont = myLocationV2IconFont;
        this.myLocationV2TextView = myLocationV2TextView;
        this.myLocationV3 = myLocationV3;
        this.myLocationV3IconFont = myLocationV3IconFont;
        this.pinErrorText = pinErrorText;
        this.pinMapPin = pinMapPin;
        this.pinMessageErrorTextLayout = pinMessageErrorTextLayout;
        this.pinMessageLayout = pinMessageLayout;
        this.pinMessageTextLayout = pinMessageTextLayout;
        this.pinSubtitle = pinSubtitle;
        this.pinTitle = pinTitle;
        this.poiLayoutV2 = poiLayoutV2;
        this.poiTitleContainer = poiTitleContainer;
        this.poiTitlePinV2 = poiTitlePinV2;
        this.promptLayout = promptLayout;
        this.promptSubtitle = promptSubtitle;
        this.promptTitle = promptTitle;
        this.searchBar = searchBar;
        this.searchBarBottom = searchBarBottom;
        this.searchBarBottomTextView = searchBarBottomTextView;
        this.searchBarIconFont = searchBarIconFont;
        this.toolbarClose = toolbarClose;
        this.toolbarText = toolbarText;
        this.triangleView = triangleView;
    }

    /**
     * Implementations must request a rebind after storing the value, or views bound to it keep
     * their old state.
     */
    public abstract void setViewmodel(LiveDataProvider viewmodel);

    public LiveDataProvider getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static LayoutLocationMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure DataBindingUtil is initialised
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, mapper);
    }

    /**
     * This routine is responsible for inflating the layout. It is
     * used when you do not need to use a custom component for data-binding.
     *
     * @param inflater  The LayoutInflater instance to be used to inflate the View.
     * @return The newly instantiated binding.
     */
    @NonNull
    public static LayoutLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the default mapper makes sure DataBindingUtil is initialised
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Without a parent, attributes on the root element that need one, such as layout params,
        // cannot be resolved.
        return inflate(inflater, mapper);
    }

    /**
     * This routine is responsible for binding the LayoutLocationMapBinding
     * object with the provided root.
     *
     * @param root  The root View of the layout.
     * @return The ViewDataBinding object of 'this' View.
     */
    public static LayoutLocationMapBinding bind(@NonNull View root) {
        // reading the default mapper makes sure DataBindingUtil is initialised
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Root must be a view inflated from layout_location_map. A view from another layout makes
        // the cast below fail.
        return bind(root, mapper);
    }

    /**
     * <p>This routine is responsible for inflating the layout. A custom component can be used
     * by providing an additional parameter.</p>
     *
     * @param inflater   The LayoutInflater instance to be used to inflate the View.
     * @param root  The parent the View may be attached to.
     * @param attachToRoot Boolean flag which specifies whether the newly instantiated View should be
     * attached to its root.
     * @param component A custom component that provides mappings required for data-binding.
     * @return The newly instantiated binding.
     */
    @Deprecated
    @NonNull
    public static LayoutLocationMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the data-binding mapper pairing R.layout.layout_location_map with
        // this class.
        return ((LayoutLocationMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_map, root, attachToRoot, component));
    }

    /**
     * <p>This routine is responsible for inflating the layout with a custom component
     * for data-binding.</p>
     *
     * @param inflater  The LayoutInflater instance to be used to inflate the View.
     * @param component A custom component that provides mappings required for data-binding.
     * @return The newly instantiated binding.
     */
    @Deprecated
    @NonNull
    public static LayoutLocationMapBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // This is the same as the four-argument form with no parent and attachToRoot false. The
        // caller attaches the returned root.
        return ((LayoutLocationMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_map, null, false, component));
    }

    /**
     * <p>This routine is responsible for binding the LayoutLocationMapBinding
     * object with the provided root.</p>
     *
     * @param root  The root View of the layout.
     * @param component A custom component that provides mappings required for data-binding.
     * @return The ViewDataBinding object of 'this' View.
     */
    @Deprecated
    public static LayoutLocationMapBinding bind(@NonNull View root, Object component) {
        // Returns the binding that the mapper produces for layout_location_map on this root, cast
        // to this type.
        return ((LayoutLocationMapBinding)ViewDataBinding.bind(component, root, R.layout.layout_location_map));
    }

}
