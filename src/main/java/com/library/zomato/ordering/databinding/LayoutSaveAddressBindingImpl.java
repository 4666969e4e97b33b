/*
 * Concrete binding for layout_save_address that turns AddressViewModel state into the save button
 * and its progress spinner. The LiveData returned by getSubmitEnabled, getSaveButton and
 * getLoadingVisible is observed in local slots 0, 1 and 2. A change to one of them, a new view
 * model or a full invalidation sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock, recomputes only the expressions whose inputs
 * are dirty, and writes button text, button color, click handling and progress visibility. Save
 * button clicks come back through _internalCallbackOnClick, which calls resetVoiceInput on the
 * current model.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.library.zomato.ordering.generated.callback.ClickCallbacks;

public class LayoutSaveAddressBindingImpl extends LayoutSaveAddressBinding implements ClickCallbacks.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 15 of the bindings array come from this id table. Slots 0 to 3 hold the root
     * constraintLayout, relativeLayout, progress and buttonSaveAddress, which have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.main_layout, 5);
        sViewsWithIds.put(R.id.mapless_toolbar, 6);
        sViewsWithIds.put(R.id.mapless_toolbar_close, 7);
        sViewsWithIds.put(R.id.mapless_toolbar_text, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.button_layout, 10);
        sViewsWithIds.put(R.id.seperator, 11);
        sViewsWithIds.put(R.id.saveShine, 12);
        sViewsWithIds.put(R.id.save_address_shimmer_view, 13);
        sViewsWithIds.put(R.id.address_name_edit_text, 14);
        sViewsWithIds.put(R.id.mapless_toolbar_save_button, 15);
    }
    /**
     * Built once in the constructor with this binding as listener and source id 1. It is attached
     * to buttonSaveAddress each time the click expression is rebound.
     */
    private final View.OnClickListener mCallback11;
    /**
     * Bit 0x1 marks a change in slot 0, 0x2 in slot 1, 0x4 in slot 2, 0x8 a new model and 0x10 a
     * full refresh. Higher bits only ever appear on the local copy inside executeBindings. The
     * field starts as all ones, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutSaveAddressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 16-entry array with the views this binding needs, and
        // the private constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutSaveAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three LiveData slots that executeBindings registers.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[7]
            , (android.view.View) bindings[15]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[8]
            , (com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zomato.ui.atomiclib.molecules.ShimmerView) bindings[13]
            , (android.view.View) bindings[12]
            , (com.zomato.ui.lib.snippets.separatornew.NitroZSeparator) bindings[11]
            );
        // Clears the tags on the root and the three views from slots 1 to 3, none of which the id
        // table lists.
        this.buttonSaveAddress.setTag(null);
        this.constraintLayout.setTag(null);
        this.progress.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ClickCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment rather than OR: 0x10 lies inside every expression mask (0x19, 0x1e,
        // 0x1c), so any narrower bits recorded earlier are covered.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while a change has been recorded that executeBindings has not yet applied.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 702 is the id setViewmodel itself notifies under. Any other id returns false, telling
        // the caller this layout has no such variable.
        if (702 == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel Viewmodel) {
        // With a null model, every expression falls to its default on the next pass: no text,
        // progress GONE and the button clickable.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 lies inside all three expression masks, so a new model re-evaluates every
            // expression and re-registers the LiveData each one reads.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's own properties learn that variable 702 changed.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel viewmodel = mViewmodel;
        boolean viewmodelJavaLangObjectNull = false;

        // sourceId is not checked, because mCallback11 is the only listener built here. A click
        // that arrives before any model is set does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodel.resetVoiceInput();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 submitEnabled, 1
        // saveButton, 2 loadingVisible. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelButtonState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelSaveButton((androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData>) object, fieldId);
            case 2 :
                return onChangeViewmodelShowButtonLoader((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelButtonState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelButtonState, int fieldId) {
        // Only fieldId 0, a whole-value change from the LiveData, dirties the binding. Returning
        // true makes ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSaveButton(androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData> ViewmodelSaveButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowButtonLoader(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowButtonLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under one lock means a change recorded while this pass runs sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValueBuildersBooleanValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelButtonState1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShowButtonLoader = null;
        com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData> viewmodelSaveButton = null;
        java.lang.Boolean viewmodelButtonStateGetValue = null;
        java.lang.Boolean viewmodelShowButtonLoaderGetValue = null;
        com.zomato.ui.atomiclib.data.button.ButtonData viewmodelSaveButtonGetValue = null;
        java.lang.String viewmodelSaveButtonGetValueText = null;
        java.lang.String viewmodelShowButtonLoaderNullViewmodelSaveButtonGetValueText = null;
        int viewmodelButtonSaveAddressAndroidColorColorSushiRed500 = 0;
        boolean viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValue = false;
        boolean viewmodelButtonStateViewDataBindingSafeUnboxViewmodelButtonState = false;
        boolean notViewmodelShowButtonLoaderGetValue = false;

        // 0x1f spans every bit mDirtyFlags can hold, so this block runs on any recorded change.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Entered for a submitEnabled change (0x1), a new model (0x8) or a full refresh
            // (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.loadingState
                        viewmodelButtonState1 = viewmodel.getSubmitEnabled();
                    }
                // Registering even a null value drops the observer from any LiveData a previous
                // model supplied.
                updateLiveDataRegistration(0, viewmodelButtonState1);


                if (viewmodelButtonState1 != null) {
                    // read viewmodel.loadingState.getValue()
                    viewmodelButtonStateGetValue = viewmodelButtonState1.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewmodel.loadingState.getValue())
                viewmodelButtonStateViewDataBindingSafeUnboxViewmodelButtonState = ViewDataBinding.safeUnbox(viewmodelButtonStateGetValue);
            // Records the submitEnabled outcome on the local copy: 0x40 for true, 0x20 for false
            // or null.
            if((dirtyFlags & 0x19L) != 0) {
                if(viewmodelButtonStateViewDataBindingSafeUnboxViewmodelButtonState) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read ViewDataBinding.getColorFromResource(buttonSaveAddress, R.color.sushi_red_500)
                    viewmodelButtonSaveAddressAndroidColorColorSushiRed500 = ViewDataBinding.getColorFromResource(buttonSaveAddress, R.color.sushi_red_500);
            }
            // Entered for a saveButton change (0x2), a loadingVisible change (0x4), a new model or
            // a full refresh, since the button text depends on both LiveData.
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.combinedState
                        viewmodelShowButtonLoader = viewmodel.getLoadingVisible();
                    }
                // Slot 2 holds loadingVisible. safeUnbox below turns a missing LiveData or a null
                // value into false.
                updateLiveDataRegistration(2, viewmodelShowButtonLoader);


                if (viewmodelShowButtonLoader != null) {
                    // read viewmodel.combinedState.getValue()
                    viewmodelShowButtonLoaderGetValue = viewmodelShowButtonLoader.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewmodel.combinedState.getValue())
                viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValue = ViewDataBinding.safeUnbox(viewmodelShowButtonLoaderGetValue);
            // 0x80 (loader hidden) later permits reading the save button text, and 0x100 marks the
            // loader shown.
            if((dirtyFlags & 0x1eL) != 0) {
                if(viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The 0x1c mask leaves out 0x2 because a saveButton change affects neither click
            // handling nor progress visibility.
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                    // read !ViewDataBinding.safeUnbox(viewmodel.combinedState.getValue())
                    notViewmodelShowButtonLoaderGetValue = ViewDataBinding.safeUnbox(!viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValue);


                    // read viewmodel.combinedState.getValue() ? View.VISIBLE : View.GONE
                    viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValueBuildersBooleanValueViewVISIBLEViewGONE = ((viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x80 is only set above while the button loader is hidden
        if ((dirtyFlags & 0x80L) != 0) {

                // While the loader shows, this branch is skipped, so slot 1 is neither read nor
                // re-registered in that pass.
                if (viewmodel != null) {
                    // read viewmodel.saveButton
                    viewmodelSaveButton = viewmodel.getSaveButton();
                }
            updateLiveDataRegistration(1, viewmodelSaveButton);


            if (viewmodelSaveButton != null) {
                // read viewmodel.saveButton.getValue()
                viewmodelSaveButtonGetValue = viewmodelSaveButton.getValue();
            }
            // getText is read only from a non-null ButtonData, so otherwise the text stays null.
            if (viewmodelSaveButtonGetValue != null) {
                // read viewmodel.saveButton.getValue().getText()
                viewmodelSaveButtonGetValueText = viewmodelSaveButtonGetValue.getText();
            }
        }

        // Example: with the loader true the text is null. With the loader false and a ButtonData
        // whose text is T, the text is T.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read viewmodel.combinedState.getValue() ? null : viewmodel.saveButton.getValue().getText()
                viewmodelShowButtonLoaderNullViewmodelSaveButtonGetValueText = ((viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValue) ? (null) : (viewmodelSaveButtonGetValueText));
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            TextViewBindingAdapter.setText(this.buttonSaveAddress, viewmodelShowButtonLoaderNullViewmodelSaveButtonGetValueText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // Reapplied whenever slot 0, the model or a full refresh is dirty. The color is
                // R.color.sushi_red_500 resolved from the button's context.
                this.buttonSaveAddress.setButtonColor(viewmodelButtonSaveAddressAndroidColorColorSushiRed500);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Worked case: loadingVisible turns true and sets 0x4. The pass takes the 0x1e and
            // 0x1c branches, so the text becomes null, the button becomes unclickable and progress
            // turns VISIBLE. The 0x19 branch and the color step are skipped.
            ViewBindingAdapter.setOnClick(this.buttonSaveAddress, this.mCallback11, notViewmodelShowButtonLoaderGetValue);
            // VISIBLE only when loadingVisible holds true; GONE for false, null or no model.
            this.progress.setVisibility(viewmodelShowButtonLoaderGetValueViewDataBindingSafeUnboxViewmodelShowButtonLoaderGetValueBuildersBooleanValueViewVISIBLEViewGONE);
        }
    }
}
