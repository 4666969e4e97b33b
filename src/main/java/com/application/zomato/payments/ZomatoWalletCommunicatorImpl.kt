/*
 * Declares ZomatoWalletCommunicatorImpl as a TrackingCapable with no members of its own.
 */
package com.application.zomato.payments

import payments.zomato.wallet.TrackingCapable

class ZomatoWalletCommunicatorImpl : TrackingCapable
