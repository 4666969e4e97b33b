/*
 * Declares PaymentSdkCommunicatorImpl as a PaymentKitMarker with no members of its own.
 */
package com.application.zomato.payments

import payments.zomato.paymentkit.PaymentKitMarker

class PaymentSdkCommunicatorImpl : PaymentKitMarker
