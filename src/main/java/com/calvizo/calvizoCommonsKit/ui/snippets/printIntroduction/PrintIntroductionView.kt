/*
 * Item view that shows a title and rebuilds one row per feature on every setData call. For each
 * FeatureData it inflates qd_print_feature, fills the row's title, subtitle, details label and
 * icon, and appends the row in list order. Tapping a row's details label sends that feature's
 * BottomSheetKnowMoreData to the optional Interaction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvizo.calvizoCommonsKit.databinding.QdPrintIntroductionBinding
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class PrintIntroductionView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<PrintIntroductionData> {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = QdPrintIntroductionBinding.inflate(LayoutInflater.from(ctx), this, true)

    override fun setData(data: PrintIntroductionData?) {
        binding.title.setTextData(data?.title)

        val layoutInflater = LayoutInflater.from(context)
        // Clearing first stops a reused view from keeping rows from earlier data. Null data or
        // null features leave the container empty.
        binding.printFeatures.removeAllViews()

        // Inflated with attachToRoot false so the row gets printFeatures' layout params but is
        // added only after it is filled.
        data?.features?.forEach { feature ->
            val featureView = layoutInflater.inflate(
                com.application.zomato.R.layout.qd_print_feature,
                binding.printFeatures, false
            )

            val title = featureView.findViewById<ZTextView>(com.application.zomato.R.id.feature_title)
            val subtitle = featureView.findViewById<ZTextView>(com.application.zomato.R.id.feature_subtitle)
            val details = featureView.findViewById<ZTextView>(com.application.zomato.R.id.feature_details)
            val icon = featureView.findViewById<ImageView>(com.application.zomato.R.id.feature_icon)

            title.setTextData(feature.title)
            subtitle.setTextData(feature.subtitle)
            details.setTextData(feature.bottomSheetKnowMore?.text)
            icon.setImageData(feature.leftIcon)

            // With a null interaction the tap does nothing, and a null bottomSheetKnowMore is
            // still passed on.
            details.setOnClickListener {
                interaction?.onPrintKnowMoreClicked(feature.bottomSheetKnowMore)
            }

            binding.printFeatures.addView(featureView)
        }
    }

    interface Interaction {
        fun onPrintKnowMoreClicked(data: BottomSheetKnowMoreData?)
    }
}
