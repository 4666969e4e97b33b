/*
 * Binds a location entry view to a LocationItemVM. It watches the viewmodel and records each
 * change as a bit in mDirtyFlags. executeBindings then rebuilds text, colors, margins, enabled
 * states and visibilities from the viewmodel's LocationItemData and click listener. setViewmodel
 * registers the viewmodel as local field 0, so its property changes arrive through onFieldChange
 * and onChangeViewmodel. Bits 0x1, 0x2, 0x4 and 0x8 say what changed; executeBindings ORs higher
 * bits into its local copy to record which branch each condition took, and later steps test those
 * bits instead of the condition.
 */
package com.library.zomato.ordering.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public class LocationItemLocationBindingImpl extends LocationItemLocationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids of views that have no bound expressions, mapped to array slots 16 to 22 after the
        // bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagfl, 16);
        sViewsWithIds.put(R.id.tag1tv, 17);
        sViewsWithIds.put(R.id.tag1, 18);
        sViewsWithIds.put(R.id.tag2, 19);
        sViewsWithIds.put(R.id.bottom_barrier, 20);
        sViewsWithIds.put(R.id.end_barrier, 21);
        sViewsWithIds.put(R.id.dummy_view, 22);
    }

    /**
     * mapBindings walks the view tree under root and fills a 23-slot array (indexes 0 to 22),
     * which the private constructor casts into the typed view fields.
     */
    public LocationItemLocationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Returning true tells the framework to schedule a rebind. Any field id other than 0, 354 or
     * 129 returns false and is ignored.
     */
    private boolean onChangeViewmodel(LocationItemVM Viewmodel, int fieldId) {
        // Each observed viewmodel property maps to its own dirty bit
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        // Bit 0x2 is in mask 0xb but not in 0xd, so this change only rebinds the parent's click
        // listener.
        if (fieldId == 354) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        // Bit 0x4 is in mask 0xd but not in 0xb, so this change re-reads LocationItemData and its
        // views but leaves the click listener alone.
        if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them under the lock, so a change arriving during
        // binding sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LocationItemVM viewmodel = mViewmodel;
        // Only the data branch assigns titleMargin. iconLayoutShown stays true unless there is no
        // icon code, and gone is View.GONE.
        float titleMargin = 0.0F;
        boolean iconLayoutShown = true;
        int gone = 8;
        String distance;
        boolean delivers;
        IconData icon;
        boolean shouldShowPinnedAddressDisabled;
        String title;
        boolean distanceEmpty;
        String deliversText;
        int hasIcon;
        int deliversVisibility;
        int progressVisibility;
        float tagMargin;
        int editVisibility;
        int separatorVisibility;
        int shareButtonVisibility;
        String subTitle;
        int tagVisibility;
        int distanceVisibility;
        int shareProgressVisibility;
        View.OnClickListener viewmodelClickListener;
        int deliversColor;
        int shareContainerVisibility;
        boolean notLoading;
        // Mask 0xf covers all four change bits; with none set, every output takes its default and
        // each later view write is skipped by its own mask.
        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 0xb is 0x1, 0x2 or 0x8: a new viewmodel, the listener's field change, or
            // invalidateAll.
            if ((dirtyFlags & 0xbL) != 0L && viewmodel != null) {
                viewmodelClickListener = viewmodel.getClickListener();
            } else {
                viewmodelClickListener = null;
            }
            // Mask 0xd is 0x1, 0x4 or 0x8 and gates every value read from LocationItemData.
            long dataDirty = dirtyFlags & 0xdL;
            if (dataDirty != 0L) {
                LocationItemData viewmodelLocationItemData;
                if (viewmodel != null) {
                    viewmodelLocationItemData = viewmodel.getLocationItemData();
                } else {
                    viewmodelLocationItemData = null;
                }
                boolean loading;
                boolean showBottomSeparator;
                boolean loadingShare;
                boolean shouldShowDelivers;
                boolean showShareOption;
                boolean showEditOptions;
                boolean shouldNotShowDeliverableTag;
                boolean shouldShowTag;
                // A null data object leaves every string null and every flag false, so the row
                // binds as empty and not loading.
                if (viewmodelLocationItemData != null) {
                    distance = viewmodelLocationItemData.getDistance();
                    loading = viewmodelLocationItemData.getLoading();
                    showBottomSeparator = viewmodelLocationItemData.getShowBottomSeparator();
                    loadingShare = viewmodelLocationItemData.getLoadingShare();
                    subTitle = viewmodelLocationItemData.getSubTitle();
                    delivers = viewmodelLocationItemData.getDelivers();
                    icon = viewmodelLocationItemData.getIcon();
                    shouldShowDelivers = viewmodelLocationItemData.getShouldShowDelivers();
                    showShareOption = viewmodelLocationItemData.getShowShareOption();
                    shouldShowPinnedAddressDisabled = viewmodelLocationItemData.shouldShowPinnedAddressDisabled();
                    showEditOptions = viewmodelLocationItemData.getShowEditOptions();
                    shouldNotShowDeliverableTag = viewmodelLocationItemData.shouldNotShowDeliverableTag();
                    shouldShowTag = viewmodelLocationItemData.getShouldShowTag();
                    title = viewmodelLocationItemData.getTitle();
                } else {
                    title = null;
                    distance = null;
                    subTitle = null;
                    icon = null;
                    loading = false;
                    showBottomSeparator = false;
                    loadingShare = false;
                    delivers = false;
                    shouldShowDelivers = false;
                    showShareOption = false;
                    shouldShowPinnedAddressDisabled = false;
                    showEditOptions = false;
                    shouldNotShowDeliverableTag = false;
                    shouldShowTag = false;
                }
                if (dataDirty != 0L) {
                    dirtyFlags |= loading ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= showBottomSeparator ? 137438953472L : 68719476736L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    long flags;
                    long extraFlag;
                    if (loadingShare) {
                        flags = dirtyFlags | 0x200000000L;
                        extraFlag = 549755813888L;
                    } else {
                        flags = dirtyFlags | 0x100000000L;
                        extraFlag = 274877906944L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                if ((dirtyFlags & 0x10000000L) != 0L) {
                    dirtyFlags |= delivers ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= delivers ? 8796093022208L : 4398046511104L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= shouldShowDelivers ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= showShareOption ? 33554432L : 16777216L;
                }
                // These bits drive the later color lookups. When disabled, 0x80, 0x20000,
                // 0x20000000 and 0x800000000000 make pinnedEditColor grey. Otherwise 0x10000000
                // picks the title color by delivers, 0x10000 loads the grey distance color and
                // 0x400000000000 loads redColor.
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (shouldShowPinnedAddressDisabled) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x20000L | 0x20000000L | 0x800000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x10000L | 0x10000000L | 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= showEditOptions ? 2147483648L : 1073741824L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    long flags;
                    long extraFlag;
                    if (shouldNotShowDeliverableTag) {
                        flags = dirtyFlags | 0x2000L;
                        extraFlag = 2199023255552L;
                    } else {
                        flags = dirtyFlags | 0x1000L;
                        extraFlag = 1099511627776L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= shouldShowTag ? 32768L : 16384L;
                }
                distanceEmpty = TextUtils.isEmpty(distance);
                notLoading = !loading;
                // Visibility codes follow View: 0 is VISIBLE, 4 INVISIBLE and 8 GONE. The progress
                // view shows only while loading.
                progressVisibility = loading ? 0 : 8;
                if (showBottomSeparator) {
                    separatorVisibility = 0;
                } else {
                    separatorVisibility = 8;
                }
                if (loadingShare) {
                    shareProgressVisibility = 0;
                } else {
                    shareProgressVisibility = 8;
                }
                // While the share loads, the button turns INVISIBLE rather than GONE, so it keeps
                // its layout space while shareProgress is shown.
                if (loadingShare) {
                    shareButtonVisibility = 4;
                } else {
                    shareButtonVisibility = 0;
                }
                // The text comes from the delivers flag, resolved through the delivers view's
                // resources.
                deliversText = this.delivers.getResources()
                        .getString(delivers ? R.string.delivers_to : R.string.does_not_deliver_to);
                // hasIcon is 1 when an IconData object exists, even one with an empty code. That
                // case is narrowed later through hasIconCode.
                if (icon != null) {
                    hasIcon = 1;
                } else {
                    hasIcon = 0;
                }
                Resources resources = locationTag.getResources();
                // The tag gets the between_large spacing when shouldShowDelivers is true and the
                // page_side spacing otherwise.
                if (shouldShowDelivers) {
                    tagMargin = resources.getDimension(R.dimen.sushi_spacing_between_large);
                } else {
                    tagMargin = resources.getDimension(R.dimen.sushi_spacing_page_side);
                }
                if (showShareOption) {
                    shareContainerVisibility = 0;
                } else {
                    shareContainerVisibility = 8;
                }
                if (showEditOptions) {
                    editVisibility = 0;
                } else {
                    editVisibility = 8;
                }
                // The margin rules are opposite to the tag's. With the deliverable tag hidden, the
                // title gets page_side; with the tag shown, it gets between_large.
                titleMargin = shouldNotShowDeliverableTag
                        ? locationTitle.getResources().getDimension(R.dimen.sushi_spacing_page_side)
                        : locationTitle.getResources().getDimension(R.dimen.sushi_spacing_between_large);
                deliversVisibility = shouldNotShowDeliverableTag ? 8 : 0;
                if (shouldShowTag) {
                    tagVisibility = 0;
                } else {
                    tagVisibility = 8;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= distanceEmpty ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (hasIcon != 0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // TextUtils.isEmpty is true for both null and "", so either one hides the distance
                // view.
                if (distanceEmpty) {
                    distanceVisibility = 8;
                } else {
                    distanceVisibility = 0;
                }
            } else {
                // Only a listener-only change (bit 0x2) reaches this branch. These defaults are
                // never written, because the data writes below need mask 0xd.
                title = null;
                distance = null;
                deliversText = null;
                subTitle = null;
                icon = null;
                tagMargin = 0.0F;
                shareContainerVisibility = 0;
                distanceEmpty = false;
                hasIcon = 0;
                progressVisibility = 0;
                deliversVisibility = 0;
                editVisibility = 0;
                separatorVisibility = 0;
                shareButtonVisibility = 0;
                delivers = false;
                tagVisibility = 0;
                distanceVisibility = 0;
                shouldShowPinnedAddressDisabled = false;
                notLoading = false;
                shareProgressVisibility = 0;
            }
            // This reads locationItemData straight from the viewmodel, not through the
            // null-checked local, so it checks for null locationItemData itself whenever
            // bit 0x1 or 0x8 is set.
            if ((dirtyFlags & 0x9L) != 0L && viewmodel != null && viewmodel.getLocationItemData() != null) {
                deliversColor = ResourceUtils.getColor(viewmodel.getLocationItemData().getDelivers() ? R.color.sushi_blue_500 : R.color.sushi_red_500);
            } else {
                deliversColor = 0;
            }
        } else {
            viewmodelClickListener = null;
            title = null;
            distance = null;
            deliversText = null;
            icon = null;
            subTitle = null;
            deliversColor = 0;
            editVisibility = 0;
            shareContainerVisibility = 0;
            distanceEmpty = false;
            hasIcon = 0;
            progressVisibility = 0;
            deliversVisibility = 0;
            delivers = false;
            shouldShowPinnedAddressDisabled = false;
            titleMargin = 0.0F;
            tagMargin = 0.0F;
            separatorVisibility = 0;
            shareButtonVisibility = 0;
            tagVisibility = 0;
            distanceVisibility = 0;
            notLoading = false;
            shareProgressVisibility = 0;
        }
        int titleColor;
        // Computed only when the pinned address is not disabled. It uses the theme's primary text
        // color when delivering and the secondary color when not.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (delivers) {
                titleColor = ThemeUtils.getColorFromAttr(android.R.attr.textColorPrimary, getRoot().getContext());
            } else {
                titleColor = ThemeUtils.getColorFromAttr(android.R.attr.textColorSecondary, getRoot().getContext());
            }
        } else {
            titleColor = 0;
        }
        boolean hasIconCode;
        String iconCode;
        // Bit 0x200 is set only when icon is non-null, so hasIconCode is true only for a present
        // icon with a non-empty code.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (icon != null) {
                iconCode = icon.getCode();
            } else {
                iconCode = null;
            }
            hasIconCode = !TextUtils.isEmpty(iconCode);
        } else {
            iconCode = null;
            hasIconCode = false;
        }
        int pinnedEditColor;
        // This mask is the union of the four bits set when the pinned address is disabled, so the
        // grey color is loaded only in that case.
        if ((dirtyFlags & 0x800020020080L) != 0L) {
            pinnedEditColor = ResourceUtils.getColor(R.color.sushi_grey_400);
        } else {
            pinnedEditColor = 0;
        }
        int distanceColor = (dirtyFlags & 0x10000L) != 0L ? ResourceUtils.getColor(R.color.sushi_grey_700) : 0;
        int redColor = (dirtyFlags & 0x400000000000L) != 0L ? ResourceUtils.getColor(R.color.sushi_red_500) : 0;
        long dataDirty = dirtyFlags & 0xdL;
        int subtitleColor;
        int iconVisibility;
        // Traced: disabled makes title, subtitle and distance all grey_400. Enabled and delivering
        // gives a primary title, a secondary subtitle, a grey_700 distance and a red_500
        // pinnedEdit.
        if (dataDirty != 0L) {
            if (shouldShowPinnedAddressDisabled) {
                subtitleColor = pinnedEditColor;
            } else {
                subtitleColor = ThemeUtils.getColorFromAttr(android.R.attr.textColorSecondary, getRoot().getContext());
            }
            if (hasIcon == 0) {
                hasIconCode = false;
            }
            if (shouldShowPinnedAddressDisabled) {
                distanceColor = pinnedEditColor;
            }
            if (shouldShowPinnedAddressDisabled) {
                titleColor = pinnedEditColor;
            }
            // When enabled, pinnedEdit takes red_500 instead of the grey it holds from above.
            if (!shouldShowPinnedAddressDisabled) {
                pinnedEditColor = redColor;
            }
            if (dataDirty != 0L) {
                long flags;
                long extraFlag;
                // Bit 0x80000 then selects the icon's own code as text, and 0x4000000 (no code)
                // has the distance checked instead.
                if (hasIconCode) {
                    flags = dirtyFlags | 0x80000L | 0x8000000L;
                    extraFlag = 34359738368L;
                } else {
                    flags = dirtyFlags | 0x40000L | 0x4000000L;
                    extraFlag = 17179869184L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // The icon glyph view is shown only when there is a non-empty icon code.
            iconVisibility = hasIconCode ? 0 : 8;
        } else {
            titleColor = 0;
            distanceColor = 0;
            iconVisibility = 0;
            subtitleColor = 0;
            pinnedEditColor = 0;
            hasIconCode = false;
        }
        String iconText = (dirtyFlags & 0x80000L) != 0L && icon != null ? icon.getCode() : iconCode;
        boolean distanceNotEmpty;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            distanceNotEmpty = !distanceEmpty;
        } else {
            distanceNotEmpty = false;
        }
        long iconDirty = dirtyFlags & 0xdL;
        int iconLayoutVisibility;
        // Without an icon code, the glyph text falls back to the icon_font_location string, and
        // the whole icon layout shows only if there is a distance.
        if (iconDirty != 0L) {
            if (!hasIconCode) {
                iconText = this.icon.getResources().getString(R.string.icon_font_location);
            }
            if (!hasIconCode) {
                iconLayoutShown = distanceNotEmpty;
            }
            if (iconDirty != 0L) {
                dirtyFlags |= iconLayoutShown ? 32L : 16L;
            }
            // Example: icon null and distance "2 km" give a hidden glyph but a visible layout;
            // icon null and distance "" make the layout GONE.
            iconLayoutVisibility = iconLayoutShown ? 0 : gone;
        } else {
            iconText = null;
            iconLayoutVisibility = 0;
        }
        // All data-driven views are written together whenever any bit in 0xd is set, even if only
        // one value changed.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.bottomSeparator.setVisibility(separatorVisibility);
            this.btnShare.setVisibility(shareButtonVisibility);
            TextViewBindingAdapter.setText(this.delivers, deliversText);
            this.delivers.setVisibility(deliversVisibility);
            TextViewBindingAdapter.setText(this.distance, distance);
            this.distance.setTextColor(distanceColor);
            this.distance.setVisibility(distanceVisibility);
            // Edit, pin and pinnedEdit are disabled while loading, since each takes notLoading.
            this.edit.setEnabled(notLoading);
            this.edit.setVisibility(editVisibility);
            TextViewBindingAdapter.setText(this.icon, iconText);
            this.icon.setVisibility(iconVisibility);
            // The glyph shares distanceColor, so it turns grey when the pinned address is
            // disabled.
            this.icon.setTextColor(distanceColor);
            this.iconLayout.setVisibility(iconLayoutVisibility);
            this.locationSubtitle.setTextColor(subtitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationSubtitle, subTitle);
            this.locationTag.setVisibility(tagVisibility);
            com.zomato.ui.lib.utils.ViewModelBindings.setMargin(this.locationTag, tagMargin);
            TextViewBindingAdapter.setText(this.locationTitle, title);
            this.locationTitle.setTextColor(titleColor);
            com.zomato.ui.lib.utils.ViewModelBindings.setMargin(this.locationTitle, titleMargin);
            this.pin.setEnabled(notLoading);
            this.pinnedEdit.setEnabled(notLoading);
            this.pinnedEdit.setTextColor(pinnedEditColor);
            this.progress.setVisibility(progressVisibility);
            this.shareContainer.setVisibility(shareContainerVisibility);
            this.shareProgress.setVisibility(shareProgressVisibility);
        }
        // The delivers color is written only under mask 0x9, matching the 0x9 check where
        // deliversColor is computed.
        if ((dirtyFlags & 0x9L) != 0L) {
            this.delivers.setTextColor(deliversColor);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            this.parent.setOnClickListener(viewmodelClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x8 from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in masks 0xb, 0xd and 0x9, so this one bit makes the next pass rebind
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the viewmodel, registered as local field 0, is observed; changes from any other
        // slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewmodel((LocationItemVM) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        // Variable id 702 is the only one this binding accepts. Any other id returns false,
        // telling the caller the variable is not part of this layout.
        if (702 == variableId) {
            setViewmodel((LocationItemVM) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(LocationItemVM Viewmodel) {
        // Registers the new viewmodel in observed slot 0, so its later property changes reach
        // onFieldChange. Bit 0x1 then rebinds the data, the listener and the delivers color.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    /**
     * The 1 passed to super is the number of observed local fields, matching the single slot used
     * by setViewmodel.
     */
    private LocationItemLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Barrier) bindings[20]
            , (NitroZSeparator) bindings[15]
            , (ZIconFontTextView) bindings[12]
            , (ZTextView) bindings[2]
            , (ZTextView) bindings[5]
            , (View) bindings[22]
            , (ZIconFontTextView) bindings[13]
            , (Guideline) bindings[21]
            , (ZIconFontTextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ZTextView) bindings[8]
            , (ZTextView) bindings[7]
            , (ZTextView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ZIconFontTextView) bindings[14]
            , (ZIconFontTextView) bindings[1]
            , (ZProgressView) bindings[9]
            , (FrameLayout) bindings[10]
            , (ProgressBar) bindings[11]
            , (ZTag) bindings[18]
            , (ZTextView) bindings[17]
            , (ZTag) bindings[19]
            , (FrameLayout) bindings[16]
            );
        // mapBindings finds views through their layout tags; clearing them afterwards frees each
        // tag for other use.
        this.bottomSeparator.setTag(null);
        this.btnShare.setTag(null);
        this.delivers.setTag(null);
        this.distance.setTag(null);
        this.edit.setTag(null);
        this.icon.setTag(null);
        this.iconLayout.setTag(null);
        this.locationSubtitle.setTag(null);
        this.locationTag.setTag(null);
        this.locationTitle.setTag(null);
        this.parent.setTag(null);
        this.pin.setTag(null);
        this.pinnedEdit.setTag(null);
        this.progress.setTag(null);
        this.shareContainer.setTag(null);
        this.shareProgress.setTag(null);
        setRootTag(root);
        // Queues a full first pass.
        invalidateAll();
    }

    /**
     * The field initializer runs after super returns but before the constructor body, so
     * invalidateAll later replaces all-ones with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
