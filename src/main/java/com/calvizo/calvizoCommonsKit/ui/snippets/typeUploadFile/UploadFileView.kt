/*
 * Recycler row view that inflates its layout into itself when it is built. It binds the
 * UploadFileData texts and button, and sends select-button taps to the optional interaction along
 * with the bound data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvizo.calvizoCommonsKit.databinding.QdPrintImageUploadBinding
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class UploadFileView @JvmOverloads constructor(
        ctx: Context,
        val interaction: UploadFileInteraction? = null,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyle), DataHolder<UploadFileData> {

    /**
     * The layout is attached at construction, so the child views exist before setData is called.
     */
    private val binding = QdPrintImageUploadBinding.inflate(LayoutInflater.from(ctx), this, true)

    override fun setData(data: UploadFileData?) {
        ViewUtils2.setTextData(binding.title, data?.title)
        ViewUtils2.setTextData(binding.subtitle, data?.subtitle)
        binding.selectBtn.setButtonData(data?.button?.buttonData)
        // Only a non-null isEnabled changes the button. A null value keeps whatever state an
        // earlier bind left on a recycled view.
        data?.button?.isEnabled?.let {
            if (it) {
                binding.selectBtn.setEnabled(true)
            } else if(!it){
                binding.selectBtn.setEnabled(false)
            }

        }

        ViewUtils2.setTextData(binding.bottomText, data?.bottomText)

        // Each bind replaces the listener, so a tap reports the latest data. With no interaction
        // set, a tap does nothing.
        binding.selectBtn.setOnClickListener { interaction?.onSelectFileClicked(Unit, data) }

}
    companion object {
        const val VIEW_TYPE = 0
    }
}
