/*
 * Wraps a ProCommonApi service and declares no methods of its own.
 */
package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import com.application.zomato.pro.common.ProCommonApi

class ActivationCodeRepository (val service: ProCommonApi) {

}
