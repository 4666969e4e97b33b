/*
 * Binds an ADCB touch-points fragment layout to an ADCBTouchPointsViewModel. Eleven LiveData
 * values from the view model feed seven text views, the visibility of a no-content view, the seek
 * bar's max and progress, and the submit button's enabled state. setViewModel, onFieldChange and
 * invalidateAll record what changed as bits in mDirtyFlags. executeBindings then takes and clears
 * those bits under the lock, re-reads only the LiveData whose bits are set, and writes only the
 * affected views. Seek bar moves flow back into savedProgress through seekBarProgressAttrChanged,
 * and submit clicks reach _internalCallbackOnClick through a ClickCallback.
 */
package payments.zomato.paymentkit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.generated.callback.ClickCallback
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * Slot 0 (the root FrameLayout) and slot 11 (the view with id terms) of the mapped array go to the
 * superclass. Slots 1 to 10 are read in init, and slot 12 is mapped but never read here.
 */
class AdcbTouchPointsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ADCBTouchPointsFragmentBinding(
    bindingComponent,
    root,
    bindings[0] as FrameLayout,
    bindings[11] as ZTextView
), ClickCallback.ClickCallbackHandler {

    /**
     * mapBindings fills an array of 13 slots from root, placing the views listed in viewsWithIds
     * at slots 11 and 12.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewsWithIds)
    )

    // Writes the seek bar position back into the view model (two-way binding).
    @JvmField
    var seekBarProgressAttrChanged: InverseBindingListener? = object : InverseBindingListener {
        // Copies the seek bar's current progress into savedProgress and does nothing when the view
        // model or savedProgress is null. The write marks bit 0x1, and the next executeBindings
        // finds the values equal and leaves the seek bar alone, so the two sides do not ping-pong.
        override fun onChange() {
            val progress = seekBar.progress
            val viewModel = this@AdcbTouchPointsBinding.viewModel
            if (viewModel != null) {
                val savedProgress = viewModel.savedProgress
                if (savedProgress != null) {
                    savedProgress.value = progress
                }
            }
        }
    }

    // One bit per observed LiveData (0x1..0x400), 0x800 for the view model, 0x1000 for a full rebind.
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val titleView: ZTextView

    @JvmField
    val noContentView: PaymentsNoContentView

    @JvmField
    val primaryTextView: ZTextView

    @JvmField
    val secondaryTextView: ZTextView

    @JvmField
    val amountTextView: ZTextView

    @JvmField
    val descriptionTextView: ZTextView

    @JvmField
    val errorTextView: ZTextView

    @JvmField
    val seekBar: SeekBar

    @JvmField
    val footerTextView: ZTextView

    @JvmField
    val submitButton: ZButton

    /**
     * Wraps this binding with id 1, which is handed back as sourceId. It is attached to
     * submitButton only on a full rebind.
     */
    @JvmField
    val mboundView9callback: ClickCallback

    /**
     * The views are read from their slots before the tags are cleared. invalidateAll comes last,
     * so the first pass sets 0x1000 and both reads every value and attaches the listeners.
     */
    init {
        rootLayout.tag = null
        titleView = bindings[1] as ZTextView
        titleView.tag = null
        noContentView = bindings[10] as PaymentsNoContentView
        noContentView.tag = null
        primaryTextView = bindings[2] as ZTextView
        primaryTextView.tag = null
        secondaryTextView = bindings[3] as ZTextView
        secondaryTextView.tag = null
        amountTextView = bindings[4] as ZTextView
        amountTextView.tag = null
        descriptionTextView = bindings[5] as ZTextView
        descriptionTextView.tag = null
        errorTextView = bindings[6] as ZTextView
        errorTextView.tag = null
        seekBar = bindings[7] as SeekBar
        seekBar.tag = null
        footerTextView = bindings[8] as ZTextView
        footerTextView.tag = null
        submitButton = bindings[9] as ZButton
        submitButton.tag = null
        setRootTag(root)
        mboundView9callback = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Shared by every instance, and filled once when the class loads.
     */
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.terms, 11)
            viewsWithIds.put(R.id.terms_fragment, 12)
        }
    }

    /**
     * Bit 0x800 is part of every per-value mask (for example 0x1801 for savedProgress), so a new
     * view model re-reads all eleven values and moves each LiveData registration to the new model.
     * It does not include 0x1000, so listeners are not reattached.
     */
    override fun setViewModel(viewModel: ADCBTouchPointsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        // Binding variable id of viewModel
        notifyPropertyChanged(702)
        // Only schedules the pass; the views change when executeBindings runs later.
        super.requestRebind()
    }

    /**
     * sourceId is ignored because only the submit button uses this handler. With a null view model
     * nothing happens, not even tracking. A recache card publishes a fresh Event for observers of
     * eventLiveData, and any other card refreshes the selected amount.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
        val viewModel = viewModel
        if (viewModel != null) {
            PaymentTracker.trackEvent("SDKADCBSubmitClicked")
            if (viewModel.card.isRecache) {
                viewModel.eventLiveData.value = Event(Unit)
            } else {
                viewModel.refreshSelectedAmount()
            }
        }
    }

    /**
     * Each mask is one value bit plus 0x800 and 0x1000. After a change to only isValidLiveData the
     * flags are 0x400: only the 0x1c00 branches run, so only submitButton.isEnabled is written.
     */
    public override fun executeBindings() {
        // The bits are swapped to zero under the lock, so a change that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = viewModel
        var progressLiveData0__progress = 0
        var balanceTextAlias1__balance: String? = null
        var currencyTextAlias2__rupeesCurrency: String? = null
        var creditsTextAlias3__pointsCredited: String? = null
        var amountTextAlias4__totalAmount: String? = null
        var progressLiveData5__maxProgress = 0
        var combinedLiveData6__isVisible: Boolean? = null
        var ctaTextAlias7__submit: String? = null
        var sliderSubtitleAlias8__subtitle: String? = null
        var titleTextAlias9__loginSignup: String? = null
        var isValidLiveData10__isValid = false
        // 0x1fff is the union of all thirteen bits. When it is zero, no LiveData is read and no
        // later branch writes a view either.
        if ((dirtyFlags and 0x1fffL) != 0L) {
            if ((dirtyFlags and 0x1801L) != 0L) {
                val savedProgress = viewModel?.savedProgress
                // The slot index equals the fieldId that onFieldChange maps back to this bit (0 to
                // 0x1). A null view model registers null, which drops the old observation.
                updateLiveDataRegistration(0, savedProgress)
                // safeUnbox turns a null value into 0, so a missing progress moves the seek bar to
                // 0.
                progressLiveData0__progress = ViewDataBinding.safeUnbox(savedProgress?.value)
            }
            if ((dirtyFlags and 0x1802L) != 0L) {
                val balanceTextAlias = viewModel?.balanceText
                updateLiveDataRegistration(1, balanceTextAlias)
                balanceTextAlias1__balance = balanceTextAlias?.value
            }
            if ((dirtyFlags and 0x1804L) != 0L) {
                val currencyTextAlias = viewModel?.currencyText
                updateLiveDataRegistration(2, currencyTextAlias)
                currencyTextAlias2__rupeesCurrency = currencyTextAlias?.value
            }
            if ((dirtyFlags and 0x1808L) != 0L) {
                val creditsTextAlias = viewModel?.creditsText
                updateLiveDataRegistration(3, creditsTextAlias)
                creditsTextAlias3__pointsCredited = creditsTextAlias?.value
            }
            if ((dirtyFlags and 0x1810L) != 0L) {
                val amountTextAlias = viewModel?.amountText
                updateLiveDataRegistration(4, amountTextAlias)
                amountTextAlias4__totalAmount = amountTextAlias?.value
            }
            if ((dirtyFlags and 0x1820L) != 0L) {
                val progressLiveDataAlias = viewModel?.progressLiveData
                updateLiveDataRegistration(5, progressLiveDataAlias)
                progressLiveData5__maxProgress = ViewDataBinding.safeUnbox(progressLiveDataAlias?.value)
            }
            if ((dirtyFlags and 0x1840L) != 0L) {
                val combinedLiveData = viewModel?.touchPointDataStateLiveData
                updateLiveDataRegistration(6, combinedLiveData)
                // A null value leaves the no-content view's visibility untouched, while true or
                // false picks VISIBLE or GONE.
                combinedLiveData6__isVisible = combinedLiveData?.value as Boolean?
            }
            if ((dirtyFlags and 0x1880L) != 0L) {
                val ctaTextAlias = viewModel?.ctaText
                updateLiveDataRegistration(7, ctaTextAlias)
                ctaTextAlias7__submit = ctaTextAlias?.value
            }
            if ((dirtyFlags and 0x1900L) != 0L) {
                val sliderSubtitleAlias = viewModel?.sliderSubtitle
                updateLiveDataRegistration(8, sliderSubtitleAlias)
                sliderSubtitleAlias8__subtitle = sliderSubtitleAlias?.value
            }
            if ((dirtyFlags and 0x1a00L) != 0L) {
                val titleTextAlias = viewModel?.titleText
                updateLiveDataRegistration(9, titleTextAlias)
                titleTextAlias9__loginSignup = titleTextAlias?.value
            }
            if ((dirtyFlags and 0x1c00L) != 0L) {
                val isValidLiveData = viewModel?.isValidLiveData
                updateLiveDataRegistration(10, isValidLiveData)
                isValidLiveData10__isValid = ViewDataBinding.safeUnbox(isValidLiveData?.value)
            }
        }
        // Going by the code, titleView shows amountText, primaryTextView currencyText,
        // secondaryTextView creditsText, amountTextView balanceText, descriptionTextView
        // sliderSubtitle, errorTextView titleText and footerTextView ctaText.
        if ((dirtyFlags and 0x1810L) != 0L) {
            PaymentsBindingAdapters.bindText(titleView, amountTextAlias4__totalAmount, null)
        }
        if ((dirtyFlags and 0x1840L) != 0L) {
            val isVisible = combinedLiveData6__isVisible
            if (isVisible != null) {
                noContentView.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
        if ((dirtyFlags and 0x1804L) != 0L) {
            PaymentsBindingAdapters.bindText(primaryTextView, currencyTextAlias2__rupeesCurrency, null)
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            PaymentsBindingAdapters.bindText(secondaryTextView, creditsTextAlias3__pointsCredited, null)
        }
        if ((dirtyFlags and 0x1802L) != 0L) {
            PaymentsBindingAdapters.bindText(amountTextView, balanceTextAlias1__balance, null)
        }
        if ((dirtyFlags and 0x1900L) != 0L) {
            PaymentsBindingAdapters.bindText(descriptionTextView, sliderSubtitleAlias8__subtitle, null)
        }
        if ((dirtyFlags and 0x1a00L) != 0L) {
            PaymentsBindingAdapters.bindText(errorTextView, titleTextAlias9__loginSignup, null)
        }
        // The max is applied before the progress because SeekBar clamps progress to its max. When
        // max goes from 100 to 500 with progress 300, setting progress first would leave it at
        // 100.
        if ((dirtyFlags and 0x1820L) != 0L) {
            seekBar.max = progressLiveData5__maxProgress
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            // Skipping an equal value avoids firing the change listener, which would only write
            // the same number back into savedProgress.
            if (progressLiveData0__progress != seekBar.progress) {
                seekBar.progress = progressLiveData0__progress
            }
        }
        // Listeners are attached only on a full rebind (bit 0x1000 from invalidateAll), not on
        // value or view-model changes.
        if ((dirtyFlags and 0x1000L) != 0L) {
            val listener = seekBarProgressAttrChanged
            if (listener == null) {
                seekBar.setOnSeekBarChangeListener(null)
            } else {
                // Only the attribute-changed listener is passed, so every progress change calls
                // seekBarProgressAttrChanged.onChange.
                androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, null, null, listener)
            }
            submitButton.setOnClickListener(mboundView9callback)
        }
        if ((dirtyFlags and 0x1880L) != 0L) {
            PaymentsBindingAdapters.bindText(footerTextView, ctaTextAlias7__submit, null)
        }
        // A null isValidLiveData unboxes to false and disables the button.
        if ((dirtyFlags and 0x1c00L) != 0L) {
            submitButton.isEnabled = isValidLiveData10__isValid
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
     * Assigns 0x1000 instead of OR-ing it, which is enough because 0x1000 is in every mask and so
     * forces every branch.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4096L
        }
        requestRebind()
    }

    /**
     * Maps the LiveData slot index given to updateLiveDataRegistration back to its bit. Unknown
     * slots, and any parameterId other than 0, return false without marking anything.
     */
    public override fun onFieldChange(fieldId: Int, param: Any?, parameterId: Int): Boolean {
        val flag = when (fieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            6 -> 0x40L
            7 -> 0x80L
            8 -> 0x100L
            9 -> 0x200L
            10 -> 0x400L
            else -> return false
        }
        if (parameterId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or flag
            }
            return true
        }
        return false
    }

    /**
     * Only id 702 is handled. A value of another type fails the cast, and other ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = false
        if (702 == variableId) {
            setViewModel(value as ADCBTouchPointsViewModel?)
            handled = true
        }
        return handled
    }
}
