package com.zomato.crystal.data

import java.io.Serializable

/**
 * Payload of one crystal state config, parsed by StateConfigDeserializer. Nothing reads its
 * fields yet, so it declares none.
 */
class StateData : Serializable
