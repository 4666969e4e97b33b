/*
 * Row data for the refund header. type picks the image size in MembershipRefundHeaderView: 0 is
 * small, 1 is medium, and any other value is the full size.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MemberRefundHeaderData(
        val title: ZTextData?,
        val subTitle: ZTextData,
        val imageData: ImageData?,
        val type: Int = 0
) : UniversalRvData
