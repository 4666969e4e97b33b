/*
 * Another Gson type token for MQTTStateData, identical to the first one.
 */
package com.zomato.crystal.data

import com.google.gson.reflect.TypeToken

class MqttStateDataTypeToken2 : TypeToken<MQTTStateData>()
