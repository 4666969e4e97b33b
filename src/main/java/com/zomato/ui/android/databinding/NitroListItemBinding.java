/*
 * Binds one ZListItemData object to the views of a list-item layout: title, description, an
 * editable input field, image, icon and distance, tag, separators, loader and several buttons.
 * mDirtyFlags is a bit set shared by every entry point: setData, invalidateAll and the property
 * callbacks in onChangeData each set bits, then request a rebind. executeBindings later takes and
 * clears those bits, reads from the data only the getters whose group is dirty, and pushes the
 * results onto the views. Bit 1 (data replaced) and bit 16384 (full invalidation) are in every
 * group mask, so either one refreshes every view.
 */
package com.zomato.ui.android.databinding;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.editText.ZTextInputEditText;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.tags.Tag;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Views at binding slots 0, 1 and 18 are held as fields here; the others are passed to the
 * ZListItemBinding constructor, which keeps them.
 */
public final class NitroListItemBinding extends ZListItemBinding {
    @NonNull
    public final NitroZSeparator bottomSeparator;
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * Bits 0 to 13 each mark one observable property of the data as changed, bit 14 (16384) marks
     * a full refresh, and bit 0 also marks a new data object. Every read and write of this field
     * is done under a lock on this binding, because property callbacks may set bits while
     * executeBindings clears them.
     */
    public long mDirtyFlags;
    @NonNull
    public final NitroZSeparator topSeparator;
    
    /**
     * Maps layout view ids to fixed indexes in the bindings array built by mapBindings; the static
     * block fills it before any instance is created.
     */
    public static final SparseIntArray sIdToIndex = new SparseIntArray();
    
