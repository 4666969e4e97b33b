/*
 * Binds a TipsCartPromoWrapper into a horizontal promo row with a title, a subtitle, an animated
 * or static image, and a checkbox with a caption. setData fills the texts and the image, then
 * calls setCheckBox. setCheckBox styles the checkbox and wires it so each toggle passes the
 * promo's clickActionData to the listener given at construction. Every bind restyles the row from
 * the new data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.data.TipsCartPromoWrapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getRoundedRectDrawable
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * actionListener can only be set through the constructor; when it is null, checkbox toggles reach
 * no one.
 */
class TipsCartPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val actionListener: TipsCartActionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TipsCartPromoWrapper> {
    init {
        orientation = HORIZONTAL
    }

    interface TipsCartActionListener {
        fun onActionClicked(actionItemData: ActionItemData?)
    }

    /**
     * Because this view is passed as the parent, the layout is attached here, and the returned
     * view is this view itself.
     */
    val rootLayout: View = inflate(context, R.layout.layout_tips_cart_promo, this)

    /**
     * Kotlin runs initializers in declaration order, so these lookups follow the inflate above;
     * placed earlier, they would find no children.
     */
    val headerTitle: ZTextView = findViewById(R.id.tips_header_title)
    val headerSubtitle: ZTextView = findViewById(R.id.tips_header_subtitle)
    val animationImage: ZLottieImageView = findViewById(R.id.tips_image_animation)
    val checkBox: ZCheckBox = findViewById(R.id.tips_cart_checkbox)
    val checkBoxSubtitle: ZTextView = findViewById(R.id.tips_cart_subtitle)

    override fun setData(data: TipsCartPromoWrapper?) {
        // Null data returns early, so the views keep whatever they last showed.
        data ?: return
        headerTitle.setZTextData(
            ZTextData.create(
                44,
                data.tipsCartPromo?.title,
                color = R.color.sushi_grey_900
            )
        )
        headerSubtitle.setZTextData(
            ZTextData.create(
                22,
                data.tipsCartPromo?.subtitle1,
                color = R.color.sushi_grey_500
            )
        )
        // A non-empty animation URL shows the Lottie view and hides the image; a null or empty URL
        // does the reverse, so only one of them is visible after rebinding.
        if (data.tipsCartPromo?.imageData?.animationData?.url?.isNotEmpty() == true) {
            animationImage.imageView.visibility = View.GONE
            animationImage.lottieAnimationView.visibility = View.VISIBLE
            animationImage.lottieAnimationView.setAnimationFromUrl(data.tipsCartPromo?.imageData?.animationData?.url)
            animationImage.lottieAnimationView.playAnimation()
        } else {
            animationImage.imageView.visibility = View.VISIBLE
            animationImage.lottieAnimationView.visibility = View.GONE
            animationImage.imageView.setImageData(data.tipsCartPromo?.imageData, 1f)
        }
        checkBoxSubtitle.setZTextData(
            ZTextData.create(
                32,
                data.tipsCartPromo?.checkBoxData?.text,
                color = R.color.sushi_grey_900
            )
        )
        setCheckBox(data)
    }

    private fun setCheckBox(data: TipsCartPromoWrapper?) {
        // The grey rounded state-list background is applied only when the checkbox has an action
        // to report.
        if (data?.tipsCartPromo?.checkBoxData?.clickActionData != null) {
            checkBox.background = UiViewUtils.createStateListBackground(
                ContextCompat.getColor(rootLayout.context, R.color.sushi_grey_200),
                getRoundedRectDrawable(
                    resources.getColor(R.color.sushi_grey_200),
                    0f,
                    resources.getColor(R.color.sushi_grey_200),
                    R.dimen.dimen_0
                ),
                ResourceUtils.getDimension(R.dimen.corner_radius_huge)
            )
        } else {
            // From API 23 the root is passed to r.j; on older versions its background is cleared
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                androidx.appcompat.widget.r.j(rootLayout)
            } else {
                rootLayout.background = null
            }
        }
        // Falls back to sushi_red_500 when the data gives no color.
        val actionColor = data?.tipsCartPromo?.checkBoxData?.color?.let { ViewUtils2.getColorFromData(context, it) }
            ?: ContextCompat.getColor(context, R.color.sushi_red_500)
        // Clearing the listener first stops the isChecked assignment below from firing an action
        // during a rebind.
        checkBox.setOnCheckedChangeListener(null)
        // A single empty state set matches every state, so the tint is actionColor whether the box
        // is checked or unchecked.
        checkBox.buttonTintList = ColorStateList(
            arrayOf(IntArray(0)),
            intArrayOf(actionColor)
        )
        checkBox.isChecked = data?.tipsCartPromo?.checkBoxData?.isChecked ?: false
        // The new checked state is ignored: each toggle, on or off, sends the same clickActionData
        // captured at this bind, and nothing is sent when it is null.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked -> data?.tipsCartPromo?.checkBoxData?.clickActionData?.let { actionListener?.onActionClicked(it) } }
    }

}
