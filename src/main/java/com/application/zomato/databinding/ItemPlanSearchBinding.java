/*
 * Binds one plan search row from a PlanPriceVM. The icon gets a click listener, the formatted
 * price as text and a visibility, while the title, image and subtitle come from the model's price
 * data. Each observed property id sets its own bit in mDirtyFlags, with 1 for the whole model and
 * 64 for a full refresh. executeBindings takes and clears the flags under the lock, computes only
 * the values whose mask meets the snapshot, and writes only those views.
 */
package com.application.zomato.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.PlanPriceClickListener;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.PlanPriceVM;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemPlanSearchBinding extends SearchItemBinding3 {
    public long mDirtyFlags;

    public ItemPlanSearchBinding(androidx.databinding.DataBindingComponent bVar, @NonNull View view) {
        // Five slots and no include or id tables, so every view here is found through binding
        // tags.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 5, null, null));
    }

    private ItemPlanSearchBinding(androidx.databinding.DataBindingComponent bVar, View view, Object[] bindings) {
        // Slots map as 4 icon, 2 title, 1 image, 0 root container and 3 subtitle, in the
        // superclass's argument order.
        super(bVar, view, (ZIconFontTextView) bindings[4], (ZTextView) bindings[2], (ImageView) bindings[1], (RelativeLayout) bindings[0], (ZTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the bit above the six model bits, and every mask in executeBindings includes
            // it, so a refresh rebuilds every view.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only id 699 is accepted; setViewModel announces the change under that same id.
        if (699 != i) {
            return false;
        }
        setViewModel((PlanPriceVM) obj);
        return true;
    }

    private void setViewModel(@Nullable PlanPriceVM planPriceVM) {
        // Observes the model in slot 0; onFieldChange routes its changes to onChangeViewModel.
        updateRegistration(0, planPriceVM);
        this.mViewModel = planPriceVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    private boolean onChangeViewModel(PlanPriceVM planPriceVM, int i) {
        // Id 0 means the whole object changed, which sets bit 1, also part of every mask.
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
        } else if (i == 588) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 126) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i != 127) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((PlanPriceVM) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlanPriceVM planPriceVM = this.mViewModel;
        String title = null;
        int i = 0;
        String imageUrl;
        String subtitle;
        OnClickListenerAdapter onClickListenerAdapter;
        String formattedPrice;
        // 127 is the union of all seven bits, so when j is 0 nothing below is computed or written.
        if ((j & 127) != 0) {
            // 8 equals View.GONE: an empty or null formatted price hides the icon, while a null
            // model leaves the value at 0, visible.
            if ((j & 97) != 0 && planPriceVM != null && TextUtils.isEmpty(planPriceVM.getFormattedPrice())) {
                i = 8;
            }
            if ((j & 67) != 0 && planPriceVM != null) {
                // A null image URL becomes an empty string before it reaches loadImageOrHide.
                imageUrl = planPriceVM.getPriceData().getImageUrl();
                if (imageUrl == null) {
                    imageUrl = "";
                }
            } else {
                imageUrl = null;
            }
            if ((j & 73) != 0 && planPriceVM != null) {
                subtitle = planPriceVM.getPriceData().getSubtitle();
                if (subtitle == null) {
                    subtitle = "";
                }
            } else {
                subtitle = null;
            }
            // A new listener wrapping the model is built on each pass where bit 1 or 64 is set; a
            // null model yields null, which clears the click listener.
            onClickListenerAdapter = (j & 65) != 0 && planPriceVM != null
                    ? new OnClickListenerAdapter(new PlanPriceClickListener(planPriceVM))
                    : null;
            // Unlike the other strings, the price is passed on as is and may be null.
            formattedPrice = (j & 81) != 0 && planPriceVM != null ? planPriceVM.getFormattedPrice() : null;
            if ((j & 69) != 0 && planPriceVM != null) {
                String priceTitle = planPriceVM.getPriceData().getTitle();
                // A null title also becomes an empty string.
                title = priceTitle == null ? "" : priceTitle;
            }
        } else {
            title = null;
            imageUrl = null;
            subtitle = null;
            onClickListenerAdapter = null;
            formattedPrice = null;
            i = 0;
        }
        // Writes follow the same masks: after property 588 changes, j is 8, only mask 73 meets it,
        // and only the subtitle is set.
        if ((j & 65) != 0) {
            this.icon.setOnClickListener(onClickListenerAdapter);
        }
        if ((j & 81) != 0) {
            // The price text goes on the icon view, not on a separate text view.
            TextViewBindingAdapter.setText(this.icon, formattedPrice);
        }
        if ((j & 97) != 0) {
            this.icon.setVisibility(i);
        }
        if ((j & 69) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
        }
        if ((j & 67) != 0) {
            BindingUtils.loadImageOrHide(imageUrl, this.image);
        }
        if ((j & 73) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitle);
        }
    }
}
