/*
 * Binds a GoldDisclaimerViewModel to a disclaimer layout made of a title, a subtitle and a warning
 * text view, each with its own text color. setViewModel registers the model in observable slot 0.
 * onFieldChange turns each reported property id into one dirty bit, and executeBindings reads the
 * bits, pulls values from the model's disclaimerData and writes only the views whose bits are set.
 * invalidateAll sets the top bit, which every view mask includes, so it forces a full rebind.
 * mDirtyFlags is read and updated under the binding's own lock.
 */
package com.application.zomato.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.nitro.unlockflow.data.GoldDisclaimerData;
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldDisclaimerViewModel;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.atomiclib.atom.IconFont;

public final class GoldDisclaimerBinding extends GoldDisclaimerBaseBinding {
    /**
     * Dirty bits are 1 for model replaced, 2 for title text, 4 for title color, 8 for subtitle
     * text, 16 for subtitle color, 32 for warning text and visibility, 64 for warning color, and
     * 128 for a full invalidate. The value starts at -1, with all bits set, until the
     * constructor's invalidateAll replaces it with 128.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final NitroTextView warningText;

    public GoldDisclaimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four view slots: the root at 0, two views handed to the base class at 1 and 2,
        // and warningText at 3. No view-id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Receives the views mapped from the layout before the base binding is built
    private GoldDisclaimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call must come first, so the two base views are cast straight from the mapped
        // array; a layout whose slot 1 or 2 holds another view type fails here with
        // ClassCastException.
        super(bindingComponent, root, ((IconFont) bindings[1]), ((NitroTextView) bindings[2]));
        this.titleText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.warningText = (NitroTextView) bindings[3];
        this.warningText.setTag(null);
        this.subtitleText.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 128 is set. Every mask in executeBindings includes it, so the next pass
            // rewrites all seven view properties.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true while any bit is set, including the starting value of -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 699 is accepted; any other id returns false, meaning this binding has
        // no such variable. A non-null value of another type throws ClassCastException in the cast
        // below.
        if (699 != variableId) {
            return false;
        }
        setViewModel((GoldDisclaimerViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(@Nullable GoldDisclaimerViewModel disclaimer) {
        // updateRegistration moves observation of slot 0 to the new model, so its property changes
        // reach onFieldChange with localFieldId 0. Passing null stops observation.
        updateRegistration(0, disclaimer);
        this.viewModel = disclaimer;
        synchronized (this) {
            // Bit 1 sits in every view mask, so replacing the model refreshes all seven
            // properties, just as a full invalidate does.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeDisclaimer((GoldDisclaimerViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each property id the model reports to one dirty bit and returns true, so a rebind is
     * requested. Field id 0 means the whole model changed and sets bit 1. For example, id 610 sets
     * bit 32, and the next pass redoes only the warning text and its visibility. Unknown ids
     * return false and leave the flags unchanged.
     */
    private boolean onChangeDisclaimer(GoldDisclaimerViewModel disclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 233) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 235) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 652) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 653) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 610) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 613) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String stringValueViewModelDisclaimerTitle;
        int colorValueViewModelDisclaimerSubtitleColor;
        String stringValueViewModelDisclaimerSubtitle;
        String stringValueViewModelDisclaimerWarning;
        int colorValueViewModelDisclaimerWarningColor;
        int viewModelDisclaimerWarningVISIBILITYGONEViewVISIBLE;
        int colorValueViewModelDisclaimerTitleColor;
        // The flags are copied and cleared in one locked step. A change reported while the views
        // are being written then sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GoldDisclaimerViewModel viewmodel = this.viewModel;
        // 255 covers every bit. With none set, every value falls back to null or 0, and no view is
        // written because every later mask check also fails.
        if ((255 & dirtyFlags) != 0) {
            // Strings all follow one rule: a null model gives null, while a model with no
            // disclaimerData, or with a null field, gives an empty string. For example, a null
            // title in the data sets titleText to an empty string.
            if ((131 & dirtyFlags) != 0 && viewmodel != null) {
                GoldDisclaimerData goldDisclaimerData = viewmodel.disclaimerData;
                if (goldDisclaimerData != null) {
                    stringValueViewModelDisclaimerTitle = goldDisclaimerData.title;
                    if (stringValueViewModelDisclaimerTitle == null) {
                        stringValueViewModelDisclaimerTitle = "";
                    }
                } else {
                    stringValueViewModelDisclaimerTitle = "";
                }
            } else {
                stringValueViewModelDisclaimerTitle = null;
            }
            GoldDisclaimerData subtitleColorData;
            // Colors fall back to 0 when the model or its disclaimerData is null; as an Android
            // color int, 0 is fully transparent.
            if ((145 & dirtyFlags) != 0 && viewmodel != null && (subtitleColorData = viewmodel.disclaimerData) != null) {
                colorValueViewModelDisclaimerSubtitleColor = subtitleColorData.subtitleColor;
            } else {
                colorValueViewModelDisclaimerSubtitleColor = 0;
            }
            if ((161 & dirtyFlags) != 0 && viewmodel != null) {
                GoldDisclaimerData goldDisclaimerData = viewmodel.disclaimerData;
                if (goldDisclaimerData != null) {
                    stringValueViewModelDisclaimerWarning = goldDisclaimerData.warning;
                    if (stringValueViewModelDisclaimerWarning == null) {
                        stringValueViewModelDisclaimerWarning = "";
                    }
                } else {
                    stringValueViewModelDisclaimerWarning = "";
                }
            } else {
                stringValueViewModelDisclaimerWarning = null;
            }
            GoldDisclaimerData titleColorData;
            if ((133 & dirtyFlags) != 0 && viewmodel != null && (titleColorData = viewmodel.disclaimerData) != null) {
                colorValueViewModelDisclaimerTitleColor = titleColorData.titleColor;
            } else {
                colorValueViewModelDisclaimerTitleColor = 0;
            }
            if ((137 & dirtyFlags) != 0 && viewmodel != null) {
                GoldDisclaimerData goldDisclaimerData = viewmodel.disclaimerData;
                if (goldDisclaimerData != null) {
                    stringValueViewModelDisclaimerSubtitle = goldDisclaimerData.subtitle;
                    if (stringValueViewModelDisclaimerSubtitle == null) {
                        stringValueViewModelDisclaimerSubtitle = "";
                    }
                } else {
                    stringValueViewModelDisclaimerSubtitle = "";
                }
            } else {
                stringValueViewModelDisclaimerSubtitle = null;
            }
            // 161 = 128 | 32 | 1: the warning visibility, recomputed whenever the warning text is.
            // A null model leaves the value at 0,
            // VISIBLE. An empty or null warning gives 8, GONE.
            if ((161 & dirtyFlags) != 0 && viewmodel != null) {
                GoldDisclaimerData goldDisclaimerData = viewmodel.disclaimerData;
                if (TextUtils.isEmpty(goldDisclaimerData != null ? goldDisclaimerData.warning : null)) {
                    viewModelDisclaimerWarningVISIBILITYGONEViewVISIBLE = 8;
                } else {
                    viewModelDisclaimerWarningVISIBILITYGONEViewVISIBLE = 0;
                }
            } else {
                viewModelDisclaimerWarningVISIBILITYGONEViewVISIBLE = 0;
            }
            if ((193 & dirtyFlags) != 0 && viewmodel != null) {
                GoldDisclaimerData goldDisclaimerData = viewmodel.disclaimerData;
                colorValueViewModelDisclaimerWarningColor = goldDisclaimerData != null ? goldDisclaimerData.warningColor : 0;
            } else {
                colorValueViewModelDisclaimerWarningColor = 0;
            }
        } else {
            stringValueViewModelDisclaimerTitle = null;
            stringValueViewModelDisclaimerSubtitle = null;
            stringValueViewModelDisclaimerWarning = null;
            colorValueViewModelDisclaimerWarningColor = 0;
            colorValueViewModelDisclaimerSubtitleColor = 0;
            viewModelDisclaimerWarningVISIBILITYGONEViewVISIBLE = 0;
            colorValueViewModelDisclaimerTitleColor = 0;
        }
        // Each view property is written only when its own mask matches, so a single reported
        // change touches one setter. For example, if only field 653 changed (bit 16), just the
        // color of subtitleText is set.
        if ((131 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stringValueViewModelDisclaimerTitle);
        }
        if ((133 & dirtyFlags) != 0) {
            this.titleText.setTextColor(colorValueViewModelDisclaimerTitleColor);
        }
        if ((161 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.warningText, stringValueViewModelDisclaimerWarning);
        }
        if ((193 & dirtyFlags) != 0) {
            this.warningText.setTextColor(colorValueViewModelDisclaimerWarningColor);
        }
        // Warning text and visibility share mask 161, so they are always written in the same pass
        // and cannot drift apart.
        if ((161 & dirtyFlags) != 0) {
            this.warningText.setVisibility(viewModelDisclaimerWarningVISIBILITYGONEViewVISIBLE);
        }
        if ((137 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, stringValueViewModelDisclaimerSubtitle);
        }
        if ((145 & dirtyFlags) != 0) {
            this.subtitleText.setTextColor(colorValueViewModelDisclaimerSubtitleColor);
        }
    }
}
