/*
 * Binds an address-search view model's LiveData values to a bottom sheet that holds a save button,
 * a secondary button, a no-content view, a progress view and a shimmer view. Each observed
 * LiveData has a local slot from 0 to 10, and a change in slot n sets bit 1<<n in mDirtyFlags. Bit
 * 0x800 marks a new view model and 0x1000 marks a full rebind. executeBindings takes a snapshot of
 * the flags, re-reads and re-registers only the LiveData whose masks match, and then writes only
 * the matching views. Button clicks come back through _internalCallbackOnClick, which forwards
 * them by source id to the view model.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.zomato.R;

/**
 * Implements the click listener interface so that the ClickCallbacks objects created in the
 * constructor can call back into _internalCallbackOnClick with their source ids.
 */
public class LayoutConfirmLocationBindingImpl extends LayoutConfirmLocationBinding implements com.library.zomato.ordering.generated.callback.ClickCallbacks.ClickCallbackListener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no binding expressions to array slots 7 to 11. Slots 0 to 6
        // are filled from the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.start_guideline, 8);
        sViewsWithIds.put(R.id.end_guideline, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.shine, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * mCallback4 carries source id 1 and is attached to the save button. mCallback5 carries source
     * id 2 and is attached to the secondary button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LayoutConfirmLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 12-entry array, indexes 0 to 11, which the
        // private constructor then casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutConfirmLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 11 matches the eleven LiveData slots, 0 to 10, that onFieldChange dispatches.
        // The array indexes decide which view lands in which field; for example, bindings[0] is
        // the root FrameLayout and bindings[1] is the bottom sheet layout.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[5]
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.view.View) bindings[7]
            , (com.zomato.android.zcommons.nocontentview.NoContentView) bindings[2]
            , (com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.zomato.ui.atomiclib.molecules.ShimmerView) bindings[3]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            );
        // These views were found through their tags during mapping. Clearing the tags afterwards
        // leaves each view's tag unset for other uses.
        this.bottomsheetLayout.setTag(null);
        this.bottomsheetRoot.setTag(null);
        this.buttonSaveAddress.setTag(null);
        this.buttonSecondary.setTag(null);
        this.noContentView.setTag(null);
        this.progress.setTag(null);
        this.shimmerView.setTag(null);
        // root tag
        setRootTag(root);
        // listeners
        mCallback5 = new com.library.zomato.ordering.generated.callback.ClickCallbacks(this, 2);
        // Both listeners are created before invalidateAll, so the rebind it schedules can always
        // hand them to the buttons.
        mCallback4 = new com.library.zomato.ordering.generated.callback.ClickCallbacks(this, 1);
        // Requests the first complete binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Every mask in executeBindings includes 0x1000, so
                // a single bit makes every section run; that is why the value is assigned rather
                // than ORed in.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 0x1 to 0x1000 are ever stored in this field. The higher branch bits are
            // added only to the local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 702, the same id setViewmodel notifies with, is accepted. Any other id
        // returns false so the caller knows this layout has no such variable.
        if (702 == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.viewmodels.AddressSearchContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.library.zomato.ordering.order.address.v2.viewmodels.AddressSearchContract Viewmodel) {
        // Bit 0x800 is part of every LiveData mask, so the next pass re-reads every slot from the
        // new view model and moves each observer registration onto its LiveData.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding that the view-model variable changed, and then
        // schedules executeBindings.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Slot n always maps
        // to dirty bit 1<<n; for example, slot 0 maps to 0x1 and slot 10 maps to 0x400. The slots
        // are filled from: 0 secondaryButtonState, 1 buttonText, 2 tertiaryButton, 3 subtitle, 4
        // placeName, 5 errorCode, 6 enabledState, 7 showProgress, 8 combinedState, 9
        // primaryButton, and 10 resultState.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSecondaryButtonState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelSecondaryButtonData((androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData>) object, fieldId);
            case 3 :
                return onChangeViewmodelNoContentNcvTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelNoContentNcvMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelNcvDataType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewmodelButtonState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewmodelShowNCV((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewmodelShowShimmer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewmodelPrimaryButtonData((androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData>) object, fieldId);
            case 10 :
                return onChangeViewmodelShowButtonLoader((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks the slot dirty. A true result
     * lets the base class schedule a rebind, while any other fieldId changes nothing and returns
     * false.
     */
    private boolean onChangeViewmodelSecondaryButtonState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelSecondaryButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSecondaryButtonData(androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData> ViewmodelSecondaryButtonData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNoContentNcvTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelNoContentNcvTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNoContentNcvMessage(androidx.lifecycle.LiveData<java.lang.String> ViewmodelNoContentNcvMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNcvDataType(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelNcvDataType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelButtonState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowNCV(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowNCV, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowShimmer(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowShimmer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrimaryButtonData(androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData> ViewmodelPrimaryButtonData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowButtonLoader(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowButtonLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A LiveData change that arrives while
        // views are being written therefore sets fresh bits and triggers another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each section below fills only its own locals. The view writes at the end are guarded by
        // the same masks, so values left at their defaults by skipped sections are not pushed to
        // views.
        int viewmodelSecondaryButtonStateColorSushiRed500Int = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelShowButtonLoader = false;
        com.zomato.ui.atomiclib.data.button.ButtonData viewmodelPrimaryButtonData = null;
        java.lang.String viewmodelButtonTextTimerTimerTextValue = null;
        com.zomato.ui.atomiclib.data.button.ButtonData viewmodelSecondaryButtonData = null;
        float buttonSaveAddressGetDimensionDimenNitroVerticalPadding8 = 0;
        int viewmodelSecondaryButtonStateColorSushiRed500Int1 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelButtonState = false;
        java.lang.Boolean viewmodelShowNCVGetValue = null;
        java.lang.String viewmodelNoContentNcvMessageValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelShowShimmerValue = false;
        com.library.zomato.ordering.order.address.v2.viewmodels.AddressSearchContract viewmodel = mViewmodel;
        int viewmodelShowNCVGetValueViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelSecondaryButtonState = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelButtonState1 = false;
        int viewmodelShowButtonLoaderGetValueViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelShowNCV = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelSecondaryButtonData = false;
        java.lang.Boolean viewmodelShowShimmerGetValue = null;
        int viewmodelShowShimmerGetValueViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelNcvDataType = 0;
        java.lang.Boolean viewmodelShowButtonLoaderGetValue = null;
        java.lang.String viewmodelNoContentNcvTitleValue = null;
        java.lang.Integer viewmodelNcvDataTypeValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelSecondaryButtonText = null;
        int viewmodelSecondaryButtonDataInt0ViewVISIBLEViewGONE = 0;
        boolean viewmodelSecondaryButtonDataInt0ViewVISIBLEViewGONE1 = false;
        androidx.lifecycle.LiveData viewmodelShowButtonLoader = null;
        androidx.lifecycle.LiveData viewmodelShowShimmer = null;
        androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData> viewmodelSecondaryButtonData2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShowNCV = null;
        androidx.lifecycle.LiveData<com.zomato.ui.atomiclib.data.button.ButtonData> viewmodelPrimaryButtonData1 = null;
        java.lang.String viewmodelSecondaryButtonTextValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSecondaryButtonState = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelNcvDataType = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelButtonState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelNoContentNcvTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelNoContentNcvMessage = null;

        // 0x1fff covers the thirteen stored bits, 0x1 through 0x1000. Bits above these are branch
        // markers that are added only to the local copy.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1801 is the full-rebind bit 0x1000, plus the new-view-model bit 0x800, plus slot
            // 0's bit 0x1. This section runs when any one of those three is set.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.secondaryButtonState
                        viewmodelSecondaryButtonState = viewmodel.getSecondaryButtonState();
                    }
                    // Points slot 0 at the current LiveData, so that later value changes reach
                    // onChangeViewmodelSecondaryButtonState. This runs even when the view model is
                    // null.
                    updateLiveDataRegistration(0, viewmodelSecondaryButtonState);


                    // A null LiveData or a null value leaves the state false, because safeUnbox
                    // turns a null Boolean into false.
                    if (viewmodelSecondaryButtonState != null) {
                        // read viewmodel.secondaryButtonState.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelSecondaryButtonState = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSecondaryButtonState.getValue());
                    }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelSecondaryButtonState) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // A true state colors the secondary button with the red resource, and a false or
                // missing state colors it with the grey resource.
                viewmodelSecondaryButtonStateColorSushiRed500Int = androidxDatabindingViewDataBindingSafeUnboxViewmodelSecondaryButtonState ? getColorFromResource(buttonSecondary, R.color.sushi_red_500) : getColorFromResource(buttonSecondary, R.color.sushi_grey_200);
            }
            // Mask 0x1804 covers slot 2. Whether tertiaryButton has a value decides both whether
            // the secondary button is visible and how much vertical spacing the save button gets.
            if ((dirtyFlags & 0x1804L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.tertiaryButton
                        viewmodelSecondaryButtonData2 = viewmodel.getTertiaryButton();
                    }
                    updateLiveDataRegistration(2, viewmodelSecondaryButtonData2);


                    if (viewmodelSecondaryButtonData2 != null) {
                        // read viewmodel.tertiaryButton.getValue()
                        viewmodelSecondaryButtonData = viewmodelSecondaryButtonData2.getValue();
                    }


                    // read (viewmodel.tertiaryButton.getValue()) != (null)
                viewmodelSecondaryButtonDataInt0ViewVISIBLEViewGONE1 = (viewmodelSecondaryButtonData) != (null);
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewmodelSecondaryButtonDataInt0ViewVISIBLEViewGONE1) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800000L;
                    }
                }

                    // With a tertiary button value present, the save button uses the 8
                    // vertical-padding dimension, and otherwise the 16 one. The values are read
                    // from the button's own resources.
                    if(viewmodelSecondaryButtonDataInt0ViewVISIBLEViewGONE1) {
                        buttonSaveAddressGetDimensionDimenNitroVerticalPadding8 = buttonSaveAddress.getResources().getDimension(R.dimen.nitro_vertical_padding_8);
                    } else {
                        buttonSaveAddressGetDimensionDimenNitroVerticalPadding8 = buttonSaveAddress.getResources().getDimension(R.dimen.nitro_vertical_padding_16);
                    }


                // read (viewmodel.tertiaryButton.getValue()) != (null) ? (View.VISIBLE) : (View.GONE)
                viewmodelSecondaryButtonDataInt0ViewVISIBLEViewGONE = viewmodelSecondaryButtonDataInt0ViewVISIBLEViewGONE1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Slot 3 reads subtitle, which becomes the no-content view's title. A null LiveData
            // leaves the title null.
            if ((dirtyFlags & 0x1808L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.subtitle
                        viewmodelNoContentNcvTitle = viewmodel.getSubtitle();
                    }
                    updateLiveDataRegistration(3, viewmodelNoContentNcvTitle);


                    if (viewmodelNoContentNcvTitle != null) {
                        // read viewmodel.subtitle.getValue()
                        viewmodelNoContentNcvTitleValue = viewmodelNoContentNcvTitle.getValue();
                    }
            }
            // Slot 4 reads placeName, which becomes the no-content view's message.
            if ((dirtyFlags & 0x1810L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.placeName
                        viewmodelNoContentNcvMessage = viewmodel.getPlaceName();
                    }
                    updateLiveDataRegistration(4, viewmodelNoContentNcvMessage);


                    if (viewmodelNoContentNcvMessage != null) {
                        // read viewmodel.placeName.getValue()
                        viewmodelNoContentNcvMessageValue = viewmodelNoContentNcvMessage.getValue();
                    }
            }
            // Slot 5 reads errorCode. A missing value unboxes to 0 before it is passed to
            // setNoContentViewType.
            if ((dirtyFlags & 0x1820L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.errorCode
                        viewmodelNcvDataType = viewmodel.getErrorCode();
                    }
                    updateLiveDataRegistration(5, viewmodelNcvDataType);


                    if (viewmodelNcvDataType != null) {
                        // read viewmodel.errorCode.getValue()
                        viewmodelNcvDataTypeValue = viewmodelNcvDataType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.errorCode.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelNcvDataType = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelNcvDataTypeValue);
            }
            // Slot 6 reads enabledState. Only this state picks the save button's color: red when
            // true, and grey when false or missing.
            if ((dirtyFlags & 0x1840L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.enabledState
                        viewmodelButtonState = viewmodel.getEnabledState();
                    }
                    updateLiveDataRegistration(6, viewmodelButtonState);


                    if (viewmodelButtonState != null) {
                        // read viewmodel.enabledState.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelButtonState = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelButtonState.getValue());
                    }
                if((dirtyFlags & 0x1840L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelButtonState) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                viewmodelSecondaryButtonStateColorSushiRed500Int1 = androidxDatabindingViewDataBindingSafeUnboxViewmodelButtonState ? getColorFromResource(buttonSaveAddress, R.color.sushi_red_500) : getColorFromResource(buttonSaveAddress, R.color.sushi_grey_200);
            }
            // Slot 7 reads showProgress. This value, and no other, switches the no-content view
            // between VISIBLE and GONE.
            if ((dirtyFlags & 0x1880L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.showProgress
                        viewmodelShowNCV = viewmodel.showProgress();
                    }
                    updateLiveDataRegistration(7, viewmodelShowNCV);


                    if (viewmodelShowNCV != null) {
                        // read viewmodel.showProgress.getValue()
                        viewmodelShowNCVGetValue = viewmodelShowNCV.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.showProgress.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelShowNCV = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShowNCVGetValue);
                if((dirtyFlags & 0x1880L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowNCV) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowNCV) {
                        viewmodelShowNCVGetValueViewVISIBLEViewGONE= android.view.View.VISIBLE;
                    } else {
                        viewmodelShowNCVGetValueViewVISIBLEViewGONE= android.view.View.GONE;
                    }
            }
            // Slot 8 reads combinedState from a raw LiveData, so its value is cast to Boolean. A
            // null value hides the shimmer view.
            if ((dirtyFlags & 0x1900L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.combinedState
                        viewmodelShowShimmer = viewmodel.getCombinedState();
                    }
                    updateLiveDataRegistration(8, viewmodelShowShimmer);


                    if (viewmodelShowShimmer != null) {
                        // read viewmodel.combinedState.getValue()
                        viewmodelShowShimmerGetValue = (java.lang.Boolean) viewmodelShowShimmer.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.combinedState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelShowShimmerValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShowShimmerGetValue);
                if((dirtyFlags & 0x1900L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowShimmerValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.combinedState.getValue()) ? (View.VISIBLE) : (View.GONE)
                viewmodelShowShimmerGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewmodelShowShimmerValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x1e02 adds slots 10 (0x400), 9 (0x200) and 1 (0x2) to the reset bits. The save
            // button's text depends on resultState, primaryButton and buttonText, so resultState
            // is re-read whenever any of the three changes.
            if ((dirtyFlags & 0x1e02L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.resultState
                        viewmodelShowButtonLoader = viewmodel.getResultState();
                    }
                    updateLiveDataRegistration(10, viewmodelShowButtonLoader);


                    if (viewmodelShowButtonLoader != null) {
                        // read viewmodel.resultState.getValue()
                        viewmodelShowButtonLoaderGetValue = (java.lang.Boolean) viewmodelShowButtonLoader.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.resultState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelShowButtonLoader = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShowButtonLoaderGetValue);
                // 0x1c00 is slot 10 plus the reset bits. These are the cases where the loader
                // visibility and the clickability of both buttons must be recomputed.
                if((dirtyFlags & 0x1c00L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowButtonLoader) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // A false resultState sets 0x80000, and only that bit opens the primaryButton
                // section below. For example, a true resultState sets 0x100000 instead, so the
                // section is skipped and the text ends up null.
                if((dirtyFlags & 0x1e02L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowButtonLoader) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // Example: resultState true makes the progress view VISIBLE and yields false for
            // clickability, so both buttons stop accepting clicks while the loader shows.
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.resultState.getValue()) ? (View.VISIBLE) : (View.GONE)
                viewmodelShowButtonLoaderGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewmodelShowButtonLoader ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.resultState.getValue()) ? (false) : (true)
                androidxDatabindingViewDataBindingSafeUnboxViewmodelButtonState1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowButtonLoader ? false : true);
            }
        }

            // This block sits outside the 0x1fff check, but its bit 0x80000 can only be set inside
            // that check. primaryButton is therefore read and registered only while resultState is
            // false or missing.
            if ((dirtyFlags & 0x80000L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.primaryButton
                        viewmodelPrimaryButtonData1 = viewmodel.getPrimaryButton();
                    }
                    updateLiveDataRegistration(9, viewmodelPrimaryButtonData1);


                    if (viewmodelPrimaryButtonData1 != null) {
                        // read viewmodel.primaryButton.getValue()
                        viewmodelPrimaryButtonData = viewmodelPrimaryButtonData1.getValue();
                    }


                    // read (viewmodel.primaryButton.getValue()) != (null)
                androidxDatabindingViewDataBindingSafeUnboxViewmodelSecondaryButtonData = ((viewmodelPrimaryButtonData) != (null));
                if((dirtyFlags & 0x80000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelSecondaryButtonData) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }

            // buttonText is read and registered on slot 1 only when no primary button value
            // exists.
            if ((dirtyFlags & 0x8000000L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.buttonText
                        viewmodelSecondaryButtonText = viewmodel.getButtonText();
                    }
                    updateLiveDataRegistration(1, viewmodelSecondaryButtonText);


                    if (viewmodelSecondaryButtonText != null) {
                        // read viewmodel.buttonText.getValue()
                        viewmodelButtonTextTimerTimerTextValue = viewmodelSecondaryButtonText.getValue();
                    }
            }

                // the primary button's text when it is set, else the plain button text
            viewmodelSecondaryButtonTextValue = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelSecondaryButtonData) ? (viewmodelPrimaryButtonData.getText()) : (viewmodelButtonTextTimerTimerTextValue));

        // Example: resultState false with a primary button whose text is "Confirm" gives
        // "Confirm". resultState false with no primary button and buttonText "Save" gives "Save".
        // resultState true gives null.
        if ((dirtyFlags & 0x1e02L) != 0) {

                // no text while the button loader is shown
            viewmodelSecondaryButtonTextValue = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelShowButtonLoader) ? (null) : (viewmodelSecondaryButtonTextValue));
        }
        // The view writes use the same masks as the reads above, so a view is touched only when
        // one of its sources changed or a reset bit is set.
        if ((dirtyFlags & 0x1804L) != 0) {

            com.zomato.ui.lib.utils.ViewModelBindings.setVerticalSpacing(this.buttonSaveAddress, buttonSaveAddressGetDimensionDimenNitroVerticalPadding8);
            this.buttonSecondary.setVisibility(viewmodelSecondaryButtonDataInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1e02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSaveAddress, viewmodelSecondaryButtonTextValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            this.buttonSaveAddress.setButtonColor(viewmodelSecondaryButtonStateColorSushiRed500Int1);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // The third argument passes the loader-derived flag to setClickable on each button.
            // The listeners stay attached, but the buttons accept clicks only while the loader is
            // off or its value is missing.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonSaveAddress, mCallback4, androidxDatabindingViewDataBindingSafeUnboxViewmodelButtonState1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonSecondary, mCallback5, androidxDatabindingViewDataBindingSafeUnboxViewmodelButtonState1);
            this.progress.setVisibility(viewmodelShowButtonLoaderGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.buttonSecondary.setButtonColor(viewmodelSecondaryButtonStateColorSushiRed500Int);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.noContentView.setVisibility(viewmodelShowNCVGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.noContentView.setNoContentViewType(androidxDatabindingViewDataBindingSafeUnboxViewmodelNcvDataType);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.noContentView.setTitle(viewmodelNoContentNcvTitleValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.noContentView.setMessage(viewmodelNoContentNcvMessageValue);
        }
        // Only the full-rebind bit writes this text. It comes from a fixed string resource, so a
        // view-model change alone does not write it again.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.noContentView.setRefreshButtonMessageText(noContentView.getResources().getString(R.string.data_kit_try_again));
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.shimmerView.setVisibility(viewmodelShowShimmerGetValueViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.library.zomato.ordering.order.address.v2.viewmodels.AddressSearchContract viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // Source id 1 comes from the save button and calls refreshState, and source id 2 comes
        // from the secondary button and calls clearSearchText. With no view model, a click does
        // nothing. The local copy of mViewmodel keeps the null check and the call on the same
        // object.
        switch(sourceId) {
            case 1: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.refreshState();
                }
                break;
            }
            case 2: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.clearSearchText();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
