/*
 * A marker type with no members; the rename response callback stores its listener under this type.
 */
package payments.zomato.paymentkit.cards.editcard;

public interface RenameCardListener {
}
