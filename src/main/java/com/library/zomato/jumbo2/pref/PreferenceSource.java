/*
 * Empty marker interface; RetrofitProvider takes one but reads nothing from it.
 */
package com.library.zomato.jumbo2.pref;

public interface PreferenceSource {

}
