/*
 * Declares the data an email-style chat bubble exposes on top of the attachment bubble contract: a
 * raw HTML string, a Spanned text, an optional line cap and non-null text.
 */
package com.zomato.chatsdk.chatuikit.data

import android.text.Spanned
import com.zomato.ui.atomiclib.data.text.TextData

interface ChatEmailBubbleDataInterface : AttachmentBubbleDataInterface {
    val htmlString: String?
    override val text: TextData
    val htmlText: Spanned?
    val maxLines: Int?

    override val shouldShowTimestamp: Boolean
    override val shouldShowReadStatus: Boolean
    override val owner: OwnerData
    override val messageId: String
    override val ziaBaseMetaData: ZiaBaseMetaData?
}
