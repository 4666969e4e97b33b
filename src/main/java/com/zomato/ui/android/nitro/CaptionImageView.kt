package com.zomato.ui.android.nitro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.android.databinding.CaptionImageBaseBinding
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * An image with its caption laid over it (layout_caption_imageview); the caption strip takes
 * backgroundColor and textColor from the data and is hidden when the photo has no caption.
 */
class CaptionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: CaptionImageBaseBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_caption_imageview, this, true)

    val viewModel = ViewModel()

    init {
        binding?.viewModel = viewModel
    }

    fun setData(data: Data) {
        viewModel.data = data
        viewModel.notifyChange()
        binding?.executePendingBindings()
    }

    /** The photo shown, and the caption colours as colour strings ("#rrggbb" or "rrggbb"). */
    class Data(
        @JvmField var image: ZPhotoDetails,
        @JvmField var backgroundColor: String? = null,
        @JvmField var textColor: String? = null
    )

    class ViewModel : com.zomato.ui.atomiclib.utils.viewmodel.ViewModel() {
        @JvmField
        var data: Data = Data(ZPhotoDetails())
    }
}
