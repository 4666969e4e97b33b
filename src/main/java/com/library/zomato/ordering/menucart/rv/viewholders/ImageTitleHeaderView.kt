/*
 * Shows a header made of a square image next to a black title. The layout is inflated and both
 * children are found once in init, and setData binds ImageTitleHeaderData onto them. Null data
 * returns early without clearing anything, so whatever was bound before stays on screen.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.ImageTitleHeaderData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTitleHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<ImageTitleHeaderData> {

    private var leftImage: ZRoundedImageView? = null
    private var title: ZTextView? = null

    init {
        inflate(context, R.layout.layout_image_title_header, this)

        leftImage = findViewById(R.id.image)
        title = findViewById(R.id.title)
        // Fixes the image at a 1:1 ratio, the same ratio setData passes when it binds the image.
        leftImage?.setAspectRatio(1f)
        // The view animates via the scale_animator state list, which reacts to the view's state
        // changes, such as being pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun setData(data: ImageTitleHeaderData?) {

        data ?: return

        leftImage?.let { ViewUtils2.setImageData(it, data.imageData, 1.0f) }
        title?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.Companion.create(
                    37,
                    data.titleData,
                    textColorResId = R.color.sushi_black
                )
            )
        }
    }
}
