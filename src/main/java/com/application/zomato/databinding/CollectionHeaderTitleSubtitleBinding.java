/*
 * Binds a small home card to a HomeSmallCardVM. The card shows an image, an icon, a title, a
 * subtitle, a tag row, and a footer. Each observed property of the view model has its own dirty
 * bit, so onFieldChange can mark only the views that depend on that property. executeBindings then
 * computes values just for the dirty groups and applies them. Replacing the view model or calling
 * invalidateAll sets a bit that every group mask includes, so a full refresh is done.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.HomeSmallCardVM;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;

import payments.zomato.PaymentsBindingAdapters;

public final class CollectionHeaderTitleSubtitleBinding extends HomeSmallCardBaseBinding {
    /**
     * Gives the id of the icon font view slot 9 in the bindings array. The other nine slots are
     * filled by mapBindings from the layout itself.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View divider;
    @NonNull
    public final ZTextView footerText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final ZTextView titleText;
    /**
     * Bit values: 1 is the view model, 2 to 512 are the observed properties set by onFieldChange,
     * and 1024 is invalidateAll. Every mask in executeBindings has the form 1024 | 1 |
     * propertyBit.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.iconfont, 9);
    }

    public CollectionHeaderTitleSubtitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 10 slots. Slot 0 is the root LinearLayout, slot 1 is the card container, slots
        // 2 to 8 are the content views, and slot 9 is the icon font.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CollectionHeaderTitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1], (IconFont) bindings[9]);
        this.dirtyFlags = -1;
        // Clears the tag each view carried for mapBindings once the view has been captured.
        this.cardContainer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.image = (RoundedImageView) bindings[2];
        this.image.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.titleText = (ZTextView) bindings[5];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) bindings[6];
        this.subtitleText.setTag(null);
        this.tagContainer = (LinearLayout) bindings[7];
        this.tagContainer.setTag(null);
        this.footerText = (ZTextView) bindings[8];
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(HomeSmallCardVM viewModel) {
        // Re-registers slot 0 before the field is replaced, so property events from the new view
        // model are routed to onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeSmallCardVM viewModel = this.viewModel;
        float cornerRadius = 0.0f;
        int tagVisibility = 0;
        View.OnClickListener itemClickCallback;
        float subtitlePaddingBottom;
        int iconVisibility;
        String subtitle;
        String imageUrl;
        Drawable drawableDivider;
        int visibilitySubtitle;
        String footerText2;
        String iconUrl;
        String title;
        boolean clickable;
        // The mask 2047 is the union of all eleven bits. When none of them is set, every value
        // takes the default in the else branch and no view is touched.
        if ((dirtyFlags2 & 2047) != 0) {
            // Mask 1027 is the view model, the property with bit 2, and invalidateAll. A click
            // callback is bound only when the card is clickable, so a non-clickable card gets a
            // null listener and clickable false.
            if ((dirtyFlags2 & 1027) != 0 && viewModel != null) {
                clickable = viewModel.isClickable();
                if (viewModel.isClickable()) {
                    itemClickCallback = viewModel.itemClickCallback;
                } else {
                    itemClickCallback = null;
                }
            } else {
                clickable = false;
                itemClickCallback = null;
            }
            long subtitleFlags = dirtyFlags2 & 1057;
            if (subtitleFlags != 0) {
                if (viewModel != null) {
                    visibilitySubtitle = viewModel.getSubtitleVisibility();
                } else {
                    visibilitySubtitle = 0;
                }
                // A visibility of 0 is View.VISIBLE. If there is no view model, the subtitle
                // counts as visible.
                boolean isSubtitleVisible = visibilitySubtitle == 0;
                if (subtitleFlags != 0) {
                    dirtyFlags2 |= isSubtitleVisible ? 16384 : 8192;
                }
                // The title only gets bottom padding when the subtitle is not visible
                subtitlePaddingBottom = isSubtitleVisible ? 0.0f : this.titleText.getResources().getDimension(R.dimen.nitro_padding_8);
            } else {
                subtitlePaddingBottom = 0.0f;
                visibilitySubtitle = 0;
            }
            iconVisibility = (dirtyFlags2 & 1033) != 0 && viewModel != null ? viewModel.getIconVisibility() : 0;
            iconUrl = (dirtyFlags2 & 1041) != 0 && viewModel != null ? viewModel.getIconUrl() : null;
            long tagFlags = dirtyFlags2 & 1281;
            if (tagFlags != 0) {
                HomeSmallCardData cardData;
                boolean hasPlaces;
                // The tag row stays at 0 (VISIBLE) only when the card data reports more than zero
                // places. A null view model, null data, or a count of zero sets it to 8 (GONE).
                if (viewModel != null && (cardData = viewModel.data) != null && cardData.getNoOfPlaces() > 0) {
                    hasPlaces = true;
                } else {
                    hasPlaces = false;
                }
                if (tagFlags != 0) {
                    dirtyFlags2 |= hasPlaces ? 4096 : 2048;
                }
                if (!hasPlaces) {
                    tagVisibility = 8;
                }
            }
            // Image URL mask 1029 includes bit 4. The URL is null when the view model or its data
            // is null, and loadImageOrHide receives that null.
            imageUrl = (dirtyFlags2 & 1029) != 0 && viewModel != null && viewModel.data != null ? viewModel.data.getImageUrl() : null;
            // Under mask 1025, which is the view model or invalidateAll, the corner radius is the
            // small corner dimension only for clickable cards and stays 0 otherwise. The divider
            // always gets the bottom-up gradient when a view model exists.
            if ((dirtyFlags2 & 1025) != 0 && viewModel != null) {
                if (viewModel.isClickable()) {
                    cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius_small);
                }
                drawableDivider = ResourceUtils.getDrawable(R.drawable.gradient_bottom_up_flow);
            } else {
                drawableDivider = null;
            }
            title = (dirtyFlags2 & 1089) != 0 && viewModel != null && viewModel.data != null ? viewModel.data.getTitle() : null;
            subtitle = (dirtyFlags2 & 1153) != 0 && viewModel != null && viewModel.data != null ? viewModel.data.getSubTitle() : null;
            footerText2 = (dirtyFlags2 & 1537) != 0 && viewModel != null ? viewModel.getFooterText() : null;
        } else {
            cornerRadius = 0.0f;
            itemClickCallback = null;
            clickable = false;
            visibilitySubtitle = 0;
            drawableDivider = null;
            imageUrl = null;
            subtitlePaddingBottom = 0.0f;
            iconVisibility = 0;
            title = null;
            iconUrl = null;
            footerText2 = null;
            tagVisibility = 0;
            subtitle = null;
        }
        // Each apply block below checks the same mask used to compute its values. For example, if
        // onFieldChange sets only bit 32, then 32 & 1057 is non-zero, so only the title margin and
        // subtitle visibility are applied, while 32 & 1089 is zero, so the title text is left
        // alone.
        if ((dirtyFlags2 & 1025) != 0) {
            HomeSmallCardVM.bindCardContainer(this.cardContainer, viewModel);
            this.image.setCornerRadius(cornerRadius);
            this.divider.setBackground(drawableDivider);
        }
        if ((dirtyFlags2 & 1027) != 0) {
            ViewBindingAdapter.setOnClick(this.cardContainer, itemClickCallback, clickable);
        }
        if ((dirtyFlags2 & 1029) != 0) {
            BindingUtils.loadImageOrHide(imageUrl, this.image);
        }
        if ((dirtyFlags2 & 1033) != 0) {
            this.iconImage.setVisibility(iconVisibility);
        }
        if ((dirtyFlags2 & 1041) != 0) {
            BindingUtils.loadImageOrHide(iconUrl, this.iconImage);
        }
        if ((dirtyFlags2 & 1057) != 0) {
            // Applies the padding computed above as the title's bottom margin, in the same pass
            // that sets the subtitle visibility.
            ViewModelBindings.setBottomMargin(this.titleText, subtitlePaddingBottom);
            this.subtitleText.setVisibility(visibilitySubtitle);
        }
        if ((dirtyFlags2 & 1089) != 0) {
            PaymentsBindingAdapters.bindText(this.titleText, title, null);
        }
        if ((dirtyFlags2 & 1153) != 0) {
            PaymentsBindingAdapters.bindText(this.subtitleText, subtitle, null);
        }
        if ((dirtyFlags2 & 1281) != 0) {
            this.tagContainer.setVisibility(tagVisibility);
        }
        if ((dirtyFlags2 & 1537) != 0) {
            PaymentsBindingAdapters.bindText(this.footerText, footerText2, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to the flags, so any property bits still pending are
            // dropped. Bit 1024 alone still matches every group mask.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        HomeSmallCardVM homeSmallCardVM = (HomeSmallCardVM) object;
        // fieldId 0 means the whole view model changed, so only bit 1 is set, and every mask
        // contains that bit. Each other listed property id sets its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else if (fieldId == 478) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
        } else if (fieldId == 256) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        } else if (fieldId == 294) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
        } else if (fieldId == 295) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
        } else if (fieldId == 623) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
        } else if (fieldId == 652) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
        } else if (fieldId == 610) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
        } else if (fieldId == 551) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
        } else if (fieldId != 393) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 699 is accepted, and it is routed through setViewModel so that
        // registration and dirty marking happen.
        if (699 != variableId) {
            return false;
        }
        setViewModel((HomeSmallCardVM) variable);
        return true;
    }
}
