/*
 * Binds the full video controls layout to a VideoAllControlsType1VM and passes the same model to
 * an included layout_video_base binding. Property changes on the model set bits in mDirtyFlags
 * through onChangeViewModel1. executeBindings then reads and clears those bits, recomputes only
 * the values whose masks match, and applies them to visibility, touch listeners, mute styling,
 * seekbar data and the bottom panel. Clicks reach the model through four ClickCallback objects
 * routed to _internalCallbackOnClick. Every pass ends by executing the included binding, and
 * invalidation, pending checks and the lifecycle owner are passed down to it as well.
 */
package com.zomato.ui.lib.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;
import com.zomato.ui.lib.generated.callback.ClickCallback;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar;
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData;
import com.zomato.ui.lib.organisms.snippets.video.data.VideoViewFullscreenData;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class LayoutVideoAllControlsType1Binding extends VideoAllControlsType1Binding implements ClickCallback.ClickListener {

    /**
     * Fourteen binding slots in total; this table marks which slot holds an included layout rather
     * than a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    /**
     * The rewind and forward icons have ids but no bound expressions. They get slots 12 and 13
     * only so they can be exposed as fields.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallback mCallback3;
    public final ClickCallback mCallback4;
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback1;
    /**
     * Pending-work bits. 1 and 4 track the model through its two registrations, 2 the included
     * binding, 8 up to 65536 individual model properties, and 262144 (0x40000) a full
     * invalidation.
     */
    public long mDirtyFlags;

    static {
        // The video base layout is included at binding index 11
        String[] layouts = {"layout_video_base"};
        sIncludes.setIncludes(0, layouts, new int[]{11}, new int[]{R.layout.layout_video_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rewindIcon, 12);
        sViewsWithIds.put(R.id.forwardIcon, 13);
    }

    public LayoutVideoAllControlsType1Binding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private LayoutVideoAllControlsType1Binding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Views are passed in the superclass parameter order, not slot order. Slot 11 holds the
        // included base binding, which mapBindings supplies as a binding object rather than a
        // view.
        super(bindingComponent, view,  (ZIconFontTextView) objArr[5],  (View) objArr[7],  (View) objArr[1],  (ConstraintLayout) objArr[2],  (ZIconFontTextView) objArr[4],  (ZIconFontTextView) objArr[13],  (ZIconFontTextView) objArr[6],  (LayoutVideoBaseBinding) objArr[11],  (ZIconFontTextView) objArr[10],  (View) objArr[3],  (ZIconFontTextView) objArr[12],  (ZExoSeekbar) objArr[9],  (ZTextView) objArr[8],  (ConstraintLayout) objArr[0]);
        this.mDirtyFlags = -1L;
        this.closeButton.setTag(null);
        this.topScrim.setTag(null);
        this.bottomScrim.setTag(null);
        this.topControlsLayout.setTag(null);
        this.playPauseButton.setTag(null);
        this.forwardButton.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.includedControls);
        this.muteButton.setTag(null);
        this.gradientView.setTag(null);
        this.seekBar.setTag(null);
        this.timeText.setTag(null);
        this.bottomControlsLayout.setTag(null);
        setRootTag(view);
        // Each callback carries a fixed id that _internalCallbackOnClick switches on: 1 is
        // play/pause, 2 close, 3 forward and 4 mute.
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        // Called after every field and callback is set, so a full pass, including wiring the click
        // listeners, is pending.
        invalidateAll();
    }

    @Override // ClickCallback.ClickListener
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z = true;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        VideoAllControlsType1VM videoAllControlsType1VM = this.viewModel;
                        if (videoAllControlsType1VM == null) {
                            z = false;
                        }
                        if (z) {
                            videoAllControlsType1VM.onMuteClicked();
                        }
                    }
                } else {
                    VideoAllControlsType1VM videoAllControlsType1VM2 = this.viewModel;
                    if (videoAllControlsType1VM2 == null) {
                        z = false;
                    }
                    if (z) {
                        videoAllControlsType1VM2.onForwardClicked();
                    }
                }
            } else {
                VideoAllControlsType1VM videoAllControlsType1VM3 = this.viewModel;
                if (videoAllControlsType1VM3 == null) {
                    z = false;
                }
                if (z) {
                    // Close invokes the model's closeClickAction function field rather than
                    // calling a method.
                    videoAllControlsType1VM3.closeClickAction.invoke();
                }
            }
        } else {
            VideoAllControlsType1VM videoAllControlsType1VM4 = this.viewModel;
            if (videoAllControlsType1VM4 == null) {
                z = false;
            }
            if (z) {
                videoAllControlsType1VM4.onPlayPauseClicked();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        // Snapshot and clear under the lock, so changes made during this pass set bits for the
        // next one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VideoAllControlsType1VM videoAllControlsType1VM = this.viewModel;
        float f = 0.0F;
        String str = null;
        VideoAllControlsType1VM registeredViewModel;
        // The view model hands out a plain View.OnTouchListener (its gesture handler), not a MenuTouchListener.
        View.OnTouchListener menuTouchListener;
        ZExoSeekbar.MarkerData markerData;
        Drawable drawable;
        ZExoSeekbar.SeekbarData seekbarData;
        String muteText;
        int playPauseVisibility;
        int controlsPadding;
        int controlsBgColor;
        String timeString;
        int forwardVisibility;
        View.OnTouchListener onTouchListener;
        int muteVisibility;
        int muteBottomMargin;
        int topControlsVisibility;
        int closeVisibility;
        int seekbarVisibility;
        // The mask 0x7fffd covers every bit except 2. A change reported only by the included
        // binding therefore skips this value computation, and that binding is still refreshed by
        // the final executeBindingsOn.
        if ((0x7fffdL & j) != 0L) {
            // Runs when the model is replaced (bit 4), when property 23 changes (bit 128) or on a
            // full invalidation. With a null model the lookup is skipped and the button keeps 0,
            // VISIBLE.
            if ((j & 0x40084L) != 0L && videoAllControlsType1VM != null) {
                BaseVideoData baseVideoData = videoAllControlsType1VM.getVideoData();
                VideoViewFullscreenData fullscreenData;
                if (baseVideoData instanceof VideoViewFullscreenData) {
                    fullscreenData = (VideoViewFullscreenData) baseVideoData;
                } else {
                    fullscreenData = null;
                }
                // The close button is only shown in fullscreen
                if (fullscreenData == null || !fullscreenData.isFullscreen()) {
                    closeVisibility = 8;
                } else {
                    closeVisibility = 0;
                }
            } else {
                closeVisibility = 0;
            }
            // Each value is fetched only when one of its bits is set and a model exists; otherwise
            // it keeps 0 or null. That default is never applied by mistake, because the matching
            // setter further down is gated by the same mask.
            muteVisibility = (j & 0x50004L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getMuteVisibility() : 0;
            seekbarVisibility = (j & 0x40204L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getSeekbarVisibility() : 0;
            playPauseVisibility = (j & 0x40044L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getPlayPauseVisibility() : 0;
            // Padding, background colour and corner radius share the mask 0x40004. They refresh
            // only on model replacement or full invalidation, never on a single property change.
            if ((j & 0x40004L) != 0L && videoAllControlsType1VM != null) {
                controlsPadding = videoAllControlsType1VM.getControlsPadding();
                controlsBgColor = videoAllControlsType1VM.getControlsBackgroundColor();
                f = videoAllControlsType1VM.getControlsCornerRadius();
            } else {
                controlsPadding = 0;
                controlsBgColor = 0;
            }
            topControlsVisibility = (j & 0x40014L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getTopControlsVisibility() : 0;
            // When the model reports the seekbar as GONE (8), the mute button gets the
            // control-button background here and the macro spacing margin below. Any other
            // visibility gives a null background and a margin of 0.
            drawable = (j & 0x44004L) != 0L && videoAllControlsType1VM != null && videoAllControlsType1VM.getSeekbarVisibility() == 8
                    ? AtomicLibGlobals.getDrawable(R.drawable.bg_video_control_button) : null;
            seekbarData = (j & 0x41004L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getSeekbarCallback() : null;
            // The same model is also observed at slot 0. A change seen there (bit 1), or a model
            // replacement (bit 4), registers it again and passes it to the included binding.
            if ((j & 0x40005L) != 0L) {
                if (videoAllControlsType1VM != null) {
                    registeredViewModel = videoAllControlsType1VM;
                } else {
                    registeredViewModel = null;
                }
                // A null model here unregisters slot 0.
                updateRegistration(0, registeredViewModel);
            } else {
                registeredViewModel = null;
            }
            // The bottom scrim touch listener is refreshed when property 117 changes (bit 8) as
            // well as on model replacement.
            menuTouchListener = (j & 0x4000cL) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getTouchListener() : null;
            timeString = (j & 0x40404L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getTimeText() : null;
            forwardVisibility = (j & 0x40104L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getForwardVisibility() : 0;
            onTouchListener = (j & 0x40024L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getGradientTouchListener() : null;
            muteBottomMargin = (j & 0x42004L) != 0L && videoAllControlsType1VM != null && videoAllControlsType1VM.getSeekbarVisibility() == 8
                    ? AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_macro) : 0;
            markerData = (j & 0x40804L) != 0L && videoAllControlsType1VM != null ? videoAllControlsType1VM.getMarkerData() : null;
            // Read through a static getter, but only when a model is present; with no model the
            // text stays null.
            muteText = (j & 0x48004L) != 0L && videoAllControlsType1VM != null ? VideoAllControlsType1VM.getMuteText() : str;
        } else {
            menuTouchListener = null;
            registeredViewModel = null;
            drawable = null;
            muteText = null;
            onTouchListener = null;
            markerData = null;
            seekbarData = null;
            timeString = null;
            seekbarVisibility = 0;
            topControlsVisibility = 0;
            playPauseVisibility = 0;
            forwardVisibility = 0;
            closeVisibility = 0;
            muteBottomMargin = 0;
            muteVisibility = 0;
            controlsBgColor = 0;
            controlsPadding = 0;
            f = 0.0F;
        }
        // Click listeners are attached only on a full invalidation. The callbacks read the model
        // at click time, so they need no rewiring when the model changes.
        if ((j & 0x40000L) != 0L) {
            this.closeButton.setOnClickListener(this.mCallback2);
            this.playPauseButton.setOnClickListener(this.mCallback1);
            this.forwardButton.setOnClickListener(this.mCallback3);
            this.muteButton.setOnClickListener(this.mCallback4);
        }
        if ((j & 0x40084L) != 0L) {
            this.closeButton.setVisibility(closeVisibility);
        }
        // One visibility value drives the top scrim, seek bar and time text together; for example,
        // seekbarVisibility 8 hides all three.
        if ((j & 0x40204L) != 0L) {
            this.topScrim.setVisibility(seekbarVisibility);
            this.seekBar.setVisibility(seekbarVisibility);
            this.timeText.setVisibility(seekbarVisibility);
        }
        if ((j & 0x4000cL) != 0L) {
            this.bottomScrim.setOnTouchListener(menuTouchListener);
        }
        if ((j & 0x40014L) != 0L) {
            this.topControlsLayout.setVisibility(topControlsVisibility);
        }
        if ((j & 0x40044L) != 0L) {
            this.playPauseButton.setVisibility(playPauseVisibility);
        }
        if ((j & 0x40104L) != 0L) {
            this.forwardButton.setVisibility(forwardVisibility);
        }
        // Also passes null when the model is cleared, detaching the included layout from it.
        if ((0x40005L & j) != 0L) {
            this.includedControls.setViewModel(registeredViewModel);
        }
        if ((0x42004L & j) != 0L) {
            ViewModelBindings.setBottomMargin(this.muteButton, muteBottomMargin);
        }
        if ((0x44004L & j) != 0L) {
            this.muteButton.setBackground(drawable);
        }
        if ((j & 0x48004L) != 0L) {
            TextViewBindingAdapter.setText(this.muteButton, muteText);
        }
        if ((j & 0x50004L) != 0L) {
            this.muteButton.setVisibility(muteVisibility);
        }
        if ((j & 0x40024L) != 0L) {
            this.gradientView.setOnTouchListener(onTouchListener);
        }
        if ((j & 0x40804L) != 0L) {
            this.seekBar.setMarkerData(markerData);
        }
        if ((j & 0x40004L) != 0L) {
            // The model itself is given to the seek bar as its scrub-interaction target.
            this.seekBar.setScrubInteraction(videoAllControlsType1VM);
            // ARGB colour from the model; with no model it is 0, which gives a transparent panel.
            this.bottomControlsLayout.setBackground(new ColorDrawable(controlsBgColor));
            View bottomControls = this.bottomControlsLayout;
            ViewBindingAdapter.setPadding(bottomControls, controlsPadding);
            // Corner radius f is 0.0 when there is no model, which gives square corners.
            ViewModelBindings.setRoundedCorners(this.bottomControlsLayout, f);
        }
        if ((0x41004L & j) != 0L) {
            this.seekBar.setSeekbarData(seekbarData);
        }
        if ((j & 0x40404L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, timeString);
        }
        // Runs on every pass after this layout's views are updated, so pending work in the
        // included binding, such as a new view model, is applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.includedControls);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits; otherwise the answer comes from the included
            // binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includedControls.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, which every mask in executeBindings includes,
            // so the next pass re-applies everything. The included binding is invalidated as well.
            this.mDirtyFlags = 262144;
        }
        this.includedControls.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the model seen as BaseVideoVM, slot 1 is handled as the included binding, and
        // slot 2 is the model seen as VideoAllControlsType1VM.
        if (i == 0) {
            return onChangeViewModel((BaseVideoVM) obj, i2);
        }
        if (i == 1) {
            return onChangeIncludedControls((LayoutVideoBaseBinding) obj, i2);
        }
        if (i != 2) {
            return false;
        }
        return onChangeViewModel1((VideoAllControlsType1VM) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included layout uses the same lifecycle owner.
        this.includedControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 699 is consumed, and it is routed to setViewModel.
        if (699 != i) {
            return false;
        }
        setViewModel((VideoAllControlsType1VM) obj);
        return true;
    }

    @Override
    public final void setViewModel(VideoAllControlsType1VM videoAllControlsType1VM) {
        // Registered at slot 2 here. executeBindings registers the same model at slot 0 when it
        // sees bit 4.
        updateRegistration(2, videoAllControlsType1VM);
        this.viewModel = videoAllControlsType1VM;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies listeners that this binding's variable changed, then requests a pass that will
        // act on bit 4.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    private boolean onChangeIncludedControls(LayoutVideoBaseBinding layoutVideoBaseBinding, int i) {
        // Only property id 0 from the included binding is recorded, as bit 2.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(BaseVideoVM baseVideoVM, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel1(VideoAllControlsType1VM videoAllControlsType1VM, int i) {
        // Maps each observed property id to one dirty bit that executeBindings masks on. For
        // example, id 303 sets 2048, whose mask 0x40804 refreshes only the seek bar marker data.
        // Ids 163 and 118 share bit 16, and both refresh top-controls visibility. Id 0 sets bit 4,
        // the same as replacing the model, which refreshes everything except the click listeners.
        // Unknown ids return false.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 117) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 163) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 118) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 374) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 396) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i == 197) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (i == 499) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (i == 498) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (i == 303) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (i == 497) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (i == 320) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (i == 319) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (i == 321) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else if (i != 322) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        }
    }
}
