/*
 * Enum of three RVType constants, with no fields or methods.
 */
package com.zomato.crystal.util

enum class RVType {
    CRYSTAL_TIMELINE_RV, CRYSTAL_BOTTOMSHEET_RV, CRYSTAL_SUPPORT_PAGE_RV
}
