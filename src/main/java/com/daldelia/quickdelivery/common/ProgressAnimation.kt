package com.daldelia.quickdelivery.common

/**
 * The progress bar fill animation is also named this way by the click dispatchers.
 */
typealias ProgressAnimation = ProgressBarAnimation
