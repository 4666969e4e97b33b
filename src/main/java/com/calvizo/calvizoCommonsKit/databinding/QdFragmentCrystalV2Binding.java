/*
 * Holds the views of the crystal page screen as public final fields, including two nested bindings
 * for the shimmer layout and the header row. Unlike the other bindings here, it has no bind
 * method. inflate hands all three arguments to CrystalFragmentV2BindingInflater.INSTANCE and
 * returns its result unchanged, so how views are found, and whether a missing one fails, is
 * decided there. The holder itself only stores references and exposes rootView through getRoot.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2BindingInflater;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

/**
 * Holds the views of the crystal page (qd_fragment_crystal_v2); CrystalFragmentV2BindingInflater
 * looks them up and passes them in constructor order.
 */
public final class QdFragmentCrystalV2Binding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot. It is a separate field from rootLayout, and the constructor does not
     * require the two to be the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout baseFragmentContainer;

    @NonNull
    public final FrameLayout bottomSheetFragmentContainer;

    @NonNull
    public final LinearLayout centreLottieLayout;

    @NonNull
    public final ZTextView centreLottieText;

    @NonNull
    public final ZLottieAnimationView centreLottieView;

    @NonNull
    public final View fragmentAlphaOverlay;

    @NonNull
    public final LinearLayout fragmentContainerView;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This is a nested binding, not a view; its own root and children are reached through it.
     */
    @NonNull
    public final ShimmerCrystalBinding shimmerCrystalLayout;

    @NonNull
    public final ConstraintLayout timelineContainer;

    @NonNull
    public final ZTouchInterceptRecyclerView timelineRecyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Also a nested binding; the header row's views are read as fields of headerBinding.
     */
    @NonNull
    public final InfoRowBinding headerBinding;

    @NonNull
    public final ShimmerView toolbarShimmerView;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The eighteen parameters repeat types: two FrameLayouts, four LinearLayouts, and three
     * ConstraintLayouts counting rootView. Swapping two of the same type still compiles but
     * silently routes the wrong view to a field, so any caller's argument order must follow this
     * list.
     */
    public QdFragmentCrystalV2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout baseFragmentContainer, @NonNull FrameLayout bottomSheetFragmentContainer, @NonNull LinearLayout centreLottieLayout, @NonNull ZTextView centreLottieText, @NonNull ZLottieAnimationView centreLottieView, @NonNull View fragmentAlphaOverlay, @NonNull LinearLayout fragmentContainerView, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull ConstraintLayout rootLayout, @NonNull ShimmerCrystalBinding shimmerCrystalLayout, @NonNull ConstraintLayout timelineContainer, @NonNull ZTouchInterceptRecyclerView timelineRecyclerView, @NonNull Toolbar toolbar, @NonNull InfoRowBinding headerBinding, @NonNull ShimmerView toolbarShimmerView, @NonNull LinearLayout topContainer, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.baseFragmentContainer = baseFragmentContainer;
        this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
        this.centreLottieLayout = centreLottieLayout;
        this.centreLottieText = centreLottieText;
        this.centreLottieView = centreLottieView;
        this.fragmentAlphaOverlay = fragmentAlphaOverlay;
        this.fragmentContainerView = fragmentContainerView;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.rootLayout = rootLayout;
        this.shimmerCrystalLayout = shimmerCrystalLayout;
        this.timelineContainer = timelineContainer;
        this.timelineRecyclerView = timelineRecyclerView;
        this.toolbar = toolbar;
        this.headerBinding = headerBinding;
        this.toolbarShimmerView = toolbarShimmerView;
        this.topContainer = topContainer;
        this.footerLayout = footerLayout;
    }

    /**
     * What happens with a null parent or with attachToParent is decided by the delegate; nothing
     * is checked before the call.
     */
    @NonNull
    public static QdFragmentCrystalV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return CrystalFragmentV2BindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }

    /**
     * Declared final, though the class being final already prevents overriding.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
