package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * A null argument is allowed, leaving interpretation to the implementer.
 */
interface OffsetAddable {
    /**
     * Setter for should add offset
     * @param shouldAddOffset is boolean that specifies whether to add offset or not.
     */
    fun setShouldAddOffset(shouldAddOffset: Boolean?)
}
