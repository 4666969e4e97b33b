/*
 * Renders a non-serviceable snippet from a NonServiceableData on each bind: a title, a subtitle,
 * an image and up to two buttons. A button without text is hidden, so a reused view never keeps a
 * button from an earlier item.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeNonServiceable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.NonServiceableBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class NonServiceableView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr),
    DataHolder<NonServiceableData> {

    /**
     * Inflates the layout and attaches it directly under this LinearLayout.
     */
    val binding: NonServiceableBinding =
        NonServiceableBinding.inflate(LayoutInflater.from(ctx), this, true)

    /**
     * A null data passes null to each ViewUtils setter and hides both buttons.
     */
    override fun setData(data: NonServiceableData?) {
        ViewUtils.setTextData(binding.title, data?.title)
        ViewUtils.setTextData(binding.subtitle, data?.subtitle)
        ViewUtils.setImageData(binding.image, data?.imageURL)

        // Button1 is the filled red one; when its text is absent it is set to GONE, and it is
        // made VISIBLE again when a later bind brings text.
        data?.button1Text?.let {
            binding.button1.visibility = View.VISIBLE
            binding.button1.setBackgroundColor(ResourceUtils.getColor(R.color.qd_sushi_red_500))
            binding.button1.setTextColor(ResourceUtils.getColor(R.color.qd_sushi_white))
            binding.button1.text = it
        } ?: run { binding.button1.visibility = View.GONE }

        data?.button2Text?.let {
            // Same show-or-hide rule as button1, with the colours swapped: white background and
            // red text.
            binding.button2.visibility = View.VISIBLE
            binding.button2.setBackgroundColor(ResourceUtils.getColor(R.color.qd_sushi_white))
            binding.button2.setTextColor(ResourceUtils.getColor(R.color.qd_sushi_red_500))
            binding.button2.text = it
        } ?: run { binding.button2.visibility = View.GONE }
    }

}
