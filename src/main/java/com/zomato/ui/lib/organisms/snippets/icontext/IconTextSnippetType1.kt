/*
 * Shows a title, a left icon and a subtitle from one inflated layout, and binds them from
 * ZIconTextSnippetType1Data through setData. The constructor inflates the layout and looks up the
 * three child views once. After that, setData only writes text and icon data onto views it already
 * holds.
 */
package com.zomato.ui.lib.organisms.snippets.icontext

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.R
import com.appsflyer.R as AppsflyerR
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class IconTextSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZIconTextSnippetType1Data> {

    val title: ZTextView
    val leftIcon: ZIconFontTextView
    val subtitle: ZTextView

    init {
        inflate(context, R.layout.layout_icon_text_snippet_type_1, this)
        title = findViewById(AppsflyerR.id.title)
        leftIcon = findViewById(R.id.left_icon)
        subtitle = findViewById(R.id.subtitle)
        // Attaches the state list animator to the whole frame, so a state change such as a press
        // animates all three children together.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun setData(data: ZIconTextSnippetType1Data?) {
        // A null data returns before touching any view, so a reused view keeps its previous title,
        // subtitle and icon.
        data ?: return

        ViewUtils2.setTextData(
            title,
            ZTextData.create(
                35,
                data.title,
                colorResId = R.color.sushi_grey_900
            )
        )

        ViewUtils2.setTextData(
            subtitle,
            ZTextData.create(
                23, data.subtitle1,
                colorResId = R.color.sushi_grey_600
            )
        )

        ViewUtils2.setIconData(leftIcon, data.leftIcon)
    }
}
