/*
 * Models one saved delivery address as Gson reads and writes it, with each exposed property tied
 * to its JSON key. Several server flags arrive as Int 0/1 and are read or set through Boolean
 * wrappers. The attached place carries no JSON annotations and feeds two derived values: the
 * delivery subzone id and whether the restaurant delivers. clone gives a copy that owns its own
 * extra-charge object. Container wraps one address under the "address" key.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.zdatakit.restaurantModals.ExtraDeliveryChargeBelowMinObject
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Cloneable lets Object.clone in clone() copy the fields; Java serialization also needs every
 * non-transient field value to be serializable.
 */
public open class UserAddress : Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    public var id: Int = 0

    @Expose
    @SerializedName("user_id")
    public var userId: Int = 0

    @Expose
    @SerializedName("city_id")
    public var cityId: Int = 0

    @Expose
    @SerializedName("pincode")
    public var pincode: String? = null

    @Expose
    @SerializedName("alias")
    public var alias: String? = null

    @Expose
    @SerializedName("address")
    public var addressText: String? = null

    @Expose
    @SerializedName("entity_id")
    public var entityId: Int = 0

    @Expose
    @SerializedName("entity_type")
    public var entityType: String? = null

    @Expose
    @SerializedName("subzone_id")
    public var subzoneId: Int = 0

    @Expose
    @get:JvmName("getIsSelected")
    @set:JvmName("setIsSelected")
    public var isSelected: Boolean = false

    @Expose
    @SerializedName("delivery_subzone_id")
    public var deliverySubzoneId: Int = 0

    @Expose
    @SerializedName("delivery_subzone_name")
    public var deliverySubzoneName: String? = null

    @Expose
    @SerializedName("instructions")
    public var specialInstructions: String? = null

    /**
     * Stored as 0/1 and written by setRestaurantDelivers, while isRestaurantDelivers below reads
     * place instead of this field.
     */
    @Expose
    @SerializedName("is_delivery_location_for_restaurant")
    public var restaurantDelivers: Int = 0

    @Expose
    @SerializedName("is_order_location")
    @get:JvmName("getIsOrderLocation")
    @set:JvmName("setIsOrderLocation")
    public var isOrderLocation: Int = 0

    @Expose
    @SerializedName("subzone_name")
    public var subzoneName: String? = null

    @Expose
    @SerializedName("min_order")
    public var minOrder: Double = 0.toDouble()

    @Expose
    @SerializedName("accept_below_min_order")
    public var acceptBelowMinOrder: Int = 0

    @Expose
    @SerializedName("extra_charge_min_order")
    public var extraChargeMinOrder: Double = 0.toDouble()

    @Expose
    @SerializedName("min_delivery_amount")
    public var minDeliveryAmount: Double = 0.toDouble()

    @Expose
    @SerializedName("extra_delivery_charge_amount")
    public var extraDeliveryChargeAmount: Double = 0.toDouble()

    /**
     * Private 0/1 flag, read through isAlwaysApplyDeliveryCharges and written through
     * setAlwaysApplyDeliveryCharges.
     */
    @Expose
    @SerializedName("always_apply_delivery_charges")
    private var alwaysApplyDeliveryCharges: Int = 0

    @Expose
    @SerializedName("extra_delivery_charge")
    public var extraDeliveryChargeBelowMin: ExtraDeliveryChargeBelowMinObject? = null

    @Expose
    @SerializedName("address_latitude")
    public var latitude: Double = 0.toDouble()

    @Expose
    @SerializedName("address_longitude")
    public var longitude: Double = 0.toDouble()

    /**
     * Private 0/1 backing for isPinRequired; any value other than 1 reads as false.
     */
    @Expose
    @SerializedName("is_pin_required")
    private var pinRequiredFlag: Int = 0

    @Expose
    @SerializedName("is_pinned")
    @get:JvmName("getIsPinned")
    @set:JvmName("setIsPinned")
    public var isPinned: Boolean = false

    /**
     * Starts at -1 with the no-arg constructor and at 0 with the four-argument one.
     */
    @Expose
    @SerializedName("pin_rank")
    public var pinRank: Int = 0

    @Expose
    @SerializedName("display_title")
    public var displayTitle: String? = null

    @Expose
    @SerializedName("display_subtitle")
    public var displaySubtitle: String? = null

    @Expose
    @SerializedName("distance_text")
    public var distance: String? = null

    @Expose
    @SerializedName("icon")
    public var icon: IconData? = null

    @Expose
    @SerializedName("configurable_actions")
    public var actionsList: List<ButtonData>? = null

    @Expose
    @SerializedName("ui_data")
    public var uiData: List<SnippetResponseData>? = null

    @Expose
    @SerializedName("button")
    public var buttonData: ButtonData? = null
        /**
         * Outside code can read it but not assign it; only this class or Gson's field reflection
         * fills it.
         */
        private set

    @Expose
    @SerializedName("bg_color")
    public var bgColor: ColorData? = null

    @Expose
    @SerializedName("bottom_tag_1")
    public var tag1: TagData? = null

    @Expose
    @SerializedName("bottom_tag_2")
    public var tag2: TagData? = null

    @Expose
    @SerializedName("address_type")
    public var addressType: String? = null

    @Expose
    @SerializedName("error_message")
    public var errorMessage: String? = null
        private set

    @get:JvmName("getIsPinRequired")
    @set:JvmName("setIsPinRequired")
    public var isPinRequired: Boolean
        get() = pinRequiredFlag == 1
        set(value) {
            pinRequiredFlag = if (value) 1 else 0
        }

    /**
     * A non-zero deliverySubzoneId always wins. Otherwise the value comes from place, and a null
     * place gives 0.
     */
    public val deliverySubzoneIdFromPlace: Int
        get() {
            var dszId: Int = deliverySubzoneId
            // Copied into a local so the null checks smart-cast, since a mutable property cannot
            // be.
            val place = place

            if (dszId == 0) {
                if (place == null) return 0
                // Example: deliverySubzoneId 0, placeType "DSZ" and placeId "1234" give 1234;
                // placeId "abc" gives 0.
                if (place.placeType == PLACE_TYPE_DSZ) {
                    dszId = try {
                        // For DSZ places placeId must be non-null; only a non-numeric id is caught
                        // and turned into 0.
                        place.placeId!!.toInt()
                    } catch (exception: NumberFormatException) {
                        return 0
                    }
                } else {
                    // Any other place type supplies its own deliverySubzoneId, with null mapped to
                    // 0.
                    dszId = place.deliverySubzoneId ?: 0
                }
            }

            return dszId
        }

    public var place: Place? = null

    // Only this constructor fills in the defaults; the other one leaves them unset.
    public constructor() {
        addressText = ""
        alias = ""
        pincode = ""
        subzoneName = ""
        deliverySubzoneName = ""
        specialInstructions = ""
        // Starts non-null, so clone() always has an extra-charge object to copy for addresses
        // built here.
        extraDeliveryChargeBelowMin = ExtraDeliveryChargeBelowMinObject()
        pinRank = -1
    }

    /**
     * Sets only id, coordinates and the order-location flag; strings stay null and pinRank stays
     * 0.
     */
    public constructor(
        localUserAddressId: Int,
        latitude: Double,
        longitude: Double,
        isOrderLocation: Int
    ) {

        this.id = localUserAddressId
        this.latitude = latitude
        this.longitude = longitude
        this.isOrderLocation = isOrderLocation
    }

    public fun acceptsBelowMinOrder(): Boolean {
        return acceptBelowMinOrder == 1
    }

    public fun setAcceptBelowMinOrder(accepts: Boolean) {
        acceptBelowMinOrder = if (accepts) 1 else 0
    }

    public fun setRestaurantDelivers(delivers: Boolean) {
        restaurantDelivers = if (delivers) 1 else 0
    }

    public fun setAlwaysApplyDeliveryCharges(alwaysApply: Boolean) {
        alwaysApplyDeliveryCharges = if (alwaysApply) 1 else 0
    }

    public override fun clone(): Any {
        try {
            // Object.clone makes a shallow field copy, so place, icon, the lists and other
            // references stay shared with the original.
            val clone = super.clone() as UserAddress
            val extraCharge = clone.extraDeliveryChargeBelowMin
            if (null != extraCharge) {
                // Only this field gets its own copy, so changes to the copy's extra charge don't
                // reach the original.
                clone.extraDeliveryChargeBelowMin = extraCharge.clone() as ExtraDeliveryChargeBelowMinObject
            }
            return clone
        } catch (e: CloneNotSupportedException) {
            // The exception is logged only when a communicator is set; either way the method falls
            // through.
            if (null != ErrorLogHelper.communicator) {
                ExceptionLogger.log(e)
            }
        }

        // Reached only when cloning fails; the result is a plain Any, not a UserAddress.
        return Any()
    }

    public fun isAlwaysApplyDeliveryCharges(): Boolean {
        return alwaysApplyDeliveryCharges == 1
    }

    public val isRestaurantDelivers: Boolean
        get() {
            // True only when place is non-null and isO2Serviceablity is exactly true; a null flag
            // gives false.
            if (this.place != null && place!!.isO2Serviceablity == true) {
                return true
            }

            return false
        }

    /**
     * Wraps one address under the "address" key; the initializer leaves a no-arg-built UserAddress
     * when the key is absent.
     */
    public open class Container : Serializable {

        @Expose
        @SerializedName("address")
        public var userAddress: UserAddress = UserAddress()
    }

    public companion object {

        /**
         * Compared with place.placeType to decide whether placeId itself is the delivery subzone
         * id.
         */
        public const val PLACE_TYPE_DSZ: String = "DSZ"
        public const val IS_ADDRESS_SHARING_ENABLED: String = "is_address_sharing_enabled"
    }
}
