/*
 * Gson model for a meal time slot: a label, start and end strings, a filter parameter and a tabs
 * flag. Container reads one slot from the "slot" key. The constructor sets every string to "" and
 * the flag to 0, so fields missing from the JSON keep those defaults instead of null.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class MealSlots implements Serializable {

	public static class Container implements Serializable {

		@Expose
		@SerializedName("slot")
		public MealSlots mealSlot;



		public MealSlots getMealSlot() {
			return mealSlot;
		}


	}
	@Expose
	@SerializedName("filter_param")
	public String filterParam;

	@Expose
	@SerializedName("label")
	public String label;

	/**
	 * Stored as an int; isShowTabs treats only 1 as true, and setShowTabs writes back 1 or 0.
	 */
	@Expose
	@SerializedName("show_tabs")
	public int showTabs;

	@Expose
	@SerializedName("start")
	public String start;

	@Expose
	@SerializedName("end")
	public String end;


	public String getEnd() {
		return end;
	}

	public String getFilterParam() {
		return filterParam;
	}

	/**
	 * Unlike the other getters, passes the label through Strings.nullSafe before returning it.
	 */
	public String getLabel() {
		return Strings.nullSafe(label);
	}

	public String getStart() {
		return start;
	}

	public boolean isShowTabs() {
		return showTabs == 1;
	}

	/**
	 * Gives every field a non-null default, which lasts for any key the JSON leaves out.
	 */
	public MealSlots() {
		label = "";
		start = "";
		end = "";
		showTabs = 0;
		filterParam = "";
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setFilterParam(String filterParam) {
		this.filterParam = filterParam;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Converts the boolean to the int form the JSON uses: true gives 1, false gives 0.
	 */
	public void setShowTabs(boolean showTabs) {
		this.showTabs = showTabs ? 1 : 0;
	}

	public void setStart(String start) {
		this.start = start;
	}
}
