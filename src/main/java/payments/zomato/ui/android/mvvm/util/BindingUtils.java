/*
 * Declares an empty utility class with no members or behavior.
 */
package payments.zomato.ui.android.mvvm.util;

public class BindingUtils {

}
