/*
 * One Observer serves many unrelated screens: the constructor's kind selects a branch in
 * onChanged, which casts target to that screen's type and value to the payload it expects, then
 * updates views, starts an activity or returns a result. Kinds 0 to 16 each have their own branch,
 * and any other number, negatives included, falls to the bank-transfer branch. A kind paired with
 * the wrong target or payload type throws a cast exception on the first change. The object keeps
 * no state beyond its two constructor values.
 */
package com.zomato.gamification.handcricket.rewards

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.feed.ui.fragment.BaseApiFragment
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feedback.FeedbackActivity
import com.zomato.reviewsFeed.feedback.data.PhotoClickEventData
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.TriviaRefreshPagesModel
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.models.WarningBanner
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodViewItem
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.RecyclerItem
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.toViewItem
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tokenisation.HeaderData
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import payments.zomato.ui.android.utils.CommonLib
import payments.zomato.ui.android.utils.ViewUtils
import payments.zomato.utility.helpers.HexUtils

/**
 * Shared observer; [kind] selects which screen's update is applied to [target].
 */
class RewardsObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as HCRewardsFragment
                // The cast is non-null, so a null change throws here; the page model is read with
                // safe casts, so other data types just fail the match.
                val message = value as EventMessage
                // If initModel is null and the data is not a TriviaRefreshPagesModel, both sides
                // are null, the check passes and getData still runs.
                if (fragment.initModel?.pageType == (message.data as? TriviaRefreshPagesModel)?.pageType) {
                    fragment.initModel?.postBody = (message.data as? TriviaRefreshPagesModel)?.postBody
                    // The post body is stored before the refetch so the new request can carry it.
                    fragment.viewModel?.getData()
                }
            }

            1 -> {
                val fragment = target as WriteReviewFragment
                val it = value as ReviewToastSectionItemData
                // Spacing is applied only while the fragment has a context and its binding exposes
                // a bottom snippet.
                if (fragment.context != null) {
                    fragment.binding?.bottomSnippet?.let { snippet ->
                        fragment.setToastSpacing(snippet, it)
                    }
                }
            }

            2 -> {
                val fragment = target as BaseApiFragment<*>
                val it = value as Resource<out List<UniversalRvData>>
                // The whole resource, whatever its state, is handed to the fragment's own state
                // handling.
                fragment.handleResourceState(it)
            }

            3 -> {
                // A fragment that is not added is turned into null, which skips the toast below.
                val fragment =
                    (target as BaseFeedPostFragment<*>).let { fragment -> if (fragment.isAdded) fragment else null }
                // Payload may be null; it is passed straight to the toast.
                val message = value as String?
                fragment?.activity
                    ?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) activity else null
                    }
                    ?.let { activity ->
                        val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                        // Shown only when the host activity is neither finishing nor destroyed.
                        toast.show()
                    }
            }

            4 -> {
                val fragment = target as FeedbackActivity
                val it = value as PhotoClickEventData
                val list = it.list
                // A null photo list means no picker is opened at all.
                if (list != null) {
                    val extraData = it.extraData
                    val intent = Intent(fragment, SelectMediaActivity::class.java)
                    intent.putExtra("source", SelectMediaSource.WRITE_REVIEW)
                    intent.putExtra("selected_media_photo_list", list)
                    intent.putExtra("SHOW_PREVIEW", true)
                    intent.putExtra("extra", extraData)
                    // The picker's result comes back to this activity's onActivityResult under
                    // this request code.
                    fragment.startActivityForResult(intent, 6969)
                }
            }

            5 -> {
                val fragment = target as ReviewDisplayFragment
                val it = value as Pair<*, *>
                // The first element of the pair must be a Resource; the second is never read.
                if ((it.first as Resource<*>).status == Resource.Status.ERROR) {
                    // INVISIBLE hides the holder but keeps its layout space, unlike GONE.
                    fragment.fragmentHolder?.visibility = View.INVISIBLE
                } else {
                    fragment.fragmentHolder?.visibility = View.VISIBLE
                }
            }

            6 -> {
                val fragment = target as AudioFab
                val state = value as Int
                // State is stored first so the click listener built next sees the new value.
                fragment.state = state
                fragment.holder?.container?.setOnClickListener(
                    CollapseRowClickListener(
                        fragment,
                        20
                    )
                )
                fragment.holder?.iconView?.let {
                    it.visibility = View.VISIBLE
                    // State 1 shows the pause glyph; every other state shows play.
                    it.text = it.context.getString(
                        if (state == 1) R.string.icon_font_mer_pause else R.string.icon_font_play
                    )
                    it.setTextSize(ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, it.context).toFloat())
                    it.setTextColor(it.context.resources.getColor(R.color.sushi_blue_500))
                    // This later call sets the size in sp from textSize1, so it is the size that
                    // takes effect.
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.textSize1)
                }
                fragment.holder?.labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.textSize2)
                // States -1 and 99 hide the label; any other state shows it when a label view
                // exists.
                when (state) {
                    -1, 99 -> {
                        fragment.holder?.labelView?.visibility = View.GONE
                    }
                    else -> {
                        (fragment.holder?.labelView)?.let {
                            fragment.holder?.labelView?.visibility = View.VISIBLE
                        }
                    }
                }
                // A white capsule with a blue stroke is redrawn on each change; the stroke width
                // falls back to 0 when the container has no context.
                fragment.holder?.container?.let {
                    ViewUtils2.setBackgroundWithStrokeDefaults(
                        fragment,
                        it.context.resources.getColor(R.color.sushi_white),
                        ViewUtils2.dimenToPixels(R.dimen.sushi_large_capsule_tag_corner_radius, fragment.context)
                            .toFloat(),
                        it.context.resources.getColor(R.color.sushi_blue_500),
                        it.context?.let { context -> ViewUtils2.dimenToPixels(R.dimen.dimen_point_five, context) } ?: 0,
                        null
                    )
                }
            }

            7 -> {
                val fragment = target as AutoPayBottomSheetFragment
                // Each element is either a RecyclerItem converted to a view item or must already
                // be a PaymentMethodViewItem; a null list submits null to the adapter.
                val value = (value as List<*>?)?.map { (it as? RecyclerItem)?.toViewItem() ?: it as PaymentMethodViewItem }
                // The list is made visible before the data is submitted.
                fragment.recyclerView.visibility = View.VISIBLE
                fragment.adapter?.submitList(value)
            }

            8 -> {
                val fragment = target as CardCVVFragment
                val value: Int = value as Int
                // The payload is the CVV length, so input is capped to it.
                fragment.binding.cvvInput.setMaxLength(value)
                // Focus is requested before asking for the keyboard, since the input method shows
                // input for the focused view.
                fragment.binding.cvvInput.requestFocus()
                fragment.binding.cvvInput.let {
                    val inputMethodManager: InputMethodManager = it.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    inputMethodManager.showSoftInput(
                        it,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            }

            9 -> {
                val fragment = target as NativeOTPActivity
                val value: Boolean? = value as Boolean?
                if (value != null) {
                    fragment.confirmButton?.setEnabled(value)
                }
            }

            10 -> {
                val fragment = target as PaymentOptionsActivity
                val it: WarningBanner? = value as WarningBanner?
                if (it != null) {
                    // A non-null banner shows the container; each part below is shown or hidden by
                    // whether its field is present.
                    fragment.bannerContainer?.visibility = View.VISIBLE
                    it.backgroundColor?.let { bgColor ->
                        fragment.bannerContainer?.run {
                            // Background color comes from a hex string and is drawn with rounded
                            // corners.
                            val backgroundColor: Int = CommonLib.parseHexColor(bgColor)
                            ViewUtils.setRoundedBackgroundColor(
                                fragment.resources.getDimension(R.dimen.sushi_corner_radius),
                                backgroundColor,
                                this
                            )
                        }
                    }
                    it.body?.let { body ->
                        fragment.bannerText?.visibility = View.VISIBLE
                        fragment.bannerText?.text = body
                        // Without a text color, the banner text falls back to the yellow 800
                        // resource.
                        it.textColor?.let { textColor ->
                            fragment.bannerText?.setTextColor(CommonLib.parseHexColor(textColor))
                        } ?: fragment.bannerText?.setTextColor(
                            fragment.resources.getColor(
                                R.color.sushi_yellow_800
                            )
                        )
                    } ?: fragment.bannerText?.run {
                        // A banner with no body hides its text view.
                        visibility = View.GONE
                    }
                    it.iconCode?.let { iconCode ->
                        fragment.bannerIcon?.visibility = View.VISIBLE
                        it.iconColor?.let { iconColor ->
                            fragment.bannerIcon?.run {
                                setTextColor(CommonLib.parseHexColor(iconColor))
                            }
                        } ?: fragment.bannerIcon?.setTextColor(
                            fragment.resources.getColor(
                                R.color.sushi_yellow_800
                            )
                        )
                        // The icon code is stored as hex and decoded into the glyph text; a
                        // missing icon color falls back to yellow 800.
                        fragment.bannerIcon?.text = HexUtils.decodeHexString(iconCode)
                    } ?: fragment.bannerIcon?.run {
                        visibility = View.GONE
                    }
                } else {
                    // A null banner hides the whole container.
                    fragment.bannerContainer?.run {
                        visibility = View.GONE
                    }
                }
            }

            11 -> {
                val fragment = target as PaymentsActivity
                val it = value as Bundle
                val intent = Intent(fragment, PaymentWebviewActivity::class.java)
                // The bundle is forwarded unchanged as the web view activity's extras.
                intent.putExtras(it)
                // The activity's own request code routes the web view's result back to it.
                fragment.startActivityForResult(intent, fragment.REQUEST_CODE_RESULT)
            }

            12 -> {
                val fragment = target as NoneEligibleFragment
                val resultData: PaymentOptionsUtils.ResultData = value as PaymentOptionsUtils.ResultData
                val intent = Intent()
                // The result intent is keyed by the payment method name, with its data as the
                // value.
                intent.putExtra(resultData.paymentMethod, resultData.paymentMethodData)
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                // RESULT_OK is set before finishing so the calling screen receives the choice.
                fragment.activity?.finish()
            }

            13 -> {
                val fragment = target as RetryFragment
                val value: ButtonData? = value as ButtonData?
                fragment.footerButton?.setButtonData(value, R.dimen.sushi_spacing_mini)
                // An event is logged on every change this branch receives, with the fragment's
                // flow type.
                PaymentTracker.trackEvent(
                    "SDKRetryPaymentFooterButtonTapped",
                    fragment.flowType
                )
            }

            14 -> {
                val fragment = target as CardTokenisationFragment
                val title = fragment.title
                val subtitle = fragment.subtitle
                val image = fragment.image
                val value: HeaderData = value as HeaderData
                PaymentsBindingAdapters.setTextData(title, value.title, null)
                PaymentsBindingAdapters.setTextData(subtitle, value.subtitle, null)
                // With an image URL the image loads; without one the image view is hidden.
                value.bgImageUrl?.let {
                    ZImageLoader.loadImage(image, it, null)
                } ?: run {
                    image.visibility = View.GONE
                }
            }

            15 -> {
                val fragment = target as TopUpWalletActivity
                val it = value as String?
                it?.let {
                    Toast.makeText(
                        fragment.applicationContext,
                        it,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Resetting the message to null re-notifies observers with null, which the
                    // null check above skips, so the toast is not repeated.
                    fragment.viewModel.errorMessage.setValue(null)
                }
            }

            16 -> {
                val fragment = target as VPAVerificationActivity
                val it = value as String?
                it?.let {
                    // A null description leaves the current text in place.
                    fragment.description1Text?.text = it
                }
            }

            else -> {
                // Reached for every kind not listed above.
                val fragment = target as BankTransferVerificationActivity
                val isVisible = value as Boolean?
                (fragment.findViewById<FrameLayout>(R.id.renamedtransfer_instruction_fragment_container)).let {
                    if (it != null) {
                        // Only true shows the instruction container; false and null both hide it.
                        it.visibility = if (isVisible == true) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
