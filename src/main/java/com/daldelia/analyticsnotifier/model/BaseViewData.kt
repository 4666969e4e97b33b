/*
 * Common supertype for row payloads, extended by the key-value and section-header data classes.
 */
package com.daldelia.analyticsnotifier.model

open class BaseViewData
