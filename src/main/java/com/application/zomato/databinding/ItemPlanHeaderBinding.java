/*
 * Fills an icon view and two text views from an ItemPlanHeaderVM's data. setVariable registers the
 * view model in observable slot 0, so its property notifications reach onChangeViewModel, which
 * sets one dirty bit per property. executeBindings then rewrites only the attributes whose masks
 * overlap those bits. Missing strings become empty, an empty title or subtitle hides its view, and
 * colors fall back to text type 5.
 */
package com.application.zomato.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.ItemPlanHeaderVM;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ItemPlanHeaderBinding extends PlanHeaderBinding {
    /**
     * Only the bottom guideline has an id without bindings; it sits at index 4 of the five mapped
     * views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 for a view model set or changed as a whole, 2 through 128 for properties 214, 226,
     * 224, 227, 588, 587 and 589 in that order, and 256 for a full invalidate.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bottom_guideline, 4);
    }

    public ItemPlanHeaderBinding(DataBindingComponent bVar, @NonNull View view) {
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 5, null, sViewsWithIds));
    }

    private ItemPlanHeaderBinding(DataBindingComponent bVar, @NonNull View view, Object[] objArr) {
        super(bVar, view, (ImageView) objArr[1], (ConstraintLayout) objArr[0], (ZTextView) objArr[3], (ZTextView) objArr[2]);
        // invalidateAll replaces -1 at once with 256, which every mask contains.
        this.mDirtyFlags = -1;
        this.iconView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each branch below calls getData() without a null check, so a bound view model needs
        // non-null data.
        ItemPlanHeaderVM itemPlanHeaderVM = this.viewModel;
        String str = null;
        String str2 = null;
        String str3 = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        if ((j & 511) != 0) {
            // 265 = 256|8|1, for property 224. A null subtitle color gives the type 5 color; any
            // other string goes through ResourceUtils.parseColor.
            if ((j & 265) != 0 && itemPlanHeaderVM != null) {
                String subtitleColor = itemPlanHeaderVM.getData().getSubtitleColor();
                i2 = subtitleColor != null ? ResourceUtils.parseColor(subtitleColor) : NitroTextView.colorForType(5);
            }
            // 259 = 256|2|1, for property 214; a null icon reaches loadImage as an empty string.
            if ((j & 259) != 0 && itemPlanHeaderVM != null) {
                str2 = itemPlanHeaderVM.getData().getIcon();
                if (str2 == null) {
                    str2 = "";
                }
            }
            // 289 = 256|32|1, for property 588; a null title becomes "".
            if ((j & 289) != 0 && itemPlanHeaderVM != null) {
                str3 = itemPlanHeaderVM.getData().getTitle();
                if (str3 == null) {
                    str3 = "";
                }
            }
            // 273 = 256|16|1, for property 227. Example: a null or "" subtitle gives 8 and hides
            // the view; a null view model leaves 0, so the view stays visible.
            i3 = (j & 273) != 0 && itemPlanHeaderVM != null && TextUtils.isEmpty(itemPlanHeaderVM.getData().getSubtitle()) ? 8 : 0;
            // 385 = 256|128|1, for property 589, applies the same rule to the title.
            i4 = (j & 385) != 0 && itemPlanHeaderVM != null && TextUtils.isEmpty(itemPlanHeaderVM.getData().getTitle()) ? 8 : 0;
            // 321 = 256|64|1. The data has no title color, so the title takes the type 5 text color.
            if ((j & 321) != 0 && itemPlanHeaderVM != null) {
                i = NitroTextView.colorForType(5);
            }
            // 261 = 256|4|1, for property 226; a null subtitle becomes "".
            if ((j & 261) != 0 && itemPlanHeaderVM != null) {
                String subtitle = itemPlanHeaderVM.getData().getSubtitle();
                str = subtitle == null ? "" : subtitle;
            }
        }
        // Each attribute is written only when its own mask overlaps the captured flags, so one
        // property change rewrites only its own attribute, plus bit 1 shared by all.
        if ((j & 259) != 0) {
            ViewModelBindings.loadImage(str2, this.iconView);
        }
        if ((j & 289) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str3);
        }
        if ((j & 321) != 0) {
            this.titleText.setTextColor(i);
        }
        if ((j & 385) != 0) {
            this.titleText.setVisibility(i4);
        }
        if ((j & 261) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str);
        }
        if ((j & 265) != 0) {
            this.subtitleText.setTextColor(i2);
        }
        if ((j & 273) != 0) {
            this.subtitleText.setVisibility(i3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is in every mask, so this forces all seven updates.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0 is handled, the slot where setVariable registers the view model.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((ItemPlanHeaderVM) obj, i2);
    }

    private boolean onChangeViewModel(ItemPlanHeaderVM itemPlanHeaderVM, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 214) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 226) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 224) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 227) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 588) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 587) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i != 589) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Accepts only variable id 699; bit 1 is in every mask, so a new view model rebinds all
        // views.
        if (699 != i) {
            return false;
        }
        ItemPlanHeaderVM itemPlanHeaderVM = (ItemPlanHeaderVM) obj;
        updateRegistration(0, itemPlanHeaderVM);
        this.viewModel = itemPlanHeaderVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
        return true;
    }
}
