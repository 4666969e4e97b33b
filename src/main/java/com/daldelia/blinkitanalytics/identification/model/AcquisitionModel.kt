package com.daldelia.blinkitanalytics.identification.model

/**
 * @param source Acquisition source
 * @param campaign Campaign specific info
 * @param medium Medium related information
 */
data class AcquisitionModel(
    var source: String?,
    var campaign: String?,
    var medium: String?,
)
