/*
 * Binds gold offer data to a snack-bar style strip, a title with an optional icon and an optional
 * action button, and shows or hides the whole strip. The action button's click listener is set
 * once in init and reads snackBarData and savePrice, so each bind refreshes those fields before
 * anything else. The strip starts GONE and becomes visible only at the very end of a bind whose
 * data passes the show check.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldSnackBarData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.truncate
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class GoldSnackBarViewHolder(val itemView: View, val listener: GoldActionListener?, val hiddenVisibility: Int = View.GONE) {
    val animationDuration: Long = 200
    val actionButton: ZButton = itemView.findViewById(R.id.action_button)
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val iconView: ZIconFontTextView = itemView.findViewById(R.id.icon)
    /**
     * Kept as fields because the click listener set in init reads whatever the latest bind stored.
     */
    var snackBarData: GoldSnackBarData? = null
    var savePrice: String? = null

    init {
        actionButton.setOnClickListener {
            // A tap does nothing until some bind has stored snack bar data; savePrice may still be
            // null here.
            snackBarData?.let { listener?.onAction(it, savePrice) }
        }
        itemView.visibility = View.GONE
    }

    fun bind(data: GoldElementData?) {
        // These are assigned before the early return, so a hidden strip still holds the latest
        // data, or null when data is null.
        snackBarData = data?.stateData?.stateData?.snackBarData
        savePrice = data?.stateData?.stateData?.savePrice
        // Leaving early means child views keep their content from the previous bind; only the
        // container is hidden.
        if (data?.stateData == null || !data.showSnackBar) {
            itemView.visibility = View.GONE
            return
        }

        /* Title */
        if (data.messageData?.text?.isNullOrBlank() == false) {
            // A message wins over the snack bar title. A null message or null text gives null, and
            // null == false is false, so the else branch runs.
            titleView.setData(data.messageData)
            iconView.visibility = View.GONE

        } else {
            // setData supplies the styling, then the text is overwritten with the substituted
            // title. When the title is null, the text ends up null.
            titleView.setData(ZTextData.Companion.create(23, snackBarData?.title, null, null, null, null, null,
                    android.R.attr.textColorPrimary))
            // "@@" in the title stands for the saved amount
            titleView.text = snackBarData?.title?.text?.replace("@@", savePrice.truncate())
            iconView.text = snackBarData?.icon?.code
            // If the icon color can't be resolved from the data, a fixed pink resource color is
            // used.
            iconView.setTextColor(ViewUtils2.getColorFromData(itemView.context, snackBarData?.icon?.color)
                    ?: ResourceUtils.getColor(R.color.sushi_pink_400))
            // The icon shows only when its code is non-blank.
            iconView.isVisible = !iconView.text.isNullOrBlank()
        }
        // This uses the same condition that decides whether the button is shown below. The title
        // is centred when there is no button and start-aligned beside it otherwise.
        titleView.gravity = if (snackBarData?.button == null || data.showAction != true) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL

        /* Button */
        val buttonData = snackBarData?.button
        if (buttonData != null && data.showAction == true) {
            actionButton.setButtonData(buttonData)
            // Only type index 1 gets custom colors, rounded corners and a tinted background. Other
            // types reset the radius and filter so styling from an earlier bind does not carry
            // over.
            if (ViewUtils2.getButtonTypeIndex(buttonData.type) == 1) {
                actionButton.setButtonColorData(buttonData.color)
                actionButton.cornerRadius = itemView.context?.resources?.getDimensionPixelOffset(R.dimen.menu_fab_corner_radius)
                        ?: 0
                // SRC_ATOP tints the drawn pixels of the background with bgColor, or with the
                // background resource color when bgColor can't be resolved.
                actionButton.background.setColorFilter(actionButton.context?.let { getColorFromData(it, buttonData.bgColor) }
                        ?: ResourceUtils.getColor(R.color.z_color_background), PorterDuff.Mode.SRC_ATOP)
            } else {
                actionButton.cornerRadius = 0
                actionButton.background.clearColorFilter()
            }
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }

        itemView.setBackgroundColor(ViewUtils2.getColorFromData(itemView.context, snackBarData?.bgColor)
                ?: ContextCompat.getColor(itemView.context, R.color.sushi_pink_100))
        // The strip is made visible last, after every child view is configured.
        itemView.visibility = View.VISIBLE

    }
}
