/*
 * Shows a title, a subtitle and an optional star image, inflated from text_rating_view into this
 * LinearLayout. The star drawable is set once in init. setRatingSnippetData binds the texts and
 * the star visibility, or hides everything when given null.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class TextRatingView  @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet?= null,
        val defStyleAttr: Int= 0,
        val defStyleRes: Int= 0
        ) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val textRatingView: View
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val starIcon: ZRoundedImageView

    init {
        // With a root given, inflate attaches to it and returns that root, so textRatingView is
        // this view itself and its visibility hides or shows the whole component.
        textRatingView = LayoutInflater.from(context).inflate(R.layout.text_rating_view, this)

        titleView = textRatingView.findViewById(R.id.ratingStarItemTitle)
        subtitleView = textRatingView.findViewById(R.id.ratingStarItemSubtitle)
        starIcon = textRatingView.findViewById(R.id.ratingStar)
        // The star image is fixed here; data can only show or hide it.
        val drawable = resources.getDrawable(R.drawable.feedback_rating_star)
        starIcon.setImageDrawable(drawable)

    }

    fun setRatingSnippetData(data: TextRatingItemData?) {
        if(data !=null) {
            textRatingView.visibility = View.VISIBLE
            // The title and subtitle use fixed text styles 33 and 13, whatever the data holds.
            ViewUtils2.bindTextOrHide(titleView, ZTextData.create(33, data.title))
            ViewUtils2.bindTextOrHide(subtitleView, ZTextData.create(13, data.subtitle))
            // The star is visible only when showStarDrawable is exactly true; null hides it.
            if(data.showStarDrawable==true){
                starIcon.visibility = View.VISIBLE
            }
            else{
                starIcon.visibility = View.GONE
            }
        }
        else{
            textRatingView.visibility = View.GONE
        }
    }

}
