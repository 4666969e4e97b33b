/*
 * Connects a FullScreenVideoPlayer0ViewModel to the layout variant that has a back button, a
 * CollapsingToolbarLayout and two included layouts, the sticky CTA and the video controls.
 * setViewModel, invalidateAll and the onChange handlers record changes as bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, then rereads only the view-model
 * values whose bits are set. It observes the view model's overlay LiveData and its video snippet
 * so that later changes mark flags again, pushes the overlay item into nitroOverlay, and sets the
 * back button's visibility from the video data. A tap on the back button goes through mCallback14
 * to _internalCallbackOnClick, which calls onCloseClicked on the snippet.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData;
import com.zomato.ui.lib.organisms.snippets.video.data.VideoViewFullscreenData;

public class FragmentFullScreenVideoBindingImpl extends FragmentFullScreenVideoBinding implements com.library.zomato.ordering.generated.callback.ClickCallbacks.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots, the same count passed to mapBindings; indexes 0 to 5 come from
        // layout tags and 6 to 8 from the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The sticky CTA layout is included inside the view at index 0 (the root FrameLayout), and
        // its binding lands in bindings[5].
        sIncludes.setIncludes(0, 
            new String[] {"layout_sticky_cta"},
            new int[] {5},
            new int[] {com.application.zomato.R.layout.layout_sticky_cta});
        // The video controls layout is included inside index 1 (the CollapsingToolbarLayout), and
        // its binding lands in bindings[4].
        sIncludes.setIncludes(1, 
            new String[] {"layout_video_all_controls_type1"},
            new int[] {4},
            new int[] {com.application.zomato.R.layout.layout_video_all_controls_type1});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.application.zomato.R.id.coordinatorLayout, 6);
        sViewsWithIds.put(com.application.zomato.R.id.appBarLayout, 7);
        sViewsWithIds.put(com.application.zomato.R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public FragmentFullScreenVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the nine-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFullScreenVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 videoSnippet, 1 stickyInclude, 2 the overlay LiveData, 3 the
        // view model's video snippet. ctaButton, ctaTitle and stickyContainer are null because
        // this variant has no such views.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , null
            , null
            , (com.zomato.ui.android.overlay.NitroOverlay) bindings[3]
            , (com.zomato.ui.atomiclib.utils.video.toro.widget.Container) bindings[8]
            , null
            , (com.library.zomato.ordering.databinding.LayoutStickyCtaBinding) bindings[5]
            , (com.zomato.ui.lib.databinding.VideoAllControlsType1Binding) bindings[4]
            );
        // Clears the tags that were used to locate these views, now that the references are held
        // in fields.
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nitroOverlay.setTag(null);
        // Makes the included bindings children of this one, so their changes reach onFieldChange
        // slots 0 and 1.
        setContainedBinding(this.stickyInclude);
        setContainedBinding(this.videoSnippet);
        setRootTag(root);
        // listeners
        mCallback14 = new com.library.zomato.ordering.generated.callback.ClickCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5. It lies inside the 0x3c, 0x34 and 0x38 masks (0x20 & 0x34 =
                // 0x20), so the first pass rereads everything and also attaches the click
                // listener.
                mDirtyFlags = 0x20L;
        }
        videoSnippet.invalidateAll();
        stickyInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either included binding has unapplied
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoSnippet.hasPendingBindings()) {
            return true;
        }
        if (stickyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 699 is accepted, the same id setViewModel notifies. Any other id
        // returns false and leaves the binding untouched.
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
            // Flag 4 falls in all three view-model masks, so the overlay and the back-button
            // visibility are recomputed. It is outside 0x20, so the click listener is not
            // reattached.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the LiveData in the included layouts is observed with the same
        // lifecycle as this binding.
        videoSnippet.setLifecycleOwner(lifecycleOwner);
        stickyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index used in the registration calls. Unknown slots return
        // false, which means nothing was invalidated.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoSnippet((com.zomato.ui.lib.databinding.VideoAllControlsType1Binding) object, fieldId);
            case 1 :
                return onChangeStickyInclude((com.library.zomato.ordering.databinding.LayoutStickyCtaBinding) object, fieldId);
            case 2 :
                return onChangeViewModelOverlayData((androidx.lifecycle.LiveData<com.zomato.android.zcommons.overlay.NitroOverlayData>) object, fieldId);
            case 3 :
                return onChangeViewModelVideoSnippetVM((com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoSnippet(com.zomato.ui.lib.databinding.VideoAllControlsType1Binding VideoSnippet, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the flag; changes to specific
        // properties are ignored and return false.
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
    private boolean onChangeViewModelVideoSnippetVM(com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM ViewModelVideoSnippetVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while binding sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel viewModel = mViewModel;
        VideoViewFullscreenData viewModelVideoSnippetVideoData = null;
        NitroOverlayData viewModelOverlayDataValue = null;
        // Stays VISIBLE when the view model or its video snippet is null; only a non-null snippet
        // can switch it to GONE.
        int backButtonVisibility = View.VISIBLE;

        // 0x3c covers flags 2 to 5. If only the included bindings changed (0x1 or 0x2), all
        // view-model reads are skipped.
        if ((dirtyFlags & 0x3cL) != 0) {


            // 0x34 covers the overlay LiveData, the view model and the initial pass. After a
            // snippet-only change (0x8), 0x8 & 0x34 = 0, so the overlay is left alone.
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData<com.zomato.android.zcommons.overlay.NitroOverlayData> viewModelOverlayData = null;

                    if (viewModel != null) {
                        // read viewModel.overlayData
                        viewModelOverlayData = viewModel.getResultLiveData(); // the view model hands its overlay on through resultLiveData
                    }
                // Replaces whatever LiveData was observed in slot 2, so a new view model's
                // LiveData is watched and the old one dropped; null clears the slot.
                updateLiveDataRegistration(2, viewModelOverlayData);

                // The value may still be null before anything is posted, in which case
                // nitroOverlay receives null.
                if (viewModelOverlayData != null) {
                    // read viewModel.overlayData.getValue()
                    viewModelOverlayDataValue = viewModelOverlayData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                BaseVideoVM viewModelVideoSnippet = null;

                    if (viewModel != null) {
                        // read viewModel.videoSnippet
                        viewModelVideoSnippet = viewModel.getVideoSnippet();
                    }
                // Observing the snippet in slot 3 means a later change to it sets flag 0x8 and
                // triggers another visibility pass.
                updateRegistration(3, viewModelVideoSnippet);

                if (viewModelVideoSnippet != null) {
                    // read viewModel.videoSnippet.videoData
                    BaseVideoData videoData = viewModelVideoSnippet.getVideoData();
                    // Only VideoViewFullscreenData carries the fullscreen flag. Any other data
                    // type, or a null value, takes the GONE branch.
                    if (videoData instanceof VideoViewFullscreenData) {
                        viewModelVideoSnippetVideoData = (VideoViewFullscreenData) videoData;
                    }
                    // the back button is shown only while the video is fullscreen
                    if (viewModelVideoSnippetVideoData == null || !viewModelVideoSnippetVideoData.isFullscreen()) {
                        backButtonVisibility = View.GONE;
                    }
                }
            }
        }
        // The callback object never changes, so it is attached only on a full invalidation and not
        // on every rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backButton.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.backButton.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BaseNitroOverlay overlay = this.nitroOverlay;
            // forces BaseNitroOverlay class initialization
            Object overlayFlag = BaseNitroOverlay.Companion;
            // Runs whenever the overlay value was reread, including with null when there is no
            // view model.
            overlay.setItem(viewModelOverlayDataValue);
        }
        // The included bindings are flushed after this binding's own views on every pass, even
        // when no local flag was set.
        executeBindingsOn(videoSnippet);
        executeBindingsOn(stickyInclude);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel viewModel = mViewModel;
        // Reads mViewModel once into a local, so a concurrent setViewModel cannot swap it between
        // the null check and the call.
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.videoSnippet != null
            com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoSnippetVM viewModelVideoSnippet = viewModel.getVideoSnippet();
            boolean viewModelVideoSnippetJavaLangObjectNull = false;



            viewModelVideoSnippetJavaLangObjectNull = (viewModelVideoSnippet) != (null);
            // If either the view model or its video snippet is null, the click does nothing.
            if (viewModelVideoSnippetJavaLangObjectNull) {


                // viewModel.videoSnippet.onClick.invoke()
                viewModelVideoSnippet.onCloseClicked();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoSnippet
        flag 1 (0x2L): stickyInclude
        flag 2 (0x4L): viewModel.overlayData
        flag 3 (0x8L): viewModel.videoSnippet
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
