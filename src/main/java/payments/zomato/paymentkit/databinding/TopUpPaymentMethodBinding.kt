/*
 * Connects a top-up wallet screen's views to a TopUpWalletViewModel. Twelve LiveData values from
 * the view model are pushed into text views, buttons, an image, a group and an empty-state view.
 * The amount field is written back into the view model, and button clicks are routed to view-model
 * actions. Changes are tracked as bits in dirtyFlags: onFieldChange and setViewModel add bits,
 * invalidateAll sets the full-refresh bit, and executeBindings takes and clears the whole set
 * under a lock, then re-reads and re-applies only the values whose bits are set. Click listeners
 * and the text watcher are attached only on a full-refresh pass, and every click reaches
 * _internalCallbackOnClick tagged with its callback's number.
 */
package payments.zomato.paymentkit.databinding

import android.text.Editable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.PaymentsTextWatcher
import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.molecules.MoleculeBindingAdapters
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.generated.callback.ClickCallback
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel

/**
 * The constructor hands super slots 0 to 14 of the mapped views array in the order its parameters
 * expect, so a view's array slot is not its parameter position. Slots 15 to 17 come from
 * sViewsWithIds and are not passed on. Implementing ClickCallbackHandler makes this binding the
 * target of all seven ClickCallback fields.
 */
class TopUpPaymentMethodBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : TopUpWalletFragmentBinding(
    bindingComponent, root,
    bindings[0] as FrameLayout,
    bindings[11] as ZTextView,
    bindings[14] as PaymentsNoContentView,
    bindings[13] as Group,
    bindings[9] as ZButton,
    bindings[8] as ZTextView,
    bindings[10] as ZRoundedImageView,
    bindings[7] as ZTextView,
    bindings[12] as PaymentsButtonWithLoader,
    bindings[2] as ZTextInputField,
    bindings[3] as ZButton,
    bindings[6] as ZButton,
    bindings[1] as ZTextView,
    bindings[4] as ZButton,
    bindings[5] as ZButton
), ClickCallback.ClickCallbackHandler {

    /**
     * mapBindings walks root and fills an 18-slot array: tagged views go to their tag index, and
     * the three id-listed views go to the slots that sViewsWithIds gives them.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds)
    )

    // Inverse Binding Event Handlers
    val editTextWatcher: InverseBindingListener = object : InverseBindingListener {
        // Runs each time the wrapped text watcher reports an edit. A missing view model or a null
        // amount LiveData makes it do nothing.
        override fun onChange() {
            // Inverse of viewModel.amount: push the edited text back into the view model
            val inputFieldEditTextValue = inputField.editText
            val textValue = inputFieldEditTextValue?.text.toString()
            // localize variables for thread safety
            val ViewModel = viewModel
            if (ViewModel != null) {
                val viewModelAmount = ViewModel.amount
                if (viewModelAmount != null) {
                    // Writing the amount fires onChangeViewModelAmount (bit 0x10). On the pass
                    // that follows, executeBindings finds the field already equal to the value and
                    // leaves it alone, which ends the round trip.
                    viewModelAmount.setValue(textValue)
                }
            }
        }
    }

    /**
     * Bits 0x1 to 0x800 match onFieldChange's localFieldId 0 to 11 (bit = 1 shl id), 0x1000 means
     * a new view model and 0x2000 means a full refresh. The starting -1 is replaced by 0x2000 when
     * init calls invalidateAll. Every read and write goes through synchronized(this).
     */
    var dirtyFlags: Long = -1

    /**
     * The number given to each callback is the sourceId that _internalCallbackOnClick switches on.
     * Numbers 1 to 4 copy a button's text into the amount, and 5 to 7 set view-model flags.
     */
    val clickCallback3: ClickCallback = ClickCallback(this, 3)
    val clickCallback6: ClickCallback = ClickCallback(this, 6)
    val clickCallback2: ClickCallback = ClickCallback(this, 2)
    val clickCallback5: ClickCallback = ClickCallback(this, 5)
    val clickCallback1: ClickCallback = ClickCallback(this, 1)
    val clickCallback7: ClickCallback = ClickCallback(this, 7)
    val clickCallback4: ClickCallback = ClickCallback(this, 4)

    /**
     * Clearing the tags removes the markers that mapBindings used to find these views.
     */
    init {
        (bindings[0] as FrameLayout).setTag(null)
        (bindings[11] as ZTextView).setTag(null)
        (bindings[14] as PaymentsNoContentView).setTag(null)
        (bindings[13] as Group).setTag(null)
        (bindings[9] as ZButton).setTag(null)
        (bindings[8] as ZTextView).setTag(null)
        (bindings[10] as ZRoundedImageView).setTag(null)
        (bindings[7] as ZTextView).setTag(null)
        (bindings[12] as PaymentsButtonWithLoader).setTag(null)
        (bindings[2] as ZTextInputField).setTag(null)
        (bindings[3] as ZButton).setTag(null)
        (bindings[6] as ZButton).setTag(null)
        (bindings[1] as ZTextView).setTag(null)
        (bindings[4] as ZButton).setTag(null)
        (bindings[5] as ZButton).setTag(null)
        // Links root to this binding so the binding can be looked up from the view.
        setRootTag(root)
        // Queues the first pass. With 0x2000 set, executeBindings attaches the listeners and reads
        // every LiveData.
        invalidateAll()
    }

    /**
     * Returns true while any bit remains, including before the first executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2000 is part of every mask executeBindings tests, so any
            // lower bits it drops would not change what runs.
            dirtyFlags = 0x2000L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so the
     * case numbers here must match those slots: amount is registered at 4 and handled by case 4.
     * An unknown slot returns false, and no rebind is asked for.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelRechargeIdResult(obj as LiveData<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeViewModelInstrumentSubtitleColorView(obj as LiveData<String>?, fieldId)
            }
            2 -> {
                return onChangeViewModelSubmitButtonText(obj as LiveData<String>?, fieldId)
            }
            3 -> {
                return onChangeViewModelRechargeStatusView(obj as LiveData<Int>?, fieldId)
            }
            4 -> {
                return onChangeViewModelAmount(obj as MutableLiveData<String>?, fieldId)
            }
            5 -> {
                return onChangeViewModelInstrumentSubtitleView(obj as LiveData<String>?, fieldId)
            }
            6 -> {
                return onChangeViewModelAmountHint(obj as LiveData<String>?, fieldId)
            }
            7 -> {
                return onChangeViewModelInstrumentSelectedView(obj as LiveData<Boolean>?, fieldId)
            }
            8 -> {
                return onChangeViewModelInstrumentDisplayTextView(obj as LiveData<String>?, fieldId)
            }
            9 -> {
                return onChangeViewModelSubmitEnabledView(obj as LiveData<Boolean>?, fieldId)
            }
            10 -> {
                return onChangeViewModelDescriptionView(obj as LiveData<String>?, fieldId)
            }
            11 -> {
                return onChangeViewModelInstrumentImageUrlView(obj as MutableLiveData<String>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0, the whole-value change a LiveData reports, sets the bit. Returning true asks
     * the base class to schedule a rebind. The handlers below follow the same pattern, each with
     * the bit 1 shl its slot.
     */
    private fun onChangeViewModelRechargeIdResult(viewModelRechargeIdResult: LiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelInstrumentSubtitleColorView(viewModelInstrumentSubtitleColorView: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSubmitButtonText(viewModelSubmitButtonText: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelRechargeStatusView(viewModelRechargeStatusView: LiveData<Int>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelAmount(viewModelAmount: MutableLiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelInstrumentSubtitleView(viewModelInstrumentSubtitleView: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelAmountHint(viewModelAmountHint: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelInstrumentSelectedView(viewModelInstrumentSelectedView: LiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelInstrumentDisplayTextView(viewModelInstrumentDisplayTextView: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSubmitEnabledView(viewModelSubmitEnabledView: LiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelDescriptionView(viewModelDescriptionView: LiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelInstrumentImageUrlView(viewModelInstrumentImageUrlView: MutableLiveData<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    /**
     * 699 is the same variable id that setViewModel passes to notifyPropertyChanged. Any other id
     * returns false, telling the caller this binding does not hold that variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            699 -> {
                setViewModel(variable as TopUpWalletViewModel?)
            }
            else -> return false
        }
        return true
    }

    /**
     * mViewModel is stored before the bit is set, so the next executeBindings reads the new model.
     * 0x1000 is in every value mask (0x3xxx), so all twelve LiveData are re-read and re-registered
     * against the new model, while the listener block, keyed on 0x2000 alone, does not run again.
     */
    override fun setViewModel(ViewModel: TopUpWalletViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1000L
        }
        // Notifies observers of this binding that the view model changed, then schedules the pass.
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    /**
     * Reads values in a first round and updates views in a second, with both rounds keyed on the
     * same masks.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            // Copying and clearing inside one lock means a change that arrives while views are
            // being updated sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // These defaults apply when a mask is clear. In that case the matching view update is
        // skipped too, so a default reaches a view only when the view model itself is null.
        var viewModelRechargeIdResult: Boolean = false
        var viewModelInstrumentSubtitleColorViewValue: String? = null
        var viewModelSubmitButtonTextValue: String? = null
        var viewModelInstrumentSubtitleViewValue: String? = null
        var viewModelRechargeStatusViewValue: Int? = null
        var viewModelAmountValue: String? = null
        var viewModelAmountHintValue: String? = null
        var viewModelInstrumentSelectedViewValue: Boolean? = null
        var viewModelInstrumentDisplayTextViewValue: String? = null
        var viewModelSubmitEnabledViewValue: Boolean = false
        var viewModelDescriptionViewValue: String? = null
        var viewModelInstrumentImageUrlViewValue: String? = null
        val TopUpWalletViewModel = viewModel

        // Example: if only rechargeIdResult changed, dirtyFlags is 0x1, and 0x1 and 0x3001 is
        // nonzero. Only this read and the matching setLoading step run; every other block is
        // skipped.
        if ((dirtyFlags and 0x3001L) != 0L) {
            // read viewModel.rechargeIdResult
            val ViewModelRechargeIdResult = TopUpWalletViewModel?.rechargeIdResult
            // Re-registering at slot 0 keeps the observer on whichever LiveData the current view
            // model holds, so its changes come back as onFieldChange(0, ...).
            updateLiveDataRegistration(0, ViewModelRechargeIdResult)

            // safeUnbox turns a null value into false, so the loader stops showing loading.
            viewModelRechargeIdResult = safeUnbox(ViewModelRechargeIdResult?.value)
        }
        // The colour and the subtitle share one mask (0x2 or 0x20, plus 0x3000) because one
        // adapter call needs both. A change to either one re-reads and re-applies both.
        if ((dirtyFlags and 0x3022L) != 0L) {
            // read viewModel.instrumentSubtitleColorView
            val ViewModelInstrumentSubtitleColorView = TopUpWalletViewModel?.instrumentSubtitleColorView
            // read viewModel.instrumentSubtitleView
            val ViewModelInstrumentSubtitleView = TopUpWalletViewModel?.instrumentSubtitleView
            updateLiveDataRegistration(1, ViewModelInstrumentSubtitleColorView)
            updateLiveDataRegistration(5, ViewModelInstrumentSubtitleView)

            viewModelInstrumentSubtitleColorViewValue = ViewModelInstrumentSubtitleColorView?.value
            viewModelInstrumentSubtitleViewValue = ViewModelInstrumentSubtitleView?.value
        }
        if ((dirtyFlags and 0x3004L) != 0L) {
            // read viewModel.submitButtonText
            val ViewModelSubmitButtonText = TopUpWalletViewModel?.submitButtonText
            updateLiveDataRegistration(2, ViewModelSubmitButtonText)

            viewModelSubmitButtonTextValue = ViewModelSubmitButtonText?.value as String?
        }
        if ((dirtyFlags and 0x3008L) != 0L) {
            // read viewModel.rechargeStatusView
            val ViewModelRechargeStatusView = TopUpWalletViewModel?.rechargeStatusView
            updateLiveDataRegistration(3, ViewModelRechargeStatusView)

            viewModelRechargeStatusViewValue = ViewModelRechargeStatusView?.value
        }
        if ((dirtyFlags and 0x3010L) != 0L) {
            // read viewModel.amount
            val ViewModelAmount = TopUpWalletViewModel?.amount
            updateLiveDataRegistration(4, ViewModelAmount)

            viewModelAmountValue = ViewModelAmount?.value
        }
        if ((dirtyFlags and 0x3040L) != 0L) {
            // read viewModel.amountHint
            val ViewModelAmountHint = TopUpWalletViewModel?.amountHint
            updateLiveDataRegistration(6, ViewModelAmountHint)

            viewModelAmountHintValue = ViewModelAmountHint?.value
        }
        if ((dirtyFlags and 0x3080L) != 0L) {
            // read viewModel.instrumentSelectedView
            val ViewModelInstrumentSelectedView = TopUpWalletViewModel?.instrumentSelectedView
            updateLiveDataRegistration(7, ViewModelInstrumentSelectedView)

            viewModelInstrumentSelectedViewValue = ViewModelInstrumentSelectedView?.value
        }
        if ((dirtyFlags and 0x3100L) != 0L) {
            // read viewModel.instrumentDisplayTextView
            val ViewModelInstrumentDisplayTextView = TopUpWalletViewModel?.instrumentDisplayTextView
            updateLiveDataRegistration(8, ViewModelInstrumentDisplayTextView)

            viewModelInstrumentDisplayTextViewValue = ViewModelInstrumentDisplayTextView?.value
        }
        if ((dirtyFlags and 0x3200L) != 0L) {
            // read viewModel.submitEnabledView
            val ViewModelSubmitEnabledView = TopUpWalletViewModel?.submitEnabledView
            updateLiveDataRegistration(9, ViewModelSubmitEnabledView)

            // A null value unboxes to false, which leaves loaderButton disabled.
            viewModelSubmitEnabledViewValue = safeUnbox(ViewModelSubmitEnabledView?.value)
        }
        if ((dirtyFlags and 0x3400L) != 0L) {
            // read viewModel.descriptionView
            val ViewModelDescriptionView = TopUpWalletViewModel?.descriptionView
            updateLiveDataRegistration(10, ViewModelDescriptionView)

            viewModelDescriptionViewValue = ViewModelDescriptionView?.value
        }
        if ((dirtyFlags and 0x3800L) != 0L) {
            // read viewModel.instrumentImageUrlView
            val ViewModelInstrumentImageUrlView = TopUpWalletViewModel?.instrumentImageUrlView
            updateLiveDataRegistration(11, ViewModelInstrumentImageUrlView)

            viewModelInstrumentImageUrlViewValue = ViewModelInstrumentImageUrlView?.value
        }
        // descriptionView fills titleText with no colour. instrumentDisplayTextView fills
        // descriptionText further down, so the view-model names do not line up with the view
        // names.
        if ((dirtyFlags and 0x3400L) != 0L) {
            PaymentsBindingAdapters.setTextAndColor(this.titleText, viewModelDescriptionViewValue, null as String?)
        }
        if ((dirtyFlags and 0x3008L) != 0L) {
            // Passes the possibly null Int from rechargeStatusView to setCount on noContentView.
            MoleculeBindingAdapters.setCount(this.noContentView, viewModelRechargeStatusViewValue)
        }
        // Runs only on passes where 0x2000 is set, so listeners are wired after invalidateAll and
        // not on ordinary value changes.
        if ((dirtyFlags and 0x2000L) != 0L) {
            this.noContentView.setRetryClickListener(this.clickCallback7)
            this.primaryButton.setOnClickListener(this.clickCallback5)
            this.loaderButton.setOnClickListener(this.clickCallback6)
            val inputField = this.inputField
            val inputFieldGetEditTextValue = inputField.editText
            if (inputFieldGetEditTextValue != null) {
                // Wraps editTextWatcher to give the amount binding its reverse direction. If the
                // field has no EditText at this point, no watcher is attached and edits never
                // reach the view model.
                inputFieldGetEditTextValue.addTextChangedListener(PaymentsTextWatcher(this@TopUpPaymentMethodBinding.editTextWatcher))
            }
            // secondaryButton, actionButton, cancelButton and tertiaryButton use callbacks 1, 2, 3
            // and 4. Each click copies that button's label into the amount.
            this.secondaryButton.setOnClickListener(this.clickCallback1)
            this.tertiaryButton.setOnClickListener(this.clickCallback4)
            this.actionButton.setOnClickListener(this.clickCallback2)
            this.cancelButton.setOnClickListener(this.clickCallback3)
        }
        if ((dirtyFlags and 0x3080L) != 0L) {
            // a missing value leaves the visibility untouched
            if (viewModelInstrumentSelectedViewValue != null) {
                this.contentGroup.setVisibility(if (viewModelInstrumentSelectedViewValue) View.VISIBLE else View.GONE)
            }
        }
        if ((dirtyFlags and 0x3022L) != 0L) {
            // The subtitle text and its colour come from two LiveData values but are applied
            // together in one call.
            PaymentsBindingAdapters.setTextAndColor(this.subtitleText, viewModelInstrumentSubtitleViewValue, viewModelInstrumentSubtitleColorViewValue)
        }
        if ((dirtyFlags and 0x3800L) != 0L) {
            payments.zomato.PaymentsBindingAdapters.setImageUrl(this.imageView, viewModelInstrumentImageUrlViewValue)
        }
        if ((dirtyFlags and 0x3100L) != 0L) {
            PaymentsBindingAdapters.setTextAndColor(this.descriptionText, viewModelInstrumentDisplayTextViewValue, null as String?)
        }
        if ((dirtyFlags and 0x3200L) != 0L) {
            // The button is enabled only when submitEnabledView holds true.
            this.loaderButton.setEnabled(viewModelSubmitEnabledViewValue)
        }
        if ((dirtyFlags and 0x3004L) != 0L) {
            this.loaderButton.setText(viewModelSubmitButtonTextValue)
        }
        if ((dirtyFlags and 0x3001L) != 0L) {
            // Shows the loader state while rechargeIdResult is true.
            this.loaderButton.setLoading(viewModelRechargeIdResult)
        }
        if ((dirtyFlags and 0x3010L) != 0L) {
            val inputField = this.inputField
            // only replace the text when it differs, so typing is not interrupted
            if (viewModelAmountValue != null) {
                // Example: the user types "50", the watcher sets the amount to "50", and this pass
                // finds the field already equal, so it skips setText. If the view model sets "100"
                // instead, the field is replaced, the watcher fires once more with "100", and it
                // then stops because the values match. A null amount leaves the typed text
                // untouched.
                if (inputField.editText?.text.toString() != viewModelAmountValue) {
                    val inputFieldEditText = inputField.editText
                    if (inputFieldEditText != null) {
                        inputFieldEditText.setText(Editable.Factory.getInstance().newEditable(viewModelAmountValue))
                    }
                }
            }
        }
        if ((dirtyFlags and 0x3040L) != 0L) {
            // amountHint fills errorText with no colour.
            PaymentsBindingAdapters.setTextAndColor(this.errorText, viewModelAmountHintValue, null as String?)
        }
    }

    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        // Each sourceId matches the number given to a ClickCallback field. With no view model,
        // every click is ignored.
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                val ViewModel = viewModel
                if (ViewModel != null) {
                    if (this.secondaryButton != null) {
                        this.secondaryButton.getText()
                        // The amount set is whatever text the button shows at click time, passed
                        // to setAmount.
                        ViewModel.setAmount(this.secondaryButton.getText())
                    }
                }
            }
            2 -> {
                val ViewModel = viewModel
                if (ViewModel != null) {
                    if (this.actionButton != null) {
                        this.actionButton.getText()
                        ViewModel.setAmount(this.actionButton.getText())
                    }
                }
            }
            3 -> {
                val ViewModel = viewModel
                if (ViewModel != null) {
                    if (this.cancelButton != null) {
                        this.cancelButton.getText()
                        ViewModel.setAmount(this.cancelButton.getText())
                    }
                }
            }
            4 -> {
                val ViewModel = viewModel
                if (ViewModel != null) {
                    if (this.tertiaryButton != null) {
                        this.tertiaryButton.getText()
                        ViewModel.setAmount(this.tertiaryButton.getText())
                    }
                }
            }
            // primaryButton only sets loadingVisible; it does not check any state.
            5 -> {
                val ViewModel = viewModel
                if (ViewModel != null) {
                    // Setting true on each click still sends the value to observers, even when it
                    // was already true.
                    ViewModel.loadingVisible.setValue(true)
                }
            }
            // loaderButton's effect depends on the current submit state.
            6 -> {
                val ViewModel = viewModel
                if (ViewModel != null) {
                    // submitButtonState must hold a value whenever loaderButton is tapped, because
                    // !! throws a NullPointerException on null.
                    val viewModelSubmitButtonState = ViewModel.submitButtonState.value!!
                    when (viewModelSubmitButtonState) {
                        // Both the add and change payment method states set loadingVisible, the
                        // same effect as primaryButton.
                        SubmitButtonState.ADD_PAYMENT_METHOD, SubmitButtonState.CHANGE_PAYMENT_METHOD -> {
                            ViewModel.loadingVisible.setValue(true)
                        }
                        // The proceed state sets errorVisible instead. Any other state leaves the
                        // view model unchanged.
                        SubmitButtonState.PROCEED_TO_ADD_MONEY -> {
                            ViewModel.errorVisible.setValue(true)
                        }
                        else -> {
                        }
                    }
                }
            }
            // Callback 7 is the retry listener on noContentView, and it sets addMoneyEnabled.
            7 -> {
                val ViewModel = viewModel
                if (ViewModel != null) {
                    ViewModel.addMoneyEnabled.setValue(true)
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        /**
         * Lists views found by id rather than by tag. Their slots, 15 to 17, fall outside the 0 to
         * 14 range passed to super, so the binding keeps no field for them.
         */
        init {
            sViewsWithIds = SparseIntArray()
            // Slot numbers here must stay below the 18 that mapBindings is given in the secondary
            // constructor.
            sViewsWithIds.put(R.id.top_up_payment_method_top_separator, 15)
            sViewsWithIds.put(R.id.payment_method_title, 16)
            sViewsWithIds.put(R.id.top_up_payment_method_bottom_seperator, 17)
        }
    }
}
