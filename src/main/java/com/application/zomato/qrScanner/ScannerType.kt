package com.application.zomato.qrScanner

/**
 * Signifies the scan screen type
 */
enum class ScannerType(val type :String){
    /**
     * The name and the type string are identical.
     */
    CONTACTLESS_DINING("CONTACTLESS_DINING")
}
