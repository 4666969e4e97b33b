/*
 * A FrameLayout that inflates its own layout into itself as it is built, so DeliveryBgHelper can
 * reach innerView and bgImageView right after construction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvizo.calvizoCommonsKit.databinding.QdDeliveryBgSnippetBinding

/**
 * The delivery background of the crystal page's top part; DeliveryBgHelper fills it.
 */
class DeliveryBgSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes this snippet's child.
     */
    val binding: QdDeliveryBgSnippetBinding =
        QdDeliveryBgSnippetBinding.inflate(LayoutInflater.from(context), this, true)
}
