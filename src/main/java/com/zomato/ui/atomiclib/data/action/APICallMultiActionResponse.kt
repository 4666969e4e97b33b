/*
 * Extends ApiCallActionResponse with Gson-mapped success and failure action lists, a single
 * success action, and secondary success and failure lists. Every one is nullable and null until
 * set. The private fields are read only through the explicit getters below.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class APICallMultiActionResponse : ApiCallActionResponse(){

    /**
     * The JVM getter is renamed so it does not clash with the explicit getFailureActionList()
     * below, which returns the same field.
     */
    @Expose
    @SerializedName("failure_action_list")
    @get:JvmName("failureActionListValue")
    var failureActionList: List<ActionItemData?>? = null

    @Expose
    @SerializedName("success_action_list")
    var successActionList: List<ActionItemData?>? = null

    /**
     * Private, so callers reach it only through getSuccessAction().
     */
    @Expose
    @SerializedName("success_action")
    private var successAction: ActionItemData? = null

    @Expose
    @SerializedName("secondary_failure_action_list")
    private var secondaryFailureActionList: List<ActionItemData?>? = null

    @Expose
    @SerializedName("secondary_success_action_list")
    private var secondarySuccessActionList: List<ActionItemData?>? = null

    fun getFailureActionList(): List<ActionItemData?>? {
        return failureActionList
    }

    fun getSuccessAction(): ActionItemData? {
        return successAction
    }

    fun getSecondaryFailureActionList(): List<ActionItemData?>? {
        return secondaryFailureActionList
    }

    fun getSecondarySuccessActionList(): List<ActionItemData?>? {
        return secondarySuccessActionList
    }
}
