/*
 * Shows a header with a white title and subtitle, a background image, an optional gradient
 * overlay, a background colour and an optional bottom strip that holds a title and a button. The
 * host passes an Interaction through the constructor. The button click, set up in init, reports
 * whatever currentData holds at the moment of the click. setData returns early on null. Otherwise
 * it stores the data, binds the texts, shows or hides the gradient, loads the image, sets the
 * colour, and then shows or hides the bottom strip.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class HeaderSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0, defStyleRes: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(
    context,
    attrs,
    defStyle,
    defStyleRes
),
    DataHolder<HeaderSnippetDataType6?> {
    /**
     * The host supplies this callback when it constructs the view. It may be null, in which case
     * clicks do nothing.
     */
    interface Interaction {
        fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?)
    }

    var button: ZButton? = null
    var title: ZTextView? = null
    var subtitle: ZTextView? = null
    var bgImage: ZRoundedImageView? = null
    var gradientView: View? = null
    var bottomContainer: LinearLayout? = null
    var bottomTitle: ZTextView? = null
    /**
     * Updated by setData and read by the button listener. A click that comes before the first
     * non-null setData sends null.
     */
    var currentData: HeaderSnippetDataType6? = null

    init {
        val view = View.inflate(context, R.layout.header_snippet_type_6, this)
        button = view.findViewById(R.id.button)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        bgImage = view.findViewById(R.id.bg_image)
        gradientView = view.findViewById(R.id.gradient)
        bottomContainer = view.findViewById(R.id.bottom_container)
        bottomTitle = view.findViewById(R.id.bottom_title)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        button?.setOnClickListener {
            interaction?.onHeaderSnippetType6BottomContainerButtonClicked(currentData)
        }
    }

    override fun setData(data: HeaderSnippetDataType6?) {
        if (data == null) {
            return
        }
        currentData = data
        // Both texts are forced to sushi_white whatever colour the data carries. A null or empty
        // text hides its view through bindTextOrHide.
        ViewUtils2.bindTextOrHide(
            title, ZTextData.create(
                13,
                data.titleData,
                color = R.color.sushi_white
            )
        )
        ViewUtils2.bindTextOrHide(
            subtitle, ZTextData.create(
                49,
                data.subtitleData,
                color = R.color.sushi_white
            )
        )
        val gradientColorData = data.gradientColorData
        // The gradient is only shown over a background image
        val gradientApplied = if (gradientColorData != null) {
            // Example: gradientColorData is set but bgImage is null. Then bgImageData is null, the
            // block yields null, and the gradient view is hidden below.
            val bgImageData = if (data.bgImage != null) gradientColorData else null
            if (bgImageData != null) {
                gradientView?.visibility = VISIBLE
                gradientView?.background = bgImageData.getLinearGradientColorDrawable(
                    getContext(),
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
                // Unit is a non-null marker that tells the check below the gradient was applied.
                Unit
            } else null
        } else null
        // This branch covers both ways of failing: gradientColorData is null, or there is no
        // background image.
        if (gradientApplied == null) {
            gradientView?.visibility = GONE
        }
        ViewUtils2.loadImageOrHide(
            bgImage,
            data.bgImage, null
        )
        // If getColorFromData gives null, the colour falls back to sushi_grey_100.
        setBackgroundColor(
            ViewUtils2.getColorFromData(getContext(), data.bgColor) ?: ContextCompat.getColor(
                getContext(),
                R.color.sushi_grey_100
            )
        )
        val bottomContainer = data.bottomContainer
        // The bottom container stays visible only when the button could be bound
        val buttonBound = if (bottomContainer != null) {
            this.bottomContainer?.visibility = VISIBLE
            ViewUtils2.bindTextOrHide(
                bottomTitle,
                ZTextData.create(
                    23,
                    bottomContainer.title
                )
            )
            // The safe call yields null when the button view is null. The strip is then hidden
            // below even though its title was just bound.
            button?.setDataAndVisibility(
                bottomContainer.rightButton,
                R.dimen.dimen_0
            )
        } else null
        // This branch also runs when data.bottomContainer is null, which hides the whole strip.
        if (buttonBound == null) {
            this.bottomContainer?.visibility = GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
