/*
 * Binds a VideoAllControlsType1VM to the video controls layout. It sets the playback icon's click
 * listener, text and visibility, the seek area's touch listener and the subtitle, and hands the
 * same model to the included base video layout. Model changes only set bits in mDirtyFlags and
 * request a rebind; executeBindings reads and clears those bits and updates the views whose bits
 * are set. Bit 128 means a full refresh, bit 2 a new model, bits 4 to 64 single model changes and
 * bit 1 a change in the included binding.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.generated.callback.ClickCallback;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;

public final class VideoControlsBindingImpl extends AbstractVideoControlsBinding implements ClickCallback.ClickListener {
    /**
     * Thirteen slots, with layout_video_base included at slot 4 inside the root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallback mCallback128;
    public long mDirtyFlags = -1;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_video_base"}, new int[]{4}, new int[]{R.layout.layout_video_base});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 5 to 12 hold views found by id; executeBindings writes to none of them, and their
        // tags are left as they are.
        sparseIntArray.put(R.id.leftBottomControlsContainer, 5);
        sparseIntArray.put(R.id.exo_play, 6);
        sparseIntArray.put(R.id.mute_button, 7);
        sparseIntArray.put(R.id.thumbnail, 8);
        sparseIntArray.put(R.id.video_controls, 9);
        sparseIntArray.put(R.id.play_pause_button, 10);
        sparseIntArray.put(R.id.top_overlay, 11);
        sparseIntArray.put(R.id.bottom_overlay, 12);
    }

    public VideoControlsBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and then handed to the base binding.
    private VideoControlsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root, 1 the seek touch area, 2 the subtitle, 3 the playback icon and 4 the
        // included binding; the rest follow the id map.
        super(bindingComponent, view, (ZIconFontTextView) bindings[6], (LayoutVideoBaseBinding) bindings[4], (LinearLayout) bindings[5], (ZIconFontTextView) bindings[3], (View) bindings[1], (ZTextView) bindings[2], (ConstraintLayout) bindings[0], (ZIconFontTextView) bindings[7], (ImageView) bindings[8], (View) bindings[9], (ZIconFontTextView) bindings[10], (View) bindings[11], (View) bindings[12]);
        setContainedBinding(this.includedVideoBase);
        this.playbackIcon.setTag(null);
        this.seekTouchArea.setTag(null);
        this.subtitleText.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(view);
        // Made once; executeBindings attaches it to the playback icon, not to the play/pause
        // button.
        this.mCallback128 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // com.zomato.ui.lib.generated.callback.ClickCallback.ClickListener
    public final void _internalCallbackOnClick(int i, View view) {
        // The id and view are ignored because there is one callback; a click before any model is
        // set does nothing.
        VideoAllControlsType1VM videoAllControlsType1VM = this.mViewModel;
        boolean z = videoAllControlsType1VM != null;
        if (z) {
            videoAllControlsType1VM.onPlayIconClicked();
        }
    }

    @Override // com.zomato.ui.lib.databinding.AbstractVideoControlsBinding
    public final void setViewModel(VideoAllControlsType1VM videoAllControlsType1VM) {
        // Observes the model in slot 1, so its property changes reach onFieldChange.
        updateRegistration(1, videoAllControlsType1VM);
        this.mViewModel = videoAllControlsType1VM;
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
        // The flags are copied and cleared under the lock, so changes that arrive during the
        // update set fresh bits and trigger another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int i = 0;
        VideoAllControlsType1VM videoAllControlsType1VM = this.mViewModel;
        VideoAllControlsType1VM includedViewModel = null;
        View.OnTouchListener onTouchListener;
        String str;
        String playIconText;
        // 254 is every bit except 1, so a change only in the included binding reads nothing here.
        if ((j & 254) != 0) {
            // 194 is 128, 64 or 2, so id 322, which sets bit 64, updates only the playback icon's
            // visibility: 64 & 194 is 64, while 64 & 146, 64 & 162, 64 & 138 and 64 & 134 are all
            // 0.
            if ((j & 194) != 0 && videoAllControlsType1VM != null) {
                i = videoAllControlsType1VM.getPlayIconVisibility();
            }
            // Bit 16, set by id 498, refreshes the subtitle; with a null model the text is set to
            // null.
            if ((j & 146) != 0 && videoAllControlsType1VM != null) {
                str = videoAllControlsType1VM.getSubtitleText();
            } else {
                str = null;
            }
            // Bit 8, set by id 374, refreshes the seek area's touch listener.
            if ((j & 138) != 0 && videoAllControlsType1VM != null) {
                onTouchListener = videoAllControlsType1VM.getTouchListener();
            } else {
                onTouchListener = null;
            }
            // Bit 32, set by id 321, refreshes the icon text, which comes from a static method and
            // only needs the model to be non-null.
            if ((j & 162) != 0 && videoAllControlsType1VM != null) {
                playIconText = VideoAllControlsType1VM.getPlayIconText();
            } else {
                playIconText = null;
            }
            // Bit 4, 2 or 128 re-registers the model in slot 2 and passes it to the included
            // binding; a null model is passed on as null.
            if ((j & 134) != 0) {
                updateRegistration(2, videoAllControlsType1VM);
                includedViewModel = videoAllControlsType1VM;
            }
        } else {
            includedViewModel = null;
            playIconText = null;
            onTouchListener = null;
            str = null;
        }
        if ((134 & j) != 0) {
            this.includedVideoBase.setViewModel(includedViewModel);
        }
        // The callback never changes, so it is set only on a full refresh.
        if ((128 & j) != 0) {
            this.playbackIcon.setOnClickListener(this.mCallback128);
        }
        if ((162 & j) != 0) {
            TextViewBindingAdapter.setText(this.playbackIcon, playIconText);
        }
        if ((194 & j) != 0) {
            this.playbackIcon.setVisibility(i);
        }
        if ((138 & j) != 0) {
            this.seekTouchArea.setOnTouchListener(onTouchListener);
        }
        if ((j & 146) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str);
        }
        // Runs the included binding's pending work after it has received the model, within the
        // same pass.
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
            // 128 satisfies every mask; the included binding is invalidated as well.
            this.mDirtyFlags = 128;
        }
        this.includedVideoBase.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the included binding; only id 0 counts, and it sets bit 1.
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
            // Slot 1 is the model set in setViewModel: ids 374, 498, 321 and 322 set bits 8, 16,
            // 32 and 64, and any other id returns false, so no rebind is requested.
            VideoAllControlsType1VM videoAllControlsType1VM = (VideoAllControlsType1VM) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            } else if (i2 == 374) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            } else if (i2 == 498) {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            } else if (i2 == 321) {
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            } else if (i2 != 322) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 64;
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
        // Accepts only variable id 699, the same id notified in setViewModel.
        if (699 != i) {
            return false;
        }
        setViewModel((VideoAllControlsType1VM) obj);
        return true;
    }
}
