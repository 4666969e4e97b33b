package com.library.zomato.jumbo2.tables;

import com.library.zomato.jumbo2.Jumbo;

/**
 * Jumbo Tracking Event Model
 */
public final class TrackingRecord {

    public final String name;

    public final String category;

    public final String label;

    public final String action;

    public final String source;

    public final String value;

    public TrackingRecord(TrackingRecordBuilder builder) {
        this.name = builder.name;
        this.category = builder.category;
        this.action = builder.action;
        this.source = builder.source;
        this.label = builder.label;
        this.value = builder.value;
        // session is declared after the constructor but is still assigned here, as Java requires
        // for each final field.
        this.session = builder.session;
    }

    public final String session;

    public static TrackingRecordBuilder builder() {
        return new TrackingRecordBuilder();
    }

    public static final class TrackingRecordBuilder {
        /**
         * Fields are set directly because there are no setters; any left unset reach the record as
         * empty strings, not null.
         */
        public String name = "";
        public String category = "";
        public String label = "";
        public String action = "";
        public String source = "";
        public String value = "";
        public String session = "";

        public void send() {
            Jumbo.sendTrackingRecord(new TrackingRecord(this));
        }
    }
}
