/*
 * Error overlay view that inflates its layout once, then fills an image, title, subtitle and
 * optional button from an ErrorType1Data on each bind. Button clicks are routed to the
 * ActionListener passed to bind and carry the button's click action. The view itself does not
 * handle the action.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data

class GenericFormErrorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The two-argument constructor passes -1 as defStyleAttr, not the primary constructor's
     * default of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context) : this(context, null)

    var imageview : ZRoundedImageView?
    var titleText : ZTextView?
    var subTitle : ZTextView?
    var button : ZButton?

    init {
        // With attachToRoot true, the layout's children are added to this view, so the lookups
        // below search this FrameLayout. The fields stay nullable because findViewById returns
        // null for an id missing from the layout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_generic_error_overlay, this, true)
        imageview = view.findViewById(R.id.image)
        titleText = view.findViewById(R.id.title)
        subTitle = view.findViewById(R.id.subtitle)
        button = view.findViewById(R.id.button)
    }

    fun bind(errorType1Data : ErrorType1Data, actionListener : ActionListener?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(errorType1Data)
        ViewUtils.setImageData(imageview, errorType1Data.imageData, null)
        // Title and subtitle are set only when present; a null value leaves whatever text an
        // earlier bind set.
        errorType1Data.titleData?.let {
            titleText?.let { titleView ->
                ViewUtils.setTextData(
                    titleView,
                    ZTextData.create(
                        17,
                        it,
                        textColor = R.color.sushi_grey_900
                    )
                )
            }
        }

        errorType1Data.subtitleData?.let {
            ViewUtils.setTextData(
                subTitle,
                ZTextData.create(
                    14,
                    it,
                    textColor = R.color.sushi_grey_800
                )
            )
        }

        errorType1Data.button?.let { buttonData ->
            button?.visibility = View.VISIBLE
            button ?.let {
                it.setButtonData(buttonData, R.dimen.dimen_0)
            }

            buttonData.clickAction?.let { actionItemData ->
                button?.isEnabled = true
                button?.setOnClickListener {
                    actionListener?.onAction(actionItemData)
                }
            } ?: run {

                // Disabled when the button has no click action. A listener from an earlier bind
                // stays attached, and setOnClickListener on a later bind makes the button
                // clickable again.
                button?.isClickable = false
                button?.isEnabled = false
            }
        } ?: run {
            // Hidden here; a later bind with a button makes it visible again.
            button?.visibility = View.GONE
        }
    }
}
