/*
 * Shows a header row with a title, a subtitle, an optional rounded image and a right button,
 * filled from a SnippetHeaderType2Data, and reports taps to a SnippetHeaderType2Interaction. The
 * constructor inflates the layout, looks up each child view once, and sets the click listeners.
 * Those listeners read currentData when a tap happens. Because only setData writes currentData,
 * nothing is reported until a non-null item has been set. setData rebuilds the image container's
 * rounded background on every non-null item, then fills the text, the button and the image.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data

class SnippetHeaderType2View : LinearLayout, DataHolder<SnippetHeaderType2Data> {

    /**
     * The setter is private, so only setData changes this; a null item also clears it.
     */
    var currentData: SnippetHeaderType2Data? = null
        private set

    private val title: ZTextView
    private val subtitle: ZTextView
    private val button: ZButton
    private val image: ZRoundedImageView
    private val imageContainer: FrameLayout

    val interaction: SnippetHeaderType2Interaction?

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_VALUE,
        defStyleRes: Int = DEFAULT_VALUE,
        interaction: SnippetHeaderType2Interaction?
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.interaction = interaction
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // This attaches the layout's views as children of this view, which the findViewById calls
        // below depend on.
        inflate(context, R.layout.snippet_header_type_2, this)
        // The !! makes construction throw if the inflated layout lacks any of these ids, so every
        // later use can treat the views as present.
        title = findViewById(R.id.title)!!
        subtitle = findViewById(R.id.subtitle)!!
        button = findViewById(R.id.button)!!
        image = findViewById(R.id.image)!!
        imageContainer = findViewById(R.id.imageContainer)!!

        // A right-button tap is reported only when the current item has a rightButton; the whole
        // item is passed.
        button?.setOnClickListener {
            currentData?.rightButton?.let {
                interaction?.onHeaderType2RightButtonClicked(currentData!!)
            }
        }

        // The row tap passes the current item; while currentData is null, no callback runs.
        setOnClickListener {
            currentData?.let {
                interaction?.onHeaderType2Clicked(it)
            }
        }
    }

    /**
     * A null item returns early after clearing currentData, leaving the previous text and image on
     * screen.
     */
    override fun setData(item: SnippetHeaderType2Data?) {
        currentData = item
        if (item == null) return

        // The white fill with a grey border is set again on each non-null call, sized from the
        // macro spacing radius and a stroke of dimen_point_five truncated to whole pixels.
        ViewUtils2.setRoundedBackground(imageContainer, ContextCompat.getColor(context, R.color.sushi_white),
                context.resources.getDimension(R.dimen.sushi_spacing_macro),
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                context.resources.getDimension(R.dimen.dimen_point_five).toInt())

        ViewUtils2.setTextData(title, ZTextData.create(22, item.title,
                color = R.color.sushi_grey_600))
        ViewUtils2.setTextData(subtitle, ZTextData.create(36, item.subtitle,
                color = R.color.sushi_grey_900))

        ZButton.setButtonData(button, item.rightButton)

        // Only an image whose url is an empty string is hidden; a missing url still shows the container.
        if (item.image != null && item.image?.url?.isEmpty() != true) {
            imageContainer?.visibility = View.VISIBLE
            ViewUtils2.setImageData(image, item.image, null)
        } else {
            // When hidden, the container takes no space, and the title and subtitle have their
            // relative padding set to zero on all four sides.
            imageContainer?.visibility = View.GONE
            title.setPaddingRelative(0, 0, 0, 0)
            subtitle.setPaddingRelative(0, 0, 0, 0)
        }
    }

    companion object {
        /**
         * This is the default for both defStyleAttr and defStyleRes; zero means no default style.
         */
        const val DEFAULT_VALUE = 0
    }
}
