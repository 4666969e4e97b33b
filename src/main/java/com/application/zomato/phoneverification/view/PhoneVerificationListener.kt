/*
 * Handles LiveData changes for eight unrelated screens, picking one branch by caseId: starting OTP
 * verification, cart payment success, a post-order payment result, address tag and address text
 * field updates, cart list refresh, and a terms line on a points screen. Each branch casts target
 * and source to the classes it expects, and most also cast the emitted value. An instance built
 * with a mismatched pair therefore throws ClassCastException on its first change. Apart from these
 * two objects the observer holds no state.
 */
package com.application.zomato.phoneverification.view

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.library.zomato.ordering.crystalrevolution.postorderpayment.BottomSheetState
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderBottomSheetInitModel
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentStatusResponse
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel
import com.zomato.dining.zomatoPayV3.ZomatoPayViewContract
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.ui.atomiclib.data.text.ZTextData
import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.databinding.ADCBTouchPointsFragmentBinding

/**
 * Shared observer whose behaviour is selected by [caseId]; [target] and [source] hold the captured objects.
 */
class PhoneVerificationListener(private val caseId: Int, target: Any?, source: Any?) : Observer<Any?> {

    /**
     * These are untyped so one class can serve every case, and their roles differ by branch:
     * source is the view model in case 0 but the activity in case 2.
     */
    private val source: Any?
    private val target: Any?

    init {
        this.target = target
        this.source = source
    }

    /**
     * caseId is fixed at construction, so an instance always takes the same branch, and any value
     * outside 0–6 falls through to the else branch.
     */
    override fun onChanged(data: Any?) {
        when (caseId) {
            0 -> {
                val t = this.target as PhoneVerificationFragment
                // A null triple launches nothing. A non-null triple needs non-null first and
                // second values and an attached activity, or the !! operators throw
                // NullPointerException.
                val d = data as Triple<String?, Int?, String?>?
                val viewModel = this.source as PhoneVerificationViewModel
                if (d != null) {
                    // Country code falls back to 1 and "+91" while the view model holds no pair,
                    // and verificationType falls back to 3. The trailing flags are positional, so
                    // their order must match start's parameters.
                    OTPVerificationActivity.start(
                        t.activity!!,
                        d.first!!,
                        d.second!!,
                        viewModel.countryCode.value?.first ?: 1,
                        viewModel.countryCode.value?.second ?: "+91",
                        t.verificationType ?: 3,
                        null,
                        d.third,
                        null,
                        null,
                        null,
                        null,
                        false,
                        true,
                        true,
                        true,
                        false,
                        false,
                        false,
                        true,
                        false
                    )
                }
            }
            // The emitted value is ignored; every change passes source, a MediatorLiveData of
            // text, to the cart view model.
            1 -> {
                (this.target as ZomatoPayV3CartViewModelImpl).onPaymentSuccess(this.source as MediatorLiveData<ZTextData>)
            }
            2 -> {
                val s = this.source as PostOrderPaymentActivity
                val d = data as CartPaymentStatusInfo?
                val res = d as? PostOrderPaymentStatusResponse
                val paymentSuccessData = res?.paymentSuccessData
                if (paymentSuccessData != null) {
                    s.showBottomSheet(PostOrderBottomSheetInitModel(
                        bottomSheetState = BottomSheetState.TYPE_SHOW_SUCCESS,
                        postPaymentSuccessData = paymentSuccessData
                    ))
                } else {
                    s.finishWithResult()
                }
            }
            3 -> {
                // A null view model skips the list changes, but the tag error is still hidden.
                val t = this.target as AddressTagFieldViewModel?
                val f = this.source as LocationTagViewHolder
                val d = data as AddressTag?

                if (t != null) {
                    // A default tag during selection calls removeItemRange with 0 and itemCount -
                    // 1 (for 5 items, (0, 4)). A non-default or null tag outside selection inserts
                    // the non-default tags at index 0.
                    if (d?.default == true && t.selectionMode) {
                        t.adapter.removeItemRange(0, t.adapter.itemCount - 1)
                        t.selectionMode = false
                    } else if (d?.default != true && !t.selectionMode) {
                        // With no tagField nothing is inserted and selectionMode stays false, yet
                        // indexEvent is still set to 0.
                        t.tagField?.let { field ->
                            t.adapter.insertItems(0, field.list.filter { it.default != true }.map {
                                AddressTagWithSelection(
                                    it,
                                    field.selectedAddressTag,
                                    field.tagsEnabled
                                )
                            }.toMutableList())

                            t.selectionMode = true
                        }

                        t.indexEvent.value = 0
                    }
                }
                // This runs on every emission, whether or not the list changed.
                f.binding?.textViewTagError?.visibility = View.GONE
            }
            4 -> {
                val t = this.target as AddressFieldViewHolder
                val f = this.source as AddressTextFieldViewModel?
                val d = data as Boolean?
                if(d == true) {
                    // This drops every pending callback on the handler, so rapid focus events
                    // leave only the latest cursor move queued.
                    t.handler.removeCallbacksAndMessages(null)
                    // After 400 ms the cursor moves to the end of the text, or to 0 when the edit
                    // text or its text is null.
                    t.handler.postDelayed(
                        { (t).binding.editTextOtherAddress.editText?.setSelection((t).binding.editTextOtherAddress.editText?.text?.length ?: 0) },
                        400
                    )

                    // Posting false back is ignored by this branch, since only true acts.
                    f?.addressField?.isFocused?.postValue(false)
                }
            }
            5 -> {
                val t = this.target as com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModelImpl
                val s = this.source as MediatorLiveData<Any?>
                // Each emission hides the keyboard; a toast follows only for non-empty text, so
                // null or "" shows none.
                t.hideKeyboardEvent.postValue(1)
                (data as String?)?.takeIf { it.isNotEmpty() }?.let {
                    t.toastLD.postValue(it)
                }
                s.postValue(null)
            }
            6 -> {
                val t = this.target as ZomatoPayViewContract
                val s = this.source as ZomatoPayV3CartFragment
                val d = data as Pair<List<Nothing>, Boolean>

                // Emissions during a cart refresh are dropped, not queued.
                if(!t.isCartRefreshing()) {
                    s.universalAdapter.setItems(d.first, true)
                    // INVISIBLE keeps the list's layout space, where GONE would collapse it.
                    s.binding.recyclerView.visibility = if(d.second) View.VISIBLE else View.INVISIBLE
                }
            }
            else -> {
                // Here target is the activity and source the binding, the reverse of most
                // branches.
                val s = this.target as ADCBTouchPointsActivity
                val t = this.source as ADCBTouchPointsFragmentBinding
                val d = data as String?
                val lastWord: SpannableString = SpannableString(" " + s.getString(R.string.payments_TnC))
                // The leading space separates the terms from the message, and the span covers the
                // whole appended string, space included.
                lastWord.setSpan(ADCBTouchPointsActivity.TermsClickableSpan(s), 0, lastWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                t.textView.setText(d)
                t.textView.append(lastWord)
                // LinkMovementMethod lets the clickable span receive taps, and highlight colour 0
                // is transparent, so tapping shows no highlight.
                t.textView.movementMethod = LinkMovementMethod.getInstance()
                t.textView.highlightColor = 0
            }
        }
    }
}
