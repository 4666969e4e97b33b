/*
 * Names three certificate API variants, with an unspecified entry first.
 */
package com.library.zomato.jumbo2.tables

enum class ProcessedCertVariant {
    PROCESSED_CERT_VARIANT_UNSPECIFIED,
    CERT1_API,
    CERT2_API,
    CERT3_API,
}
