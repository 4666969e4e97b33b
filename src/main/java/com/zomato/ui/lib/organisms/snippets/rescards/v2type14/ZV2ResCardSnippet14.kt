/*
 * Views are looked up once, when the inflated layout is added (onChildAdded calls bindViews), and
 * kept in nullable fields. setBaseData then writes a card into whichever of those views exist.
 * Each optional part is hidden when its data is null. This way a reused view does not keep the
 * previous card's separator, image, subtitles or gradient.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Base of the type 14 restaurant cards (carousel and video): inflates the subclass layout, binds
 * the shared title, subtitle, separator, left image, vertical subtitles and media gradient.
 */
abstract class ZV2ResCardSnippet14 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open var interaction: ResCardInteraction? = null
) : ShimmerInflateLayout(ctx, attrs, defStyleAttr) {

    /**
     * Click callback for a card. It receives the type 14 base data, which may be null.
     */
    interface ResCardInteraction : BaseInteraction {
        fun onResCardClicked(data: ZV2ResCardData14?)
    }

    /**
     * Set on every setBaseData call, including with null, so it always matches the last card
     * passed in.
     */
    var currentData: ZV2ResCardData14? = null
    /**
     * Resolved once from a dimension resource when the view is constructed.
     */
    val cornerRadius: Float = context.resources.getDimension(R.dimen.dimen_20)

    private var title: ZStaticTextView? = null
    private var subtitle: ZStaticTextView? = null
    private var separator: ZSeparator? = null
    private var leftImage: ZRoundedImageView? = null
    private var verticalSubtitles: LinearLayout? = null
    private var gradientView: View? = null

    /**
     * Binding here means the lookups run against the layout actually added, not before inflation.
     */
    override fun onChildAdded(view: View) {
        bindViews(view)
    }

    /** Subclasses bind their own views after calling super. */
    open fun bindViews(view: View) {
        // Each field stays null when its id is absent from the subclass layout.
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        separator = view.findViewById(R.id.separator)
        leftImage = view.findViewById(R.id.left_image)
        verticalSubtitles = view.findViewById(R.id.verticalSubtitles)
        gradientView = view.findViewById(R.id.gradient_view)
    }

    /** Stores the card and binds the shared views; views missing from a layout are skipped. */
    fun setBaseData(data: ZV2ResCardData14?) {
        currentData = data
        // currentData is already updated at this point, so passing null clears it but leaves every
        // view as it was.
        data ?: return
        title?.let { ZStaticTextView.setTextData(it, data.titleData, true) }
        subtitle?.let { ZStaticTextView.setTextData(it, data.subtitleData, true) }
        // Hidden when the card has no separator, so a reused view drops an earlier card's
        // separator.
        separator?.visibility = if (data.separatorData == null) View.GONE else View.VISIBLE
        ViewUtils2.setSeparatorData(separator, data.separatorData, R.color.sushi_grey_300)
        leftImage?.visibility = if (data.leftImageData == null) View.GONE else View.VISIBLE
        ViewUtils2.setImageData(leftImage, data.leftImageData)
        verticalSubtitles?.let { container ->
            container.removeAllViews()
            val list = data.verticalSubtitles
            container.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!list.isNullOrEmpty()) {
                // Rendering runs only for a non-empty list; an empty or null list leaves the
                // container cleared and hidden.
                UiViewUtils.renderVerticalSubtitles(
                    container.context, list, container, 23, R.color.sushi_grey_900, R.dimen.sushi_spacing_macro,
                    R.dimen.sushi_spacing_base, 2, null, null, null,
                    context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra), false, true
                )
            }
        }
        // The gradient is applied bottom to top and hidden entirely when the card has none.
        gradientView?.visibility = if (data.gradient == null) View.GONE else View.VISIBLE
        ViewUtils2.setGradientBackground(gradientView, data.gradient, GradientDrawable.Orientation.BOTTOM_TOP)
    }
}
