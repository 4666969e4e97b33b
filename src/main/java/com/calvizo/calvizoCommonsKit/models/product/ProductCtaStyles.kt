/*
 * Two lowercase constants; valueOf matches them only in this case.
 */
package com.calvizo.calvizoCommonsKit.models.product

enum class ProductCtaStyles {
    atc_default,
    atc_icon
}
