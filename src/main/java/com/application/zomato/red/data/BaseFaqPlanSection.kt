/*
 * Gson model for plan-page sections carrying a heading, subheading, image, CTA icon and either one
 * action button or a list of them. It is open so FaqPlanTagSection can add items on top of these
 * shared fields.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseFaqPlanSection : Sections() {

    @SerializedName("heading")
    @Expose
    var heading: String? = null
        private set

    @SerializedName("subheading")
    @Expose
    var subheading: String? = null
        private set

    @SerializedName("action_button")
    @Expose
    var actionButton: ActionButton? = null
        private set

    /**
     * Both the single and the list form are kept, and either may be null when its key is missing.
     */
    @SerializedName("action_buttons")
    @Expose
    var actionButtons: List<ActionButton>? = null
        private set

    @SerializedName("image")
    @Expose
    var image: String? = null
        private set

    @SerializedName("cta_icon")
    @Expose
    var icon: String? = null
        private set
}
