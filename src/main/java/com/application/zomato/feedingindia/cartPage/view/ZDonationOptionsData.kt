package com.application.zomato.feedingindia.cartPage.view

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.SelectableItem
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZImageDataProvider
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZSubtitleProvider
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZTitleDataProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.PostKeyProvider

/**
 * A donation amount row, made from the option sent by the server. Its selection and post key are
 * the option's own, so a change here shows on the option too. The last row of the list draws no
 * separator below it.
 */
class ZDonationOptionsData(
    val titleData: ZTextData?,
    val subtitleData: ZTextData?,
    val image: ZImageData?,
    val selectableItem: SelectableItem?,
    val postKeyProvider: PostKeyProvider?,
    val isLastData: Boolean = false
) : BaseTrackingData(), UniversalRvData, ZTitleDataProvider, ZSubtitleProvider, ZImageDataProvider,
    SelectableItem, PostKeyProvider {

    override val postKey: String?
        get() = postKeyProvider?.postKey

    override fun isSelected(): Boolean? = selectableItem?.isSelected

    override fun setSelected(selected: Boolean?) {
        selectableItem?.isSelected = selected
    }

    val shouldRemoveSeparator: Boolean
        get() = isLastData

    override fun getZTitleData(): ZTextData? = titleData

    override fun getZSubtitle(): ZTextData? = subtitleData

    override fun getZImageData(): ZImageData? = image
}
