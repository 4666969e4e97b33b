/*
 * Three cert fetch mechanisms: BLOCKING, NON_BLOCKING and an unspecified value.
 */
package com.library.zomato.jumbo2.tables

enum class CertFetchMechanism {
    CERT_FETCH_MECHANISM_UNSPECIFIED,
    BLOCKING,
    NON_BLOCKING
}
