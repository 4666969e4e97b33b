/*
 * Declares an empty class with an empty companion object.
 */
package payments.zomato.commons.security

class ExecShell {
    companion object
}
