/*
 * Binds a FaqSectionViewModel to an expandable row: a title, a subtitle that shows only while the
 * section is selected, a chevron that flips up and turns red when selected, a banner image and two
 * tag images. Property changes on the model set single bits in mDirtyFlags through onFieldChange,
 * while setViewModel and invalidateAll set broader bits and request a rebind. executeBindings
 * takes and clears the flags under the lock and computes only the values whose bits are set. It
 * then writes each value to its view under the same mask, so a change to one property rewrites
 * only the views that depend on it.
 */
package com.application.zomato.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.data.FaqPlanSectionItem;
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.FaqSectionClickHandler;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.FaqSectionViewModel;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

import payments.zomato.PaymentsBindingAdapters;

public final class FaqSectionItemBinding extends SearchResultItemBinding {
    /**
     * Maps views that have an id but no binding tag to their slot in the bindings array; here the
     * separator goes to slot 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One bit per dirty input: 1 is the view model itself, 2 through 1024 are the ten properties
     * checked in onFieldChange, and 2048 is a full invalidation. Starting at -1 marks everything
     * dirty before the first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.separator, 7);
    }

    public FaqSectionItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills an 8-slot array with the tagged views
        // plus the separator found through sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    // Receives the views already resolved by mapBindings.
    private FaqSectionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 0 to 6 hold the row views handed to the superclass; slot 7 is read only as the
        // separator.
        super(bindingComponent, view, (ZIconFontTextView) bindings[2], (ZTextView) bindings[3], (RelativeLayout) bindings[0],
                (ZTextView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6]);
        NitroZSeparator separator = (NitroZSeparator) bindings[7];
        this.backIcon.setTag(null);
        this.subtitleView.setTag(null);
        this.itemLayout.setTag(null);
        this.titleView.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.trailingImage.setTag(null);
        setRootTag(view);
        // Marks everything dirty and requests the first rebind, so the views are written even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 is part of every apply mask in executeBindings, from
            // 0x801 to 0xc01, so this single bit refreshes every view.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered in setViewModel, is observed; events from any other
        // slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        FaqSectionViewModel faqSectionViewModel = (FaqSectionViewModel) object;
        // Field id 0 means the whole model changed and maps to bit 1, and each listed property id
        // maps to its own bit. For example, 652 sets bit 2, and only the title mask 0x803 contains
        // bit 2. An unknown id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (fieldId == 652) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        } else if (fieldId == 36) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else if (fieldId == 610) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
        } else if (fieldId == 257) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
        } else if (fieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
        } else if (fieldId == 189) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
        } else if (fieldId == 188) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
        } else if (fieldId == 496) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
        } else if (fieldId == 495) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 699 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (699 != variableId) {
            return false;
        }
        setViewModel((FaqSectionViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(FaqSectionViewModel faqSectionViewModel) {
        // Observes the new model in slot 0 and stops observing the previous one, so later property
        // changes arrive through onFieldChange.
        updateRegistration(0, faqSectionViewModel);
        this.viewModel = faqSectionViewModel;
        synchronized (this) {
            // Bit 1 is in every apply mask, so setting a new model, or null, rewrites all views.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Reading and clearing under the lock means a change flagged while this pass runs keeps
        // its bit and triggers another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FaqSectionViewModel faqSectionViewModel = this.viewModel;
        String chevronText;
        int rightImageVisibility;
        OnClickListenerAdapter clickListener;
        int bannerVisibility;
        String rightImageUrl;
        int subtitleVisibility;
        String subtitle;
        String bannerImage;
        String title;
        int trailingImageVisibility;
        String trailingImageUrl;
        int colorFromResource;
        // 0xfff covers bits 1 through 2048; when none is set, nothing is computed and every value
        // takes the defaults in the final else.
        if ((0xfffL & j) != 0L) {
            // 0x805 combines the model (1), property 36 (4) and full invalidation (2048); only
            // those recompute the chevron glyph and color.
            long chevronDirty = j & 0x805L;
            if (chevronDirty != 0L) {
                ItemFaqSectionData sectionData;
                int selected;
                // A null model or null section data counts as not selected, which gives the grey
                // down chevron.
                if (faqSectionViewModel != null && (sectionData = faqSectionViewModel.getSectionData()) != null && sectionData.isSelected()) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                if (chevronDirty != 0L) {
                    long flags;
                    long extraFlags;
                    if (selected != 0) {
                        flags = j | 0x2000L;
                        extraFlags = 32768L;
                    } else {
                        flags = j | 0x1000L;
                        extraFlags = 16384L;
                    }
                    j = flags | extraFlags;
                }
                // Selected gives sushi_red_400 with the up chevron, otherwise sushi_grey_500 with
                // the down chevron; both are read through the backIcon's own resources.
                colorFromResource = ViewDataBinding.getColorFromResource(this.backIcon,
                        selected != 0 ? R.color.sushi_red_400 : R.color.sushi_grey_500);
                Resources resources;
                int iconRes;
                if (selected != 0) {
                    resources = this.backIcon.getResources();
                    iconRes = R.string.icon_font_chevron_up;
                } else {
                    resources = this.backIcon.getResources();
                    iconRes = R.string.icon_font_chevron_down;
                }
                chevronText = resources.getString(iconRes);
            } else {
                chevronText = null;
                colorFromResource = 0;
            }
            // Starts as 8 (View.GONE) and becomes 0 (View.VISIBLE) only in the 0xa01 branch below.
            trailingImageVisibility = 8;
            // The right image shows only when the section is selected and the first tag is not the
            // empty string; an unselected section gives 8 whatever the tag.
            if ((j & 0x881L) != 0L && faqSectionViewModel != null) {
                ItemFaqSectionData sectionData = faqSectionViewModel.getSectionData();
                if (!(sectionData != null && sectionData.isSelected())
                        || kotlin.text.StringsKt.equals(faqSectionViewModel.getFirstTag(), "", false)) {
                    rightImageVisibility = 8;
                } else {
                    rightImageVisibility = 0;
                }
            } else {
                // This branch also runs when the mask is set but the model is null, which leaves
                // the right image visible (0).
                rightImageVisibility = 0;
            }
            // A new adapter wrapping a FaqSectionClickHandler for the current model is built on
            // each pass that touches 0x801; with no model the listener is null, which clears the
            // row's click listener.
            clickListener = (j & 0x801L) != 0L && faqSectionViewModel != null
                    ? new OnClickListenerAdapter(new FaqSectionClickHandler(faqSectionViewModel))
                    : null;
            // The banner shows only when the section is selected and its URL, with null read as
            // "", is non-empty; for example, selected with a null URL gives 8.
            if ((j & 0x821L) != 0L && faqSectionViewModel != null) {
                ItemFaqSectionData sectionData = faqSectionViewModel.getSectionData();
                if (sectionData != null && sectionData.isSelected()) {
                    ItemFaqSectionData sectionData2 = faqSectionViewModel.getSectionData();
                    FaqPlanSectionItem data;
                    String bannerUrl;
                    if (sectionData2 != null && (data = sectionData2.getData()) != null) {
                        bannerUrl = data.getBannerImage();
                    } else {
                        bannerUrl = null;
                    }
                    if (!(bannerUrl == null ? "" : bannerUrl).equals("")) {
                        bannerVisibility = 0;
                    } else {
                        bannerVisibility = 8;
                    }
                } else {
                    bannerVisibility = 8;
                }
            } else {
                // Also reached when the mask is set but the model is null, which yields 0, so the
                // banner is visible.
                bannerVisibility = 0;
            }
            rightImageUrl = (j & 0x901L) != 0L && faqSectionViewModel != null ? faqSectionViewModel.getFirstTag() : null;
            if ((j & 0x803L) != 0L && faqSectionViewModel != null) {
                ItemFaqSectionData sectionData = faqSectionViewModel.getSectionData();
                FaqPlanSectionItem data;
                if (sectionData != null && (data = sectionData.getData()) != null) {
                    title = data.getTitle();
                } else {
                    title = null;
                }
                // A missing title becomes "" so the text is cleared; only a null model leaves it
                // null.
                if (title == null) {
                    title = "";
                }
            } else {
                title = null;
            }
            if ((j & 0x811L) != 0L && faqSectionViewModel != null) {
                ItemFaqSectionData sectionData = faqSectionViewModel.getSectionData();
                if (!(sectionData != null && sectionData.isSelected())) {
                    subtitleVisibility = 8;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                subtitleVisibility = 0;
            }
            if ((j & 0x809L) != 0L && faqSectionViewModel != null) {
                ItemFaqSectionData sectionData = faqSectionViewModel.getSectionData();
                FaqPlanSectionItem data;
                if (sectionData != null && (data = sectionData.getData()) != null) {
                    subtitle = data.getSubtitle();
                } else {
                    subtitle = null;
                }
                if (subtitle == null) {
                    subtitle = "";
                }
            } else {
                subtitle = null;
            }
            trailingImageUrl = (j & 0xc01L) != 0L && faqSectionViewModel != null ? faqSectionViewModel.getSecondTag() : null;
            if ((j & 0x841L) != 0L && faqSectionViewModel != null) {
                ItemFaqSectionData sectionData = faqSectionViewModel.getSectionData();
                FaqPlanSectionItem data;
                if (sectionData != null && (data = sectionData.getData()) != null) {
                    bannerImage = data.getBannerImage();
                } else {
                    bannerImage = null;
                }
                if (bannerImage == null) {
                    bannerImage = "";
                }
            } else {
                bannerImage = null;
            }
            if ((j & 0xa01L) != 0L && faqSectionViewModel != null) {
                ItemFaqSectionData sectionData = faqSectionViewModel.getSectionData();
                boolean selected = sectionData != null && sectionData.isSelected();
                // Only a selected section with a non-empty second tag makes the trailing image
                // visible; every other case with a model keeps the initial 8.
                if (selected && !faqSectionViewModel.getSecondTag().equals("")) {
                    trailingImageVisibility = 0;
                }
            } else {
                // With the mask set but no model, this gives 0, so the trailing image is visible.
                trailingImageVisibility = 0;
            }
        } else {
            // Defaults for a pass with no bits set; none reaches a view, because every apply mask
            // below lies inside 0xfff.
            title = null;
            trailingImageVisibility = 0;
            trailingImageUrl = null;
            chevronText = null;
            rightImageVisibility = 0;
            clickListener = null;
            bannerVisibility = 0;
            rightImageUrl = null;
            subtitleVisibility = 0;
            subtitle = null;
            bannerImage = null;
            colorFromResource = 0;
        }
        // Each view is written only under the mask its value was computed under, so a change to
        // one property id touches only its own view.
        if ((j & 0x805L) != 0L) {
            TextViewBindingAdapter.setText(this.backIcon, chevronText);
            this.backIcon.setTextColor(colorFromResource);
        }
        if ((j & 0x809L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((j & 0x811L) != 0L) {
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((j & 0x801L) != 0L) {
            this.itemLayout.setOnClickListener(clickListener);
        }
        if ((j & 0x803L) != 0L) {
            PaymentsBindingAdapters.bindText(this.titleView, title, null);
        }
        if ((j & 0x821L) != 0L) {
            this.leftImage.setVisibility(bannerVisibility);
        }
        if ((j & 0x841L) != 0L) {
            // The banner loads from bannerImage, which is "" rather than null when a model exists
            // but has no banner.
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(bannerImage, this.leftImage);
        }
        if ((j & 0x881L) != 0L) {
            this.rightImage.setVisibility(rightImageVisibility);
        }
        if ((j & 0x901L) != 0L) {
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(rightImageUrl, this.rightImage);
        }
        if ((j & 0xa01L) != 0L) {
            this.trailingImage.setVisibility(trailingImageVisibility);
        }
        if ((j & 0xc01L) != 0L) {
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(trailingImageUrl, this.trailingImage);
        }
    }
}
