/*
 * Binds a header made of white title and subtitle text over a background image, with an optional
 * gradient overlay. An optional bottom strip holds grey text, a right-hand button and a separator.
 * Construction inflates the layout, caches the child views and attaches tracked click listeners to
 * the bottom strip and the end button. setData stores the data in currentData, which those
 * listeners read when clicked, and sets the views for missing parts of the data to GONE.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZHeaderSnippetType9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: Interaction? = null
    ) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<HeaderSnippetDataType9> {

    var currentData: HeaderSnippetDataType9? = null
    var endButton: ZButton? = null
    var title: ZTextView? = null
    var subtitle: ZTextView? = null
    var bgImage: ZRoundedImageView? = null
    var gradientView: View? = null
    var bottomContainer: LinearLayout? = null
    var bottomTitle: ZTextView? = null
    var bottomSeparator: ZSeparator? = null

    val interaction: Interaction? = interaction
    init {

        val parent = inflate(context, R.layout.header_snippet_type_9, this)

        endButton = parent.findViewById(R.id.end_button)
        title = parent.findViewById(R.id.title)
        subtitle = parent.findViewById(R.id.subtitle)
        bgImage = parent.findViewById(R.id.bg_image)
        gradientView = parent.findViewById(R.id.gradient)
        bottomContainer = parent.findViewById(R.id.bottom_container)
        bottomTitle = parent.findViewById(R.id.bottom_title)
        bottomSeparator = parent.findViewById(R.id.bottom_separator)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Both listeners get currentData's right button through a lambda, so the value is read
        // whenever the lambda runs rather than fixed at init. A strip click reports the whole
        // header data, while the end button reports only its ButtonData.
        bottomContainer?.let {
            ViewUtils.setClickListenerWithTracking(it, { currentData?.bottomContainer?.rightButton }) {
                interaction?.onHeaderSnippetType9BottomContainerClicked(currentData)
            }
        }

        endButton?.let {
            ViewUtils.setClickListenerWithTracking(it, { currentData?.bottomContainer?.rightButton }) {
                interaction?.onHeaderSnippetType9BottomContainerRightButtonClicked(currentData?.bottomContainer?.rightButton)
            }
        }

    }

    /**
     * Null data is ignored and the previous binding is kept. Each section is bound or hidden on
     * its own, and the bottom-container step runs last, so it can override visibility set earlier,
     * such as the separator's.
     */
    override fun setData(data: HeaderSnippetDataType9?) {
        if (data == null) {
            return
        }

        currentData = data

        // Without titleData the title view is hidden instead of bound; the subtitle below follows
        // the same rule.
        data.titleData?.let {
            ViewUtils.bindTextData(
                title,
                ZTextData.create(12, data.titleData, textColor = R.color.sushi_white)
            )
        } ?: run {
            title?.visibility = View.GONE
        }

        data.subtitleData?.let {
            ViewUtils.bindTextData(
                subtitle,
                ZTextData.create(49, data.subtitleData, textColor = R.color.sushi_white)
            )
        } ?: run {
            subtitle?.visibility = View.GONE
        }

        // The gradient shows only when gradientColorData and bgImage are both present. If either
        // is missing it is hidden, so a gradient without a background image stays GONE.
        data.gradientColorData?.takeIf { data.bgImage != null }?.let {
            gradientView?.visibility = View.VISIBLE
            gradientView?.background = it.getLinearGradientColorDrawable(context)
        } ?: run {
            gradientView?.visibility = View.GONE
        }

        // The separator is bound from data.bottomSeparator, with grey 300 and 2 passed to
        // ViewUtils.setSeparatorData. It is hidden again below when bottomContainer is null.
        bottomSeparator?.let {
            ViewUtils.setSeparatorData(it, data.bottomSeparator, R.color.sushi_grey_300, 2)
        } ?: run {
            bottomSeparator?.visibility = View.GONE
        }

        ViewUtils.setImageData(bgImage, data.bgImage, null)

        // bottom container
        data.bottomContainer?.let { bottomContainerData ->
            bottomContainer?.visibility = View.VISIBLE
            // This branch runs only when the data has a bottomContainer. It shows the strip and
            // binds the strip title in grey 300.
            ViewUtils.bindTextData(
                bottomTitle,
                ZTextData.create(23, bottomContainerData.titleData, textColor = R.color.sushi_grey_300)
            )

            // Sets macro spacing between the bottom title's text and its compound drawables.
            bottomTitle?.compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

            // The right button is bound from the same bottomContainer, with dimen_0 passed as the
            // second argument.
            endButton?.setData(
                data.bottomContainer?.rightButton,
                R.dimen.dimen_0
            )
        } ?: run {
            // With no bottomContainer, the strip, the end button and the separator are all hidden,
            // which overrides the separator binding above.
            bottomContainer?.visibility = View.GONE
            endButton?.visibility = View.GONE
            bottomSeparator?.visibility = View.GONE
        }
    }

    /**
     * Callbacks for the two tracked clicks. The first receives the whole header data and the
     * second only the right button; either may be null before setData.
     */
    interface Interaction {
        fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?)
        fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
