package com.application.zomato.pro.membership.domain

import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

/**
 * A popup the membership page shows over its list (ProMembershipFragment.showAlertPopup).
 */
class ProMembershipPopupData(val alertData: AlertData? = null) : Serializable
