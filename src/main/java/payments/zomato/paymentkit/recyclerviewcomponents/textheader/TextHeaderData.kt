/*
 * Model for one text header row, read field by field by TextHeaderSectionViewHolder.bind. Only id
 * is required. titleData, when set, is used instead of the plain title. The title appearance,
 * color and letter spacing are applied only when non-null. The two flags default to false and
 * switch on extra layout changes in the holder.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData

data class TextHeaderData(
    val id: Long,
    val title: String? = null,
    val subtitle: String? = null,
    val rightIcon: String? = null,
    val titleTextAppearance: Int? = null,
    val titleTextColor: Int? = null,
    val isSectionHeader: Boolean = false,
    val isTokenisationFlow: Boolean = false,
    val titleData: ZTextData? = null,
    val letterSpacing: Float? = null,
    val layoutConfigData: LayoutConfigData? = null
) {
    /**
     * Hand-written instead of the generated data-class form, so the output is labelled TextHeader
     * and not the class name.
     */
    override fun toString(): String {
        return "TextHeader(" +
                "id=" + id +
                ", title=" + title +
                ", subtitle=" + subtitle +
                ", rightIcon=" + rightIcon +
                ", titleTextApperance=" + titleTextAppearance +
                ", titleTextColor=" + titleTextColor +
                ", isSectionHeader=" + isSectionHeader +
                ", isTokenisationFlow=" + isTokenisationFlow +
                ", titleData=" + titleData +
                ", letterSpacing=" + letterSpacing +
                ", layoutConfigData=" + layoutConfigData +
                ")"
    }
}
