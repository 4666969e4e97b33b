package com.zomato.restaurantkit.newRestaurant.initialise

/**
 * Holds what the host app hands to the restaurant kit. init must run before the kit's screens
 * open; instance stays null until then.
 */
class RestaurantKitInitialiser private constructor() {

    companion object {

        @JvmField
        var instance: RestaurantKitInitialiser? = null

        @JvmStatic
        lateinit var communicator: RestaurantKitCommunicator

        /**
         * The communicator also serves as the kit's interaction helper.
         */
        @JvmStatic
        val interactionHelper: RestaurantKitCommunicator
            get() = communicator

        @JvmField
        var settings: RestaurantKitSettings = RestaurantKitSettings()

        @JvmStatic
        fun getRestaurantKitCommunicator(): RestaurantKitCommunicator = communicator

        @JvmStatic
        fun init(communicator: RestaurantKitCommunicator, settings: RestaurantKitSettings) {
            this.communicator = communicator
            this.settings = settings
            instance = RestaurantKitInitialiser()
        }
    }
}
