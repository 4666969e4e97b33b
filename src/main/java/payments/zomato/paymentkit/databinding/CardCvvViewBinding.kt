/*
 * Binds a card CVV layout to a CardCVVViewModel. isProceedEnabled drives the enabled state of
 * three views, isLoading drives the submit button's loader, and consentPretick drives the
 * save-card checkbox in both directions. Changes are recorded as dirty bits (0x1 to 0x4 per
 * LiveData, 0x8 for the view model, 0x10 for a full rebind), and executeBindings takes and clears
 * them under the lock before updating only the affected views. Clicks on submitButton and
 * errorText are routed by id through two ClickCallbacks to _internalCallbackOnClick.
 */
package payments.zomato.paymentkit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.atoms.PaymentsOtpEditText
import payments.zomato.paymentkit.cards.recachecard.CardCVVViewModel
import payments.zomato.paymentkit.generated.callback.ClickCallback

/**
 * Slots 1 to 11 of the mapped array go to the superclass. Slot 0, the root LinearLayout, is only
 * cleared in init.
 */
class CardCvvViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CardCvvFragmentBinding(
    bindingComponent,
    root,
    bindings[5] as LinearLayout,
    bindings[6] as ZIconFontTextView,
    bindings[7] as ZTextView,
    bindings[11] as ZTextView,
    bindings[9] as PaymentsOtpEditText,
    bindings[8] as ZTextView,
    bindings[3] as ZTextView,
    bindings[4] as ZIconFontTextView,
    bindings[2] as ZCheckBox,
    bindings[1] as PaymentsButtonWithLoader,
    bindings[10] as ZTextView
), ClickCallback.ClickCallbackHandler {

    /**
     * Twelve slots are mapped, and the ids in viewsWithIds fill slots 5 to 11.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewsWithIds)
    )

    // Writes the checkbox state back into the view model (two-way binding).
    @JvmField
    var saveCardPromptCheckedAttrChanged: InverseBindingListener? = object : InverseBindingListener {
        // Copies the checkbox state into consentPretick, skipping when the view model or the
        // LiveData is null. The write marks bit 0x4, and executeBindings then finds the same value
        // and leaves the checkbox alone.
        override fun onChange() {
            val checked = saveCardCheckBox.isChecked
            val viewModel = this@CardCvvViewBinding.viewModel
            if (viewModel != null) {
                val saveCardChecked = viewModel.consentPretick
                if (saveCardChecked != null) {
                    saveCardChecked.value = checked
                }
            }
        }
    }

    // One bit per observed LiveData (0x1..0x4), 0x8 for the view model, 0x10 for a full rebind.
    @JvmField
    var mDirtyFlags = -1L

    /**
     * Id 1, attached to submitButton.
     */
    @JvmField
    val mboundView1callback: ClickCallback

    /**
     * Id 2, attached to errorText.
     */
    @JvmField
    val mboundView2callback: ClickCallback

    /**
     * errorText, infoIcon, saveCardCheckBox and submitButton are already set by the superclass
     * constructor, so they can be used here. invalidateAll sets 0x10 so the first pass attaches
     * both click listeners and the checkbox listener.
     */
    init {
        (bindings[0] as LinearLayout).tag = null
        errorText.tag = null
        infoIcon.tag = null
        saveCardCheckBox.tag = null
        submitButton.tag = null
        setRootTag(root)
        mboundView1callback = ClickCallback(this, 1)
        mboundView2callback = ClickCallback(this, 2)
        invalidateAll()
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.banner, 5)
            viewsWithIds.put(R.id.banner_icon, 6)
            viewsWithIds.put(R.id.banner_tv, 7)
            viewsWithIds.put(R.id.page_desc, 8)
            viewsWithIds.put(R.id.enter_cvv, 9)
            viewsWithIds.put(R.id.what_is_cvv, 10)
            viewsWithIds.put(R.id.consent_message, 11)
        }
    }

    /**
     * Bit 0x8 is in each value mask (0x19, 0x1a, 0x1c), so all three values are re-read and their
     * registrations moved to the new model.
     */
    override fun setViewModel(viewModel: CardCVVViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        // Binding variable id of viewModel
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    /**
     * Id 1 (submitButton) runs the consent and submit path, id 2 (errorText) calls
     * handleProceedClick, and any other id is ignored. Nothing happens without a view model.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.handleProceedClick()
                }
            }
        } else {
            val viewModel = viewModel
            if (viewModel != null) {
                // Only a null consent message forces saving on before the checks below; the view
                // model stores "" when none is sent, so the user's choice then stands.
                if (viewModel.consentMessage.value == null) {
                    viewModel.consentPretick.value = true
                }
                // The popup replaces the submit only when consentPretick is false, cardCvvDetails
                // exists, showPopUp is true and a popup object is present. A null consentPretick
                // fails the false test, so the recache is submitted directly.
                if (viewModel.consentPretick.value == false && viewModel.recacheModel.zCard.cardCvvDetails != null) {
                    val cardCvvDetails = viewModel.recacheModel.zCard.cardCvvDetails
                    if (cardCvvDetails?.showPopUp == true) {
                        val consentDetails = viewModel.recacheModel.zCard.cardCvvDetails
                        if (consentDetails?.consentPopUpObject != null) {
                            viewModel.popUp.value = viewModel.recacheModel.zCard.cardCvvDetails?.consentPopUpObject
                            return
                        }
                    }
                }
                viewModel.submitRecache()
            }
        }
    }

    /**
     * With flags 0x2 (only isLoading changed), only the 0x1a branches run, so only the loader
     * state is read and applied.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = viewModel
        var isValid1__isValid = false
        var isLoading2__isLoading = false
        var saveCardChecked3__isChecked = false
        if ((dirtyFlags and 0x1fL) != 0L) {
            if ((dirtyFlags and 0x19L) != 0L) {
                val isValid = viewModel?.isProceedEnabled
                updateLiveDataRegistration(0, isValid)
                isValid1__isValid = ViewDataBinding.safeUnbox(isValid?.value)
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                val isLoading = viewModel?.isLoading
                updateLiveDataRegistration(1, isLoading)
                isLoading2__isLoading = ViewDataBinding.safeUnbox(isLoading?.value)
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val saveCardChecked = viewModel?.consentPretick
                updateLiveDataRegistration(2, saveCardChecked)
                saveCardChecked3__isChecked = ViewDataBinding.safeUnbox(saveCardChecked?.value)
            }
        }
        // A null isProceedEnabled unboxes to false, which disables all three views together.
        if ((dirtyFlags and 0x19L) != 0L) {
            errorText.isEnabled = isValid1__isValid
            infoIcon.isEnabled = isValid1__isValid
            submitButton.isEnabled = isValid1__isValid
        }
        // The listeners are attached only on a full rebind (0x10), never on value or view-model
        // changes.
        if ((dirtyFlags and 0x10L) != 0L) {
            errorText.setOnClickListener(mboundView2callback)
            val listener = saveCardPromptCheckedAttrChanged
            if (listener == null) {
                saveCardCheckBox.setOnCheckedChangeListener(null)
            } else {
                // Only the attribute-changed listener is given, so every check change calls
                // saveCardPromptCheckedAttrChanged.onChange.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(saveCardCheckBox, null, listener)
            }
            submitButton.setOnClickListener(mboundView1callback)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            // Setting only on a difference avoids firing the checked listener for a value that is
            // already shown.
            if (saveCardCheckBox.isChecked != saveCardChecked3__isChecked) {
                saveCardCheckBox.isChecked = saveCardChecked3__isChecked
            }
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            submitButton.showLoader(isLoading2__isLoading)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * 16 is 0x10, which is in every mask. Assigning it discards earlier bits but still forces
     * every branch.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Maps LiveData slots 0 to 2 to bits 0x1 to 0x4. Unknown slots, or any parameterId other than
     * 0, return false without marking.
     */
    public override fun onFieldChange(fieldId: Int, param: Any?, parameterId: Int): Boolean {
        val flag = when (fieldId) {
            0 -> 1L
            1 -> 2L
            2 -> 4L
            else -> return false
        }
        var changed = false
        if (parameterId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or flag
                changed = true
            }
        }
        return changed
    }

    /**
     * Only id 702 is handled, and the value must be a CardCVVViewModel or null or the cast fails.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = false
        if (702 == variableId) {
            setViewModel(value as CardCVVViewModel?)
            handled = true
        }
        return handled
    }
}
