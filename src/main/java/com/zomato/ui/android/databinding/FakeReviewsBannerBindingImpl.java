/*
 * Pushes a banner alpha and a RestaurantCarouselViewModel onto a four-view banner: a root
 * ConstraintLayout, a rounded image, and header and footer texts. Each setter records a dirty bit
 * under the object lock and asks for a rebind. executeBindings later takes and clears the bits in
 * one step, then updates only the views whose inputs changed. Nothing inside the view model is
 * observed, so fresh values arrive only when setInfoViewInterface is called again.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class FakeReviewsBannerBindingImpl extends FakeReviewsBannerBinding  {

    /**
     * Bit 0x1 marks the alpha, 0x2 the view model and 0x4 a full refresh; the starting -1 sets
     * every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public FakeReviewsBannerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into four view slots, with no included layouts and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FakeReviewsBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ZRoundedImageView) bindings[1]
            , (ZTextView) bindings[3]
            , (ZTextView) bindings[2]
            );
        // Clears the tags the layout carried for mapping, now that the views are held in fields.
        this.bannerLayout.setTag(null);
        this.bannerImage.setTag(null);
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first pass sets every view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags because setters may run on other threads while
        // executeBindings reads and clears it.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 16 and 702 belong to this layout; any other id returns false so the caller
        // knows it was not taken, and a value of the wrong type fails with ClassCastException.
        if (16 == variableId) {
            setBannerAlpha((Float) variable);
        }
        else if (702 == variableId) {
            setInfoViewInterface((RestaurantCarouselViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setBannerAlpha(Float bannerAlpha) {
        this.bannerAlpha = bannerAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setInfoViewInterface(RestaurantCarouselViewModel InfoViewInterface) {
        this.infoViewInterface = InfoViewInterface;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; changes inside the view model
        // reach it only when the parent carousel binding calls setInfoViewInterface again.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together means a setter that lands during this pass
            // marks a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Float bannerAlpha = this.bannerAlpha;
        String infoViewInterfaceHeader = null;
        int infoViewInterfaceStartIndex = 0;
        int infoViewInterfaceColumnCount = 0;
        int infoViewInterfaceEndIndex = 0;
        float javaLangObjectNullViewGONEViewVISIBLE = 0;
        String infoViewInterfaceActionText = null;
        RestaurantCarouselViewModel infoViewInterface = this.infoViewInterface;
        Integer infoViewInterfaceCount = null;
        int javaLangObjectNullViewGONEViewVISIBLECount = 0;
        String infoViewInterfaceFooter = null;
        int infoViewInterfaceBackgroundColor = 0;

        // Mask 0x5 is alpha or full refresh: after setBannerAlpha alone the flags are 0x1, so 0x1
        // & 0x5 is nonzero and alpha is applied, while 0x1 & 0x6 is zero and the texts are left
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {
                    // safeUnbox turns a null Float into 0, which leaves the three views fully
                    // transparent.
                    javaLangObjectNullViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(bannerAlpha);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model every value keeps its default: texts null, colors 0 and
                // visibility 0, which is View.VISIBLE, so the banner shows with empty text.
                if (infoViewInterface != null) {
                    infoViewInterfaceActionText = infoViewInterface.getBannerImage();
                    infoViewInterfaceStartIndex = infoViewInterface.getSubtitleColor();
                    infoViewInterfaceColumnCount = infoViewInterface.getColumnCount();
                    infoViewInterfaceCount = infoViewInterface.getFooterVisibility();
                    infoViewInterfaceFooter = infoViewInterface.getBannerSubtitle();
                    infoViewInterfaceHeader = infoViewInterface.getBannerTitle();
                    infoViewInterfaceEndIndex = infoViewInterface.getTitleColor();
                    infoViewInterfaceBackgroundColor = infoViewInterface.getBackgroundColor();
                }
                    javaLangObjectNullViewGONEViewVISIBLECount = ViewDataBinding.safeUnbox(infoViewInterfaceCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                ViewModelBindings.setColumnCount(infoViewInterfaceColumnCount, this.bannerLayout);
            this.bannerLayout.setBackground(new ColorDrawable(infoViewInterfaceBackgroundColor));
            // The banner's visibility comes from getFooterVisibility, unboxed so that a null value
            // gives 0, View.VISIBLE.
            this.bannerLayout.setVisibility(javaLangObjectNullViewGONEViewVISIBLECount);
                ViewModelBindings.setImageUrl(this.bannerImage, infoViewInterfaceActionText);
            TextViewBindingAdapter.setText(this.footerText, infoViewInterfaceFooter);
            // Footer text takes its color from getSubtitleColor and header text from
            // getTitleColor.
            this.footerText.setTextColor(infoViewInterfaceStartIndex);
            TextViewBindingAdapter.setText(this.headerText, infoViewInterfaceHeader);
            this.headerText.setTextColor(infoViewInterfaceEndIndex);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip the alpha step.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.bannerImage.setAlpha(javaLangObjectNullViewGONEViewVISIBLE);
                this.footerText.setAlpha(javaLangObjectNullViewGONEViewVISIBLE);
                this.headerText.setAlpha(javaLangObjectNullViewGONEViewVISIBLE);
            }
        }
    }
}
