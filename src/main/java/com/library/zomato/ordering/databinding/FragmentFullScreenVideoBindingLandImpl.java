/*
 * Connects a FullScreenVideoPlayer0ViewModel to the layout variant that has a sticky CTA container
 * with a title and button, no back button, and only the video controls layout included. Its only
 * view-model work is the overlay: executeBindings reads the view model's overlay LiveData,
 * observes it in slot 2 and hands its current value to nitroOverlay. Bits in mDirtyFlags, set by
 * setViewModel, invalidateAll and the change handlers, decide whether that read happens. The
 * included video controls binding is invalidated, given the lifecycle owner and executed along
 * with this one.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;

public class FragmentFullScreenVideoBindingLandImpl extends FragmentFullScreenVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; the video controls layout is included inside the root at index 0,
        // and its binding lands in bindings[2].
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_video_all_controls_type1"},
            new int[] {2},
            new int[] {com.application.zomato.R.layout.layout_video_all_controls_type1});
        // Views found by id rather than by tag take indexes 3 to 8, including the sticky container
        // and its CTA title and button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.application.zomato.R.id.coordinatorLayout, 3);
        sViewsWithIds.put(com.application.zomato.R.id.appBarLayout, 4);
        sViewsWithIds.put(com.application.zomato.R.id.recycler_view, 5);
        sViewsWithIds.put(com.application.zomato.R.id.sticky_container, 6);
        sViewsWithIds.put(com.application.zomato.R.id.ctaTitle, 7);
        sViewsWithIds.put(com.application.zomato.R.id.ctaButton, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFullScreenVideoBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFullScreenVideoBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots. backButton and stickyInclude are null because this variant has
        // neither, so code using the base type must check them.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[8]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[7]
            , (com.zomato.ui.android.overlay.NitroOverlay) bindings[1]
            , (com.zomato.ui.atomiclib.utils.video.toro.widget.Container) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , null
            , (com.zomato.ui.lib.databinding.VideoAllControlsType1Binding) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the locating tags now that the view references are held in fields.
        this.nitroOverlay.setTag(null);
        // Lets changes in the included video controls binding reach onFieldChange slot 0.
        setContainedBinding(this.videoSnippet);
        setRootTag(root);
        // Schedules the first full pass, so the overlay is bound even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4, which lies inside the 0x1c mask, so the first pass reads the
                // overlay.
                mDirtyFlags = 0x10L;
        }
        videoSnippet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the included video controls still need a
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoSnippet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 699 sets the view model; any other id returns false.
        if (699 == variableId) {
            setViewModel((com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 is part of the 0x1c mask, so the next pass rereads the overlay from the new
            // view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same lifecycle owner.
        videoSnippet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 is the overlay LiveData registered in executeBindings; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoSnippet((com.zomato.ui.lib.databinding.VideoAllControlsType1Binding) object, fieldId);
            case 1 :
                return onChangeStickyInclude((com.library.zomato.ordering.databinding.LayoutStickyCtaBinding) object, fieldId);
            case 2 :
                return onChangeViewModelOverlayData((androidx.lifecycle.LiveData<com.zomato.android.zcommons.overlay.NitroOverlayData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoSnippet(com.zomato.ui.lib.databinding.VideoAllControlsType1Binding VideoSnippet, int fieldId) {
        // Only a whole-object change, fieldId 0, marks the flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStickyInclude(com.library.zomato.ordering.databinding.LayoutStickyCtaBinding StickyInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOverlayData(androidx.lifecycle.LiveData<com.zomato.android.zcommons.overlay.NitroOverlayData> ViewModelOverlayData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so changes arriving during the pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.zomato.android.zcommons.overlay.NitroOverlayData> viewModelOverlayData = null;
        com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel viewModel = mViewModel;
        NitroOverlayData viewModelOverlayDataValue = null;

        // 0x1c covers flags 2 to 4. An overlay change (0x4) passes; a change only in the included
        // binding (0x1 & 0x1c = 0) skips straight to executeBindingsOn.
        if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.overlayData
                        viewModelOverlayData = viewModel.getResultLiveData(); // the view model hands its overlay on through resultLiveData
                    }
                // Swaps the observed LiveData in slot 2 for the current view model's, or clears
                // the slot when there is no view model.
                updateLiveDataRegistration(2, viewModelOverlayData);

                // A LiveData with no value yet leaves the value null, and that null is then passed
                // to the overlay.
                if (viewModelOverlayData != null) {
                    // read viewModel.overlayData.getValue()
                    viewModelOverlayDataValue = viewModelOverlayData.getValue();
                }
        }
        // Uses the same mask as the read above, so setItem runs exactly when the value was
        // recomputed.
        if ((dirtyFlags & 0x1cL) != 0) {

            BaseNitroOverlay overlay = this.nitroOverlay;
            // forces BaseNitroOverlay class initialization
            Object overlayFlag = BaseNitroOverlay.Companion;
            overlay.setItem(viewModelOverlayDataValue);
        }
        // The included video controls are flushed on every pass, whatever the local flags were.
        executeBindingsOn(videoSnippet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoSnippet
        flag 1 (0x2L): stickyInclude
        flag 2 (0x4L): viewModel.overlayData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
