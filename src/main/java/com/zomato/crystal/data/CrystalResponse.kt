package com.zomato.crystal.data

import java.io.Serializable

/**
 * Payload under "response" of [CrystalResponseWrapper]; nothing reads its fields (the screens use
 * [CrystalResponseV2]).
 */
class CrystalResponse : Serializable
