/*
 * Turns a ReviewTagsPillViewModel's tag list into ReviewTagPillViewModel items, which are inflated
 * as review_tag_pill views into a LinearLayout inside a HorizontalScrollView. The data's layout
 * config is then applied to the scroll view. When the pill data is neither expanded nor
 * scrollable, the list is cut at getMaxPillLimit and a "+N" pill with click action type
 * show_all_tags stands for the remaining tags. Every pill built in one pass shares a single
 * ReviewTagClickHandler created from the view model. Dirty bit 1 marks a model change and bit 2
 * marks invalidateAll.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.reviews.display.model.TagPill;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagPillViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagClickHandler;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsPillViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.zdatakit.restaurantModals.ClickActionData;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import java.util.ArrayList;
import java.util.List;

public final class ItemRestaurantReviewTagsPillsBinding extends HorizontalScrollBinding {
    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    public ItemRestaurantReviewTagsPillsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemRestaurantReviewTagsPillsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root scroll view and bindings[1] is the LinearLayout the pills go
        // into; mapBindings was told there are 2 slots.
        super(bindingComponent, root, (HorizontalScrollView) bindings[0]);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(ReviewTagsPillViewModel viewModel) {
        // Slot-0 registration sends the model's change events to onFieldChange, which sets bit 1.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies variable id 702, the same id that setVariable accepts.
        this.notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReviewTagsPillViewModel viewModel = this.viewModel;
        ArrayList itemList_pillData = null;
        LayoutConfigData viewModel_pillDataGetLayoutConfigData = null;
        // With a null model, both the item list and the layout config stay null and are still
        // passed to the binding calls below.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            // A new list and click handler are built on every pass, so the pills reflect the tag
            // list as it is now.
            itemList_pillData = new ArrayList();
            ReviewTagClickHandler clickHandler = new ReviewTagClickHandler(viewModel);
            ReviewTagsPillData pillData = viewModel.pillData;
            if (pillData != null) {
                List<ReviewTag> itemList_pillDataGetTagList = pillData.getTagList();
                if (itemList_pillDataGetTagList != null) {
                    // Trace with tags a to e, a limit of 3, and data that is collapsed and not
                    // scrollable: a, b and c are added; at d the size equals 3, so "+2" is added
                    // and the loop stops, giving 4 items. With 3 or fewer tags the check never
                    // matches. When the data is expanded or scrollable, every tag is added.
                    for (ReviewTag pill : itemList_pillDataGetTagList) {
                        // pillData is read from the model again on each iteration rather than
                        // cached before the loop.
                        ReviewTagsPillData expandedData = viewModel.pillData;
                        if (expandedData != null && !expandedData.isExpanded()) {
                            ReviewTagsPillData scrollableData = viewModel.pillData;
                            if (scrollableData != null && !scrollableData.isScrollable()) {
                                ReviewTagsPillData limitData = viewModel.pillData;
                                // Collapsed, non-scrollable list: the remaining tags are shown as one "+N" pill
                                if (limitData != null && itemList_pillData.size() == limitData.getMaxPillLimit()) {
                                    int actualItemListSize = itemList_pillDataGetTagList.size();
                                    int displayedItemListSize = itemList_pillData.size();
                                    String textToDisplay = "+" + (actualItemListSize - displayedItemListSize);
                                    ReviewTag moreTag = new ReviewTag();
                                    moreTag.setText(textToDisplay);
                                    ClickActionData clickActionData = new ClickActionData();
                                    clickActionData.setType("show_all_tags");
                                    moreTag.setClickAction(clickActionData);
                                    ReviewTagPillViewModel viewModel2 = new ReviewTagPillViewModel(moreTag, clickHandler);
                                    itemList_pillData.add(viewModel2);
                                    break;
                                }
                            }
                        }

                        ReviewTagPillViewModel viewModel_pillDataGetTagListIndexInt = new ReviewTagPillViewModel(pill, clickHandler);
                        itemList_pillData.add(viewModel_pillDataGetTagListIndexInt);
                    }
                }
            }

            // The layout config is read whether or not a tag list exists.
            pillData = viewModel.pillData;
            if (pillData != null) {
                viewModel_pillDataGetLayoutConfigData = pillData.getLayoutConfigData();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Both calls run only under mask 3, so views are rebuilt only after a model change or
            // invalidateAll.
            ViewModelBindings.bindItemViews(this.mboundView0, itemList_pillData, R.layout.review_tag_pill);
            ViewModelBindings.applyLayoutConfig(this.scrollView, viewModel_pillDataGetLayoutConfigData);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces pending bits; 2 is inside mask 3, so the next pass rebuilds the
            // pills.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            ReviewTagsPillViewModel viewModel = (ReviewTagsPillViewModel) object;
            // Only fieldId 0, a change to the whole object, triggers a rebuild; other property ids
            // return false.
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 702 is accepted; any other id returns false with nothing changed.
        if (702 == variableId) {
            this.setViewModel((ReviewTagsPillViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
