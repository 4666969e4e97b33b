/*
 * FAQ plan section that adds a list of tag items to the heading and buttons inherited from
 * BaseFaqPlanSection.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FaqPlanTagSection : BaseFaqPlanSection() {

    @SerializedName("items")
    @Expose
    var items: List<FaqTagData>? = null
        private set
}
