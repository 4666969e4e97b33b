/*
 * Declares an empty marker interface that carries no methods.
 */
package payments.zomato.utility.datakitutils.interfaces;

public interface DataKitMarker {

}
