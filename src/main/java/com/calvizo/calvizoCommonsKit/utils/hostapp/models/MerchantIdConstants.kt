/*
 * Holds a mutable merchant id and the fallback that HostAppProvider uses when it is null.
 */
package com.calvizo.calvizoCommonsKit.utils.hostapp.models

data class MerchantIdConstants(var merchantId: Int?, var fallbackMerchantId: Int?)
