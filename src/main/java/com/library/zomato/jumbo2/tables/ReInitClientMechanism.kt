/*
 * Names client re-initialisation mechanisms, with an unspecified entry first.
 */
package com.library.zomato.jumbo2.tables

enum class ReInitClientMechanism {
    REINIT_CLIENT_MECHANISM_UNSPECIFIED,
    REFLECTION_INIT,
    CRONET_INIT,
    REFLECTION_FAILURE_NON_PINNING_INIT,
}
