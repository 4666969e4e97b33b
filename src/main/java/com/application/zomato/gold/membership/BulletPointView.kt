/*
 * Renders one BulletPointData as a full-width row by inflating the bullet layout and binding the
 * text into its title view.
 */
package com.application.zomato.gold.membership

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class BulletPointView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), DataHolder<BulletPointData> {

    var titleView: ZTextView? = null

    init {
        View.inflate(context, R.layout.layout_bullet_point, this)
        // Set here so that each row spans the list width and wraps its height.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)
    }

    override fun setData(data: BulletPointData?) {
        // A null item returns early and leaves whatever text the view showed before.
        data ?: return
        // The text uses the secondary text colour attribute.
        titleView?.bindTextOrHide(ZTextData.create(14,
                data.data, textColorAttr = android.R.attr.textColorSecondary))
    }
}
