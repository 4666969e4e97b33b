/*
 * Binds a row to a SearchPlanSectionVM. The current plan fills the title, the info text, the
 * leading icon and one button, and the compared plan fills the subtitle, the rating text, the
 * trailing icon and a second button. There are only two dirty bits: 1 for a new or wholly changed
 * view model and 2 for a full invalidate. Any change therefore rebinds every view. Each button
 * gets a new OnClickListenerAdapter, wrapping a handler around the view model, on every pass.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.data.SearchPlanSectionItem;
import com.application.zomato.red.screens.search.recyclerview.SearchPlanSectionData;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.PrimaryCtaHandler;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchPlanSectionVM;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.SecondaryCtaHandler;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class SearchPlanItemBinding extends SearchItemBinding2 {
    /**
     * Only first_search_container has an id without bindings, at index 10 of the 11 mapped views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * 1 means the view model was set or changed as a whole, and 2 means invalidateAll.
     */
    public long mDirtyFlags;
    /**
     * Button at index 4, carrying the current plan's CTA text and the primary click handler.
     */
    @NonNull
    public final ZButton mboundView1;
    /**
     * Button at index 9, carrying the compared plan's CTA text and the secondary click handler.
     */
    @NonNull
    public final ZButton mboundView8;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.first_search_container, 10);
    }

    public SearchPlanItemBinding(DataBindingComponent bVar, @NonNull View view) {
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 11, null, sViewsWithIds));
    }

    private SearchPlanItemBinding(DataBindingComponent bVar, @NonNull View view, Object[] objArr) {
        super(bVar, view, (ZTextView) objArr[2], (ImageView) objArr[1], (ZTextView) objArr[7], (ImageView) objArr[6], (RelativeLayout) objArr[5], (ZTextView) objArr[8], (ZTextView) objArr[3]);
        // invalidateAll below narrows -1 to 2.
        this.mDirtyFlags = -1;
        this.titleText.setTag((Object) null);
        this.leadingIcon.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        linearLayout.setTag((Object) null);
        ZButton zButton = (ZButton) objArr[4];
        this.mboundView1 = zButton;
        zButton.setTag((Object) null);
        ZButton zButton2 = (ZButton) objArr[9];
        this.mboundView8 = zButton2;
        zButton2.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.trailingIcon.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.ratingText.setTag((Object) null);
        this.infoText.setTag((Object) null);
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
        SearchPlanSectionVM searchPlanSectionVM = this.viewModel;
        // j & 3 is nonzero after setVariable, a whole-object change or invalidateAll; no
        // finer-grained update exists.
        long j2 = j & 3;
        int secondContainerVisibility;
        String firstCtaText;
        String secondHeading;
        OnClickListenerAdapter primaryClickListener;
        int secondCtaVisibility;
        String firstImage;
        String firstSubheading;
        String secondSubheading;
        OnClickListenerAdapter secondaryClickListener;
        String firstHeading;
        String secondImage;
        String secondCtaText;
        int firstCtaVisibility;
        // Each value is read again through getData(); a missing plan or a null field gives "" for
        // every bound string.
        if (j2 != 0 && searchPlanSectionVM != null) {
            SearchPlanSectionItem secondItem = searchPlanSectionVM.getData().getComparedPlan();
            if (secondItem != null) {
                secondImage = secondItem.getImage();
            } else {
                secondImage = null;
            }
            if (secondImage == null) {
                secondImage = "";
            }
            SearchPlanSectionData data = searchPlanSectionVM.getData();
            // A missing compared plan gives 8 and hides rootLayout; otherwise 0 shows it.
            secondContainerVisibility = data.getComparedPlan() == null ? 8 : 0;
            SearchPlanSectionItem firstItem = data.getCurrentPlan();
            if (firstItem != null) {
                firstCtaText = firstItem.getCtaText();
            } else {
                firstCtaText = null;
            }
            if (firstCtaText == null) {
                firstCtaText = "";
            }
            SearchPlanSectionItem secondItem2 = searchPlanSectionVM.getData().getComparedPlan();
            if (secondItem2 != null) {
                secondHeading = secondItem2.getHeading();
            } else {
                secondHeading = null;
            }
            if (secondHeading == null) {
                secondHeading = "";
            }
            // A new adapter wrapping PrimaryCtaHandler is created on each rebind.
            primaryClickListener = new OnClickListenerAdapter(new PrimaryCtaHandler(searchPlanSectionVM));
            SearchPlanSectionItem secondItem3 = searchPlanSectionVM.getData().getComparedPlan();
            String secondCta;
            if (secondItem3 != null) {
                secondCta = secondItem3.getCtaText();
            } else {
                secondCta = null;
            }
            // Example: compared CTA text null or "" gives 8 and hides the second button; "Go"
            // gives 0 and shows it.
            secondCtaVisibility = (secondCta == null || secondCta.length() == 0) ? 8 : 0;
            SearchPlanSectionItem firstItem2 = searchPlanSectionVM.getData().getCurrentPlan();
            if (firstItem2 != null) {
                firstHeading = firstItem2.getHeading();
            } else {
                firstHeading = null;
            }
            if (firstHeading == null) {
                firstHeading = "";
            }
            SearchPlanSectionItem firstItem3 = searchPlanSectionVM.getData().getCurrentPlan();
            if (firstItem3 != null) {
                firstImage = firstItem3.getImage();
            } else {
                firstImage = null;
            }
            if (firstImage == null) {
                firstImage = "";
            }
            SearchPlanSectionItem firstItem4 = searchPlanSectionVM.getData().getCurrentPlan();
            if (firstItem4 != null) {
                firstSubheading = firstItem4.getSubheading();
            } else {
                firstSubheading = null;
            }
            if (firstSubheading == null) {
                firstSubheading = "";
            }
            SearchPlanSectionItem secondItem4 = searchPlanSectionVM.getData().getComparedPlan();
            if (secondItem4 != null) {
                secondSubheading = secondItem4.getSubheading();
            } else {
                secondSubheading = null;
            }
            if (secondSubheading == null) {
                secondSubheading = "";
            }
            SearchPlanSectionItem secondItem5 = searchPlanSectionVM.getData().getComparedPlan();
            if (secondItem5 != null) {
                secondCtaText = secondItem5.getCtaText();
            } else {
                secondCtaText = null;
            }
            if (secondCtaText == null) {
                secondCtaText = "";
            }
            SearchPlanSectionItem firstItem5 = searchPlanSectionVM.getData().getCurrentPlan();
            String firstCta;
            if (firstItem5 != null) {
                firstCta = firstItem5.getCtaText();
            } else {
                firstCta = null;
            }
            // The first button follows the same rule, using the current plan's CTA text.
            firstCtaVisibility = (firstCta == null || firstCta.length() == 0) ? 8 : 0;
            // A new adapter wrapping SecondaryCtaHandler is created on each rebind.
            secondaryClickListener = new OnClickListenerAdapter(new SecondaryCtaHandler(searchPlanSectionVM));
        } else {
            secondaryClickListener = null;
            secondCtaText = null;
            firstCtaText = null;
            secondContainerVisibility = 0;
            secondImage = null;
            firstCtaVisibility = 0;
            firstHeading = null;
            secondHeading = null;
            primaryClickListener = null;
            secondCtaVisibility = 0;
            secondSubheading = null;
            firstImage = null;
            firstSubheading = null;
        }
        // titleText and infoText get the current plan's heading and subheading, while subtitleText
        // and ratingText get the compared plan's heading and subheading.
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleText, firstHeading);
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(firstImage, this.leadingIcon);
            this.mboundView1.setOnClickListener(primaryClickListener);
            TextViewBindingAdapter.setText(this.mboundView1, firstCtaText);
            this.mboundView1.setVisibility(firstCtaVisibility);
            this.mboundView8.setOnClickListener(secondaryClickListener);
            TextViewBindingAdapter.setText(this.mboundView8, secondCtaText);
            this.mboundView8.setVisibility(secondCtaVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, secondHeading);
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(secondImage, this.trailingIcon);
            this.rootLayout.setVisibility(secondContainerVisibility);
            TextViewBindingAdapter.setText(this.ratingText, secondSubheading);
            TextViewBindingAdapter.setText(this.infoText, firstSubheading);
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
            // Bit 2 alone satisfies j & 3, so every view is rebound.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((SearchPlanSectionVM) obj, i2);
    }

    private boolean onChangeViewModel(SearchPlanSectionVM searchPlanSectionVM, int i) {
        // Notifications for any property id other than 0 return false and schedule no rebind; only
        // a whole-object change sets bit 1.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only id 699 is accepted; the view model goes in slot 0, so its notifications reach
        // onFieldChange.
        if (699 != i) {
            return false;
        }
        SearchPlanSectionVM searchPlanSectionVM = (SearchPlanSectionVM) obj;
        updateRegistration(0, searchPlanSectionVM);
        this.viewModel = searchPlanSectionVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
        return true;
    }
}
