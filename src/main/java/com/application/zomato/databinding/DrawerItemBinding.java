/*
 * Binds a drawer row of two text items to a DrawerDataSource. Eight LiveData values from the model
 * supply visibility, text, start icons and icon tints for a container and two ZTextViews, and two
 * ClickCallbacks send taps back to the model. Setting the model, calling invalidateAll or a change
 * in an observed LiveData sets bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Bits 1 to 128 track
 * the eight LiveData slots in registration order, 256 marks a new model and 512 a full refresh.
 */
package com.application.zomato.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.application.zomato.generated.callback.ClickCallback;
import com.application.zomato.user.drawer.DrawerDataSource;
import com.zomato.ui.atomiclib.atom.ZTextView;
import payments.zomato.PaymentsBindingAdapters;

public final class DrawerItemBinding extends DrawerHeaderBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Pending-change bits, read and written only under the instance lock; 1 to 128 stand for
     * LiveData slots 0 to 7, 256 for a new model and 512 for a full refresh, while higher bits are
     * only set on the local copy inside executeBindings.
     */
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ZTextView mboundView1;
    @NonNull
    public final ZTextView mboundView2;
    /**
     * Both callbacks route to _internalCallbackOnClick with source id 1 or 2, so one listener
     * method can tell the two items apart.
     */
    public final ClickCallback mOnClickCallback1;
    public final ClickCallback mOnClickCallback2;

    public DrawerItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        super(component, view);
        // Starts with every bit set so hasPendingBindings is true before the first pass;
        // invalidateAll below replaces this with 512.
        this.mDirtyFlags = -1;
        // Finds the three bound views, slots 0 to 2, by their binding tags, with no included
        // layouts and no id map.
        Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
        this.mboundView0 = (LinearLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ZTextView) mapBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ZTextView) mapBindings[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        this.mOnClickCallback1 = new ClickCallback(this, 1);
        this.mOnClickCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * Stores the model in the superclass field initModel and marks bit 256, which is part of every
     * update mask, so the next pass re-reads all eight LiveData values and re-registers observers
     * on the new model's sources; 699 is the same variable id that setVariable accepts.
     */
    @Override
    public final void setViewModel(@Nullable DrawerDataSource itemBinderV2) {
        this.initModel = itemBinderV2;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    /**
     * Source 1 calls onFirstSideBarItemClicked and source 2 calls onSecondSideBarItemClicked on
     * the current initModel; a tap while no model is set does nothing, and any other source id is
     * ignored.
     */
    @Override // com.application.zomato.generated.callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean z = false;
        boolean z2 = true;
        if (sourceId == 1) {
            DrawerDataSource viewModel = this.initModel;
            if (viewModel != null) {
                z = true;
            }
            if (z) {
                viewModel.onFirstSideBarItemClicked();
            }
        } else if (sourceId == 2) {
            DrawerDataSource viewModel = this.initModel;
            if (viewModel != null) {
                z2 = false;
            }
            if (!z2) {
                viewModel.onSecondSideBarItemClicked();
            }
        }
    }

    /**
     * Each input is refreshed when its own bit, 256 or 512 is pending, and is re-registered at its
     * slot so later changes reach onFieldChange; with no model, each slot is registered with null
     * and each value falls back to null or 0.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        Integer secondaryTint;
        boolean secondaryTintIsNull;
        int itemVisibility;
        String secondaryStartIcon;
        Integer primaryTint;
        boolean primaryTintIsNull;
        String primaryStartIcon;
        int secondaryVisibility;
        String primaryText;
        String secondaryText;
        // Flags are copied and reset under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrawerDataSource viewModel = this.initModel;
        // 1023 covers the bits from 1 through 512; if none is set, every value keeps its default
        // and no view setter below runs, since each setter's mask lies inside 1023.
        if ((1023 & dirtyFlags) != 0) {
            // 769 is 512 + 256 + 1: a full refresh, a new model or a change in slot 0. For
            // example, if only slot 3 changed, dirtyFlags is 8, this test fails, and the tint of
            // mboundView2 is left alone.
            if ((dirtyFlags & 769) != 0) {
                LiveData secondaryTintData = viewModel != null ? viewModel.getSecondaryIconColor() : null;
                updateLiveDataRegistration(0, secondaryTintData);
                if (secondaryTintData != null) {
                    // The colour data is converted with the second text view's context; a null
                    // LiveData leaves the tint null, which later selects the fallback colour.
                    secondaryTint = com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(this.mboundView2.getContext(), (com.zomato.ui.atomiclib.data.ColorData) secondaryTintData.getValue());
                } else {
                    secondaryTint = null;
                }
                secondaryTintIsNull = secondaryTint == null;
                if ((dirtyFlags & 769) != 0) {
                    if (secondaryTintIsNull) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
            } else {
                secondaryTint = null;
                secondaryTintIsNull = false;
            }
            if ((dirtyFlags & 770) != 0) {
                LiveData visibilityData = viewModel != null ? viewModel.getButtonVisibility() : null;
                updateLiveDataRegistration(1, visibilityData);
                // safeUnbox turns a missing or null Integer into 0, which is View.VISIBLE.
                itemVisibility = ViewDataBinding.safeUnbox(visibilityData != null ? (Integer) visibilityData.getValue() : null);
            } else {
                itemVisibility = 0;
            }
            if ((dirtyFlags & 772) != 0) {
                LiveData secondaryStartIconData = viewModel != null ? viewModel.getLeadingIconCode() : null;
                updateLiveDataRegistration(2, secondaryStartIconData);
                if (secondaryStartIconData != null) {
                    secondaryStartIcon = (String) secondaryStartIconData.getValue();
                } else {
                    secondaryStartIcon = null;
                }
            } else {
                secondaryStartIcon = null;
            }
            if ((dirtyFlags & 776) != 0) {
                LiveData primaryTintData = viewModel != null ? viewModel.getIconColor() : null;
                updateLiveDataRegistration(3, primaryTintData);
                if (primaryTintData != null) {
                    primaryTint = com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(this.mboundView1.getContext(), (com.zomato.ui.atomiclib.data.ColorData) primaryTintData.getValue());
                } else {
                    primaryTint = null;
                }
                primaryTintIsNull = primaryTint == null;
                if ((dirtyFlags & 776) != 0) {
                    if (primaryTintIsNull) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
            } else {
                primaryTint = null;
                primaryTintIsNull = false;
            }
            if ((dirtyFlags & 784) != 0) {
                LiveData primaryStartIconData = viewModel != null ? viewModel.getIconCode() : null;
                updateLiveDataRegistration(4, primaryStartIconData);
                if (primaryStartIconData != null) {
                    primaryStartIcon = (String) primaryStartIconData.getValue();
                } else {
                    primaryStartIcon = null;
                }
            } else {
                primaryStartIcon = null;
            }
            if ((dirtyFlags & 800) != 0) {
                LiveData secondaryVisibilityData = viewModel != null ? viewModel.getActionVisibility() : null;
                updateLiveDataRegistration(5, secondaryVisibilityData);
                secondaryVisibility = ViewDataBinding.safeUnbox(secondaryVisibilityData != null ? (Integer) secondaryVisibilityData.getValue() : null);
            } else {
                secondaryVisibility = 0;
            }
            if ((dirtyFlags & 832) != 0) {
                LiveData primaryTextData = viewModel != null ? viewModel.getTitleText() : null;
                updateLiveDataRegistration(6, primaryTextData);
                if (primaryTextData != null) {
                    primaryText = (String) primaryTextData.getValue();
                } else {
                    primaryText = null;
                }
            } else {
                primaryText = null;
            }
            if ((dirtyFlags & 896) != 0) {
                LiveData secondaryTextData = viewModel != null ? viewModel.getSecondaryTitleText() : null;
                updateLiveDataRegistration(7, secondaryTextData);
                if (secondaryTextData != null) {
                    secondaryText = (String) secondaryTextData.getValue();
                } else {
                    secondaryText = null;
                }
            } else {
                secondaryText = null;
            }
        } else {
            secondaryText = null;
            secondaryTint = null;
            secondaryTintIsNull = false;
            secondaryStartIcon = null;
            primaryStartIcon = null;
            primaryTint = null;
            secondaryVisibility = 0;
            primaryText = null;
            itemVisibility = 0;
            primaryTintIsNull = false;
        }
        // A null tint falls back to the sushi_red_500 colour resource; when the mask is not set,
        // the 0 computed here is never applied because the setter below has the same guard.
        int primaryTintColor = (dirtyFlags & 776) != 0 ? (primaryTintIsNull ? ViewDataBinding.getColorFromResource(this.mboundView1, R.color.sushi_red_500) : primaryTint.intValue()) : 0;
        int secondaryTintColor = (dirtyFlags & 769) != 0 ? (secondaryTintIsNull ? ViewDataBinding.getColorFromResource(this.mboundView2, R.color.sushi_red_500) : secondaryTint.intValue()) : 0;
        // The slot 1 visibility value hides or shows both the row container and the first text
        // view; the second text view takes its visibility from slot 5.
        if ((dirtyFlags & 770) != 0) {
            this.mboundView0.setVisibility(itemVisibility);
            this.mboundView1.setVisibility(itemVisibility);
        }
        // Click listeners are attached only on a full refresh (bit 512), which invalidateAll sets
        // from the constructor, since the callbacks themselves never change.
        if ((dirtyFlags & 512) != 0) {
            this.mboundView1.setOnClickListener(this.mOnClickCallback1);
            this.mboundView2.setOnClickListener(this.mOnClickCallback2);
        }
        // setCompoundDrawableTintList exists only from API 23, so on older builds the tint is
        // computed but not applied.
        if ((dirtyFlags & 776) != 0 && ViewDataBinding.getBuildSdkInt() >= 23) {
            this.mboundView1.setCompoundDrawableTintList(ColorStateList.valueOf(primaryTintColor));
        }
        if ((dirtyFlags & 784) != 0) {
            this.mboundView1.setTextDrawableStart(primaryStartIcon);
        }
        if ((dirtyFlags & 832) != 0) {
            PaymentsBindingAdapters.bindText(this.mboundView1, primaryText, null);
        }
        if ((dirtyFlags & 800) != 0) {
            this.mboundView2.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 769) != 0 && ViewDataBinding.getBuildSdkInt() >= 23) {
            this.mboundView2.setCompoundDrawableTintList(ColorStateList.valueOf(secondaryTintColor));
        }
        if ((dirtyFlags & 772) != 0) {
            this.mboundView2.setTextDrawableStart(secondaryStartIcon);
        }
        if ((dirtyFlags & 896) != 0) {
            PaymentsBindingAdapters.bindText(this.mboundView2, secondaryText, null);
        }
    }

    /**
     * True while any bit, including the initial all-ones value, is still waiting for
     * executeBindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = false;
            if (this.mDirtyFlags != 0) {
                z = true;
            }
            return z;
        }
    }

    /**
     * Replaces the flags with the single full-refresh bit instead of OR-ing it in, which is enough
     * because 512 is part of every update mask.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings, and
     * each handler marks that slot's bit; returning true makes the framework schedule a rebind,
     * and unknown slots return false.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInitModelSecondaryIconTint((LiveData) object, fieldId);
            case 1:
                return onChangeInitModelIsVisibleForItem((LiveData) object, fieldId);
            case 2:
                return onChangeInitModelDetailsLiveData((LiveData) object, fieldId);
            case 3:
                return onChangeInitModelNameColorLiveData((LiveData) object, fieldId);
            case 4:
                return onChangeInitModelDetailsStartIcon((LiveData) object, fieldId);
            case 5:
                return onChangeInitModelIsFooter((LiveData) object, fieldId);
            case 6:
                return onChangeInitModelLeadingData((LiveData) object, fieldId);
            case 7:
                return onChangeInitModelDetailsLiveDataSecondary((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler reacts only to fieldId 0, returning false for anything else, and ORs in its
     * slot's bit: slot 0 gives 1, slot 1 gives 2, and so on up to slot 7, which gives 128.
     */
    private boolean onChangeInitModelSecondaryIconTint(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeInitModelIsVisibleForItem(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeInitModelDetailsLiveData(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeInitModelNameColorLiveData(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeInitModelDetailsStartIcon(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeInitModelIsFooter(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeInitModelLeadingData(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeInitModelDetailsLiveDataSecondary(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Only variable id 699 is recognised, and it goes through setViewModel; any other id returns
     * false so the caller knows the variable does not belong to this layout.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        if (699 == variableId) {
            setViewModel((DrawerDataSource) variable);
        } else {
            z = false;
        }
        return z;
    }
}
