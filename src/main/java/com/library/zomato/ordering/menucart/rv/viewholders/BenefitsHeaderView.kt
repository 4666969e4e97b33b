/*
 * Renders a benefits header strip. The view inflates its own layout once, then each setData call
 * fills a background colour, a markdown title and two icons from a BenefitsHeaderDataWrapper. The
 * child lookups in the initializer depend on the inflate before them having already run.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.data.BenefitsHeaderDataWrapper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData

class BenefitsHeaderView(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(ctx, attrs, defStyle),
    DataHolder<BenefitsHeaderDataWrapper> {

    /**
     * Holds the last value passed to setData, including null.
     */
    private var currentData: BenefitsHeaderDataWrapper? = null
    private val prefixIcon: ZIconFontTextView
    private val suffixIcon: ZIconFontTextView
    private val title: ZTextView


    init {
        View.inflate(context, R.layout.layout_benefits_header, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        prefixIcon = findViewById(R.id.prefixIcon)
        suffixIcon = findViewById(R.id.suffixIcon)
        title = findViewById(R.id.title)
    }

    override fun setData(data: BenefitsHeaderDataWrapper?) {
        currentData = data
        // A null wrapper stops binding here, so the previous colour, title and icons stay on
        // screen.
        data ?: return

        val backgroundColor = getColorFromData(context, currentData?.bgColor)
        // When the data yields no colour, the sushi_blue_050 resource is used instead.
        setBackgroundColor(backgroundColor ?: ContextCompat.getColor(context, R.color.sushi_blue_050))

        title?.bindMarkdownTextWithDefaults(
            ZTextData.create(45, data.headerData?.titleData, defaultResColor = R.color.sushi_grey_900)
        )

        prefixIcon.setIconData(data = data.headerData?.prefixIcon)
        suffixIcon.setIconData(data = data.headerData?.suffixIcon)
    }

}
