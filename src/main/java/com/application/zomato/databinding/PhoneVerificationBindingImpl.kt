/*
 * Drives a phone-number entry screen from a PhoneVerificationViewModel2: the country-code field,
 * phone text watcher, overlay and the submit button's loading and enabled states. Dirty bits 0x1
 * to 0x8 follow the loader, overlay, button-enabled and country-code LiveData, 0x10 marks a new
 * view model and 0x20 a full refresh. executeBindings takes and clears the mask under the lock,
 * re-registers each LiveData it reads and updates only the views whose masks match. Taps on the
 * country-code field and the submit button come back through two ClickCallbacks to
 * _internalCallbackOnClick, which forwards them to the view model.
 */
package com.application.zomato.databinding

import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.BR
import com.application.zomato.R
import com.application.zomato.generated.callback.ClickCallback
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel2
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.nitro.editText.IsdEditText
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZUKButton

class PhoneVerificationBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PhoneVerificationFragmentBinding(
    bindingComponent, root,
    bindings[0] as FrameLayout?,
    bindings[1] as IsdEditText?,
    bindings[2] as ZEditTextFinal?,
    bindings[7] as LinearLayout?,
    bindings[8] as ZIconFontTextView?,
    bindings[9] as ZTextView?,
    bindings[5] as ZTextView?,
    bindings[3] as ZUKButton?,
    bindings[11] as CheckBox?,
    bindings[12] as ZTextView?
), ClickCallback.ClickCallbackListener {

    /**
     * Slots 5 to 12 hold views that have an id but no binding expression; mapBindings uses this
     * table to place them in its array.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.phone_intro_msg, 5)
            sViewsWithIds.put(R.id.phone, 6)
            sViewsWithIds.put(R.id.info_container, 7)
            sViewsWithIds.put(R.id.info_icon, 8)
            sViewsWithIds.put(R.id.info_msg, 9)
            sViewsWithIds.put(R.id.terms_container_layout, 10)
            sViewsWithIds.put(R.id.terms_checkbox, 11)
            sViewsWithIds.put(R.id.terms_container, 12)
        }
    }

    /**
     * Read and written only under synchronized(this); starts with all bits set until init's
     * invalidateAll narrows it to 0x20.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The overlay comes from slot 4 and is held here rather than passed to the superclass; it is
     * assigned in init before its tag is cleared.
     */
    @JvmField
    val overlay: NitroOverlay<NitroOverlayData>

    /**
     * Source ids: 1 for the country-code field, 2 for the submit button.
     */
    @JvmField
    val mCallback2: ClickCallback

    @JvmField
    val mCallback1: ClickCallback

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds))

    init {
        frameContainer.setTag(null)
        isdEditText.setTag(null)
        phoneEditText.setTag(null)
        overlay = bindings[4] as NitroOverlay<NitroOverlayData>
        overlay.setTag(null)
        submitButton.setTag(null)
        setRootTag(root)
        mCallback2 = ClickCallback(this, 2)
        mCallback1 = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * 0x20 is in every mask executeBindings tests (0x3f, 0x31, 0x32, 0x30, 0x34, 0x38, 0x20), so
     * one full refresh rebinds everything and attaches both click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only id 129 is handled; other ids return false, and a 129 value of another type throws
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (129 == variableId) {
            setViewModel(variable as PhoneVerificationViewModel2?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * 0x10 sits in every view-model mask (0x30, 0x31, 0x32, 0x34, 0x38) but not in 0x20, so a new
     * view model rereads all four LiveData and the watcher without reattaching listeners.
     */
    override fun setViewModel(ViewModel: PhoneVerificationViewModel2?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(129)
        super.requestRebind()
    }

    /**
     * Local field ids follow the slots used in executeBindings: 0 loader, 1 overlay, 2 button
     * enabled, 3 country code; each handler marks its bit only for a BR._all change.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoading(obj as MutableLiveData<*>?, fieldId)
            1 -> return onChangeViewModelOverlayData(obj as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelIsSubmitEnabled(obj as MutableLiveData<*>?, fieldId)
            3 -> return onChangeViewModelSelectedIsd(obj as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelIsLoading(ViewModelIsLoading: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelOverlayData(ViewModelOverlayData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsSubmitEnabled(ViewModelIsSubmitEnabled: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSelectedIsd(ViewModelSelectedIsd: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Example: a country-code change alone leaves 0x8, which matches only 0x38 among the inner
     * tests, so countryCode is reread and setCountry runs while the button, overlay and watcher
     * are untouched.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelSelectedIsd: LiveData<*>? = null
        var viewModelOverlayDataGetValue: NitroOverlayData? = null
        var viewModelPhoneTextWatcher: TextWatcher? = null
        var viewModelIsSubmitEnabledSubmitButtonSetEnabledViewModel = false
        var viewModelIsLoading: LiveData<*>? = null
        var viewModelSelectedIsdGetValue: Pair<*, *>? = null
        var viewModelOverlayData: LiveData<*>? = null
        var viewModelIsSubmitEnabled: LiveData<*>? = null
        var viewModelIsLoadingSubmitButtonSetLoadingViewModelGe = false

        if ((dirtyFlags and 0x3fL) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.showLoader
                }
                // With no view model this registers null, dropping any observer left on the
                // previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelIsLoading)

                // A null LiveData or value unboxes to false, so the button is shown as not
                // loading.
                viewModelIsLoadingSubmitButtonSetLoadingViewModelGe =
                    ViewDataBinding.safeUnbox(viewModelIsLoading?.value as Boolean?)
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.overlayData()
                    viewModelOverlayData = viewModel.overlayEvent
                }
                updateLiveDataRegistration(1, viewModelOverlayData)

                if (viewModelOverlayData != null) {
                    viewModelOverlayDataGetValue = viewModelOverlayData.value as NitroOverlayData?
                }
            }
            if ((dirtyFlags and 0x30L) != 0L && viewModel != null) {
                // read viewModel.getTextWatcher()
                viewModelPhoneTextWatcher = viewModel.phoneTextWatcher
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.isSubmitEnabled()
                    viewModelIsSubmitEnabled = viewModel.buttonEnabled
                }
                updateLiveDataRegistration(2, viewModelIsSubmitEnabled)

                // Same rule: no value means false, which leaves the submit button disabled.
                viewModelIsSubmitEnabledSubmitButtonSetEnabledViewModel =
                    ViewDataBinding.safeUnbox(viewModelIsSubmitEnabled?.value as Boolean?)
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.selectedIsd()
                    viewModelSelectedIsd = viewModel.countryCode
                }
                updateLiveDataRegistration(3, viewModelSelectedIsd)

                if (viewModelSelectedIsd != null) {
                    viewModelSelectedIsdGetValue = viewModelSelectedIsd.value as Pair<*, *>?
                }
            }
        }
        // Click listeners go on only with a full refresh, as both callbacks are fixed for this
        // binding's lifetime.
        if ((dirtyFlags and 0x20L) != 0L) {
            isdEditText.setOnClickListener(mCallback1)
            submitButton.setOnClickListener(mCallback2)
        }
        if ((dirtyFlags and 0x38L) != 0L) {
            val isdEditText = this.isdEditText
            // Skipped if selectedIsd or its value is null, including when no view model is set; the
            // value must be a Pair of a number code and a nullable String.
            val selectedInfo = viewModelSelectedIsdGetValue
            if (isdEditText != null && selectedInfo != null) {
                isdEditText.setCountry((selectedInfo.first as Number).toInt(), selectedInfo.second as String?, true)
            }
        }
        // With no view model this passes a null watcher to the phone field.
        if ((dirtyFlags and 0x30L) != 0L) {
            phoneEditText.setTextWatcher(viewModelPhoneTextWatcher)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            // A null overlay LiveData or value passes null to the overlay.
            overlay.setItem(viewModelOverlayDataGetValue)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            submitButton.setLoading(viewModelIsLoadingSubmitButtonSetLoadingViewModelGe)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            submitButton.setEnabled(viewModelIsSubmitEnabledSubmitButtonSetEnabledViewModel)
        }
    }

    /**
     * Taps are ignored while no view model is set.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.onGetOtpClicked()
                }
            }
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.onIsdClick()
                }
            }
        }
    }
}
