/*
 * Chooses whether commitFragment adds the fragment on top of the container or replaces what the
 * container holds.
 */
package com.calvizo.calvizoCommonsKit.utils.extensions

enum class FragmentStackMethod {
    ADD,
    REPLACE
}
