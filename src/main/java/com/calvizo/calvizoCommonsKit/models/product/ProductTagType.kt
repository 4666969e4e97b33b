/*
 * The two kinds a ProductTag.type can hold, besides null.
 */
package com.calvizo.calvizoCommonsKit.models.product

enum class ProductTagType {
    ETA,
    OTHERS,
}
