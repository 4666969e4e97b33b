/*
 * Abstract serializable hook whose subclasses return a token string, or null, from doInBackground.
 */
package payments.zomato.commons

import java.io.Serializable

abstract class TokenFetcher : Serializable {
    abstract fun doInBackground(): String?
}
