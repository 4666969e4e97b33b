package com.calvizo.calvizoCommonsKit.models.product

// Enum to determine which card design to use
 enum class ProductCardType {
    /**
     * Which card design to draw; a rename breaks any code matching these names.
     */
    SMALL,
    MEDIUM,
    LARGE
}
