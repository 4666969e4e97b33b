/*
 * Measures named traces in wall-clock milliseconds: markStart stores a start time under the trace
 * name, and markEnd or logPerfTrace later removes it and sends one analytics event with the
 * elapsed time. markEnd sends a generic EventRecord carrying caller strings, while logPerfTrace
 * sends an AppPerfMetric with page, business, device and network details. An end call with no
 * matching start, or a second end for the same name, sends nothing because the removal returns
 * null.
 */
package com.library.zomato.ordering.common

import android.os.Build
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppPerfMetric
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.ListUtils2

object JumboPerfTrace {

    enum class PageName {
        HOME,
        CART,
        MENU,
        PRO,
        RES_PAGE
    }

    enum class EntityType {
        RESTAURANT
    }

    enum class BusinessType {
        O2,
        NUTRITION,
        PRO,
        FEEDING_INDIA,
        DINING
    }

    // map of trace type and start time
    @JvmField
    val startTimes: HashMap<String, Long> = HashMap()

    /**
     * Calling again for a running trace overwrites its start, so the duration counts from the
     * latest call.
     */
    @JvmStatic
    fun markStart(traceType: String) {
        startTimes[traceType] = System.currentTimeMillis()
    }

    @JvmStatic
    fun markEnd(traceType: String, vararg vars: String) {
        val timestamp = startTimes.remove(traceType)
        timestamp?.let {
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = traceType
            val argsList = vars.toList()
            // var1 holds the elapsed milliseconds as text, e.g. a start at 1000 and an end at 1250
            // gives "250".
            builder.var1 = (System.currentTimeMillis() - it).toString()
            builder.var2 = ListUtils2.getItemOrNull(0, argsList) ?: ""
            builder.var3 = ListUtils2.getItemOrNull(1, argsList) ?: ""
            builder.var4 = ListUtils2.getItemOrNull(2, argsList) ?: ""
            builder.var5 = ListUtils2.getItemOrNull(3, argsList) ?: ""
            builder.var6 = ListUtils2.getItemOrNull(4, argsList) ?: ""
            // Arguments past the fifth map to setVar(i + 2): with six arguments, the sixth (index
            // 5) lands in var7; with five or fewer the loop does not run.
            for (i in 5..<argsList.size) {
                builder.setVar(i + 2, ListUtils2.getItemOrNull(i, argsList) ?: "")
            }
            builder.send()
        }
    }

    @JvmStatic
    fun logPerfTrace(
        traceType: String,
        pageName: PageName,
        businessType: BusinessType,
        entityId: String? = "",
        entityType: EntityType = EntityType.RESTAURANT,
    ) {
        val timestamp = startTimes.remove(traceType)
        timestamp?.let {
            val builder = AppPerfMetric.Builder()
            builder.eventName = traceType

            builder.pageName = pageName.name
            builder.appType = CommonsKitHelper.getUserAgent()

            // The app version name is what fills appVersion here; it is skipped when null.
            val versionName: String? = CommonsKitHelper.getAppVersion()
            if (versionName != null) {
                builder.appVersion = versionName
            }
            builder.osVersion = Build.VERSION.SDK_INT.toString()
            builder.deviceName = Build.MANUFACTURER + " " + Build.MODEL
            builder.countryId = ZUtil.getCountryId()
            builder.entityId = entityId ?: ""

            // entityType is only sent with an entity id, so a null entityId gives "" for both
            // fields.
            builder.entityType = if (entityId.isNullOrEmpty()) "" else entityType.name
            builder.businessType = businessType.name

            builder.networkType = NetworkUtils.getNetworkState(OrderSDK.getInstance().applicationContext)
            builder.networkOperator = NetworkUtils.getNetworkOperator(OrderSDK.getInstance().applicationContext)
            builder.durationTaken = System.currentTimeMillis() - it
            val metric = builder.build()
            Jumbo.sendEvent(metric)
        }
    }
}
