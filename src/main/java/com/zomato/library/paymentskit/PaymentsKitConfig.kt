package com.zomato.library.paymentskit

import com.zomato.library.paymentskit.models.PaymentKitConfig

/**
 * The payments kit's configuration under the name the ordering module imports.
 */
typealias PaymentsKitConfig = PaymentKitConfig
