/*
 * Holds one app performance measurement: page and event names, app and device details, network
 * details, a duration and an optional frame summary, with every field nullable. Callers fill a
 * mutable Builder field by field and then call build, which copies each current value into a new
 * read-only AppPerfMetric through the private constructor. Builder and FrameInfo compare and hash
 * by all of their fields, while AppPerfMetric itself keeps the identity equality it inherits from
 * Any.
 */
package com.library.zomato.jumbo2.tables

/**
 * The constructor is private, so instances come from Builder.build; every field is a read-only
 * val, and null marks a value the Builder never set.
 */
class AppPerfMetric private constructor(
    // basic info
    val eventName: String?, val pageName: String?,
    val appType: String?, val appVersion: String?,
    val osVersion: String?, val deviceName: String?,
    val countryId: Int?, val entityId: String?, val entityType: String?,
    val businessType: String?, val networkType: String?, val networkOperator: String?,

    // info specific to metric
    val durationTaken: Long?, val frameInfo: FrameInfo?,
    val isDebug: Boolean?) {

    /**
     * Every field starts as null and can be set in any order, through named constructor arguments
     * or by assigning the vars later; nothing is required or validated.
     */
    class Builder(
        var eventName: String? = null, var pageName: String? = null,
        var appType: String? = null, var appVersion: String? = null,
        var osVersion: String? = null, var deviceName: String? = null,
        var countryId: Int? = null, var entityId: String? = null,
        var entityType: String? = null, var businessType: String? = null,
        var networkType: String? = null, var networkOperator: String? = null,
        var durationTaken: Long? = null, var frameInfo: FrameInfo? = null,
        var isDebug: Boolean? = null) {

        /**
         * Reads the fields at call time, so two build calls with changes in between give different
         * metrics. frameInfo is passed by reference, so later changes to that FrameInfo's counters
         * show in every metric built with it.
         */
        fun build(): AppPerfMetric = AppPerfMetric(
            eventName, pageName, appType, appVersion, osVersion, deviceName, countryId, entityId,
            entityType, businessType, networkType, networkOperator, durationTaken, frameInfo, isDebug
        )

        override fun toString(): String =
            "Builder(eventName=$eventName, pageName=$pageName, appType=$appType, appVersion=$appVersion, " +
            "osVersion=$osVersion, deviceName=$deviceName, countryId=$countryId, entityId=$entityId, " +
            "entityType=$entityType, businessType=$businessType, networkType=$networkType, " +
            "networkOperator=$networkOperator, durationTaken=$durationTaken, frameInfo=$frameInfo, isDebug=$isDebug)"

        /**
         * Compares all fifteen fields with ==, which treats two nulls as equal and uses
         * FrameInfo.equals for frameInfo; the first differing field returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false
            if (eventName != other.eventName) return false
            if (pageName != other.pageName) return false
            if (appType != other.appType) return false
            if (appVersion != other.appVersion) return false
            if (osVersion != other.osVersion) return false
            if (deviceName != other.deviceName) return false
            if (countryId != other.countryId) return false
            if (entityId != other.entityId) return false
            if (entityType != other.entityType) return false
            if (businessType != other.businessType) return false
            if (networkType != other.networkType) return false
            if (networkOperator != other.networkOperator) return false
            if (durationTaken != other.durationTaken) return false
            if (frameInfo != other.frameInfo) return false
            if (isDebug != other.isDebug) return false
            return true
        }

        /**
         * Folds the same fifteen fields as equals into one Int, multiplying by 31 and adding each
         * field's hash with 0 for null, so equal builders hash alike; overflow wraps silently.
         * Since the fields are vars, the hash changes whenever one is set.
         */
        override fun hashCode(): Int {
            var hash = eventName?.hashCode() ?: 0
            hash = 31 * hash + (pageName?.hashCode() ?: 0)
            hash = 31 * hash + (appType?.hashCode() ?: 0)
            hash = 31 * hash + (appVersion?.hashCode() ?: 0)
            hash = 31 * hash + (osVersion?.hashCode() ?: 0)
            hash = 31 * hash + (deviceName?.hashCode() ?: 0)
            hash = 31 * hash + (countryId?.hashCode() ?: 0)
            hash = 31 * hash + (entityId?.hashCode() ?: 0)
            hash = 31 * hash + (entityType?.hashCode() ?: 0)
            hash = 31 * hash + (businessType?.hashCode() ?: 0)
            hash = 31 * hash + (networkType?.hashCode() ?: 0)
            hash = 31 * hash + (networkOperator?.hashCode() ?: 0)
            hash = 31 * hash + (durationTaken?.hashCode() ?: 0)
            hash = 31 * hash + (frameInfo?.hashCode() ?: 0)
            hash = 31 * hash + (isDebug?.hashCode() ?: 0)
            return hash
        }
    }

    companion object {

    }

    /**
     * Mutable pair of frame counters; both default to 0 rather than null.
     */
    class FrameInfo(
        var slowFrames: Int = 0,
        var frameCounts: Int = 0) {

        override fun toString(): String = "FrameInfo(slowFrames=$slowFrames, frameCounts=$frameCounts)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FrameInfo) return false
            if (slowFrames != other.slowFrames) return false
            if (frameCounts != other.frameCounts) return false
            return true
        }

        /**
         * Example: slowFrames 2 and frameCounts 5 give 2 * 31 + 5 = 67, while the swapped pair
         * gives 5 * 31 + 2 = 157, so field order matters.
         */
        override fun hashCode(): Int {
            var hash = slowFrames
            hash = 31 * hash + frameCounts
            return hash
        }
    }
}
