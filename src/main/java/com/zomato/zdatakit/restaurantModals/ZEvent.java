/*
 * Models an event post as Gson reads it from JSON, with nested wrapper types for the single-event
 * and list response shapes. Gson fills the annotated fields after the no-argument constructor has
 * set most strings to empty and most lists to empty, so keys absent from the JSON keep those
 * defaults. Container wraps one event under the key event. ArrayContainer holds a list of those
 * under zomato_events and converts to and from a plain list of events. Flags are stored as 0/1
 * integers and exposed as booleans, and getRestaurant prefers the single restaurant object over
 * the deprecated list.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZEvent extends MerchantPost {
    /**
     * Equals the literal that ZMerchantPost uses for events when it writes and reads post_type.
     */
    public static final String POST_TYPE = "event";

    @Expose
    @SerializedName("event_id")
    public int id;

    @Expose
    @SerializedName("start_time")
    public String startTime;

    @Expose
    @SerializedName("restaurant")
    public RestaurantCompact restaurant;

    @Expose
    @SerializedName("start_date")
    public String startDate;

    @Expose
    @SerializedName("end_date")
    public String endDate;

    @Expose
    @SerializedName("friendly_timing_str")
    public String friendlyTiming;

    @Expose
    @SerializedName("friendly_timing_str_long")
    public String friendlyTimingDetailPage;

    @Expose
    @SerializedName("end_time")
    public String endTime;

    /**
     * Kept as an int so the JSON integer maps directly; only 1 reads as active through isActive,
     * so 0 or 2 both read as inactive.
     */
    @Expose
    @SerializedName("is_active")
    public int isActive = 1;

    /**
     * Same 0/1 rule as isActive: only 1 makes isValid return true.
     */
    @Expose
    @SerializedName("is_valid")
    public int isValid = 1;

    @Expose
    @SerializedName("date_added")
    public String dateAdded;

    @Expose
    @SerializedName("photos")
    public ArrayList<ZPhotoDetails.Container> eventPhotoContainers;

    /**
     * Older list form of the restaurant; getRestaurant falls back to its first entry when
     * restaurant is null.
     */
    @Expose
    @Deprecated
    @SerializedName("restaurants")
    public ArrayList<RestaurantCompact> restaurants;

    @Expose
    @SerializedName("share_url")
    public String shareUrl;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("disclaimer")
    public String disclaimer;

    @Expose
    @SerializedName("display_date")
    public String displayDate;

    @Expose
    @SerializedName("display_time")
    public String displayTime;

    @Expose
    @SerializedName("is_zomato_event")
    public boolean zomatoEvent;

    @Expose
    @SerializedName("distance_str")
    public String distanceText;

    @Expose
    @SerializedName("types")
    private List<EventType> eventTypes;

    @Expose
    @SerializedName("book_link_obj")
    private BookLinkData bookLinkData;

    @Expose
    @SerializedName("date_obj")
    private DisplayDate displayDateObj;

    /**
     * Gson builds the object through this constructor before it fills the fields present in the
     * JSON, which is why these defaults survive. restaurant, friendlyTiming,
     * friendlyTimingDetailPage, bookLinkData and displayDateObj get no default and stay null until
     * set.
     */
    public ZEvent() {
        super();
        id = 0;
        startTime = "";
        startDate = "";
        endDate = "";
        endTime = "";
        isActive = 1;
        isValid = 1;
        dateAdded = "";
        eventPhotoContainers = new ArrayList<>();
        restaurants = new ArrayList<>();
        shareUrl = "";
        title = "";
        description = "";
        disclaimer = "";
        displayDate = "";
        displayTime = "";
        zomatoEvent = false;
        distanceText = "";
        eventTypes = new ArrayList<>();
    }

    /**
     * Matches a JSON object whose event key holds the event.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("event")
        public ZEvent event;

        public ZEvent getEvent() {
            return this.event;
        }

        public void setEvent(ZEvent event) {
            this.event = event;
        }
    }

    public static class ArrayContainer implements Serializable {

        @Expose
        @SerializedName("zomato_events")
        public ArrayList<Container> eventsContainer;

        /**
         * Unwraps each container, in order, into a new list; eventsContainer must be set, and a
         * container with no event adds a null entry.
         */
        public ArrayList<ZEvent> getEvents() {
            ArrayList<ZEvent> events = new ArrayList<>();
            for (Container tempContainer : eventsContainer) {
                events.add(tempContainer.getEvent());
            }
            return events;
        }

        /**
         * Replaces the wrapper list rather than appending to it: each event gets a fresh
         * Container, so a later getEvents returns the same events in the same order.
         */
        public void setEvents(ArrayList<ZEvent> events) {
            eventsContainer = new ArrayList<ZEvent.Container>();
            for (ZEvent event : events) {
                Container tempContainer = new Container();
                tempContainer.setEvent(event);
                eventsContainer.add(tempContainer);
            }
        }
    }

    /**
     * Builds a new list on each call, unwrapping each photo container in order; a null container
     * list gives an empty list rather than null.
     */
    public ArrayList<ZPhotoDetails> getEventPhotos() {
        ArrayList<ZPhotoDetails> photos = new ArrayList<>();
        if (eventPhotoContainers != null) {
            for (ZPhotoDetails.Container container : eventPhotoContainers) {
                photos.add(container.getPhotoDetails());
            }
        }
        return photos;
    }

    public ZEvent.DisplayDate getDisplayDateObj() {
        return displayDateObj;
    }

    /**
     * Resolution order is the single restaurant field, then the first element of restaurants, else
     * null; for example, restaurant null and restaurants holding A and B yields A.
     */
    public RestaurantCompact getRestaurant() {
        if (restaurant != null) {
            return restaurant;
        } else {
            if (ListUtils.isCollectionEmpty(restaurants)) {
                return null;
            } else {
                return restaurants.get(0);
            }
        }
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    /**
     * Unlike the plain getters, title and description pass through Strings.safeString before they
     * are returned.
     */
    public String getTitle() {
        return Strings.safeString(title);
    }

    public String getDescription() {
        return Strings.safeString(description);
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isValid() {
        return isValid == 1;
    }

    public boolean isActive() {
        return isActive == 1;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getId() {
        return id;
    }

    /**
     * Writes 1 or 0 so the value round-trips: setActive(false) followed by isActive() gives false.
     */
    public void setActive(boolean active) {
        isActive = (active ? 1 : 0);
    }

    public void setValid(boolean valid) {
        isValid = (valid ? 1 : 0);
    }

    public void setZomatoEvent(boolean zomatoEvent) {
        this.zomatoEvent = zomatoEvent;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this event.
     */
    public List<EventType> getEventTypes() {
        return eventTypes;
    }

    public boolean isZomatoEvent() {
        return zomatoEvent;
    }

    public String getFriendlyTiming() {
        return friendlyTiming;
    }

    public String getFriendlyTimingDetailPage() {
        return friendlyTimingDetailPage;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    /**
     * A type tag made of a name and a color string, both defaulting to empty.
     */
    public static class EventType implements Serializable {

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("color")
        public String color;

        public EventType() {
            name = "";
            color = "";
        }
    }

    /**
     * Display date split into separate date, month and suffix strings, each defaulting to empty.
     */
    public static class DisplayDate implements Serializable {

        @Expose
        @SerializedName("date")
        public String date;

        @Expose
        @SerializedName("month")
        public String month;

        @Expose
        @SerializedName("suffix")
        public String suffix;
        public DisplayDate() {
            date = "";
            month = "";
            suffix = "";
        }
    }

    /**
     * Booking link with its label text, both defaulting to empty; the event holds it under
     * book_link_obj.
     */
    public static class BookLinkData implements Serializable {
        @Expose
        @SerializedName("link")
        public String link;
        @Expose
        @SerializedName("title")
        public String title;

        public BookLinkData() {
            link = "";
            title = "";
        }
    }

    public BookLinkData getBookLinkData() {
        return bookLinkData;
    }

    public void setBookLinkData(BookLinkData bookLinkData) {
        this.bookLinkData = bookLinkData;
    }
}
