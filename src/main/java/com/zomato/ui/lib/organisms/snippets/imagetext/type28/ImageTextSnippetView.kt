/*
 * Shows an ImageTextSnippetDataType28 as a card built from an inflated layout. The card has a
 * background image, a tinted root, left and right images, a title and a description. The
 * constructor inflates the layout, finds each child once, sends clicks through a ClickRouter and
 * adds a state-list animator. After that, each setData call stores the data in snippetData and
 * fills every child from it, hiding the parts whose data is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type28

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImage
import com.zomato.ui.atomiclib.utils.setImageSize
import com.zomato.ui.atomiclib.utils.setText
import com.zomato.ui.lib.utils.setAspectRatioSize
import com.zomato.sushilib.utils.theme.ThemeUtils

class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    clickListener: Type28ItemClickListener? = null,
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType28> {

    /**
     * These are set once in init after inflation and reused by every setData call.
     */
    private val backgroundImage: ZRoundedImageView
    private val rootLayout: ConstraintLayout
    private val titleView: ZTextView
    private val descriptionView: ZTextView
    private val leftImageView: ZRoundedImageView
    private val rightImageView: ZRoundedImageView

    /**
     * Holds the last non-null data passed to setData. It stays null until the first such call.
     */
    var snippetData: ImageTextSnippetDataType28? = null

    init {
        // Passing this as the root attaches the layout to this FrameLayout, so the findViewById
        // calls below can find its children.
        View.inflate(context, R.layout.layout_image_text_snippet_type_28, this)

        backgroundImage = findViewById(R.id.backgroundImage)
        rootLayout = findViewById(R.id.rootLayout)
        titleView = findViewById(R.id.titleView)
        descriptionView = findViewById(R.id.description)
        leftImageView = findViewById(R.id.leftImage)
        rightImageView = findViewById(R.id.rightImage)
        // Clicks on the whole card go to ClickRouter along with this view. clickListener is null
        // when one of the shorter JvmOverloads constructors is used.
        setOnClickListener(
            ClickRouter(
                14,
                clickListener,
                this,
            ),
        )
        // The animator is loaded from a resource and runs when the view's pressed or other
        // drawable states change.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator,
        )
    }

    override fun setData(data: ImageTextSnippetDataType28?) {
        // Null data returns at once, so the views keep whatever the previous bind left in them.
        if (data == null) return
        snippetData = data
        // When an image is present it loads with a transparent placeholder. When it is absent the
        // background view is set to GONE.
        data.imageData?.let {
            backgroundImage.loadImage(
                ZImageData.create(
                    snippetData?.imageData,
                    placeholderColor = R.color.color_transparent,
                ),
                null,
            )
        } ?: run {
            backgroundImage.visibility = View.GONE
        }
        // The server colour is used when resolveColor turns it into a colour. Otherwise the
        // theme's themeColor050 attribute is used.
        val bgColor = context.resolveColor(snippetData?.bgColor)
            ?: ThemeUtils.getThemeColor(R.attr.themeColor050, context)
        rootLayout.setBackgroundColor(bgColor)

        leftImageView.loadImage(ZImageData.create(snippetData?.leftImageData, placeholderColor = R.color.color_transparent), null)
        leftImageView.setImageSize(snippetData?.leftImageData, 1f, R.dimen.size_40)

        rightImageView.loadImage(
            ZImageData.create(snippetData?.rightImageData, placeholderColor = R.color.color_transparent),
            null,
        )
        // The right image is sized with setAspectRatioSize and size_33, while the left image uses
        // setImageSize with size_40.
        rightImageView.setAspectRatioSize(data.rightImageData, 1f, R.dimen.size_33)

        // A null title hides the view. Otherwise the view is made VISIBLE again, so a view that an
        // earlier bind hid shows up.
        if (snippetData?.titleData == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.setTextData(
                ZTextData.create(
                    24,
                    snippetData?.titleData,
                    colorResId = android.R.attr.textColorPrimary,
                ),
            )
        }

        // The description follows the same rule using subtitleData, with the theme's themeColor400
        // as its text colour.
        if (snippetData?.subtitleData == null) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.setTextData(
                ZTextData.create(
                    22,
                    snippetData?.subtitleData,
                    colorResId = R.attr.themeColor400,
                ),
            )
        }
    }

    /**
     * Callback for a tapped card, handed to ClickRouter in init.
     */
    interface Type28ItemClickListener {
        fun onType28ItemClicked(data: ImageTextSnippetDataType28?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
