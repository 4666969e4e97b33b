/*
 * Sizes and insets a divider row. Both bind overloads end in the SectionDivider version, which
 * sets the FrameLayout height from DividerSize and picks page-side or femto start and end margins.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R

class SectionDividerViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val containerFrame by lazy {
        view.findViewById<FrameLayout>(R.id.divider)
    }

    fun getContainer(): FrameLayout {
        return containerFrame
    }

    /**
     * SectionDividerData is mapped with sideMargins left at its default of true, so this path
     * always applies page-side margins.
     */
    fun bind(data: SectionDividerData) {
        bind(SectionDivider(data.id, data.dividerSize))
    }

    fun bind(sectionDivider: SectionDivider) {
        // Heights are the enum's raw ints assigned as pixels, so FAT sets 20 px; each branch
        // assigns the same value as sectionDivider.size.size.
        when(sectionDivider.size) {
            DividerSize.THIN -> getContainer().layoutParams.height = DividerSize.THIN.size
            DividerSize.REGULAR ->  getContainer().layoutParams.height = DividerSize.REGULAR.size
            DividerSize.FAT ->  getContainer().layoutParams.height = DividerSize.FAT.size
        }
        // Only an explicit true gets page-side margins; false and null both take femto margins.
        if (sectionDivider.sideMargins == true) {
            // The cast requires the parent to have supplied MarginLayoutParams; assigning the same
            // object back below triggers a relayout, so both the height and the margins take
            // effect.
            var marginsConfig = getContainer().layoutParams as ViewGroup.MarginLayoutParams
            marginsConfig.marginStart = itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            marginsConfig.marginEnd = itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            getContainer().layoutParams = marginsConfig
        } else {
            var marginsConfig = getContainer().layoutParams as ViewGroup.MarginLayoutParams
            marginsConfig.marginStart = itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            marginsConfig.marginEnd = itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            getContainer().layoutParams = marginsConfig
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): SectionDividerViewHolder {
            // Inflates with attachToRoot false; RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.payments_divider, parent, false)
            return SectionDividerViewHolder(view)
        }
    }

}
