package com.zomato.ui.atomiclib.data

/**
 * String constants for TagData.tagSize. They are mutable fields exposed to Java, so reassigning
 * one changes it everywhere it is read.
 */
class TagDataSize {
    companion object {
        @JvmField
        var sizeLarge = "large"
        @JvmField
        var sizeMedium = "medium"
        @JvmField
        var sizeSmall = "small"
        @JvmField
        var sizeTiny = "tiny"
        @JvmField
        var sizeNano = "nano"
        // The size a tag takes when its data names none: medium, the size an unknown name resolves to.
        @JvmField
        var DEFAULT_SIZE = sizeMedium
    }
}
