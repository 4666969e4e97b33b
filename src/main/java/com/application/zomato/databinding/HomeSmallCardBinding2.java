/*
 * Binds a small home card from a HomeSmallCardVM and its HomeSmallCardData. The card has a rounded
 * image with a bottom-up gradient over it, an icon, a title, a subtitle, a places row and a
 * footer. Each of ten observed view-model property ids owns one bit of dirtyFlags; bit 1 stands
 * for a new or wholly changed view model, and bit 1024 for invalidateAll. executeBindings
 * recomputes and applies only the views whose mask meets the taken flags. Every mask includes 1
 * and 1024, so setting a view model or invalidating updates every view.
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
import androidx.databinding.ViewDataBinding;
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

public final class HomeSmallCardBinding2 extends HomeSmallCardBinding {

    /**
     * Only the icon font view is found by id, at index 8; it is cast in the constructor but kept
     * in no field.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 1024.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ZTextView footerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View mboundView2;
    @NonNull
    public final LinearLayout mboundView6;
    @NonNull
    public final RoundedImageView roundedImage;
    @NonNull
    public final ZTextView subtitleView;
    @NonNull
    public final ZTextView titleView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iconfont, 8);
    }

    public HomeSmallCardBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine views are mapped, indexes 0 to 8, with no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewsWithIds));
    }

    private HomeSmallCardBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (FrameLayout) objArr[0]);
        IconFont iconFont = (IconFont) objArr[8];
        this.container.setTag(null);
        RoundedImageView roundedImageView = (RoundedImageView) objArr[1];
        this.roundedImage = roundedImageView;
        roundedImageView.setTag(null);
        ImageView imageView = (ImageView) objArr[2];
        this.iconView = imageView;
        imageView.setTag(null);
        View view2 = (View) objArr[3];
        this.mboundView2 = view2;
        view2.setTag(null);
        ZTextView zTextView = (ZTextView) objArr[4];
        this.titleView = zTextView;
        zTextView.setTag(null);
        ZTextView zTextView2 = (ZTextView) objArr[5];
        this.subtitleView = zTextView2;
        zTextView2.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[6];
        this.mboundView6 = linearLayout;
        linearLayout.setTag(null);
        ZTextView zTextView3 = (ZTextView) objArr[7];
        this.footerView = zTextView3;
        zTextView3.setTag(null);
        setRootTag(view);
        // Leaves only bit 1024 set, so the first pass binds all views.
        invalidateAll();
    }

    // Maps generated property ids to dirty flags; 0 marks every property as changed
    private boolean onChangeViewModel(HomeSmallCardVM homeSmallCardVM, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 478) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i == 256) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (i == 294) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (i == 295) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (i == 623) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (i == 652) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (i == 610) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (i == 551) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (i != 393) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for
            // the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeSmallCardVM homeSmallCardVM = this.viewModel;
        float cornerRadius = 0.0f;
        int placesVisibility = 0;
        View.OnClickListener clickListener;
        float titlePadding;
        int iconVisibility;
        String subTitle;
        String imageUrl;
        Drawable gradient;
        int subtitleVisibility;
        String footerText;
        String iconUrl;
        String title;
        boolean clickable;
        // 0x7ff is the union of all eleven bits; when none is set, every value keeps its default
        // and no view is touched.
        if ((0x7ffL & j) != 0) {
            // Mask 0x403 is 1024|2|1. A non-clickable model gives a null listener, even when the
            // model holds one.
            if ((j & 0x403L) != 0 && homeSmallCardVM != null) {
                clickable = homeSmallCardVM.isClickable();
                if (homeSmallCardVM.isClickable()) {
                    clickListener = homeSmallCardVM.clickListener;
                } else {
                    clickListener = null;
                }
            } else {
                clickable = false;
                clickListener = null;
            }
            // 0x421 (1024|32|1) drives both the title padding and the subtitle visibility.
            long subtitleFlags = j & 0x421L;
            if (subtitleFlags != 0) {
                if (homeSmallCardVM != null) {
                    subtitleVisibility = homeSmallCardVM.getSubtitleVisibility();
                } else {
                    subtitleVisibility = 0;
                }
                int subtitleVisible;
                // 0 is View.VISIBLE. A visible subtitle gives no title padding, while any other
                // value, such as 8 for GONE, gives the nitro_padding_8 dimension.
                if (subtitleVisibility == 0) {
                    subtitleVisible = 1;
                } else {
                    subtitleVisible = 0;
                }
                if (subtitleFlags != 0) {
                    j |= subtitleVisible != 0 ? 16384L : 8192L;
                }
                titlePadding = subtitleVisible != 0 ? 0.0f : this.titleView.getResources().getDimension(R.dimen.nitro_padding_8);
            } else {
                titlePadding = 0.0f;
                subtitleVisibility = 0;
            }
            // Uses masks 0x409 (bit 8) and 0x411 (bit 16); a null view model gives 0, which is
            // VISIBLE, and a null url.
            iconVisibility = (j & 0x409L) != 0 && homeSmallCardVM != null ? homeSmallCardVM.getIconVisibility() : 0;
            iconUrl = (j & 0x411L) != 0 && homeSmallCardVM != null ? homeSmallCardVM.getIconUrl() : null;
            long placesFlags = j & 0x501L;
            if (placesFlags != 0) {
                HomeSmallCardData data;
                int hasPlaces;
                // The places row shows only when data exists and holds at least one place; a null
                // model, null data or a count of 0 gives 8, GONE.
                if (homeSmallCardVM != null && (data = homeSmallCardVM.data) != null && data.getNoOfPlaces() > 0) {
                    hasPlaces = 1;
                } else {
                    hasPlaces = 0;
                }
                if (placesFlags != 0) {
                    j |= hasPlaces != 0 ? 4096L : 2048L;
                }
                if (hasPlaces == 0) {
                    placesVisibility = 8;
                }
            }
            // A view model with null data gives a null image url.
            imageUrl = (j & 0x405L) != 0 && homeSmallCardVM != null && homeSmallCardVM.data != null ? homeSmallCardVM.data.getImageUrl() : null;
            // Clickable cards get corner_radius_small and others 0. Because mask 0x401 lacks bit
            // 2, a change of property 478 alone rebinds the click but leaves the corner radius as
            // it was.
            if ((j & 0x401L) != 0 && homeSmallCardVM != null) {
                if (homeSmallCardVM.isClickable()) {
                    cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius_small);
                }
                gradient = ResourceUtils.getDrawable(R.drawable.gradient_bottom_up_flow);
            } else {
                gradient = null;
            }
            // Title (bit 64) and subtitle (bit 128) need non-null data, while the footer (bit 512)
            // comes from the view model itself.
            title = (j & 0x441L) != 0 && homeSmallCardVM != null && homeSmallCardVM.data != null ? homeSmallCardVM.data.getTitle() : null;
            subTitle = (j & 0x481L) != 0 && homeSmallCardVM != null && homeSmallCardVM.data != null ? homeSmallCardVM.data.getSubTitle() : null;
            footerText = (j & 0x601L) != 0 && homeSmallCardVM != null ? homeSmallCardVM.getFooterText() : null;
        } else {
            // These defaults are never applied, because every mask below lies inside 0x7ff and so
            // fails too.
            cornerRadius = 0.0f;
            clickListener = null;
            clickable = false;
            subtitleVisibility = 0;
            gradient = null;
            imageUrl = null;
            titlePadding = 0.0f;
            iconVisibility = 0;
            title = null;
            iconUrl = null;
            footerText = null;
            placesVisibility = 0;
            subTitle = null;
        }
        if ((j & 0x401L) != 0) {
            // Container, corner radius and gradient background change only with a new model or on
            // invalidation.
            HomeSmallCardVM.bindContainer(this.container, homeSmallCardVM);
            this.roundedImage.setCornerRadius(cornerRadius);
            this.mboundView2.setBackground(gradient);
        }
        if ((j & 0x403L) != 0) {
            // Passes the clickable flag together with the listener computed above.
            ViewBindingAdapter.setOnClick(this.container, clickListener, clickable);
        }
        if ((0x405L & j) != 0) {
            // Both images go through the same loader, and a null url is passed on as is.
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(imageUrl, this.roundedImage);
        }
        if ((0x409L & j) != 0) {
            this.iconView.setVisibility(iconVisibility);
        }
        if ((0x411L & j) != 0) {
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(iconUrl, this.iconView);
        }
        if ((0x421L & j) != 0) {
            // Padding and subtitle visibility are applied together from the same bit 32.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.titleView, titlePadding);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((j & 0x441L) != 0) {
            // The text can be null when the model or its data is null.
            PaymentsBindingAdapters.setText(this.titleView, title, null);
        }
        if ((j & 0x481L) != 0) {
            PaymentsBindingAdapters.setText(this.subtitleView, subTitle, null);
        }
        if ((j & 0x501L) != 0) {
            this.mboundView6.setVisibility(placesVisibility);
        }
        if ((j & 0x601L) != 0) {
            PaymentsBindingAdapters.setText(this.footerView, footerText, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Checks only this binding's own flags, since it contains no included bindings.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 1024, which every mask contains.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the view model, is observed.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((HomeSmallCardVM) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Variable id 699 is the view model; any other id returns false.
        if (699 != i) {
            return false;
        }
        HomeSmallCardVM homeSmallCardVM = (HomeSmallCardVM) obj;
        // Moves the observation in slot 0 to the new model before storing it.
        updateRegistration(0, homeSmallCardVM);
        this.viewModel = homeSmallCardVM;
        synchronized (this) {
            // Bit 1 alone refreshes every view, because each mask includes it.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
        return true;
    }
}
