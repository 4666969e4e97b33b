/*
 * Binds the video controls variant with an overlay view, logo and title to a VideoControlsVM, and
 * hands the same model to the included video base binding. Model property changes come through
 * onFieldChange as bits in dirtyFlags, and executeBindings takes a snapshot of those bits and
 * updates only the views whose masks match it. The model appears under two registrations, local id
 * 2 from setViewModel and local id 0 from executeBindings, and either one can schedule work. Taps
 * on the play, control and rewind icons reach the model through three ClickCallback objects.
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

public final class VideoControlsWithLogoBinding extends VideoControlsWithTextBinding implements ClickCallback.ClickListener {

    public final ClickCallback callback3;
    public final ClickCallback callback1;
    public final ClickCallback callback2;
    public long dirtyFlags;

    /**
     * Thirteen slots; layout_video_base is included at slot 7 of the root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(0x0d);

    public static final SparseIntArray sViewsWithIds;

    static {
        String[] includedLayouts = {"layout_video_base"};
        sIncludes.setIncludes(0, includedLayouts, new int[]{7}, new int[]{R.layout.layout_video_base});
        sViewsWithIds = new SparseIntArray();
        // Five views are located by id, into slots 8 to 12; slots 0 to 6 come from binding tags.
        sViewsWithIds.put(R.id.overlayView, 8);
        sViewsWithIds.put(R.id.showcase_logo_image, 9);
        sViewsWithIds.put(com.appsflyer.R.id.title, 10);
        sViewsWithIds.put(R.id.rewindIcon, 11);
        sViewsWithIds.put(R.id.forwardIcon, 12);
    }

    public VideoControlsWithLogoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VideoControlsWithLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fourteen views and the included binding go up in the parent constructor's parameter
        // order; slot 0, the outer ConstraintLayout, is the last argument.
        super(bindingComponent, root, (android.view.View) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[4], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[12], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[5], (com.zomato.ui.lib.databinding.LayoutVideoBaseBinding) bindings[7], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[6], (android.view.View) bindings[8], (android.view.View) bindings[3], (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[11], (com.zomato.ui.atomiclib.atom.ZRoundedImageView) bindings[9], (com.zomato.ui.atomiclib.atom.ZTextView) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // All bits set until invalidateAll below narrows the flags to 0x200.
        this.dirtyFlags = -1L;
        this.overlayView.setTag(null);
        this.rootLayout.setTag(null);
        this.playIcon.setTag(null);
        this.controlIcon.setTag(null);
        // Makes this binding the container of the included one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.videoBaseBinding);
        this.rewindIcon.setTag(null);
        this.touchArea.setTag(null);
        this.controlsRoot.setTag(null);
        setRootTag(root);

        // Created before invalidateAll so the first pass, which carries 0x200, has them to attach.
        this.callback3 = new ClickCallback(this, 3);
        this.callback1 = new ClickCallback(this, 1);
        this.callback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also true when only the included binding has pending work.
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
        // A full rebind also resets the included binding.
        videoBaseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only variable id 699, the model, is accepted; other ids return false and change nothing.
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
        // Re-registering under local id 2 stops observing the old model and starts observing the
        // new one.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is part of every property mask, so a new model refreshes all model-driven views.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source ids match the callbacks made in the constructor: 1 play, 2 control, 3 rewind;
        // each does nothing while the model is null.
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
        // Passes the owner down so the included binding observes under the same lifecycle.
        videoBaseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration: 0 the model seen as BaseVideoVM, 1 the included binding, 2 the
        // model from setViewModel; unknown ids return false.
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
        // A whole-object change on the BaseVideoVM registration sets 0x1, which only resends the
        // model to the included binding (mask 0x205).
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoBaseBinding(com.zomato.ui.lib.databinding.LayoutVideoBaseBinding VideoBaseBinding, int fieldId) {
        // 0x2 is not in the 0x3fd mask, so executeBindings recomputes nothing for it beyond
        // running the included pass.
        if (fieldId == 0) {
            synchronized (this) {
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
            // 396, 197, 321 and 322 set 0x10, 0x20, 0x40 and 0x80, driving play visibility,
            // control visibility, rewind text and rewind visibility in that order.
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
        // Returning false for other ids means no rebind is requested for them.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed atomically; bits set while views are being updated wait
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass works with one model even if setViewModel runs meanwhile.
        VideoControlsVM viewModel = this.viewModel;
        // Defaults used when the model is null: visible (0), no listeners, color 0 and no rewind
        // text.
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

        // Worked case: setViewModel sets 0x4; 0x3fd & 0x4 is non-zero and 0x4 sits in 0x284,
        // 0x214, 0x204, 0x20c, 0x205, 0x224 and 0x244, so every value below is read.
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
                        mediaOverlayTouchListener = viewModel.getMediaOverlayTouchListener();
                }
                if ((dirtyFlags & 0x20cL) != 0 && viewModel != null) {
                        rootVisibility = viewModel.getRootVisibility();
                }
                // Registers the model a second time as local id 0 even when it is null, which
                // clears that registration.
                if ((dirtyFlags & 0x205L) != 0) {
                        videoBaseViewModel = viewModel;
                        updateRegistration(0, videoBaseViewModel);
                }
                if ((dirtyFlags & 0x224L) != 0 && viewModel != null) {
                        controlIconVisibility = viewModel.getControlIconVisibility();
                }
                // The rewind glyph comes from a string resource, not the model, yet is only loaded
                // while a model is set.
                if ((dirtyFlags & 0x244L) != 0 && viewModel != null) {
                        rewindIconText = this.rewindIcon.getContext().getString(R.string.icon_font_rewind);
                }
        }
        // Listeners, background and padding are applied on model replacement or full rebind;
        // controlsRoot's alpha is not set in this pass.
        if ((dirtyFlags & 0x204L) != 0) {
                this.overlayView.setOnTouchListener(overlayTouchListener);
                this.touchArea.setOnTouchListener(mediaOverlayTouchListener);
                this.controlsRoot.setBackground(new ColorDrawable(loaderBackgroundColor));
                View loaderView = this.controlsRoot;
                ViewBindingAdapter.setPadding(loaderView, loaderPadding);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
                this.rootLayout.setVisibility(rootVisibility);
        }
        // Listeners are model-independent and attached only when 0x200 is set.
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
        // Handing the model to the included binding before executeBindingsOn below lets its pass
        // see the new model.
        if ((dirtyFlags & 0x205L) != 0) {
                this.videoBaseBinding.setViewModel(videoBaseViewModel);
        }
        if ((dirtyFlags & 0x244L) != 0) {
                TextViewBindingAdapter.setText(this.rewindIcon, rewindIconText);
        }
        if ((dirtyFlags & 0x284L) != 0) {
                this.rewindIcon.setVisibility(rewindIconVisibility);
        }
        executeBindingsOn(videoBaseBinding);
    }
}
