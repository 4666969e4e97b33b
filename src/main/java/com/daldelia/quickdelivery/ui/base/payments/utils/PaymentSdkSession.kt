package com.daldelia.quickdelivery.ui.base.payments.utils

import android.content.Context
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.base.payments.helper.CalvizoPaymentTrackingHelper
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentConfigInfo
import payments.zomato.commons.TokenFetcher
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

/** Payment SDK session set up from the payment config of the app */
internal class PaymentSdkSession(ctx: Context,
                                 accessToken: String,
                                 sdkConfigData: PaymentConfigInfo,
                                 tokenFetcher: TokenFetcher): PaymentFacade(
    ctx = ctx,
    serviceType = sdkConfigData.serviceType,
    countryId = sdkConfigData.countryId,
    accessToken = accessToken,
    accessTokenFetcher = tokenFetcher,
    tracker = CalvizoPaymentTrackingHelper.also { QuickDeliveryLib.quickDeliverySDKCallback.isDebuggable() },
    extraId = null,
    companyId = "1"
    )
