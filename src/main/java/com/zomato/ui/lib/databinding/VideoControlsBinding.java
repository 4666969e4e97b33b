/*
 * Binds the video controls layout to a VideoControlsVM and forwards the same model to the included
 * video base binding. Observed changes arrive through onFieldChange, which sets bits in
 * dirtyFlags; requestRebind later runs executeBindings, which recomputes and applies only the view
 * properties whose mask shares a bit with the snapshot. Bit 0x4 (model replaced or whole-model
 * change) and 0x200 (full rebind) cover every model-derived property, while bits 0x8 to 0x80 each
 * cover one view property. Play, control and rewind taps go through three ClickCallback instances
 * into _internalCallbackOnClick, which calls the model only if one is set.
 */
package com.zomato.ui.lib.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.library.zomato.ordering.menucart.views.MenuTouchListener;
import com.zomato.ui.lib.generated.callback.ClickCallback;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoControlsVM;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class VideoControlsBinding extends VideoControlsBaseBinding implements ClickCallback.ClickListener {

    /**
     * Source ids 1, 2 and 3 pick the play, control and rewind handler in _internalCallbackOnClick.
     */
    public final ClickCallback callback2;
    public final ClickCallback callback3;
    public final ClickCallback callback1;
    public long dirtyFlags;

    /**
     * Eleven binding slots; the include entry puts the layout_video_base binding at slot 7 under
     * the root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(0x0b);

    public static final SparseIntArray sViewsWithIds;

    static {
        String[] includedLayouts = {"layout_video_base"};
        sIncludes.setIncludes(0, includedLayouts, new int[]{7}, new int[]{R.layout.layout_video_base});
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id into slots 8 to 10; the other slots come from binding
        // tags.
        sViewsWithIds.put(R.id.showcase_logo_image, 8);
        sViewsWithIds.put(R.id.rewindIcon, 9);
        sViewsWithIds.put(R.id.forwardIcon, 10);
    }

    public VideoControlsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VideoControlsBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 0 is
        // controlsRoot, slot 2 rootLayout, slot 7 the included binding.
        super(bindingComponent, root, (android.view.View) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[4], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[10], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[5], (com.zomato.ui.lib.databinding.LayoutVideoBaseBinding) bindings[7], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[6], (android.view.View) bindings[3], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[9], (com.zomato.ui.atomiclib.atom.ZRoundedImageView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.overlayView.setTag(null);
        this.rootLayout.setTag(null);
        this.playIcon.setTag(null);
        this.controlIcon.setTag(null);
        // Makes this binding the container of the included one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.videoBaseBinding);
        this.rewindIcon.setTag(null);
        this.touchArea.setTag(null);
        this.controlsRoot.setTag(null);
        setRootTag(root);

        // Callbacks are created after the views are mapped and before invalidateAll, since the
        // first pass attaches them under bit 0x200.
        this.callback2 = new ClickCallback(this, 2);
        this.callback3 = new ClickCallback(this, 3);
        this.callback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because this binding runs that
        // binding's pass at the end of executeBindings.
        if (videoBaseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // 0x200 marks a full rebind; the lower bits track single view-model properties.
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        // The included binding is reset too, so a full rebind also refreshes the video base views.
        videoBaseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 699 is the id this binding uses for its view model; any other id leaves the state
        // unchanged and returns false.
        if (699 == variableId) {
            setViewModel((VideoControlsVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(VideoControlsVM ViewModel) {
        // Moves observation from the previous model to this one under local id 2, so later
        // property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in every property mask, so replacing the model recomputes all
            // model-derived view state on the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each handler reads the current model at tap time; with no model set the tap is ignored.
        if (sourceId == 1) {
            VideoAllControlsType1VM viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onPlayIconClicked();
            }
        } else if (sourceId == 2) {
            VideoAllControlsType1VM viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onControlIconClicked();
            }
        } else if (sourceId == 3) {
            VideoAllControlsType1VM viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onRewindIconClicked();
            }
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so it observes under the same lifecycle as this
        // one.
        videoBaseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 is the model as registered in executeBindings, 1 the included binding, 2
        // the model as registered in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseVideoVM((BaseVideoVM) object, fieldId);
            case 1 :
                return onChangeVideoBaseBinding((com.zomato.ui.lib.databinding.LayoutVideoBaseBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((VideoControlsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseVideoVM(BaseVideoVM ViewModel, int fieldId) {
        // Field id 0 signals that all properties changed; it sets 0x1, which only resends the
        // model to the included binding through mask 0x205.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoBaseBinding(com.zomato.ui.lib.databinding.LayoutVideoBaseBinding VideoBaseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 lies outside the 0x3fd mask, so such a change triggers no
                    // recomputation here; the included binding's own pass handles it.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(VideoControlsVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 396) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 321) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 322) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        // Any other field id returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model these defaults are applied: visibility 0 (View.VISIBLE), null
        // listeners, color 0 (transparent), alpha 0 and null rewind text.
        float loaderAlpha = 0;
        VideoControlsVM viewModel = this.viewModel;
        int rewindIconVisibility = 0;
        int playIconVisibility = 0;
        int loaderPadding = 0;
        int loaderBackgroundColor = 0;
        MenuTouchListener overlayTouchListener = null;
        View.OnTouchListener mediaOverlayTouchListener = null;
        int rootVisibility = 0;
        VideoControlsVM videoBaseViewModel = null;
        int controlIconVisibility = 0;
        String rewindIconText = null;

        // 0x3fd is every used bit except 0x2; for example a change to field 396 sets 0x10, which
        // passes this check and 0x214 but no other mask, so only the play icon visibility is read
        // and applied.
        if ((0x3fdL & dirtyFlags) != 0) {
                if ((dirtyFlags & 0x284L) != 0 && viewModel != null) {
                        rewindIconVisibility = viewModel.getRewindIconVisibility();
                }
                if ((dirtyFlags & 0x214L) != 0 && viewModel != null) {
                        playIconVisibility = viewModel.getPlayIconVisibility();
                }
                if ((dirtyFlags & 0x204L) != 0 && viewModel != null) {
                        loaderPadding = viewModel.getLoaderPadding();
                        loaderBackgroundColor = viewModel.getLoaderBackgroundColor();
                        overlayTouchListener = viewModel.overlayTouchListener;
                        loaderAlpha = viewModel.getLoaderAlpha();
                        mediaOverlayTouchListener = viewModel.getMediaOverlayTouchListener();
                }
                if ((dirtyFlags & 0x20cL) != 0 && viewModel != null) {
                        rootVisibility = viewModel.getRootVisibility();
                }
                // The same model is registered again under local id 0 as a BaseVideoVM; with a
                // null model this drops that registration.
                if ((dirtyFlags & 0x205L) != 0) {
                        videoBaseViewModel = viewModel;
                        updateRegistration(0, videoBaseViewModel);
                }
                if ((dirtyFlags & 0x224L) != 0 && viewModel != null) {
                        controlIconVisibility = viewModel.getControlIconVisibility();
                }
                if ((dirtyFlags & 0x244L) != 0 && viewModel != null) {
                        rewindIconText = this.rewindIcon.getContext().getString(R.string.icon_font_rewind);
                }
        }
        // Listeners, background color, padding and alpha depend only on the model object itself,
        // so they change on 0x4 or 0x200 alone.
        if ((dirtyFlags & 0x204L) != 0) {
                this.overlayView.setOnTouchListener(overlayTouchListener);
                this.touchArea.setOnTouchListener(mediaOverlayTouchListener);
                this.controlsRoot.setBackground(new ColorDrawable(loaderBackgroundColor));
                View loaderView = this.controlsRoot;
                ViewBindingAdapter.setPadding(loaderView, loaderPadding);
                this.controlsRoot.setAlpha(loaderAlpha);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
                this.rootLayout.setVisibility(rootVisibility);
        }
        // Click listeners don't depend on the model, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
                this.playIcon.setOnClickListener(callback1);
                this.controlIcon.setOnClickListener(callback2);
                this.rewindIcon.setOnClickListener(callback3);
        }
        if ((dirtyFlags & 0x214L) != 0) {
                this.playIcon.setVisibility(playIconVisibility);
        }
        if ((dirtyFlags & 0x224L) != 0) {
                this.controlIcon.setVisibility(controlIconVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {
                this.videoBaseBinding.setViewModel(videoBaseViewModel);
        }
        if ((dirtyFlags & 0x244L) != 0) {
                TextViewBindingAdapter.setText(this.rewindIcon, rewindIconText);
        }
        if ((dirtyFlags & 0x284L) != 0) {
                this.rewindIcon.setVisibility(rewindIconVisibility);
        }
        // Runs the included binding's pending pass after it has been handed the current model
        // above.
        executeBindingsOn(videoBaseBinding);
    }
}
