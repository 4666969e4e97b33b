package androidx.core.content

/**
 * Interaction handed to a crystal row holder (kind 13: the order summary's refund row); kind is
 * fixed at construction. The refund button's click (MultiTypeClickListener case 11) only reads it
 * from the holder.
 */
class e(@JvmField val kind: Int)
