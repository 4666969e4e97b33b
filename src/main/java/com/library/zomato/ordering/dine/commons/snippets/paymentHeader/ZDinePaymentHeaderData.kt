/*
 * Describes one dine payment header row for a RecyclerView list. id and comparisonHash serve the
 * identity and comparison interfaces. The other parts are all optional: restaurant payment info,
 * one bill info item, a banner wrapping Lottie data, pending-payer info, a background color and a
 * layout config. Every property defaults to null, so any part may be absent.
 */
package com.library.zomato.ordering.dine.commons.snippets.paymentHeader

import androidx.annotation.Keep
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ComparisonIdentifiable
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

@Keep
data class ZDinePaymentHeaderData(override val id: String? = null,
                                  override val comparisonHash: String? = null,
                                  val resPaymentInfo: ZDinePaymentHeaderResPaymentInfo? = null,
                                  val resBillInfo: ZDinePaymentHeaderResBillInfoItem? = null,
                                  val banner: ZDinePaymentHeaderBanner? = null,
                                  val paymentPendingUserInfo: ZDinePaymentPaymentPendingUserInfo? = null,
                                  val bgColor: ZColorData? = null,
                                  val layoutConfigData: LayoutConfigData? = null
) : BaseSnippetData(), UniversalRvData,IdentifiableRvData, ComparisonIdentifiable {
    companion object
}
