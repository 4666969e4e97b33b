/*
 * Callback holding two untyped values whose meaning depends on which listener method runs. For a
 * finished Google sign-out task, first is an optional listener and second is the helper. For a
 * popup menu click, first is a payment option and second is its activity. The menu path sends a
 * form asking the repository to remove a bank or bank-transfer option, then logs a tracking event.
 */
package androidx.camera.core

import android.view.MenuItem
import com.application.zomato.R
import com.google.android.gms.tasks.Task
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.loginkit.model.FailureReason
import okhttp3.FormBody
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.tracking.PaymentTracker

class MultiActionCallback(
        @JvmField val kind: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
): com.google.android.gms.tasks.OnCompleteListener<Any?>,
        androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    override fun onComplete(task: Task<Any?>) {
            val listener = this.first as GoogleLoginHelper.Listener?
            val helper = this.second as GoogleLoginHelper
            // A failed task passes the logout failure reason and the task's exception to the
            // listener, if there is one; success goes to the helper instead.
            if (!task.isSuccessful) {
                listener?.onFailure(FailureReason.FAILURE_LOGOUT_LAST_ACCOUNT, task.exception)
            } else {
                helper.onLastAccountLoggedOut()
            }

    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val option = this.first as PaymentOption
        val activity = this.second as PaymentOptionsActivity
        // Work is done only for this item and only for BANK or BANK_TRANSFER options; any other
        // item or type does nothing.
        if (item.itemId == R.id.renamedaction_remove_bank) {
            if (option.optionType == PaymentOptionType.BANK) {
                val viewModel = activity.viewModel
                val id = option.id
                val repository: PaymentOptionsRepository = viewModel.repository
                val paymentMethodId = id.toString()
                val builder = FormBody.Builder()
                FormBodyUtils.addParam(builder, "payment_method_id", paymentMethodId)
                // The two branches differ only in this payment_method_type value, netbanking here
                // and bank_transfer below, which is also passed to the tracker.
                FormBodyUtils.addParam(builder, "payment_method_type", "netbanking")
                FormBodyUtils.addParam(builder, "pref_status", "remove")
                repository.updatePreference(builder.build())
                // Both option types log the same event name, and the third argument tells them
                // apart.
                PaymentTracker.trackEvent("SDKPaymentOptionsRemoveBankTapped", option.id.toString(), "netbanking")
            } else if (option.optionType == PaymentOptionType.BANK_TRANSFER) {
                val viewModel = activity.viewModel
                val id = option.id
                val repository: PaymentOptionsRepository = viewModel.repository
                val paymentMethodId = id.toString()
                val builder = FormBody.Builder()
                FormBodyUtils.addParam(builder, "payment_method_id", paymentMethodId)
                FormBodyUtils.addParam(builder, "payment_method_type", "bank_transfer")
                FormBodyUtils.addParam(builder, "pref_status", "remove")
                repository.updatePreference(builder.build())
                PaymentTracker.trackEvent("SDKPaymentOptionsRemoveBankTapped", option.id.toString(), "bank_transfer")
            }
        }
        // Returning true marks every click as consumed, even when nothing was done.
        return true
    }
}
