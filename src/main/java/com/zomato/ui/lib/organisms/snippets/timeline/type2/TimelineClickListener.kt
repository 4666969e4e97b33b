/*
 * Handles a click by reading the integer type given at construction and casting target to the
 * class that type expects, then acting on that target. The branches toggle a timeline's expansion,
 * flip a checkbox, clear a phone field, refetch payment data, notify an interaction, or dismiss or
 * finish the host screen. The caller must pair each type with a target of the matching class,
 * because the cast happens only at click time and fails there otherwise. Any type outside 0 to 12
 * goes to the bank transfer verification branch.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type2

import android.content.Intent
import android.view.View

import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType1VH
import com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData.TransactionTopImageView
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2View2
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30

import payments.zomato.molecules.alertboxtype2.AlertBoxType2Fragment
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3View
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.verification.view.BankTransferVerificationFrag

// Shared click listener; [type] selects how the click on [target] is handled.
class TimelineClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as TimelineType2VH).apply {
                // Taps on a timeline that is not collapsible do nothing at all, including
                // tracking.
                if (data?.isCollapsible == true) {
                    data?.let {
                        // Flips the flag, and a null flag becomes false: null gives false, true
                        // gives false, false gives true.
                        it.isExpanded = it.isExpanded?.not() ?: false
                    }
                    val shouldRotate = data?.isExpanded ?: false
                    TimelineViewHelper.rotateIcon(headerRightIcon, shouldRotate)
                    updateExpansion()
                    updateContainerPadding()
                    headerBottomSeparator.visibility = if (data?.isExpanded == true) View.VISIBLE else View.GONE
                    // Returns from onClick when there is no right icon, after the visual toggle
                    // has already run, so only tracking is skipped.
                    val rightIcon = data?.header?.rightIcon ?: return
                    if (!rightIcon.disableClickTracking()) {
                        // Tracking receives the state after the toggle, so a tap that collapses
                        // the timeline reports false.
                        interaction?.trackRightIconClick(rightIcon, data?.isExpanded == true)
                    }
                }
            }
            1 -> (target as TipsSnippetType1VH).checkBox.apply { isChecked = isChecked.not() }
            // This view has no click action.
            2 -> (target as TransactionTopImageView).apply {  }
            3 -> (target as ViewPagerSnippetType2View2).apply {
                val data = itemData ?: return
                // Tapping the item that is already selected sends nothing to the interaction.
                if (selectedId != data.id) {
                    interaction?.bindItem(data)
                }
            }
            4 -> (target as PhoneNumberInputSnippet).apply {
                editTextField.editText.text?.clear()
            }
            5 -> (target as ImageTextViewRendererType30.ViewHolder).apply {
                listener?.onImageTextType30Click(boundData)
            }
            6 -> (target as AlertBoxType2Fragment).dismiss()
            7 -> (target as BankOptionsActivity).apply {
                viewModel.fetchData()
            }
            8 -> (target as PaymentOptionsActivity).viewModel.fetchData()
            9 -> (target as PaymentSnippetType3View).apply {
                interaction?.onPaymentSnippetType3ExpandedLeftButtonClicked(data?.expandedContainerData?.leftButtonData)
            }
            10 -> (target as RetryFragment).apply {
                // Any other action type leaves this click with no effect.
                if (retryViewModel.buttonDataLiveData.value?.clickAction?.actionType == "dismiss_and_place_order") {
                    finishWithResult(Intent(), true)
                }
            }
            11 -> (target as RetryV2BottomSheetFragment).viewModel?.setLoading(false)
            12 -> (target as TokenisationOptInBottomSheetFragment).apply {
                val activity = activity ?: return
                // Finishes the activity only while it is neither finishing nor destroyed; `and`
                // evaluates both checks with no short-circuit.
                if (activity.isFinishing.not() and activity.isDestroyed.not()) {
                    activity.finish()
                }
            }
            else -> (target as BankTransferVerificationFrag).listener.showInstructions()
        }
    }
}
