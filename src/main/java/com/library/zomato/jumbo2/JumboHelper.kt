package com.library.zomato.jumbo2

import android.content.Context
import android.os.Build
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.library.zomato.jumbo2.structure.JumboEvent
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.library.zomato.jumbo2.tables.CertPinningEvent
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.TrackingRecord
import com.zomato.commons.helpers.BasePreferencesManager
import org.json.JSONObject

/**
 * Builds the JSON that Jumbo caches and later posts under "app_payload": each cached event is
 * {"header": {...}, "payload": {...}}. The sync fills header.device_id for events built before the
 * app id was known.
 */
object JumboHelper {

    private val exposedGson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    private val snakeCaseGson: Gson =
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    @JvmStatic
    fun buildHeader(context: Any?): JSONObject = JSONObject().apply {
        put("device_id", BasePreferencesManager.getString("app_id", ""))
        put("user_id", BasePreferencesManager.getInt("uid", 0))
        put("timestamp", System.currentTimeMillis())
        put("source", "android")
        put("os_version", Build.VERSION.RELEASE)
        (context as? Context)?.let {
            runCatching { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
                .getOrNull()
                ?.let { version -> put("app_version", version) }
        }
    }

    /**
     * The event counts as immediate when the app id is already known, so the sync keeps the
     * device_id written in its header.
     */
    @JvmStatic
    fun buildEvent(header: JSONObject, payload: JSONObject, appId: String?): JumboEvent {
        val event = JSONObject()
        event.put("header", header)
        event.put("payload", payload)
        return JumboEvent(event, !appId.isNullOrEmpty())
    }

    @JvmStatic
    fun buildPayload(tableName: String?, tag: String?, event: JSONObject?): JSONObject = JSONObject().apply {
        put("table", tableName)
        put("tag", tag ?: "")
        put("value", event ?: JSONObject())
    }

    /**
     * Only the fields marked with Expose are written, under their serialized names.
     */
    @JvmStatic
    fun eventRecordToJson(record: EventRecord): JSONObject = JSONObject(exposedGson.toJson(record))

    @JvmStatic
    fun trackingRecordToJson(record: TrackingRecord, context: Any?): JSONObject = JSONObject().apply {
        put("name", record.name)
        put("category", record.category)
        put("label", record.label)
        put("action", record.action)
        put("source", record.source)
        put("value", record.value)
        put("session", record.session)
    }

    /**
     * Puts key -> value into extras, replacing an earlier value under the same key.
     */
    @JvmStatic
    fun addToJson(key: String, value: String, extras: JSONObject) {
        extras.put(key, value)
    }

    @JvmStatic
    fun certToMap(event: CertPinningEvent): HashMap<String, Any?> = toSnakeCaseMap(event)

    @JvmStatic
    fun requestToMap(metric: AppRequestMetric): HashMap<String, Any?> = toSnakeCaseMap(metric)

    @JvmStatic
    fun toMap(source: Any): HashMap<String, Any?> = toSnakeCaseMap(source)

    /**
     * Every non-null field under its snake_case name; enums are written by name.
     */
    private fun toSnakeCaseMap(source: Any): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        snakeCaseGson.toJsonTree(source).asJsonObject.entrySet().forEach { (key, value) ->
            map[key] = when {
                value.isJsonPrimitive && value.asJsonPrimitive.isBoolean -> value.asBoolean
                value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> value.asNumber
                value.isJsonPrimitive -> value.asString
                else -> value.toString()
            }
        }
        return map
    }
}
