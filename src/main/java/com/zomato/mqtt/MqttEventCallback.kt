package com.zomato.mqtt

/**
 * Marks an object that a connection config hands the client for its events.
 */
interface MqttEventCallback
