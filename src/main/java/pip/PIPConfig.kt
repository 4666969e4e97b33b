/*
 * Declares an empty configuration class with no fields or behavior.
 */
package pip

class PIPConfig() {
}
