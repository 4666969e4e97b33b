package com.application.zomato.red.screens.cancelmembership

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel

/**
 * Builds the intent of the "gold_membership" deeplink: the refund status page of the refund the
 * link names ("refund_id", the key the status call sends).
 */
object GoldRefundClient {

    @JvmStatic
    fun getIntent(context: Context, uri: Uri): Intent =
        GoldRefundSuccessActivity.newIntent(context, RefundMembershipInitModel(uri.getQueryParameter("refund_id")))
}
