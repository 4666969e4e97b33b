/*
 * Mutable, Gson-mapped list item describing a user, with a click action, right icon and button,
 * title, subtitle and tour data. It implements the list-item, identity, corner-radius and
 * background-colour interfaces, so shared list code can read its id, colour and radii through
 * those types.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.User
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.tour.TourData

class CartUserInfoData : UniversalRvData, Identifiable, RadiusProvider, BackgroundColorHolder {
    /**
     * These val fields have no setter and are filled only when Gson parses the JSON.
     */
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null

    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null

    @Expose
    @SerializedName("tour_object")
    val tourData: TourData? = null

    @Expose
    @SerializedName("id")
    override var id: String? = null

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null

    /**
     * Not annotated for JSON, so it stays null after parsing until other code sets it; the same
     * holds for bottomRadius.
     */
    override var topRadius: Float? = null

    override var bottomRadius: Float? = null

    /**
     * Filled from the nested user_details object.
     */
    @Expose
    @SerializedName("user_details")
    var user: User? = null

    @Expose
    @SerializedName("contact_id")
    var contactId: String? = null

    @Expose
    @SerializedName("title")
    var title: TextData? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null

    @Expose
    @SerializedName("right_button")
    var rightButton: ButtonData? = null
}
