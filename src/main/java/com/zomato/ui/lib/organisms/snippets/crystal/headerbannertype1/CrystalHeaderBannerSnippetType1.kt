/*
 * Shows the header banner: it inflates its layout, finds its child views, and on setData stores
 * the item and fills the image, title, subtitle, button and icon. Click listeners are set once at
 * construction. They read data lazily on each tap, so they always act on the item bound last, and
 * before any bind they pass null actions. Declaration order matters: the first init inflates the
 * layout before the view properties call findViewById, and the second init runs only after those
 * properties are assigned.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setImageSize
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setLazyTrackedClickListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class CrystalHeaderBannerSnippetType1 constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    val interaction: CrystalHeaderBannerListener? = null
) : ConstraintLayout(context, attributeSet, defStyle), DataHolder<CrystalHeaderBannerDataType1> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        inflate(context, R.layout.layout_crystal_header_banner_snippet_type_1, this)
    }

    /**
     * The last item bound. Only setData writes it, and all three click lambdas read it.
     */
    var data: CrystalHeaderBannerDataType1? = null
        private set



    /**
     * A null item is still stored, so later taps report null actions. The child views keep
     * whatever they showed before.
     */
    override fun setData(item: CrystalHeaderBannerDataType1?) {
        this.data = item
        item ?: return
        val imageData = item.imageData
        imageView.setImageSize(
            imageData,
            R.dimen.size_32,
            R.dimen.size_32
        )
        imageView.loadImageOrHide(imageData, null)
        // The title and subtitle are built with the same ZTextData.create arguments and differ
        // only in their source TextData.
        titleView.setTextData(
            ZTextData.create(
                21,
                item.titleData,
                textColor = R.color.sushi_grey_900
            )
        )
        subtitleView.setTextData(ZTextData.create(21, item.subtitleData, textColor = R.color.sushi_grey_900))
        // A null buttonData goes straight to applyDataDefault, which decides how the button looks.
        ZButton.applyDataDefault(button, item.buttonData)
        iconView.bindIconData(item.iconData)
    }

    /**
     * Each id must exist in the inflated layout. If one is missing, findViewById returns null and
     * this non-null property fails during construction.
     */
    private val imageView: ZRoundedImageView = findViewById(com.appsflyer.R.id.image)
    private val titleView: ZTextView = findViewById(com.appsflyer.R.id.title)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)
    private val button: ZButton = findViewById(R.id.button)
    private val iconView: ZIconFontTextView = findViewById(com.appsflyer.R.id.icon)

    init {

        // Tracking falls back to the snippet data when the button or icon has none of its own.
        button?.setLazyTrackedClickListener(
            { data?.buttonData ?: data },
            {
                // Sends the button's own clickAction, not actionItemData, so a button without one
                // reports null.
                interaction?.onCrystalHeaderBannerSnippetType1ButtonClicked(
                    data?.buttonData?.clickAction
                )
            }
        )

        // Handles taps on the banner body that no clickable child takes, and tracks them against
        // the whole item.
        this.setLazyTrackedClickListener(
            { data },
            {
                // Sends actionItemData, which is parsed from the "click_action" key.
                interaction?.onCrystalHeaderBannerSnippetType1Clicked(data?.actionItemData)
            }
        )

        iconView?.setLazyTrackedClickListener(
            { data?.iconData ?: data },
            {
                // Sends the icon's clickAction, so an icon without one reports null.
                interaction?.onCrystalHeaderBannerRightIconClicked(
                    data?.iconData?.clickAction
                )
            }
        )

    }
}
