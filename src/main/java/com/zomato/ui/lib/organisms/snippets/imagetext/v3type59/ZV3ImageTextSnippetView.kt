/*
 * Renders the type-59 image-text snippet by inflating its layout into itself, keeping the title,
 * left image, middle-container image and button, bottom button and rating views, and filling them
 * in setData. The two button listeners and the root listener pass the currently bound data to the
 * optional interaction, and only when data is bound. setData must run before any click reports
 * anything. Binding null clears the stored data but leaves the shown content as it was.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type59

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZV3ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0, val interaction: V3ImageTextSnippetInteraction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataHolder<V3ImageTextSnippetDataType59> {

    /**
     * Last bound data, read by every click lambda when the click happens; it is null until setData
     * runs, and again after setData(null), and then all three listeners do nothing.
     */
    var snippetData: V3ImageTextSnippetDataType59? = null

    var titleView : ZTextView? = null
    var leftImageView : ZRoundedImageView? = null
    var middleContainerButton : ZButton? = null
    var middleContainerImageView : ZRoundedImageView? = null
    var bottomButton : ZButton? = null
    var ratingView : RatingSnippetItem? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_59, this, true)
        // Replaces any layout params from the caller with full parent width and a height that
        // wraps the content.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        // Each lookup can return null, so every later use goes through ?. and a missing view is
        // simply skipped.
        titleView = findViewById(R.id.title)
        leftImageView = findViewById(R.id.left_image)
        middleContainerButton = findViewById(R.id.middle_container_button)
        middleContainerImageView = findViewById(R.id.middle_container_image)
        bottomButton = findViewById(R.id.bottom_button)
        ratingView = findViewById(R.id.rating)

        // Listeners are first attached in init, before any data exists, and attached again in
        // setData so the tracked payload matches the bound data; the lambdas read snippetData on
        // each click instead of capturing it.
        bottomButton?.let {
            ViewUtils2.setTrackedClickListener(it, snippetData?.bottomButton) {
                snippetData?.let { data ->
                    interaction?.onZV3ImageTextSnippetType59BottomButtonClicked(data)
                }
            }
        }

        middleContainerButton?.let {
            ViewUtils2.setTrackedClickListener(it, snippetData?.middleContainer?.button) {
                snippetData?.let { data ->
                    interaction?.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data)
                }
            }
        }

        // A root click reports the whole snippet, and it stays silent until setData has stored
        // non-null data.
        setOnClickListener {
            snippetData?.let {
                interaction?.onZV3ImageTextSnippetType59Clicked(it)
            }
        }

    }

    override fun setData(data: V3ImageTextSnippetDataType59?) {

        // Stored before the listeners are attached again so that their tracking payload comes from
        // the new data, not the previous bind.
        snippetData = data

        bottomButton?.let {
            ViewUtils2.setTrackedClickListener(it, snippetData?.bottomButton) {
                snippetData?.let { d -> interaction?.onZV3ImageTextSnippetType59BottomButtonClicked(d) }
            }
        }
        middleContainerButton?.let {
            ViewUtils2.setTrackedClickListener(it, snippetData?.middleContainer?.button) {
                snippetData?.let { d -> interaction?.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(d) }
            }
        }

        // With null data only the field and the listeners change, and the title, images, buttons
        // and rating keep what the previous bind showed.
        data ?: return

        /** Title **/
        titleView?.let {
            // Uses text type 24, with maxLines taken from the title data and falling back to 1
            // when it is absent, so a title without that setting stays on one line.
            ViewUtils2.setTextData(it,
                ZTextData.create(type = 24, json = data.titleData, maxLines = snippetData?.titleData?.maxLines ?: 1)
            )
        }

        /** Left Image **/
        ViewUtils2.loadImage(leftImageView, snippetData?.imageData, null)
        ViewUtils2.setImageSize(leftImageView, snippetData?.imageData, 1F, R.dimen.size_30)

        /** Middle Container Image **/
        ViewUtils2.loadImage(middleContainerImageView, snippetData?.middleContainer?.imageData, null)

        /** Middle Container Button **/
        middleContainerButton?.setButtonData(snippetData?.middleContainer?.button, R.dimen.dimen_0)

        /** Bottom Button **/
        bottomButton?.setButtonData(snippetData?.bottomButton, R.dimen.dimen_0)
        // Set after setButtonData on every bind. getDimension gives pixels as a float and toInt
        // truncates it, so 6.75px becomes 6.
        bottomButton?.compoundDrawablePadding = context.resources.getDimension(R.dimen.size_6).toInt()

        /** Rating **/
        val ratingList = snippetData?.rating
        // Only a null list hides the row. An empty list still counts as present and makes the
        // rating view visible.
        if (ratingList != null) {
            ratingView?.setRatingData(null, ratingList)
            ratingView?.visibility = View.VISIBLE
        } else {
            ratingView?.visibility = View.GONE
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
