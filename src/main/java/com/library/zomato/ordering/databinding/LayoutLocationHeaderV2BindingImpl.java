/*
 * Keeps the location header views in step with an AddressScreenSource. It observes four LiveData
 * values from the viewmodel and records which ones changed as bits in mDirtyFlags; executeBindings
 * then recomputes only the views whose bits are set. Subtitle, title and error text come from
 * getPlaceholder(), getSearchText() and getInputText(), and the serviceability icon's visibility
 * comes from getMergedState(). setViewmodel, LiveData changes and invalidateAll only set flags and
 * request a rebind, so views change later in executeBindings. Clicks on the root layout and on the
 * right action button both reach clearInput() on the viewmodel.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

/**
 * Implementing ClickCallbackListener lets the two ClickCallbacks objects created in the
 * constructor report clicks back here by a numeric source id.
 */
public class LayoutLocationHeaderV2BindingImpl extends LayoutLocationHeaderV2Binding  implements com.library.zomato.ordering.generated.callback.ClickCallbacks.ClickCallbackListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills, so views found by id
     * land in slots 6 to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 0 to 5 are not listed here; they are the root and the views the layout marks for
        // binding, which the constructor later reads from indices 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 6);
        sViewsWithIds.put(R.id.end_guideline, 7);
        sViewsWithIds.put(R.id.top_guideline, 8);
        sViewsWithIds.put(R.id.text_view_header, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;

    public LayoutLocationHeaderV2BindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0 to 9, matching the highest index used in
        // sViewsWithIds and in the private constructor's casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutLocationHeaderV2BindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching onFieldChange cases 0 to 3 and
        // the ids passed to updateLiveDataRegistration.
        super(_bindingComponent, _root, 4
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[4]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[9]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[3]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the bound views are cleared once their slots have been read.
        this.mboundView0.setTag(null);
        this.serviceabilityIcon.setTag(null);
        this.textButtonRightAction.setTag(null);
        this.textViewSubtitle.setTag(null);
        this.textViewTitle.setTag(null);
        this.tvErrorMessage.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback10 = new com.library.zomato.ordering.generated.callback.ClickCallbacks(this, 2);
        // Source ids 1 and 2 are the switch cases in _internalCallbackOnClick: 1 comes from the
        // root layout and 2 from textButtonRightAction, as attached in executeBindings.
        mCallback9 = new com.library.zomato.ordering.generated.callback.ClickCallbacks(this, 1);
        // Forces a first full binding pass, so views show viewmodel values even before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 still refreshes every view: the masks 0x31, 0x32, 0x34 and
                // 0x38 all contain 0x20, and 0x20 alone also attaches the click listeners. The
                // assignment replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added by a LiveData change since the last pass, means the
            // views are behind the viewmodel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 702 is accepted; any other id leaves the binding unchanged and returns false, so
        // the caller knows the variable is not part of this layout.
        if (702 == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenSource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenSource Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x10 is in all four view masks but not in 0x20. A new viewmodel therefore
            // re-reads every LiveData and re-registers its observers, but the click listeners are
            // not attached again; the callbacks read mViewmodel at click time anyway.
            mDirtyFlags |= 0x10L;
        }
        // The same id 702 as setVariable, so observers of this binding learn that its viewmodel
        // changed.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 subtitle source, 1 title
        // source, 2 error source, 3 icon state. An unknown slot returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelLocationSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelLocationTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelErrorMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelShowLocationTick((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelLocationSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelLocationSubtitle, int fieldId) {
        // A fieldId of 0 is a change to the LiveData value itself; only then does the slot's bit
        // (here 0x1) get set, making executeBindings refresh only views under masks containing
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLocationTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelLocationTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelErrorMsg(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelErrorMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowLocationTick(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShowLocationTick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change that arrives while binding
            // runs sets a new bit and gets its own later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelErrorMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelErrorMsg = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShowLocationTick = null;
        java.lang.String viewmodelLocationTitleGetValue = null;
        boolean viewmodelErrorMsgGetValueIsEmpty = false;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelLocationTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelLocationSubtitle = null;
        int viewmodelErrorMsgGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelLocationSubtitleGetValue = null;
        int viewmodelShowLocationTickGetValueInt = 0;
        // The viewmodel is read once into a local, so every block in this pass works from the same
        // instance even if setViewmodel runs meanwhile.
        com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenSource viewmodel = mViewmodel;
        java.lang.Boolean viewmodelShowLocationTickGetValue = null;
        boolean viewmodelShowLocationTickGetValue1 = false;

        int viewmodelLocationSubtitleGetValueViewVISIBLEViewGONE = 0;
        boolean viewmodelLocationSubtitleGetValueIsEmpty = false;

        // 0x3f covers bits 0x1 to 0x20; if none is set, no LiveData is read and only the later
        // blocks with their own masks can run.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Runs when the subtitle LiveData changed (0x1), the viewmodel changed (0x10) or
                // everything was invalidated (0x20).
                if((dirtyFlags & 0x31L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.locationSubtitle
                        viewmodelLocationSubtitle = viewmodel.getPlaceholder();
                    }
                    // With a null viewmodel the registration is given null, which stops observing
                    // whatever LiveData slot 0 held before.
                    updateLiveDataRegistration(0, viewmodelLocationSubtitle);

                    if (viewmodelLocationSubtitle != null) {
                        // read viewmodel.locationSubtitle.getValue()
                        viewmodelLocationSubtitleGetValue = viewmodelLocationSubtitle.getValue();
                    }

                    // read isEmpty(viewmodel.locationSubtitle.getValue())
                    viewmodelLocationSubtitleGetValueIsEmpty = android.text.TextUtils.isEmpty(viewmodelLocationSubtitleGetValue);
                    // When the text is null or empty the subtitle gets View.GONE, otherwise
                    // View.VISIBLE; for example a value of "" hides it and "Home" shows it.
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewmodelLocationSubtitleGetValueIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // read isEmpty(viewmodel.locationSubtitle.getValue()) ? View.GONE : View.VISIBLE
                        viewmodelLocationSubtitleGetValueViewVISIBLEViewGONE = ((viewmodelLocationSubtitleGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                // Title text only; unlike subtitle and error, the title's visibility is never
                // changed here.
                if((dirtyFlags & 0x32L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.locationTitle
                        viewmodelLocationTitle = viewmodel.getSearchText();
                    }
                    updateLiveDataRegistration(1, viewmodelLocationTitle);

                    if (viewmodelLocationTitle != null) {
                        // read viewmodel.locationTitle.getValue()
                        viewmodelLocationTitleGetValue = viewmodelLocationTitle.getValue();
                    }
                }


                // The error view follows the LiveData from getInputText(): null or empty text
                // hides it, any other text shows it.
                if((dirtyFlags & 0x34L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.errorMsg
                        viewmodelErrorMsg = viewmodel.getInputText();
                    }
                    updateLiveDataRegistration(2, viewmodelErrorMsg);

                    if (viewmodelErrorMsg != null) {
                        // read viewmodel.errorMsg.getValue()
                        viewmodelErrorMsgGetValue = viewmodelErrorMsg.getValue();
                    }

                    // read isEmpty(viewmodel.errorMsg.getValue())
                    viewmodelErrorMsgGetValueIsEmpty = android.text.TextUtils.isEmpty(viewmodelErrorMsgGetValue);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewmodelErrorMsgGetValueIsEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // read isEmpty(viewmodel.errorMsg.getValue()) ? View.GONE : View.VISIBLE
                        viewmodelErrorMsgGetValueViewVISIBLEViewGONE = ((viewmodelErrorMsgGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                // The LiveData from getMergedState() is cast to LiveData<Boolean> and observed in
                // slot 3.
                if((dirtyFlags & 0x38L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.showLocationTick
                        viewmodelShowLocationTick = (androidx.lifecycle.LiveData) viewmodel.getMergedState();
                    }
                    updateLiveDataRegistration(3, viewmodelShowLocationTick);

                    if (viewmodelShowLocationTick != null) {
                        // read viewmodel.showLocationTick.getValue()
                        viewmodelShowLocationTickGetValue = viewmodelShowLocationTick.getValue();
                    }

                    // read safeUnbox(viewmodel.showLocationTick.getValue())
                    viewmodelShowLocationTickGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShowLocationTickGetValue);
                    // safeUnbox turns a null Boolean into false, so a missing viewmodel or an
                    // unset value hides the icon; only true shows it.
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewmodelShowLocationTickGetValue1) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // read safeUnbox(viewmodel.showLocationTick.getValue()) ? View.VISIBLE : View.GONE
                        viewmodelShowLocationTickGetValueInt = ((viewmodelShowLocationTickGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Only a full invalidation attaches the listeners, which happens once from the constructor
        // and again on any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
            this.textButtonRightAction.setOnClickListener(mCallback10);
        }
        // The value used here was computed above under the same 0x38 mask, so it is never applied
        // with its default of 0 unless that block ran.
        if ((dirtyFlags & 0x38L) != 0) {

            this.serviceabilityIcon.setVisibility(viewmodelShowLocationTickGetValueInt);
        }
        // Visibility and text are applied together from the same value read, so the subtitle
        // cannot be shown with stale text.
        if ((dirtyFlags & 0x31L) != 0) {

            this.textViewSubtitle.setVisibility(viewmodelLocationSubtitleGetValueViewVISIBLEViewGONE);
            payments.zomato.PaymentsBindingAdapters.bindText(this.textViewSubtitle, viewmodelLocationSubtitleGetValue, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            payments.zomato.PaymentsBindingAdapters.bindText(this.textViewTitle, viewmodelLocationTitleGetValue, null);
        }
        // The error view is hidden and its text cleared in one step when getInputText() holds null
        // or empty text.
        if ((dirtyFlags & 0x34L) != 0) {

            this.tvErrorMessage.setVisibility(viewmodelErrorMsgGetValueViewVISIBLEViewGONE);
            payments.zomato.PaymentsBindingAdapters.bindText(this.tvErrorMessage, viewmodelErrorMsgGetValue, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids lead to the same action, so tapping the root layout or the right action
        // button calls clearInput().
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewmodel
                com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenSource viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;

                // If no viewmodel is set the click is ignored instead of failing.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    // viewmodel.clearInput()
                    viewmodel.clearInput();
                }
                break;
            }
            // Source id 2 is the right action button listener created with id 2 in the
            // constructor.
            case 2: {
                // localize variables for thread safety
                // viewmodel
                com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenSource viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    // viewmodel.clearInput()
                    viewmodel.clearInput();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.locationSubtitle
        flag 1 (0x2L): viewmodel.locationTitle
        flag 2 (0x4L): viewmodel.errorMsg
        flag 3 (0x8L): viewmodel.showLocationTick
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flag 6 (0x40L): isEmpty(viewmodel.errorMsg.getValue())
        flag 7 (0x80L): !isEmpty(viewmodel.errorMsg.getValue())
        flag 8 (0x100L): isEmpty(viewmodel.locationSubtitle.getValue())
        flag 9 (0x200L): !isEmpty(viewmodel.locationSubtitle.getValue())
        flag 10 (0x400L): !safeUnbox(viewmodel.showLocationTick.getValue())
        flag 11 (0x800L): safeUnbox(viewmodel.showLocationTick.getValue())
    flag mapping end*/
}
