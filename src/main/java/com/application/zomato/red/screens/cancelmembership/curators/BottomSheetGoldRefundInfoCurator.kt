/*
 * Declares an empty class that holds no state or behaviour.
 */
package com.application.zomato.red.screens.cancelmembership.curators

class BottomSheetGoldRefundInfoCurator