    /**
     * mapBindings walks the inflated views and fills a 26-slot array, placing each view by its
     * binding tag or, for ids in sIdToIndex, at the mapped slot; the private constructor then
     * reads views back by slot number.
     */
    public NitroListItemBinding(DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 26, null, sIdToIndex));
    }

    private NitroListItemBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Each cast relies on the layout placing a view of exactly that class at that slot; a
        // layout change that moves or retypes a view makes this throw ClassCastException at
        // inflation.
        super(bindingComponent, views[0], (ZButton) bindings[9], (ZIconFontTextView) bindings[7], (ZIconFontTextView) bindings[8], (NitroTextView) bindings[3], (ZTextView) bindings[17], (ZTextInputEditText) bindings[4], (ZIconFontTextView) bindings[16], (LinearLayout) bindings[15], (RoundedImageView) bindings[14], (IconFont) bindings[13], (ZProgressView) bindings[11], (NitroTextView) bindings[10], (NitroTextView) bindings[5], (LinearLayout) bindings[6], (Tag) bindings[12], (ZTag) bindings[22], (ZTag) bindings[23], (FrameLayout) bindings[20], (ZTextView) bindings[21], (NitroTextView) bindings[2]);
        // Setting every bit marks the binding as pending while the fields are still being wired;
        // invalidateAll at the end replaces this with the single full-refresh bit.
        this.mDirtyFlags = -1;
        // The tags cleared here are the ones mapBindings used to locate each view, so clearing
        // them leaves the view tags free for other use.
        this.bottomButton.setTag(null);
        this.proceedButton.setTag(null);
        this.shareButton.setTag(null);
        this.descriptionView.setTag(null);
        this.distanceView.setTag(null);
        this.inputField.setTag(null);
        this.iconView.setTag(null);
        this.iconLayout.setTag(null);
        this.imageView.setTag(null);
        this.topSeparator = (NitroZSeparator) bindings[0];
        this.topSeparator.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.bottomSeparator = (NitroZSeparator) bindings[18];
        this.bottomSeparator.setTag(null);
        this.proceedIcon.setTag(null);
        this.loaderView.setTag(null);
        this.rightTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        this.actionButtonsLayout.setTag(null);
        this.tagView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root views so it can later be looked up from a view.
        setRootTag(views);
        // Sets bit 16384 and schedules the first executeBindings, so every view gets its initial
        // state even before setData is called.
        invalidateAll();
    }
    
    @Override
    public final void setData(ZListItemData zListItemData) {
        // Registers the new data under local field id 0, replacing any earlier registration;
        // property changes on it then arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, zListItemData);
        this.mData = zListItemData;
        synchronized (this) {
            // Bit 1 is part of every group mask in executeBindings, so swapping the data object
            // rebinds every view, including the fields that onChangeData never marks.
            this.mDirtyFlags |= 1;
        }
        // 129 is the same variable id that setVariable accepts for this data.
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change that lands while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ZListItemData zListItemData = this.mData;
        // Used only when the distance is re-checked for the icon layout, to mark the
        // empty-distance case in the local flags.
        long distanceEmptyFlag = 68719476736L;
        String proceedIconFont = null;
        float descriptionLineSpacing = 0.0f;
        int goneVisibility = 8;
        View.OnClickListener shareBtnClickListener;
        View.OnClickListener bottomButtonClickListener;
        int iconFontSourceMissing;
        boolean distanceEmpty;
        boolean iconCodeEmpty;
        int topSeparatorVisibility;
        String imageUrl;
        int tagColor;
        int descriptionMaxLines;
        float cornerRadius;
        int secondaryDescriptionVisibility;
        String tagText;
        int rightTextVisibility;
        TextView.OnEditorActionListener editorActionListener;
        int tagVisibility;
        boolean enabled;
        String secondaryDescriptionText;
        View.OnFocusChangeListener onFocusChangeListener;
        int titleGravity;
        CharSequence titleText;
        int bottomSeparatorVisibility;
        int loaderVisibility;
        int titleColor;
        int bottomButtonVisibility;
        ZListItem.ImageSize imageSize;
        int secondaryDescriptionColor;
        String rightText;
        int proceedIconVisibility;
        boolean topAlign;
        int topPadding;
        int actionButtonsVisibility;
        int bottomPadding;
        int inputFieldVisibility;
        int titleTextViewType;
        int distanceVisibility;
        int shareButtonVisibility;
        int descriptionTextViewType;
        int descriptionVisibility;
        int rightTextViewType;
        String code;
        int iconVisibility;
        String iconFontSource;
        String distance;
        View.OnClickListener proceedOnClickListener;
        CharSequence descriptionText;
        int descriptionColor;
        int editTextStyle;
        // 32767 covers bits 0 through 14, every bit that can be set from outside; if none is set,
        // all values stay at their defaults and no later mask matches, so no view is touched.
        if ((32767 & dirtyFlags) != 0) {
            // 16385 is 16384 plus 1, so this group, which reads most of the data's getters, runs
            // only for a new data object or a full refresh, never for a single property change.
            long dataDirty = dirtyFlags & 16385;
            if (dataDirty != 0) {
                boolean showTopSeparator;
                boolean titleCenterHorizontal;
                boolean showBottomSeparator;
                boolean showLoader;
                ButtonData bottomButtonData;
                // A null data object falls through to nulls, zeros and false, which leaves most
                // views visible (0 is View.VISIBLE) with empty text.
                if (zListItemData != null) {
                    shareBtnClickListener = zListItemData.getShareBtnClickListener();
                    bottomButtonClickListener = zListItemData.getBottomButtonClickListener();
                    imageUrl = zListItemData.getImageUrl();
                    tagColor = zListItemData.getTagColor();
                    descriptionMaxLines = zListItemData.getDescriptionMaxLines();
                    cornerRadius = zListItemData.getCornerRadius();
                    secondaryDescriptionVisibility = zListItemData.getSecondaryDescriptionVisibility();
                    tagText = zListItemData.getTagText();
                    rightTextVisibility = zListItemData.getRightTextVisibility();
                    editorActionListener = zListItemData.getEditorActionListener();
                    tagVisibility = zListItemData.getTagVisibility();
                    enabled = zListItemData.isEnabled();
                    secondaryDescriptionText = zListItemData.getSecondaryDescriptionText();
                    editTextStyle = zListItemData.getEditTextStyle();
                    descriptionColor = zListItemData.getDescriptionColor();
                    onFocusChangeListener = zListItemData.getOnFocusChangeListener();
                    proceedOnClickListener = zListItemData.getProceedOnClickListener();
                    showTopSeparator = zListItemData.isShowTopSeparator();
                    titleText = zListItemData.getTitleText();
                    titleCenterHorizontal = zListItemData.isTitleCenterHorizontal();
                    descriptionText = zListItemData.getDescriptionText();
                    showBottomSeparator = zListItemData.isShowBottomSeparator();
                    showLoader = zListItemData.isShowLoader();
                    iconFontSource = zListItemData.getIconFontSource();
                    titleColor = zListItemData.getTitleColor();
                    bottomButtonData = zListItemData.getBottomButtonData();
                    imageSize = zListItemData.getImageSize();
                    secondaryDescriptionColor = zListItemData.getSecondaryDescriptionColor();
                    rightText = zListItemData.getRightText();
                    proceedIconVisibility = zListItemData.getProceedIconVisibility();
                } else {
                    shareBtnClickListener = null;
                    bottomButtonClickListener = null;
                    imageUrl = null;
                    tagText = null;
                    editorActionListener = null;
                    secondaryDescriptionText = null;
                    onFocusChangeListener = null;
                    proceedOnClickListener = null;
                    titleText = null;
                    descriptionText = null;
                    iconFontSource = null;
                    bottomButtonData = null;
                    imageSize = null;
                    rightText = null;
                    tagColor = 0;
                    descriptionMaxLines = 0;
                    cornerRadius = 0.0f;
                    secondaryDescriptionVisibility = 0;
                    rightTextVisibility = 0;
                    tagVisibility = 0;
                    enabled = false;
                    editTextStyle = 0;
                    descriptionColor = 0;
                    showTopSeparator = false;
                    titleCenterHorizontal = false;
                    showBottomSeparator = false;
                    showLoader = false;
                    titleColor = 0;
                    secondaryDescriptionColor = 0;
                    proceedIconVisibility = 0;
                }
                if (dataDirty != 0) {
                    // These branch bits are ORed only into the local copy, never written back to
                    // mDirtyFlags; in the shown code, of all such branch bits, only 16777216 is
                    // tested later.
                    dirtyFlags |= showTopSeparator ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 16385) != 0) {
                    dirtyFlags |= titleCenterHorizontal ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 16385) != 0) {
                    dirtyFlags |= showBottomSeparator ? 1099511627776L : 549755813888L;
                }
                if ((dirtyFlags & 16385) != 0) {
                    dirtyFlags |= showLoader ? 65536L : 32768L;
                }
                // Visibility values follow View constants: 0 is VISIBLE and 8 is GONE, so a false
                // flag removes the separator from layout.
                topSeparatorVisibility = showTopSeparator ? 0 : 8;
                // 1 is Gravity.CENTER_HORIZONTAL, 8388611 is Gravity.START
                titleGravity = titleCenterHorizontal ? 1 : 8388611;
                bottomSeparatorVisibility = showBottomSeparator ? 0 : 8;
                loaderVisibility = showLoader ? 0 : 8;
                // A missing font source is only recorded here; the replacement string is loaded
                // further down, after all groups have run.
                if (iconFontSource == null) {
                    iconFontSourceMissing = 1;
                } else {
                    iconFontSourceMissing = 0;
                }
                int hasBottomButton;
                if (bottomButtonData != null) {
                    hasBottomButton = 1;
                } else {
                    hasBottomButton = 0;
                }
                if ((dirtyFlags & 16385) != 0) {
                    dirtyFlags |= iconFontSourceMissing != 0 ? 262144L : 131072L;
                }
                if ((dirtyFlags & 16385) != 0) {
                    dirtyFlags |= hasBottomButton != 0 ? 4294967296L : 2147483648L;
                }
                // Only the presence of bottomButtonData matters in this binding: a non-null object
                // shows the button, null hides it.
                bottomButtonVisibility = hasBottomButton != 0 ? 0 : 8;
            } else {
                shareBtnClickListener = null;
                bottomButtonClickListener = null;
                imageUrl = null;
                tagText = null;
                editorActionListener = null;
                secondaryDescriptionText = null;
                onFocusChangeListener = null;
                proceedOnClickListener = null;
                titleText = null;
                descriptionText = null;
                iconFontSource = null;
                imageSize = null;
                rightText = null;
                topSeparatorVisibility = 0;
                tagColor = 0;
                descriptionMaxLines = 0;
                cornerRadius = 0.0f;
                secondaryDescriptionVisibility = 0;
                rightTextVisibility = 0;
                tagVisibility = 0;
                enabled = false;
                editTextStyle = 0;
                descriptionColor = 0;
                titleGravity = 0;
                bottomSeparatorVisibility = 0;
                loaderVisibility = 0;
                iconFontSourceMissing = 0;
                titleColor = 0;
                bottomButtonVisibility = 0;
                secondaryDescriptionColor = 0;
                proceedIconVisibility = 0;
            }
            // 18433 is 16384 + 2048 + 1; bit 2048 is set when property id 662 changes, so
            // alignment refreshes on its own without redoing the large group.
            topAlign = (dirtyFlags & 18433) != 0 && zListItemData != null ? zListItemData.isTopAlign() : false;
            // 16387 adds bit 2 (property id 664) to the base bits; bottomPadding below uses bit 4
            // (property id 52) the same way.
            topPadding = (dirtyFlags & 16387) != 0 && zListItemData != null ? zListItemData.getTopPadding() : 0;
            // When this group is not dirty, descriptionLineSpacing keeps its initial 0.0f but is
            // not applied, because the line-spacing update uses the same 16401 mask.
            if ((dirtyFlags & 16401) != 0 && zListItemData != null) {
                descriptionLineSpacing = zListItemData.getDescriptionLineSpacing();
            }
            // 16641 adds bit 256 (property id 548) to the base bits; showNewActionButtons false
            // hides the whole action-buttons layout.
            long newActionButtonsDirty = dirtyFlags & 16641;
            if (newActionButtonsDirty != 0) {
                boolean showNewActionButtons;
                if (zListItemData != null) {
                    showNewActionButtons = zListItemData.isShowNewActionButtons();
                } else {
                    showNewActionButtons = false;
                }
                if (newActionButtonsDirty != 0) {
                    dirtyFlags |= showNewActionButtons ? 274877906944L : 137438953472L;
                }
                if (!showNewActionButtons) {
                    actionButtonsVisibility = 8;
                } else {
                    actionButtonsVisibility = 0;
                }
            } else {
                actionButtonsVisibility = 0;
            }
            bottomPadding = (dirtyFlags & 16389) != 0 && zListItemData != null ? zListItemData.getBottomPadding() : 0;
            // 16513 adds bit 128 (property id 157); the input field is shown only while isEditing
            // is true, otherwise it is GONE.
            long editingDirty = dirtyFlags & 16513;
            if (editingDirty != 0) {
                boolean editing;
                if (zListItemData != null) {
                    editing = zListItemData.isEditing();
                } else {
                    editing = false;
                }
                if (editingDirty != 0) {
                    dirtyFlags |= editing ? 268435456L : 134217728L;
                }
                if (!editing) {
                    inputFieldVisibility = 8;
                } else {
                    inputFieldVisibility = 0;
                }
            } else {
                inputFieldVisibility = 0;
            }
            titleTextViewType = (dirtyFlags & 16393) != 0 && zListItemData != null ? zListItemData.getTitleTextViewType() : 0;
            // 24577 is 16384 + 8192 + 1; bit 8192 (property id 149) also belongs to the
            // icon-layout mask 28673, so a distance change refreshes both the distance view and
            // the icon layout.
            long distanceDirty = dirtyFlags & 24577;
            if (distanceDirty != 0) {
                if (zListItemData != null) {
                    distance = zListItemData.getDistance();
                } else {
                    distance = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a null distance hides the
                // distance view.
                distanceEmpty = TextUtils.isEmpty(distance);
                if (distanceDirty != 0) {
                    if (distanceEmpty) {
                        dirtyFlags |= 68719476736L;
                    } else {
                        dirtyFlags |= 34359738368L;
                    }
                }
                if (distanceEmpty) {
                    distanceVisibility = 8;
                } else {
                    distanceVisibility = 0;
                }
            } else {
                distance = null;
                distanceEmpty = false;
                distanceVisibility = 0;
            }
            // 16897 adds bit 512 (property id 564); the share button's visibility updates alone,
            // while its click listener is set only in the large 16385 group.
            long shareBtnDirty = dirtyFlags & 16897;
            if (shareBtnDirty != 0) {
                boolean showShareBtn;
                if (zListItemData != null) {
                    showShareBtn = zListItemData.isShowShareBtn();
                } else {
                    showShareBtn = false;
                }
                if (shareBtnDirty != 0) {
                    dirtyFlags |= showShareBtn ? 4194304L : 2097152L;
                }
                if (!showShareBtn) {
                    shareButtonVisibility = 8;
                } else {
                    shareButtonVisibility = 0;
                }
            } else {
                shareButtonVisibility = 0;
            }
            descriptionTextViewType = (dirtyFlags & 16449) != 0 && zListItemData != null ? zListItemData.getDescriptionTextViewType() : 0;
            descriptionVisibility = (dirtyFlags & 16417) != 0 && zListItemData != null ? zListItemData.getDescriptionVisibility() : 0;
            rightTextViewType = (dirtyFlags & 17409) != 0 && zListItemData != null ? zListItemData.getRightTextViewType() : 0;
            // 28673 holds bits 4096 (property id 233, the icon) and 8192 (distance); the icon code
            // is read whenever either is dirty, because the icon layout decision needs it.
            if ((dirtyFlags & 28673) != 0) {
                IconData icon;
                if (zListItemData != null) {
                    icon = zListItemData.getIcon();
                } else {
                    icon = null;
                }
                if (icon != null) {
                    code = icon.getCode();
                } else {
                    code = null;
                }
                iconCodeEmpty = TextUtils.isEmpty(code);
                // 20481 omits bit 8192, so when only the distance changed the icon code still
                // feeds the layout decision, but iconVisibility stays 0 and the icon view itself
                // is not updated.
                if ((dirtyFlags & 20481) != 0) {
                    dirtyFlags |= iconCodeEmpty ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 28673) != 0) {
                    if (iconCodeEmpty) {
                        // Set only when the icon code is empty; the re-check below uses this bit
                        // to fetch the distance again.
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }
                // Example: getIcon() returns null, so code is null, iconCodeEmpty is true, and
                // with bit 4096 dirty the icon view becomes GONE (8).
                if ((dirtyFlags & 20481) != 0 && iconCodeEmpty) {
                    iconVisibility = 8;
                } else {
                    iconVisibility = 0;
                }
            } else {
                code = null;
                iconCodeEmpty = false;
                iconVisibility = 0;
            }
        } else {
            shareBtnClickListener = null;
            bottomButtonClickListener = null;
            iconFontSource = null;
            distance = null;
            imageUrl = null;
            tagText = null;
            editorActionListener = null;
            secondaryDescriptionText = null;
            onFocusChangeListener = null;
            proceedOnClickListener = null;
            titleText = null;
            descriptionText = null;
            imageSize = null;
            rightText = null;
            code = null;
            cornerRadius = 0.0f;
            topSeparatorVisibility = 0;
            descriptionMaxLines = 0;
            iconFontSourceMissing = 0;
            distanceEmpty = false;
            iconCodeEmpty = false;
            tagColor = 0;
            secondaryDescriptionVisibility = 0;
            rightTextVisibility = 0;
            tagVisibility = 0;
            enabled = false;
            editTextStyle = 0;
            descriptionColor = 0;
            titleGravity = 0;
            bottomSeparatorVisibility = 0;
            loaderVisibility = 0;
            titleColor = 0;
            bottomButtonVisibility = 0;
            secondaryDescriptionColor = 0;
            proceedIconVisibility = 0;
            topAlign = false;
            topPadding = 0;
            actionButtonsVisibility = 0;
            bottomPadding = 0;
            inputFieldVisibility = 0;
            titleTextViewType = 0;
            distanceVisibility = 0;
            shareButtonVisibility = 0;
            descriptionTextViewType = 0;
            descriptionVisibility = 0;
            rightTextViewType = 0;
            iconVisibility = 0;
        }
        // Without an icon font source the default proceed icon is used
        if ((dirtyFlags & 16385) != 0) {
            if (iconFontSourceMissing != 0) {
                proceedIconFont = this.proceedIcon.getResources().getString(R.string.iconfont_proceed);
                iconFontSource = proceedIconFont;
            }
        } else {
            iconFontSource = proceedIconFont;
        }
        // When the icon code is empty, the distance is read again even if its own group was not
        // dirty. Example: only the icon changed (bit 4096), so the distance section was skipped
        // and distance is null; here the real distance is fetched so the icon-layout choice uses
        // its current value.
        if ((dirtyFlags & 16777216L) != 0) {
            if (zListItemData != null) {
                distance = zListItemData.getDistance();
            }
            distanceEmpty = TextUtils.isEmpty(distance);
            if ((dirtyFlags & 24577) != 0) {
                dirtyFlags |= !distanceEmpty ? 34359738368L : distanceEmptyFlag;
            }
        }
        // The icon layout is hidden only when both the icon code and the distance are empty
        long iconDirty = dirtyFlags & 28673;
        int iconLayoutVisibility;
        if (iconDirty != 0) {
            // distanceEmpty is reused as the combined result: a non-empty icon code forces it
            // false, so the layout stays visible regardless of distance. The distance view's own
            // visibility was fixed earlier and is not affected.
            if (!iconCodeEmpty) {
                distanceEmpty = false;
            }
            if (iconDirty != 0) {
                dirtyFlags |= distanceEmpty ? 67108864L : 33554432L;
            }
            iconLayoutVisibility = !distanceEmpty ? 0 : goneVisibility;
        } else {
            iconLayoutVisibility = 0;
        }
        // Everything in this block comes from the 16385 group, so it reapplies only on a new data
        // object or a full refresh.
        if ((dirtyFlags & 16385) != 0) {
            this.bottomButton.setOnClickListener(bottomButtonClickListener);
            this.bottomButton.setVisibility(bottomButtonVisibility);
            this.proceedButton.setOnClickListener(proceedOnClickListener);
            this.shareButton.setOnClickListener(shareBtnClickListener);
            this.descriptionView.setMaxLines(descriptionMaxLines);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            this.descriptionView.setTextColor(descriptionColor);
            ZListItemData.ztextview_color(this.descriptionView, descriptionColor);
            TextViewBindingAdapter.setText(this.inputField, descriptionText);
            this.inputField.setOnEditorActionListener(editorActionListener);
            this.inputField.setOnFocusChangeListener(onFocusChangeListener);
            ZTextInputEditText editText = this.inputField;
            // A style of 0 leaves the current text appearance unchanged; below API 23 the Context
            // overload is used because setTextAppearance(int) exists only from API 23.
            if (editTextStyle != 0) {
                if (Build.VERSION.SDK_INT < 23) {
                    editText.setTextAppearance(editText.getContext(), editTextStyle);
                } else {
                    editText.setTextAppearance(editTextStyle);
                }
            }
            this.imageView.setCornerRadius(cornerRadius);
            BindingUtils.loadImageWithVisibility(this.imageView, imageUrl, true);
            ZListItemData.setImageSize(this.imageView, imageSize);
            this.topSeparator.setVisibility(topSeparatorVisibility);
            ZListItemData.setEnabled(this.containerLayout, enabled);
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
            this.proceedIcon.setOnClickListener(proceedOnClickListener);
            TextViewBindingAdapter.setText(this.proceedIcon, iconFontSource);
            this.proceedIcon.setVisibility(proceedIconVisibility);
            this.loaderView.setVisibility(loaderVisibility);
            TextViewBindingAdapter.setText(this.rightTextView, rightText);
            this.rightTextView.setVisibility(rightTextVisibility);
            TextViewBindingAdapter.setText(this.secondaryTextView, secondaryDescriptionText);
            this.secondaryTextView.setTextColor(secondaryDescriptionColor);
            this.secondaryTextView.setVisibility(secondaryDescriptionVisibility);
            this.tagView.setVisibility(tagVisibility);
            Tag tag = this.tagView;
            tag.setTagText(tagText);
            this.tagView.setTagColor(tagColor);
            this.titleView.setGravity(titleGravity);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setTextColor(titleColor);
        }
        if ((16897 & dirtyFlags) != 0) {
            this.shareButton.setVisibility(shareButtonVisibility);
        }
        if ((dirtyFlags & 16401) != 0) {
            TextView textView = this.descriptionView;
            // Only the extra spacing is replaced; the view's current multiplier is passed back
            // unchanged.
            textView.setLineSpacing(descriptionLineSpacing, textView.getLineSpacingMultiplier());
        }
        if ((dirtyFlags & 16417) != 0) {
            this.descriptionView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 16449) != 0) {
            this.descriptionView.setNitroTextViewType(descriptionTextViewType);
        }
        // Text and visibility are applied together so that a null or empty distance both clears
        // the text and hides the view.
        if ((dirtyFlags & 24577) != 0) {
            TextViewBindingAdapter.setText(this.distanceView, distance);
            this.distanceView.setVisibility(distanceVisibility);
        }
        if ((dirtyFlags & 16513) != 0) {
            this.inputField.setVisibility(inputFieldVisibility);
        }
        if ((dirtyFlags & 20481) != 0) {
            TextViewBindingAdapter.setText(this.iconView, code);
            this.iconView.setVisibility(iconVisibility);
        }
        // Uses the visibility derived from both the icon code and the distance, so it must run
        // after the re-check above.
        if ((dirtyFlags & 28673) != 0) {
            this.iconLayout.setVisibility(iconLayoutVisibility);
        }
        if ((dirtyFlags & 18433) != 0) {
            ZListItemData.setImageAlignment(this.imageView, topAlign);
        }
        if ((dirtyFlags & 16387) != 0) {
            // Only the top padding changes here; the other padding values of the container stay as
            // they are.
            ViewBindingAdapter.setPaddingTop(this.containerLayout, topPadding);
        }
        if ((dirtyFlags & 16389) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.containerLayout, bottomPadding);
        }
        if ((dirtyFlags & 17409) != 0) {
            this.rightTextView.setNitroTextViewType(rightTextViewType);
        }
        if ((16641 & dirtyFlags) != 0) {
            this.actionButtonsLayout.setVisibility(actionButtonsVisibility);
        }
        if ((dirtyFlags & 16393) != 0) {
            this.titleView.setNitroTextViewType(titleTextViewType);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean some change has not yet been pushed to the views by
            // executeBindings.
            return this.mDirtyFlags != 0;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any bits that were pending are replaced by the full-refresh
            // bit, which is in every group mask, so no view update is missed.
            this.mDirtyFlags = 16384;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((ZListItemData) obj, fieldId);
            default:
                return false;
        }
    }
    
    private boolean onChangeData(ZListItemData data, int fieldId) {
        // Field id 0 is the all-properties notification, so it sets bit 1 and rebinds every view,
        // like replacing the data object.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 664) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 658) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 144) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 142) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 157) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 548) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 564) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 477) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 662) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 233) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId != 149) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
    }
    
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Only variable id 129 is handled; a non-null object of another type throws
        // ClassCastException, and null binds every view to its default state.
        if (129 != variableId) {
            return false;
        }
        setData((ZListItemData) obj);
        return true;
    }

    static {
        // Slots 20 to 23 feed the tag frame, tag text and two ZTag views passed to the superclass
        // constructor; the indexes 19 to 25 follow the ones that binding tags fill.
        sIdToIndex.put(R.id.right_container, 19);
        sIdToIndex.put(R.id.tagfl, 20);
        sIdToIndex.put(R.id.tagtv, 21);
        sIdToIndex.put(R.id.tag1, 22);
        sIdToIndex.put(R.id.tag2, 23);
        sIdToIndex.put(R.id.secondary_layout, 24);
        sIdToIndex.put(R.id.image_icon_layout, 25);
    }
}
