/*
 * Binds a section of up to three plan rows from a SearchSectionViewModel, where each row is an
 * included ResizableTextBinding. The section model supplies a primary, a secondary and a tertiary
 * SearchItemViewModel. executeBindings reads them, registers each one for change callbacks and
 * hands each to its row. It hides the second and third rows when their model is null. mDirtyFlags
 * records what changed, and pending work, invalidation and the lifecycle owner are passed on to
 * the three rows so the section and its rows stay in step.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchItemViewModel;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchSectionViewModel;

public final class VerticalPlanBinding extends EditorialHeaderBaseBinding  {

    /**
     * The layout at index 0 includes three copies of the plan element layout at binding indices 1,
     * 2 and 3; the 4 is the number of binding slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"item_vertical_plan_element", "item_vertical_plan_element", "item_vertical_plan_element"}, new int[]{1, 2, 3}, new int[]{R.layout.item_vertical_plan_element, R.layout.item_vertical_plan_element,
                    R.layout.item_vertical_plan_element});
    }
    // views
    @NonNull
    public final ResizableTextBinding planOne;
    @NonNull
    public final ResizableTextBinding planTwo;
    @NonNull
    public final ResizableTextBinding planThree;
    // state
    public long mDirtyFlags = -1L;
    @Nullable
    public SearchSectionViewModel viewModel;
    public VerticalPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sIncludes makes mapBindings store each included row's binding, not its view, at
        // indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private VerticalPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.planOne = (ResizableTextBinding) bindings[1];
        // setContainedBinding links each row to this binding, so the row's rebind requests are
        // routed through this parent.
        setContainedBinding(this.planOne);
        ((LinearLayout) bindings[0]).setTag(null);
        this.planTwo = (ResizableTextBinding) bindings[2];
        setContainedBinding(this.planTwo);
        this.planThree = (ResizableTextBinding) bindings[3];
        setContainedBinding(this.planThree);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with its own unbound changes counts as pending even when this binding's flags are
        // clear.
        if (planOne.hasPendingBindings()) {
            return true;
        }
        if (planTwo.hasPendingBindings()) {
            return true;
        }
        if (planThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The rows are invalidated too, so a full rebind also refreshes everything the rows bind
        // themselves.
        planOne.invalidateAll();
        planTwo.invalidateAll();
        planThree.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 for the third plan model, 1 for the
        // second, 2 for the first and 3 for the section model.
        switch (localFieldId) {
            case 0 :
                return onChangePlanThreeViewModel((SearchItemViewModel) object, fieldId);
            case 1 :
                return onChangePlanTwoViewModel((SearchItemViewModel) object, fieldId);
            case 2 :
                return onChangePlanOneViewModel((SearchItemViewModel) object, fieldId);
            case 3 :
                return onChangeViewModel((SearchSectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanThreeViewModel(SearchItemViewModel PlanThreeViewModel, int fieldId) {
        // Example: the third plan model reporting field 0 sets 0x1, which matches only the 0x49
        // block, so that model is re-read, re-registered and passed to planThree again without
        // touching any row's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlanTwoViewModel(SearchItemViewModel PlanTwoViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlanOneViewModel(SearchItemViewModel PlanOneViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    // Field ids are the values of the generated BR class.
    private boolean onChangeViewModel(SearchSectionViewModel ViewModel, int fieldId) {
        // Field 494 affects only the second row's visibility (0x10, mask 0x58) and field 641 only
        // the third row's (0x20, mask 0x68); field 0 sets 0x8, which every block tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 494) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 641) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 699 carries the section model; registering at slot 3 drops any earlier
        // model's listener before the field is replaced.
        if (699 == variableId) {
            SearchSectionViewModel ViewModel = (SearchSectionViewModel) variable;
            updateRegistration(3, ViewModel);
            this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(699);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass schedule the next
        // one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchItemViewModel viewModelPlanThreeViewModel = null;
        int viewModelPlanTwoDataViewGone = 0;
        SearchItemViewModel viewModelPlanTwoViewModel = null;
        int viewModelPlanThreeDataViewGone = 0;
        SearchSectionViewModel viewModel = (SearchSectionViewModel) this.viewModel;
        SearchItemViewModel viewModelPlanOneViewModel = null;

        if ((dirtyFlags & 0x7fL) != 0) {



            if ((dirtyFlags & 0x68L) != 0) {

                    // Example: a null tertiary model gives View.GONE for the third row, and any
                    // non-null one gives View.VISIBLE. A null section model leaves 0, which is
                    // View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.planThreeData == null ? View.GONE : View.VISIBLE
                        viewModelPlanThreeDataViewGone = ((viewModel.getTertiaryVM()) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.planThreeViewModel
                        viewModelPlanThreeViewModel = viewModel.getTertiaryVM();
                    }
                    // Registering even when the model is null clears the slot, so a replaced plan
                    // model stops sending change callbacks.
                    updateRegistration(0, viewModelPlanThreeViewModel);
            }
            if ((dirtyFlags & 0x4aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.planTwoViewModel
                        viewModelPlanTwoViewModel = viewModel.getSecondaryVM();
                    }
                    updateRegistration(1, viewModelPlanTwoViewModel);
            }
            if ((dirtyFlags & 0x4cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.planOneViewModel
                        viewModelPlanOneViewModel = viewModel.getPrimaryVM();
                    }
                    updateRegistration(2, viewModelPlanOneViewModel);
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.planTwoData == null ? View.GONE : View.VISIBLE
                        viewModelPlanTwoDataViewGone = ((viewModel.getSecondaryVM()) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    }
            }
        }
        // The first row's visibility is never changed here; only the second and third rows can be
        // hidden.
        if ((dirtyFlags & 0x4cL) != 0) {

            this.planOne.setViewModel(viewModelPlanOneViewModel);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.planTwo.getRoot().setVisibility(viewModelPlanTwoDataViewGone);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.planTwo.setViewModel(viewModelPlanTwoViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.planThree.getRoot().setVisibility(viewModelPlanThreeDataViewGone);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.planThree.setViewModel(viewModelPlanThreeViewModel);
        }
        // Runs the rows' own pending bindings after their models are set, so the new models appear
        // in this same pass.
        executeBindingsOn(planOne);
        executeBindingsOn(planTwo);
        executeBindingsOn(planThree);
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each row gets the same lifecycle owner, so the rows follow the same lifecycle as the
        // section.
        super.setLifecycleOwner(lifecycleOwner);
        planOne.setLifecycleOwner(lifecycleOwner);
        planTwo.setLifecycleOwner(lifecycleOwner);
        planThree.setLifecycleOwner(lifecycleOwner);
    }
}
