/*
 * A watermark row that shows one logo image from WatermarkSnippetData. setData loads the image,
 * then resizes the logo only along the dimensions the data provides, converting dp to pixels.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.watermark

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvizo.calvizoCommonsKit.base.gms.ViewSizeUtils
import com.calvizo.calvizoCommonsKit.databinding.WatermarkBinding
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class WatermarkSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), DataHolder<WatermarkSnippetData> {

    val binding: WatermarkBinding =
        WatermarkBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(data: WatermarkSnippetData?) {
        // Null data, or data without an image, returns without touching the logo, so a rebound
        // view keeps whatever it showed before.
        if (data == null) return

        data.image_data?.let { imageData ->
            with(binding.logo) {
                ViewUtils.setImageData(this, imageData, imageData.aspectRatio)
                // Width and height are dp values truncated to Int before conversion, so 40.7
                // becomes 40dp. A missing value leaves that side as it already is.
                imageData.width?.toInt()?.let {
                    ViewUtils.setViewWidth(this, ViewUtils.dpToPx(it))
                }
                imageData.height?.toInt()?.let {
                    ViewSizeUtils.setHeight(ViewUtils.dpToPx(it), this)
                }
            }
        }
    }
}
