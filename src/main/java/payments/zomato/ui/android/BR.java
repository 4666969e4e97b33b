/*
 * Empty class with no members; it maps no binding ids.
 */
package payments.zomato.ui.android;

public class BR {
}
