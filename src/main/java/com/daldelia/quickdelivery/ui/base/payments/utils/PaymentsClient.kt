package com.daldelia.quickdelivery.ui.base.payments.utils

import android.content.Context
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.base.payments.helper.CalvizoPaymentTrackingHelper
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentConfigInfo
import payments.zomato.commons.TokenFetcher
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

/**
 * The payment kit client of a payment screen, set up from the app's payment config with the
 * access token of the session.
 */
class PaymentsClient(
    ctx: Context,
    accessToken: String,
    sdkConfigData: PaymentConfigInfo,
    tokenFetcher: TokenFetcher
) : PaymentFacade(
    ctx = ctx,
    serviceType = sdkConfigData.serviceType,
    countryId = sdkConfigData.countryId,
    accessToken = accessToken,
    accessTokenFetcher = tokenFetcher,
    tracker = CalvizoPaymentTrackingHelper.also { QuickDeliveryLib.quickDeliverySDKCallback.isDebuggable() },
    extraId = null,
    companyId = "1"
)
