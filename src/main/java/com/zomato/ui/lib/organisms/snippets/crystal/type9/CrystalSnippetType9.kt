/*
 * A ConstraintLayout that inflates the crystal type 9 layout once, then binds a
 * CrystalSnippetDataType9 to its images, title, subtitle, button and rating widgets in setData.
 * setData stores the bound item in snippetData, and the click listeners set up in init read that
 * field, so each click sends the action of the item bound most recently to the optional
 * CrystalSnippetType9Interaction. The right image is sized from the view's own width in a posted
 * block, while the other images go through applyImageSize before loading. The rating data decides
 * whether a read-only rating snippet, an empty interactive star bar or neither is shown.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type9

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.applyImageSize
import com.zomato.ui.atomiclib.utils.setTextData

class CrystalSnippetType9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalSnippetType9Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<CrystalSnippetDataType9> {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Fraction of this view's width used as the side of the square right image; for a width of
     * 1000 px the image becomes 300 by 300 px, and toInt drops any fractional part.
     */
    val scaleFactor = 0.3f

    private val mainImage: ZRoundedImageView
    val rightImage: ZRoundedImageView
    private val rightImage2: ZRoundedImageView
    private val bottomImage: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val ratingBar: FeedbackRatingBar
    private val ratingSnippet: RatingSnippetItem
    private val button: ZButton

    /**
     * Only setData assigns this, and a null bind does not change it; before the first non-null
     * bind both click handlers pass null actions.
     */
    var snippetData: CrystalSnippetDataType9? = null

    init {
        inflate(context, R.layout.layout_crystal_snippet_type_9, this)

        mainImage = findViewById(R.id.image)
        rightImage = findViewById(R.id.right_image)
        rightImage2 = findViewById(R.id.right_image2)
        bottomImage = findViewById(R.id.bottom_image)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        ratingBar = findViewById(R.id.rating_bar)
        ratingSnippet = findViewById(R.id.rating_snippet)
        button = findViewById(R.id.button)

        // The listeners are registered once and read snippetData when clicked, so a recycled view
        // needs no new listeners after rebinding; with no interaction a click does nothing.
        button.setOnClickListener {
            interaction?.onCrystalSnippetType9ButtonClicked(
                snippetData?.buttonData?.clickAction)
        }
        setOnClickListener {
            interaction?.onCrystalSnippetType9Clicked(snippetData?.actionItemData)
        }
    }

    override fun setData(data: CrystalSnippetDataType9?) {
        // A null bind returns early and leaves the previous content and snippetData in place.
        if (data == null) return
        snippetData = data
        mainImage.applyImageSize(
            data.imageData,
            R.dimen.size_80,
            R.dimen.size18)
        mainImage.setImageData(data.imageData, null)
        titleView.setTextData(
            ZTextData.Companion.create(33,
                textData = data.titleData,
                colorResId = R.color.sushi_color_black)
        )
        subtitleView.setTextData(
            ZTextData.Companion.create(11,
                textData = data.subtitleData,
                colorResId = R.color.sushi_grey_600)
        )
        // The right image is sized from the laid-out width, so it is bound after layout
        post {
            val size = (width * scaleFactor).toInt()
            // If layoutParams is null the size step is skipped but the image still loads;
            // assigning the params back makes the view apply the new square size.
            rightImage.layoutParams?.let {
                it.width = size
                it.height = size
                rightImage.layoutParams = it
            }
            rightImage.setImageData(data.rightImageData, null)
        }
        rightImage2.applyImageSize(
            data.rightImage2Data,
            R.dimen.size_80,
            R.dimen.size_80)
        rightImage2.setImageData(data.rightImage2Data, null)
        bottomImage.applyImageSize(
            data.bottomImageData,
            R.dimen.size18,
            R.dimen.size_12)
        bottomImage.setImageData(data.bottomImageData, null)
        button.setData(data.buttonData)
        (data.ratingData?.ratingData as? RatingData)?.let { rating ->
            rating.value?.let {
                // The value is converted to Double before the test, and any value that is not
                // positive becomes null so that it falls through to the star bar branch.
                if (it.toDouble() > 0) it else null
            }?.let {
                ratingBar.removeCallbacks(null)
                ratingBar.visibility = View.GONE
                ratingSnippet.setRatingSnippetItemWithVisibility(data.ratingData)
            } ?: run {
                ratingSnippet.visibility = View.GONE
                ratingBar.visibility = View.VISIBLE
                ratingBar.removeCallbacks(null)
                ratingBar.data = FeedbackRatingBarData(
                        spacing = R.dimen.sushi_spacing_base,
                        zeroStarsSelectedColor = R.color.sushi_yellow_600
                    )
                // The rating is reset to zero on each bind so that a recycled view does not keep
                // the stars chosen for an earlier item.
                ratingBar.setRating(0)
                // The listener captures this bind's data, so it sends the click action of the item
                // bound when the bar was set up; that action is null when ratingData.ratingData is
                // not a ClickActionProvider.
                ratingBar.setOnRatingChangeListener(object : FeedbackRatingBar.OnRatingChangeListener {
                    override fun onRatingChanged(rating: Int) {
                        interaction?.onCrystalSnippetType9RatingClicked(
                            rating,
                            (data.ratingData?.ratingData as? ClickActionProvider)?.clickAction
                        )
                    }
                })
            }
        } ?: run {
            ratingSnippet.visibility = View.GONE
            ratingBar.visibility = View.GONE
        }
    }
}
