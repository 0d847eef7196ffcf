/*
 * Maps a booking-list reply: a status flag and "output_params.data", an array read into
 * BookingData rows. Each row holds JSON strings plus two local fields, dealType and a Date. The
 * nested DateComparator orders rows by that Date. Nothing here fills the Date from diningDtTime,
 * so callers must call setDateTime before sorting, or those rows sort first.
 */
package com.welneLia.entity.dineoutUtils;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DineoutBookingDetail implements Serializable {
    /**
     * A Boolean with no default, so it is null when "status" is missing. Unboxing it into a
     * boolean would then throw.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("output_params")
    private OutputList outputList = new OutputList();

    public Boolean getStatus() {
        return status;
    }

    public OutputList getOutputList() {
        return outputList;
    }

    public static class OutputList implements Serializable {
        /**
         * Starts empty, so a reply without "data" gives an empty list to iterate over.
         */
        @SerializedName("data")
        private List<BookingData> data = new ArrayList<>();

        public List<BookingData> getData() {
            return data;
        }
    }

    public static class BookingData implements Serializable {
        /**
         * The getter for this field is named getbId.
         */
        @SerializedName("b_id")
        private String bId = "";
        @SerializedName("rest_name")
        private String restName = "";
        @SerializedName("cnt_covers")
        private String cntCovers = "";
        /**
         * The dining time stays a string, and the comparator never reads it.
         */
        @SerializedName("dining_dt_time")
        private String diningDtTime = "";
        @SerializedName("booking_status")
        private String bookingStatus = "";
        @SerializedName("tbl_alloc_status")
        private String tblAllocStatus = "";
        @SerializedName("offer_text")
        private String offerText = "";
        @SerializedName("coupon")
        private String coupon = "";
        private int dealType = 1; // rows read from Dineout; AC reservations set 0
        private Date dateTime;

        public String getbId() {
            return bId;
        }

        public String getRestName() {
            return restName;
        }

        public void setRestName(String restName) {
            this.restName = restName;
        }

        public String getCntCovers() {
            return cntCovers;
        }

        public void setCntCovers(String cntCovers) {
            this.cntCovers = cntCovers;
        }

        public String getDiningDtTime() {
            return diningDtTime;
        }

        public void setDiningDtTime(String diningDtTime) {
            this.diningDtTime = diningDtTime;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public String getTblAllocStatus() {
            return tblAllocStatus;
        }

        public String getOfferText() {
            return offerText;
        }

        public void setOfferText(String offerText) {
            this.offerText = offerText;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public int getDealType() {
            return dealType;
        }

        public void setDealType(int dealType) {
            this.dealType = dealType;
        }

        public Date getDateTime() {
            return dateTime;
        }

        public void setDateTime(Date dateTime) {
            this.dateTime = dateTime;
        }

        // Orders bookings by date, oldest first; a booking without a date sorts first.
        public static class DateComparator implements Comparator<BookingData> {
            @Override
            public int compare(BookingData b1, BookingData b2) {
                // The null cases are symmetric: a null-dated row against a dated one gives -1, and
                // the reverse gives 1. This keeps the sort contract. For example, rows with times
                // T2, none and T1, where T1 is before T2, sort as none, T1, T2.
                if (b1.dateTime == null || b2.dateTime == null)
                    return b1.dateTime == null ? (b2.dateTime == null ? 0 : -1) : 1;
                // Both dates are present, so Date.compareTo orders them chronologically.
                return b1.dateTime.compareTo(b2.dateTime);
            }
        }
    }
}
