/*
 * Binds a pair of icon-label rows, a title and a description, each an included child binding
 * inside its own LinearLayout. setItem stores and observes the parent view model, and
 * executeBindings builds a fresh child view model for each row from getIconLabelAt(0) and
 * getIconLabelAt(1). It also hides the description container when the second entry is null and
 * sets the outer layout's bottom margin. Dirty bits record which inputs changed so each pass
 * touches only the views that depend on them, and both children are executed at the end of every
 * pass.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.IconLabelParentLayoutVM;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.IconLabelViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.IconLabelData;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ItemIconLabelBinding extends IconLabelBinding  {

    /**
     * Describes which slots hold included layouts: the views at slots 1 and 2 each include the
     * child row layout, whose bindings land at slots 3 and 4 of a five-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    @NonNull
    public final LinearLayout parentLayout;

    /**
     * Bit map of pending changes: 1, 2, 4 and 8 come from observable slots 0 to 3, 16 from a new
     * or wholly changed item, 32 from item field 300, and 64 from invalidateAll. It starts with
     * every bit set, but the constructor's invalidateAll replaces it with 64.
     */
    public long mDirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        String[] titleLayouts = new String[]{"item_icon_label_child_layout"};
        int[] titleIndexes = new int[]{3};
        int[] titleLayoutIds = new int[]{R.layout.item_icon_label_child_layout};
        includes.setIncludes(1, titleLayouts, titleIndexes, titleLayoutIds);
        String[] descriptionLayouts = new String[]{"item_icon_label_child_layout"};
        int[] descriptionIndexes = new int[]{4};
        int[] descriptionLayoutIds = new int[]{R.layout.item_icon_label_child_layout};
        includes.setIncludes(2, descriptionLayouts, descriptionIndexes, descriptionLayoutIds);
    }

    public ItemIconLabelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, null));
    }

    // Views are mapped once and then handed to the base binding.
    private ItemIconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (IconLabelChildBinding)bindings[3], (LinearLayout)bindings[1], (IconLabelChildBinding)bindings[4], (LinearLayout)bindings[2]);
        // Registering the included binding routes the child's rebind requests through this parent.
        this.setContainedBinding(titleLabel);
        this.titleContainer.setTag((Object)null);
        this.parentLayout = (LinearLayout)bindings[0];
        this.parentLayout.setTag((Object)null);
        this.setContainedBinding(descriptionLabel);
        this.descriptionContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both child bindings so they observe with the same lifecycle as
        // the parent.
        super.setLifecycleOwner(lifecycleOwner);
        titleLabel.setLifecycleOwner(lifecycleOwner);
        descriptionLabel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 129 is accepted; any other id returns false so the caller knows this
        // binding did not take it.
        if (129 == variableId) {
            this.setItem((IconLabelParentLayoutVM)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setItem(IconLabelParentLayoutVM item) {
        // Slot 4 watches the item, so its property notifications arrive at onFieldChange with
        // local id 4.
        this.updateRegistration(4, item);
        this.viewModel = item;
        synchronized(this) {
            // Bit 16 is part of every data mask in executeBindings, so a new item rebuilds both
            // child view models, the description visibility and the margin.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        IconLabelParentLayoutVM viewModel = this.viewModel;
        IconLabelViewModel viewModelLabel0 = null;
        IconLabelViewModel viewModelLabel1 = null;
        int viewModelLabel0Visibility = 0;
        int marginBottomInt = 0;
        Integer marginBottom = null;
        // Mask 121 is the union of every data bit, and the inner masks pick out what each output
        // depends on. For example, a change to item field 300 sets only bit 32, which matches 112
        // alone, so only the margin is recomputed and both children keep their current view
        // models.
        if ((dirtyFlags & 121L) != 0L) {
            if ((dirtyFlags & 81L) != 0L) {
                if (viewModel != null) {
                    // The description row is built from the entry at index 1; a fresh
                    // IconLabelViewModel is made on each matching pass, and registering it in slot
                    // 0 replaces the previous one there.
                    viewModelLabel0 = new IconLabelViewModel(viewModel.getIconLabelAt(1));
                } else {
                    viewModelLabel0 = null;
                }

                this.updateRegistration(0, viewModelLabel0);
            }

            boolean isViewModelLabel0Visible = false;
            if ((dirtyFlags & 80L) != 0L) {
                if (viewModel != null) {
                    // The description row shows only when index 1 holds an entry: a null entry
                    // yields 8 (View.GONE), anything else 0 (View.VISIBLE).
                    isViewModelLabel0Visible = viewModel.getIconLabelAt(1) != null;
                }

                if ((dirtyFlags & 80L) != 0L) {
                    if (isViewModelLabel0Visible) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                viewModelLabel0Visibility = isViewModelLabel0Visible ? 0 : 8;
            }

            if ((dirtyFlags & 112L) != 0L) {
                if (viewModel != null) {
                    IconLabelData iconLabelDataData = viewModel.iconLabelData;
                    // Defaults to the micro spacing dimension; a layout config on the item's data
                    // overrides it with its own dimension resource id.
                    int marginBottomRes = R.dimen.sushi_spacing_micro;
                    if (iconLabelDataData != null) {
                        LayoutConfigData layoutConfigData = iconLabelDataData.getLayoutConfigData();
                        if (layoutConfigData != null) {
                            marginBottomRes = layoutConfigData.getMarginBottom();
                        }
                    }

                    marginBottom = ResourceUtils.getDimensionPixelOffset(marginBottomRes);
                }

                // safeUnbox turns a null Integer into 0, so a null item gives a zero bottom
                // margin.
                marginBottomInt = ViewDataBinding.safeUnbox(marginBottom);
            }

            if ((dirtyFlags & 88L) != 0L) {
                if (viewModel != null) {
                    viewModelLabel1 = new IconLabelViewModel(viewModel.getIconLabelAt(0));
                } else {
                    viewModelLabel1 = null;
                }

                this.updateRegistration(3, viewModelLabel1);
            }
        }

        if ((dirtyFlags & 88L) != 0L) {
            titleLabel.setViewModel(viewModelLabel1);
        }

        if ((dirtyFlags & 112L) != 0L) {
            ViewModelBindings.setBottomMargin(parentLayout, marginBottomInt);
        }

        if ((dirtyFlags & 81L) != 0L) {
            descriptionLabel.setViewModel(viewModelLabel0);
        }

        if ((dirtyFlags & 80L) != 0L) {
            descriptionContainer.setVisibility(viewModelLabel0Visibility);
        }

        // Children are executed after their view models are set, so their views reflect the new
        // values in the same pass.
        ViewDataBinding.executeBindingsOn(titleLabel);
        ViewDataBinding.executeBindingsOn(descriptionLabel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.titleLabel.hasPendingBindings()) {
            return true;
        } else if (this.descriptionLabel.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, leaving only bit 64, which every data mask includes.
            this.mDirtyFlags = 64L;
        }

        this.titleLabel.invalidateAll();
        this.descriptionLabel.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean ret = false;
        switch (localFieldId) {
            case 0:
                ret = this.onChangeViewModelLabel1(object, fieldId);
                break;
            case 1:
                ret = this.onChangeTitleLabel(object, fieldId);
                break;
            case 2:
                ret = this.onChangeDescriptionLabel(object, fieldId);
                break;
            case 3:
                ret = this.onChangeViewModelLabel0(object, fieldId);
                break;
            case 4:
                ret = this.onChangeViewModelIsShowing(object, fieldId);
        }

        return ret;
    }

    /**
     * Handles slot 0, which holds the description row's view model; only field id 0 (a
     * whole-object change) sets bit 1, which matches mask 81 and rebuilds that row.
     */
    private boolean onChangeViewModelLabel1(Object object, int fieldId) {
        IconLabelViewModel object1 = (IconLabelViewModel)object;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTitleLabel(Object object, int fieldId) {
        IconLabelChildBinding object1 = (IconLabelChildBinding)object;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeDescriptionLabel(Object object, int fieldId) {
        IconLabelChildBinding object1 = (IconLabelChildBinding)object;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLabel0(Object object, int fieldId) {
        IconLabelViewModel object1 = (IconLabelViewModel)object;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Handles slot 4, the item: field id 0 sets bit 16 like a new item, while field 300 sets bit
     * 32, which only the margin mask 112 includes.
     */
    private boolean onChangeViewModelIsShowing(Object object, int fieldId) {
        IconLabelParentLayoutVM object1 = (IconLabelParentLayoutVM)object;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                }

                return true;
            case 300:
                synchronized(this) {
                    this.mDirtyFlags |= 32L;
                }

                return true;
            default:
                return false;
        }
    }
}
