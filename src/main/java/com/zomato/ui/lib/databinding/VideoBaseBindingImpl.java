/*
 * Binds a BaseVideoViewModel to the video snippet with selective controls. It sets touch
 * listeners, background, padding, rounded corners, controls visibility and the play/pause icon,
 * and passes the model on to the included base video layout. Setting the model, onFieldChange and
 * invalidateAll only set bits in mDirtyFlags and request a rebind; executeBindings later reads and
 * clears those bits and updates only the views whose bits are set. Bit 128 means a full refresh,
 * bit 2 a new model, bits 4 to 32 single model changes and bit 1 a change in the included binding.
 */
package com.zomato.ui.lib.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.library.zomato.ordering.menucart.views.MenuTouchListener;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.generated.callback.ClickCallback;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class VideoBaseBindingImpl extends AbstractVideoBaseBinding implements ClickCallback.ClickListener {
    /**
     * Declares one included layout, layout_video_base, placed at slot 5 inside the root at slot 0,
     * out of ten slots in total.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached to the play/pause icon only on a full refresh.
     */
    public final ClickCallback mCallback127;
    public long mDirtyFlags = -1;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_video_base"}, new int[]{5}, new int[]{R.layout.layout_video_base});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rewindIcon, 6);
        sparseIntArray.put(R.id.forwardIcon, 7);
        sparseIntArray.put(R.id.videoSubtitle, 8);
        sparseIntArray.put(R.id.shareButton, 9);
    }

    public VideoBaseBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and then handed to the base binding.
    private VideoBaseBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root container, 1 the touch overlay, 2 the controls container, 3 the seek
        // touch area, 4 the play/pause icon and 5 the included binding; slots 6 to 9 come from the
        // id map.
        super(bindingComponent, view, (View) bindings[1], (ConstraintLayout) bindings[2], (ZIconFontTextView) bindings[7], (LayoutVideoBaseBinding) bindings[5], (ZIconFontTextView) bindings[4], (View) bindings[3], (ZIconFontTextView) bindings[6], (ZIconFontTextView) bindings[9], (ConstraintLayout) bindings[0], (ZTextView) bindings[8]);
        // Only the views in slots 0 to 4, which executeBindings writes to, have their binding tags
        // cleared.
        this.touchOverlay.setTag(null);
        this.controlsContainer.setTag(null);
        setContainedBinding(this.includedVideoBase);
        this.playPauseIcon.setTag(null);
        this.seekTouchArea.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(view);
        this.mCallback127 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // com.zomato.ui.lib.generated.callback.ClickCallback.ClickListener
    public final void _internalCallbackOnClick(int i, View view) {
        // The id and view are ignored because this binding owns a single callback; a click before
        // any model is set does nothing.
        VideoAllControlsType1VM videoAllControlsType1VM = this.mBaseViewModel;
        boolean z = videoAllControlsType1VM != null;
        if (z) {
            videoAllControlsType1VM.onPlayIconClicked();
        }
    }

    @Override // com.zomato.ui.lib.databinding.AbstractVideoBaseBinding
    public final void setBaseVideoViewModel(BaseVideoViewModel baseVideoViewModel) {
        // Observes the model in slot 1, so its property changes reach onFieldChange with i equal
        // to 1.
        updateRegistration(1, baseVideoViewModel);
        this.mBaseViewModel = baseVideoViewModel;
        synchronized (this) {
            // Bit 2 is part of every mask in executeBindings, so a new model refreshes all bound
            // views.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets new bits and causes another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseVideoViewModel baseVideoViewModel = this.mBaseViewModel;
        MenuTouchListener menuTouchListener = null;
        float f = 0.0f;
        int controlsVisibility = 0;
        int backgroundColor;
        int padding;
        int playIconVisibility;
        String str;
        View.OnTouchListener onTouchListener;
        // 254 covers every bit except 1, so a change only in the included binding reads nothing
        // from the model and skips every view update below.
        if ((254 & j) != 0) {
            // 130 is bit 128 or bit 2, so background, padding, corners and both touch listeners
            // are read only on a full refresh or a new model; with a null model they are all
            // applied as zero or null.
            if ((j & 130) != 0 && baseVideoViewModel != null) {
                backgroundColor = baseVideoViewModel.getBackgroundColor();
                menuTouchListener = baseVideoViewModel.overlayTouchListener;
                f = baseVideoViewModel.getCornerRadius();
                onTouchListener = baseVideoViewModel.getTouchListener();
                padding = baseVideoViewModel.getPadding();
            } else {
                menuTouchListener = null;
                onTouchListener = null;
                backgroundColor = 0;
                padding = 0;
            }
            // For example, onFieldChange with id 322 sets bit 32, and 32 & 162 is 32 while every
            // other mask gives 0, so only the play icon visibility is read again and applied.
            if ((j & 162) != 0 && baseVideoViewModel != null) {
                playIconVisibility = baseVideoViewModel.getPlayIconVisibility();
            } else {
                playIconVisibility = 0;
            }
            if ((j & 138) != 0 && baseVideoViewModel != null) {
                controlsVisibility = baseVideoViewModel.getControlsVisibility();
            }
            if ((j & 146) != 0 && baseVideoViewModel != null) {
                str = VideoAllControlsType1VM.getPlayIconText();
            } else {
                str = null;
            }
            // Re-registers the model in slot 2 when bit 4, 2 or 128 is set; otherwise the local
            // reference is dropped because the included binding is not updated in this pass.
            if ((j & 134) != 0) {
                updateRegistration(2, baseVideoViewModel);
            } else {
                baseVideoViewModel = null;
            }
        } else {
            onTouchListener = null;
            baseVideoViewModel = null;
            str = null;
            f = 0.0f;
            backgroundColor = 0;
            padding = 0;
            controlsVisibility = 0;
            playIconVisibility = 0;
        }
        if ((130 & j) != 0) {
            this.touchOverlay.setOnTouchListener(menuTouchListener);
            this.seekTouchArea.setOnTouchListener(onTouchListener);
            this.rootContainer.setBackground(new ColorDrawable(backgroundColor));
            View paddedView = this.rootContainer;
            ViewBindingAdapter.setPadding(paddedView, padding);
            ViewModelBindings.setRoundedCorners(this.rootContainer, f);
        }
        if ((j & 138) != 0) {
            this.controlsContainer.setVisibility(controlsVisibility);
        }
        if ((j & 134) != 0) {
            this.includedVideoBase.setViewModel(baseVideoViewModel);
        }
        // The listener never changes, so it is set only on a full refresh.
        if ((j & 128) != 0) {
            this.playPauseIcon.setOnClickListener(this.mCallback127);
        }
        if ((j & 146) != 0) {
            TextViewBindingAdapter.setText(this.playPauseIcon, str);
        }
        if ((j & 162) != 0) {
            this.playPauseIcon.setVisibility(playIconVisibility);
        }
        // Runs after the included binding has been given the model, so the included views reflect
        // it in the same pass.
        ViewDataBinding.executeBindingsOn(this.includedVideoBase);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includedVideoBase.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 128 satisfies every mask; the included binding is invalidated as well so that both
            // refresh.
            this.mDirtyFlags = 128;
        }
        this.includedVideoBase.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the included binding, and only its whole-object change, id 0, counts; it sets
        // bit 1.
        if (i == 0) {
            LayoutVideoBaseBinding layoutVideoBaseBinding = (LayoutVideoBaseBinding) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            // Slot 1 is the model registered in setBaseVideoViewModel: ids 118 and 163 both set
            // bit 8 (controls visibility), 321 sets 16 (icon text) and 322 sets 32 (icon
            // visibility); any other id returns false, so no rebind is requested.
            BaseVideoViewModel baseVideoViewModel = (BaseVideoViewModel) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            } else if (i2 == 118) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            } else if (i2 == 163) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            } else if (i2 == 321) {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            } else if (i2 != 322) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            }
        } else if (i != 2) {
            return false;
        } else {
            // Slot 2 is the registration made in executeBindings; only id 0 counts, and it sets
            // bit 4.
            BaseVideoVM baseVideoVM = (BaseVideoVM) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedVideoBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 699 is handled; other ids return false and change nothing.
        if (699 != i) {
            return false;
        }
        setBaseVideoViewModel((BaseVideoViewModel) obj);
        return true;
    }
}
