/*
 * Serializable model for TextHeaderViewHolder: id, title text, optional subtitle, right icon and
 * optional highlight config; that holder's bind does not read id or the highlight config.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.HighlightConfigData
import java.io.Serializable

data class TextHeaderV2(
        val id: Long,
        val zTextRvData: ZTextRvData,
        val subtitleData: String?,
        val rightIconData: ZIconData,
        val highlightConfigData: HighlightConfigData?
) : Serializable
