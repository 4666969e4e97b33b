/*
 * Lists host app flavors, each with a name and a header flag that only BETA and LIT set.
 */
package com.calvizo.calvizoCommonsKit.utils.hostapp.constants

enum class HostAppFlavor(val flavor: String, val sendToHeader: Boolean) {
    BETA("beta", sendToHeader = true),
    LIT("lit", sendToHeader = true),
    DEV("dev", sendToHeader = false),
    OTHERS("others", sendToHeader = false),
    ;

    companion object
}
