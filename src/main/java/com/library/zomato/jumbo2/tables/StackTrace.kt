/*
 * Represents one stack frame as file path, function name and line number, serialisable by Gson and
 * by org.json under the same snake_case keys.
 */
package com.library.zomato.jumbo2.tables

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class StackTrace @JvmOverloads constructor(
    @field:Expose @field:SerializedName("file_path")
    val filePath: String = "",
    @field:Expose @field:SerializedName("function_name")
    val functionName: String = "",
    @field:Expose @field:SerializedName("line_number")
    val lineNumber: Int = 0,
) : Serializable {
    /**
     * Keys match the SerializedName values above; changing one without the other makes the two
     * JSON forms disagree.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject =
        JSONObject().apply {
            put("file_path", filePath)
            put("function_name", functionName)
            put("line_number", lineNumber)
        }
}
