package com.daldelia.quickdelivery.ui.base.payments.utils

/**
 * The payment kit client, as the payments helper names it.
 */
typealias CalvizoPaymentSdkSession = PaymentsClient
