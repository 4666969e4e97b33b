/*
 * Holds the views of a promo header row and turns taps into calls on PromoHeaderCommunicator. The
 * spacing dimensions and colours are read once from resources when the holder is built. Action
 * handling picks one of three paths from the button's click action type and takes the code from
 * the promo field, so promo must be set before any tap.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.orEmptyString
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class PromoHeaderViewHolder(itemView: View, val listener: PromoHeaderCommunicator?) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Every action path reads the button's action type and the voucher code from here. A null
     * promo falls through to the last branch, which calls onPromoAction with a null action and an
     * empty code.
     */
    var promo: OrderPromo? = null
    val image: ZRoundedImageView = itemView.findViewById(com.appsflyer.R.id.image)
    val title: ZTextView = itemView.findViewById(R.id.promo_title)
    val subtitle: ZTextView = itemView.findViewById(R.id.promo_subtitle)
    val code: ZTextView = itemView.findViewById(R.id.promo_code)
    val promoImage: ZRoundedImageView = itemView.findViewById(R.id.promo_image)
    val actionButton: ZButton = itemView.findViewById(R.id.promo_action)
    val promoCodeLayout: ConstraintLayout = itemView.findViewById(R.id.promoCodeLayout)
    val topSeparator: NitroZSeparator = itemView.findViewById(R.id.promo_code_top_separator)
    val verticalSubtitles: LinearLayout = itemView.findViewById(R.id.promo_vertical_subtitles)
    val codeTitle: ZTextView = itemView.findViewById(R.id.display_code_title)
    val spacingFemto = itemView.context.resources.getDimension(R.dimen.sushi_spacing_femto)
    val spacingNano = itemView.context.resources.getDimension(R.dimen.sushi_spacing_nano)
    val spacingMini = itemView.context.resources.getDimension(R.dimen.sushi_spacing_mini)
    val whiteColor = ContextCompat.getColor(itemView.context, R.color.sushi_white)
    val grey200Color = ContextCompat.getColor(itemView.context, R.color.sushi_grey_200)
    val spacingMacro = itemView.context.resources.getDimension(R.dimen.sushi_spacing_macro)
    val spacingExtra = itemView.context.resources.getDimension(R.dimen.sushi_spacing_extra)
    val pointSevenSize = itemView.context.resources.getDimension(R.dimen.dimen_point_seven)

    /** A tap on the promo's code layout runs the same action as its button. */
    fun onHeaderClicked() = handleVoucherAction()

    /** A tap on the code tag dismisses the promo. */
    fun dismissPromo() {
        listener?.onPromoDismissed()
    }

    /**
     * Handles the promo action according to the action type of its button
     */
    fun handleVoucherAction() {
        // Both apply types send the voucher code to onApplyPromo, or an empty string when it is
        // missing. The match is an exact string comparison, so any other spelling goes to the
        // generic branch.
        if (promo?.promoActionButton?.clickAction?.actionType == "apply_promo" ||
            promo?.promoActionButton?.clickAction?.actionType == "apply_promo_code"
        ) {
            listener?.onApplyPromo(promo?.voucherCode.orEmptyString())
        } else if (promo?.promoActionButton?.clickAction?.actionType == "copy_to_clipboard") {
            // Copying happens only with a non-empty code. Without one, the tap does nothing and
            // does not fall back to onPromoAction.
            if (!TextUtils.isEmpty(promo?.voucherCode)) {
                listener?.onCopyToClipboard(promo?.voucherCode.orEmptyString())
                // After copying, the button shows the copied label and is disabled. Nothing in
                // this class re-enables it or restores its text.
                ViewUtils.setTextOrHide(
                    actionButton,
                    ResourceUtils.getString(R.string.order_copied)
                )
                actionButton.isEnabled = false
                // Sends the promo's tracking data with the "copy" label.
                UIKitTrackingDispatcher.dispatchAllTrackingData(promo, "copy", null, null, null)
            }
        } else {
            // Any other action type, or no type at all, hands the raw click action and the code to
            // onPromoAction.
            listener?.onPromoAction(promo?.promoActionButton?.clickAction, promo?.voucherCode.orEmptyString())
        }
    }

    interface PromoHeaderCommunicator {
        fun onCopyToClipboard(promoCode: String)
        fun onApplyPromo(promoCode: String)
        fun onPromoAction(data: ActionItemData?, promoCode: String)
        fun onPromoDismissed()
    }
}
