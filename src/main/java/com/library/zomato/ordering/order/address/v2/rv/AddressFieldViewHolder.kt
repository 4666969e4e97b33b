/*
 * Binds one address text-field row to its view model. On attach it reads whether the field is
 * enabled, registers five forever-observers and styles the edit text: gravity, padding, IME action
 * and input type. It also adds a watcher that clears the error and shake flag on every text
 * change. onDetachFromWindow removes those same observers and anything queued on the handler, so
 * attach and detach must come in pairs. setFieldEnabled switches the edit text's focus, click and
 * cursor flags together and blanks its text when disabling.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartBindingObserver
import com.application.zomato.phoneverification.view.PhoneVerificationListener
import com.library.zomato.ordering.databinding.ItemAddressFieldBinding
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class AddressFieldViewHolder(
    override val binding: ItemAddressFieldBinding,
    viewModel: AddressTextFieldViewModel?,
) : BaseBindingViewHolder<AddressField, AddressTextFieldViewModel>(binding, viewModel),
    ViewRenderer {
    /**
     * Main-looper handler; onDetachFromWindow drops everything queued on it with
     * removeCallbacksAndMessages(null).
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Each observer is created once per holder because removeObserver in onDetachFromWindow needs
     * the same instance that was passed to observeForever.
     */
    private val shakeObserver = FeedingIndiaCartBindingObserver(2, this, viewModel)
    private val enabledObserver = BranchingObserver(this, 1)
    private val dataObserver = ScreenObserver(this, 23)
    private val contentObserver = PhoneVerificationListener(4, this, viewModel)
    private val focusObserver = LiveDataDispatcher(this, 11)
    /**
     * Captured once at construction from the edit text's relative (start/top/end/bottom)
     * drawables; stays null if any part of the binding chain is null.
     */
    var compoundDrawables: Array<out Drawable?>?

    init {
        compoundDrawables = binding?.editTextOtherAddress?.editText?.compoundDrawablesRelative
        binding?.editTextOtherAddress?.setMaxLines(3)
    }

    override fun onAttachToWindow() {
        val vm = viewModel ?: return
        // If the field has no enabledLD the row counts as enabled; if enabledLD exists but holds
        // null or false, it counts as disabled.
        val isFieldEnabled = vm.addressField?.enabledLD?.let {
            vm.addressField?.enabledLD?.value == true
        } ?: true

        // Applied from the current value before observing, so the row is already correct when
        // attaching.
        setFieldEnabled(isFieldEnabled)

        // observeForever is not tied to a lifecycle, so these registrations stay active until the
        // matching removeObserver calls in onDetachFromWindow run.
        vm.addressField?.enabledLD?.observeForever(enabledObserver)
        vm.addressField?.shakeLD?.observeForever(shakeObserver)
        vm.hintVisible.observeForever(focusObserver)
        vm.clearVisible.observeForever(dataObserver)
        vm.addressField?.isFocused()?.observeForever(contentObserver)

        binding?.editTextOtherAddress?.editText?.setGravity(Gravity.CENTER_VERTICAL)
        val paddingHorizontal = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        val paddingVertical = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

        binding?.editTextOtherAddress?.editText?.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical,
        )

        // IME_ACTION_NEXT is used when the field gives no action.
        binding?.editTextOtherAddress?.editText?.imeOptions =
            vm.addressField?.imeAction ?: EditorInfo.IME_ACTION_NEXT

        binding?.editTextOtherAddress?.editText?.inputType =
            vm.addressField?.inputType ?: InputType.TYPE_CLASS_TEXT
        // Tests the class bits. For example, TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_CAP_WORDS (0x2001) &
        // 1 equals 1, so the raw type is reset to plain text. A number class (2) & 1 equals 0 and
        // is left unchanged.
        if (binding?.editTextOtherAddress?.editText?.inputType?.and(InputType.TYPE_CLASS_TEXT) ==
            InputType.TYPE_CLASS_TEXT
        ) {
            // setRawInputType changes only what the keyboard is told and keeps the listener chosen
            // by the inputType assignment above.
            binding?.editTextOtherAddress?.editText?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        }
        // Places the cursor at the start.
        binding?.editTextOtherAddress?.editText?.setSelection(0)

        binding?.editTextOtherAddress?.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // no-op
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // On each edit, any shown validation error is removed and the shake flag is
                    // reset. This keeps the field from staying marked invalid while the user
                    // corrects it.
                    binding?.editTextOtherAddress?.error = null
                    binding?.editTextOtherAddress?.isErrorEnabled = false
                    vm.addressField?.shakeLD?.value = false
                }

                override fun afterTextChanged(editable: Editable?) {
                    // no-op
                }
            },
        )

        binding?.editTextOtherAddress?.setZTextViewType(23)
        // Drop the start padding of every child inside the input layout
        binding?.editTextOtherAddress?.run {
            // Only the left padding is zeroed; the top, right and bottom paddings of each child
            // are kept.
            val count = this.getChildCount()
            for (i in 0 until count) {
                val child = this.getChildAt(i)
                child.setPadding(
                    0,
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    child.getPaddingBottom(),
                )
            }
        }
    }

    override fun onDetachFromWindow() {
        handler.removeCallbacksAndMessages(null)
        val vm = viewModel ?: return
        vm.addressField?.shakeLD?.removeObserver(shakeObserver)
        vm.addressField?.enabledLD?.removeObserver(enabledObserver)
        vm.hintVisible.removeObserver(focusObserver)
        vm.clearVisible.removeObserver(dataObserver)
        vm.addressField?.isFocused()?.removeObserver(contentObserver)
    }

    /**
     * Text is cleared only when disabling a non-empty field. setText("") fires the watcher's
     * onTextChanged, which also resets the error and shakeLD.
     */
    fun setFieldEnabled(enabled: Boolean) {
        binding?.editTextOtherAddress?.editText?.run {
            if (!enabled && !text.isNullOrEmpty()) {
                setText("")
            }
            setFocusable(enabled)
            setFocusableInTouchMode(enabled)
            setClickable(enabled)
            setLongClickable(enabled)
            setCursorVisible(enabled)
        }
        // The error state is turned off whether the field is enabled or disabled.
        binding?.editTextOtherAddress?.setErrorEnabled(false)
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
