/*
 * Labels the two recycler view kinds: crystal timeline and crystal bottom sheet.
 */
package com.calvizo.calvizoCommonsKit.utils.util

enum class RVType {
    CRYSTAL_TIMELINE_RV,
    CRYSTAL_BOTTOMSHEET_RV
}
