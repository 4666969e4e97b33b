/*
 * Binds a ZListItemData to a table-cell layout with top and bottom separators, a padded
 * RelativeLayout row, an icon font, an image, several texts and a proceed icon. setItem registers
 * the item as observable local field 0 and marks bit 0x1, and onFieldChange turns each reported
 * property id into its own dirty bit. executeBindings takes and clears those bits, calls only the
 * getters they cover, then applies the values in grouped blocks. Bit 0x1 or the full-refresh bit
 * 0x80 drives most views at once, while paddings, drawable size, right text color and the two text
 * view types each have a bit of their own.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class ZactionviewBinding extends TableCellBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expressions still get slots for the id lookup:
        // image_holder goes to slot 9 and right_container to slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_holder, 9);
        sViewsWithIds.put(R.id.right_container, 10);
    }
    @NonNull
    public final NitroZSeparator topSeparator;
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final NitroZSeparator bottomSeparator;

    public ZactionviewBinding(DataBindingComponent bindingComponent, @NonNull View[] root) {
        // This layout has several root views, so mapBindings walks the whole array and fills 11
        // slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ZactionviewBinding(DataBindingComponent bindingComponent, @NonNull View[] root, Object[] viewsMap) {
        super(bindingComponent, root[0]
            , (NitroTextView) viewsMap[5]
            , (ImageView) viewsMap[3]
            , (IconFont) viewsMap[2]
            , (IconFont) viewsMap[6]
            , (NitroTextView) viewsMap[7]
            , (NitroTextView) viewsMap[4]
            );
        FrameLayout imageHolder = (FrameLayout) viewsMap[9];
        FrameLayout rightContainer = (FrameLayout) viewsMap[10];
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.leftIcon.setTag(null);
        this.topSeparator = (NitroZSeparator) viewsMap[0];
        this.topSeparator.setTag(null);
        this.mboundView0 = (RelativeLayout) viewsMap[1];
        this.mboundView0.setTag(null);
        this.bottomSeparator = (NitroZSeparator) viewsMap[8];
        this.bottomSeparator.setTag(null);
        this.rightIcon.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        // Tags the root views with this binding, using the array form that matches the multiple
        // roots.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ZListItemData) object, fieldId);
            default :

                return false;
        }
    }
    private boolean onChangeItem(ZListItemData item, int fieldId) {
        // Id 0 is a whole-item change. Bit 0x1 is in every update mask, so everything refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 664) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 658) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 476) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(ZListItemData Item) {
        // Moves observation from any previous item to this one, so only the current item triggers
        // rebinds.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock so that changes made during binding are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZListItemData Item = this.item;
        int drawableSize = 0;
        float iconFontSize = 0;
        String imageUrl = null;
        int descriptionVisibility = 0;
        int descriptionColor = 0;
        int rightTextVisibility = 0;
        boolean showTopSeparator = false;
        CharSequence titleText = null;
        Drawable drawableResource = null;
        CharSequence descriptionText = null;
        boolean showBottomSeparator = false;
        int iconFontColor = 0;
        int imageViewVisibility = 0;
        int iconFontVisibility = 0;
        String iconFontSource = null;
        int titleColor = 0;
        String rightText = null;
        int proceedIconVisibility = 0;
        int topSeparatorVisibility = 0;
        int bottomSeparatorVisibility = 0;
        boolean centerTitle = false;
        int bottomPadding = 0;
        int rightTextColor = 0;
        int titleTextViewType = 0;
        int descriptionTextViewType = 0;
        int topPadding = 0;

        // 0xff covers the seven item bits plus the full-refresh bit 0x80. Each getter group below
        // is guarded by its own bit combined with 0x81, so a whole-item change reads all of them.
        if ((dirtyFlags & 0xffL) != 0) {

            if (((dirtyFlags & 0x89L) != 0)) {

                        // A null item leaves every value at its default: null texts, colors and
                        // sizes of 0, and false for both separator flags.
                        if (Item != null) {
                            drawableSize = Item.getDrawableSize();
                        }
            }

            if (((dirtyFlags & 0x81L) != 0)) {

                        if (Item != null) {
                            iconFontSize = Item.getIconFontSize();
                            imageUrl = Item.getImageUrl();
                            descriptionVisibility = Item.getDescriptionVisibility();
                            descriptionColor = Item.getDescriptionColor();
                            rightTextVisibility = Item.getRightTextVisibility();
                            showTopSeparator = Item.isShowTopSeparator();
                            titleText = Item.getTitleText();
                            drawableResource = Item.getDrawableResource();
                            descriptionText = Item.getDescriptionText();
                            showBottomSeparator = Item.isShowBottomSeparator();
                            iconFontColor = Item.getIconFontColor();
                            imageViewVisibility = Item.getImageViewVisibility();
                            iconFontVisibility = Item.getIconFontVisibility();
                            iconFontSource = Item.getIconFontSource();
                            titleColor = Item.getTitleColor();
                            rightText = Item.getRightText();
                            proceedIconVisibility = Item.getProceedIconVisibility();
                        }
                        if ((dirtyFlags & 0x81L) != 0) {
                            if (showTopSeparator) {
                                dirtyFlags |= 0x800L;
                            } else {
                                dirtyFlags |= 0x400L;
                            }
                        }
                        if ((dirtyFlags & 0x81L) != 0) {
                            if (showBottomSeparator) {
                                dirtyFlags |= 0x2000L;
                            } else {
                                dirtyFlags |= 0x1000L;
                            }
                        }
                        // The title is centered vertically when the description is hidden.
                        centerTitle = descriptionVisibility == View.GONE;
                        // The separators map straight from the flags, true to VISIBLE and false to
                        // GONE, so a null item hides both.
                        topSeparatorVisibility = showTopSeparator ? View.VISIBLE : View.GONE;
                        bottomSeparatorVisibility = showBottomSeparator ? View.VISIBLE : View.GONE;
                        if ((dirtyFlags & 0x81L) != 0) {
                            if (centerTitle) {
                                dirtyFlags |= 0x200L;
                            } else {
                                dirtyFlags |= 0x100L;
                            }
                        }
            }


            if (((dirtyFlags & 0x83L) != 0)) {

                        if (Item != null) {
                            bottomPadding = Item.getBottomPadding();
                        }
            }


            if (((dirtyFlags & 0xc1L) != 0)) {

                        if (Item != null) {
                            rightTextColor = Item.getRightTextColor();
                        }
            }


            if (((dirtyFlags & 0x91L) != 0)) {

                        if (Item != null) {
                            titleTextViewType = Item.getTitleTextViewType();
                        }
            }


            if (((dirtyFlags & 0xa1L) != 0)) {

                        if (Item != null) {
                            descriptionTextViewType = Item.getDescriptionTextViewType();
                        }
            }


            if (((dirtyFlags & 0x85L) != 0)) {

                        if (Item != null) {
                            topPadding = Item.getTopPadding();
                        }
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {

                // The description values feed titleView and the title values feed valueView. The
                // description color is applied twice, as a plain text color and then through
                // ztextview_color.
                TextViewBindingAdapter.setText(this.titleView, descriptionText);
                this.titleView.setVisibility(descriptionVisibility);
                this.titleView.setTextColor(descriptionColor);
                ZListItemData.ztextview_color(this.titleView, descriptionColor);
                this.iconView.setImageDrawable(drawableResource);
                // The item's own image visibility is set after the loader call, so it is the value
                // the view keeps even if the loader also changes visibility.
                BindingUtils.loadImageWithVisibility(this.iconView, imageUrl, true);
                this.iconView.setVisibility(imageViewVisibility);
                TextViewBindingAdapter.setText(this.leftIcon, iconFontSource);
                // The size is read as raw pixels, so 36f from getIconFontSize is 36 px at every
                // screen density.
                this.leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconFontSize);
                this.leftIcon.setVisibility(iconFontVisibility);
                ZListItemData.ztextview_iconfont_color(this.leftIcon, iconFontColor);
                this.topSeparator.setVisibility(topSeparatorVisibility);
                this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
                this.rightIcon.setVisibility(proceedIconVisibility);
                TextViewBindingAdapter.setText(this.subtitleView, rightText);
                this.subtitleView.setVisibility(rightTextVisibility);
                View valueView = this.valueView;
                // The cast needs valueView to sit in a RelativeLayout, and setLayoutParams
                // afterwards applies the changed rule. Example: description visibility GONE (8)
                // makes centerTitle true and adds CENTER_VERTICAL; VISIBLE (0) removes it.
                RelativeLayout.LayoutParams valueViewLayoutParams = (RelativeLayout.LayoutParams) valueView.getLayoutParams();
                if (centerTitle) {
                    valueViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                } else {
                    valueViewLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                }
                valueView.setLayoutParams(valueViewLayoutParams);
                TextViewBindingAdapter.setText(this.valueView, titleText);
                this.valueView.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                // Bit 0x20 alone, from field id 142, reaches this block without redoing the text,
                // color or visibility set above.
                this.titleView.setNitroTextViewType(descriptionTextViewType);
        }
        if ((dirtyFlags & 0x89L) != 0) {

                // Whenever bit 0x8 or a full refresh is set, both helpers receive the same size,
                // in this order.
                ViewUtils.applyDrawableSize(drawableSize, this.iconView);
                ViewModelBindings.bindDrawableSize(drawableSize, this.iconView);
        }
        if ((dirtyFlags & 0x83L) != 0) {

                // The padding goes on the RelativeLayout row, not on the separators around it.
                ViewBindingAdapter.setPaddingBottom(this.mboundView0, bottomPadding);
        }
        if ((dirtyFlags & 0x85L) != 0) {

                ViewBindingAdapter.setPaddingTop(this.mboundView0, topPadding);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // Right text color has its own bit, 0x40, so a color change leaves the right text
                // and its visibility untouched.
                this.subtitleView.setTextColor(rightTextColor);
        }
        if ((dirtyFlags & 0x91L) != 0) {

                this.valueView.setNitroTextViewType(titleTextViewType);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x80.
     */
    public  long mDirtyFlags = -1L;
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
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask of executeBindings, so this forces a complete re-apply on
                // the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 129 goes through setItem so the observer registration stays in step; other ids return
        // false.
        if (129 == variableId) {
            setItem((com.zomato.ui.android.nitro.tablecell.ZListItemData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
