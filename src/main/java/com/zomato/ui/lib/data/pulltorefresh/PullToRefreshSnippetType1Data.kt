/*
 * Holds the server-sent content for a pull-to-refresh snippet: one UI block for before the pull
 * and one for after, a list of success actions and a once-only flag, all read by Gson from the
 * annotated keys.
 */
package com.zomato.ui.lib.data.pulltorefresh

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * pullToRefreshTriggered has no Gson annotations and starts false; the view reads it to choose
 * which UI block to draw.
 */
data class PullToRefreshSnippetType1Data(

    @SerializedName("pre_refresh_data")
    @Expose
    val preRefreshData: PullToRefreshUIData?,

    @SerializedName("post_refresh_data")
    @Expose
    val postRefreshData: PullToRefreshUIData?,

    @SerializedName("success_actions")
    @Expose
    val successActionList: List<ActionItemData>?,

    @SerializedName("should_allow_only_once")
    @Expose
    val shouldAllowOnlyOnce: Boolean?,

    var pullToRefreshTriggered: Boolean = false

) : UniversalRvData, Serializable
