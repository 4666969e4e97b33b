/*
 * Names the Cronet and normal pinning flows, plus an unspecified value.
 */
package com.library.zomato.jumbo2.tables

enum class PinningMechanism {
     PINNING_MECHANISM_UNSPECIFIED, CRONET_FLOW, NORMAL_FLOW
}
