/*
 * A countdown dialog shown while an order is about to be sent, giving the user a window to cancel
 * it. Callers set the public fields and callbacks first, then call show(), which fills the layout
 * from them and starts a progress animation lasting durationSeconds. When that animation ends and
 * isCancelled is false, onConnected runs if the network is reachable, otherwise onDisconnected,
 * and the dialog dismisses itself. The cancel button hides the dialog and calls onDisconnected at
 * once. The hasData builder records which optional sections were filled and is sent as the
 * analytics label.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.application.zomato.R
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.menucart.helpers.AddressTextFormatter
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.utils.StringResolver
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.baseClasses.BaseDialog
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.FadeAnimation

class MakeOrderCancelDialog(
    context: Context
) : BaseDialog(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var tracker: MenuTracker? = null
    /**
     * When true, the end of the progress animation returns early, so neither callback runs and the
     * dialog is not dismissed from there.
     */
    var isCancelled = false

    // duration of dialog in seconds
    var durationSeconds: Int = -1
    var title: String = ""
    var addressResult: AddressResultModel? = null
    var paymentText: String? = null
    /**
     * Only an exact true picks the gold promo branch in show(); false and null fall through to the
     * other promo checks.
     */
    var goldPromoApplied: Boolean? = false
    var promoData: PromoCodeData? = null
    var promoCode: String? = null
    var promoAction: String? = null
    /**
     * A null or blank value hides the sending label when show() runs.
     */
    var sendingText: String? = context.getString(R.string.sending_your_order)

    val progressBar: ProgressBar?
    val payAmountText: TextView?
    val deliveringTo: TextView?
    val paymentImage: AppCompatImageView?
    val paymentSubtitle: TextView?
    val promoCodeText: TextView?
    val promoAppliedLabel: TextView?
    val promoDescription: TextView?
    val sendingOrderText: TextView?
    var hasData: StringBuilder = StringBuilder()

    /**
     * onConnected runs only at animation end with a network connection; onDisconnected runs on a
     * cancel click, or at animation end without a connection.
     */
    var onConnected: (() -> Unit)? = null
    var onDisconnected: (() -> Unit)? = null

    /**
     * All view lookups happen once here, so the view fields stay fixed for the dialog's lifetime;
     * each is nullable because findViewById may not find the id.
     */
    init {
        setContentView(R.layout.cart_bottom_sheet_layout)
        progressBar = findViewById(R.id.cancel_progress_view)
        payAmountText = findViewById(R.id.pay_amount_text)
        deliveringTo = findViewById(R.id.delivering_to)
        paymentImage = findViewById(R.id.payment_image)
        paymentSubtitle = findViewById(R.id.payment_subtitle)
        promoCodeText = findViewById(R.id.promo_code)
        promoAppliedLabel = findViewById(R.id.promo_applied_label)
        promoDescription = findViewById(R.id.promo_code_description)
        sendingOrderText = findViewById(R.id.sending_order_tv)
        findViewById<ZButton?>(R.id.cancel_progress_cancel_button)?.apply {
            setButtonDimension(1)
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro).apply {
                setPadding(this, this, this, this)
                cornerRadius = this
            }
            // The tracker is told about the click before the dialog hides, and onDisconnected runs
            // last. Only hide() is called, not dismiss().
            setOnClickListener {
                tracker?.let {
                    it.trackCancelClick()
                    it.orderCancelDialogHidden()
                }
                hide()
                onDisconnected?.invoke()
            }
        }

        // Sets the default promo label; the gold branch in show() overwrites it with the benefit
        // text.
        applyPromoText()
        // Back press and outside taps do not close the dialog, so it closes only through the
        // cancel button or the end of the animation.
        setCancelable(false)
    }

    private fun applyPromoText() {
        promoAppliedLabel?.text = StringResolver.pickString(R.string.enter_promo, R.string.enter_coupon)
    }

    /**
     * super.show() must come first so the views are attached before they are filled. The animation
     * is built here but started only at the end, after a short delay.
     */
    override fun show() {
        super.show()
        val animation = FadeAnimation(progressBar, 0F, 1F).apply {
            // The countdown is given in seconds and the animation takes milliseconds, e.g.
            // durationSeconds = 5 gives 5000 ms.
            duration = (durationSeconds * 1000).toLong()
            interpolator = AccelerateDecelerateInterpolator()
        }

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                if (isCancelled) return
                if (NetworkUtils.isNetworkAvailable(context)) {
                    onConnected?.invoke()
                } else {
                    onDisconnected?.invoke()
                }
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        payAmountText?.text = title

        // The address, payment and promo sections are filled only when this preference is true;
        // otherwise they keep their layout defaults and hasData gets nothing on this call.
        if (BasePreferencesManager.getBoolean("show_expanded_cancellation", false)) {
            // A missing result, a missing address or an empty addressText hides the address row
            // together with its label and separator.
            if (addressResult == null || addressResult?.userAddress == null ||
                        TextUtils.isEmpty(addressResult?.userAddress?.addressText)) {
                deliveringTo?.visibility = View.GONE
                findViewById<View>(R.id.delivering_to_label)?.visibility = View.GONE
                findViewById<View>(R.id.separator)?.visibility = View.GONE
            } else {
                deliveringTo?.visibility = View.VISIBLE
                findViewById<View>(R.id.delivering_to_label)?.visibility = View.VISIBLE
                deliveringTo?.let {
                    // The cast cannot fail here, because this branch runs only when userAddress is
                    // non-null.
                    val userAddress = addressResult?.userAddress as UserAddress
                    val zPlace = userAddress.place
                    // A non-empty place name wins; otherwise the delivery subzone name is used.
                    val subzoneName =
                        if (TextUtils.isEmpty(zPlace?.placeName)) userAddress.deliverySubzoneName else zPlace?.placeName
                    // The alias, when present, wraps the address text and the comma-prefixed
                    // subzone in parentheses; without an alias only the address text and subzone
                    // are shown. A missing address text falls back to the alias with the subzone,
                    // or to the subzone alone.
                    it.text =
                        if (!TextUtils.isEmpty(userAddress.alias) && !TextUtils.isEmpty(userAddress.addressText)) {
                            "${userAddress.alias} (${userAddress.addressText}${AddressTextFormatter.prefixWithComma(subzoneName)})"
                        } else if (!TextUtils.isEmpty(userAddress.addressText)) {
                            "${userAddress.addressText}${AddressTextFormatter.prefixWithComma(subzoneName)}"
                        } else if (!TextUtils.isEmpty(userAddress.alias)) {
                            "${userAddress.alias} ($subzoneName)"
                        } else {
                            StringUtils.toDisplayText(subzoneName)
                        }
                }
                findViewById<View>(R.id.separator)?.visibility = View.VISIBLE
                // The trailing ", " keeps this entry apart from any promo entry appended after it.
                hasData.append("address")
                hasData.append(", ")
            }

            if (!TextUtils.isEmpty(paymentText)) {
                findViewById<View>(R.id.payment_container)?.visibility = View.VISIBLE
                paymentImage?.visibility = View.GONE
                paymentSubtitle?.text = paymentText
                // The payment image is hidden, so the subtitle's margins are set to zero.
                paymentSubtitle?.let { AtomicViewUtils.setMargins(it, 0, 0, 0, 0) }
            } else {
                findViewById<View>(R.id.payment_container)?.visibility = View.GONE
            }

            // Only one promo branch runs, checked in this order: gold promo, an applied promo
            // code, the "showpromo" action, and otherwise the promo row is hidden.
            if (goldPromoApplied == true) {
                findViewById<View>(R.id.promo_container)?.visibility = View.VISIBLE
                promoAppliedLabel?.text = ResourceUtils.getString(R.string.benefit_applied)
                promoCodeText?.text = promoCode
                promoCodeText?.isAllCaps = true
                promoDescription?.text = ""

                ViewUtils.setStrokedBackground(ResourceUtils.getDimensionPixelSize(R.dimen.twodp), ResourceUtils.getColor(R.color.sushi_yellow_100), ResourceUtils.getColor(R.color.sushi_yellow_400), promoCodeText)
                hasData.append("gold promo")
            } else if (promoData != null && (promoData?.state != null) &&
                    promoData?.state.equals("applied", false) &&
                    (promoData?.title != null) && !TextUtils.isEmpty(promoData?.code)
            ) {
                // Reached only for a state that equals "applied" case-sensitively, a non-null
                // title and a non-empty code.
                findViewById<View>(R.id.promo_container)?.visibility = View.VISIBLE
                promoCodeText?.text = promoData?.code
                promoDescription?.text = promoData?.subtitle?.text

                ViewUtils.setStrokedBackground(ResourceUtils.getDimensionPixelSize(R.dimen.twodp), ResourceUtils.getColor(R.color.sushi_red_100), ResourceUtils.getColor(R.color.sushi_red_400), promoCodeText)

                hasData.append("promo")
            } else if (promoAction != null && promoAction.equals("showpromo", false) &&
                    (promoData != null && (promoData?.state != null ||
                            promoData?.applyPopupObj != null))
            ) {
                // The "showpromo" action must match exactly and promoData needs a state or a popup
                // object; the row then shows the no-promo text with the code hidden.
                findViewById<View>(R.id.promo_container)?.visibility = View.VISIBLE
                promoCodeText?.visibility = View.GONE
                promoDescription?.text = StringResolver.pickString(R.string.no_promo_applied, R.string.no_coupon_applied)
                hasData.append("no promo")
            } else {
                findViewById<View>(R.id.promo_container)?.visibility = View.GONE
            }
        }

        sendingOrderText?.text = sendingText
        sendingOrderText?.visibility = if (!sendingText.isNullOrBlank()) View.VISIBLE else View.GONE

        // Resets the bar so every show() starts the countdown from zero.
        progressBar?.progress = 0
        progressBar?.postDelayed(DeferredAnimationStart(2, this, animation), 30L)

        // If only the address was shown, hasData is "address, " and the label sent is "address";
        // with an applied promo as well, "address, promo" is sent unchanged.
        AnalyticsTracker.trackEvent(
            "MakeOrderCancelDialog", "visible",
            // drop the trailing ", " separator
            if (hasData.toString().endsWith(", ") && hasData.toString().length >= 2) {
                hasData.toString().substring(0, hasData.length - 2)
            } else {
                hasData.toString()
            }
        )
    }
}
