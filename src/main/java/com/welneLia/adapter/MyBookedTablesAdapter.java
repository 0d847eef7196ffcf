/*
 * Binds a list of dine-out bookings to reservation rows, showing restaurant name, party size,
 * formatted date and time, any offer and a status label. For confirmed bookings it adds a cashback
 * or bill-upload section, found by matching the booking id against a second list. Each bind first
 * resets the optional views, then the booking status and deal type decide what reappears. A cancel
 * tap stores the booking id in a shared field and sends a GET request; the reply is shown in a
 * dialog and, on success, marks the row cancelled and rebinds it. The context must be an Activity,
 * because dialogs and transitions cast it to one.
 */
package com.welneLia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.activity.BillUploadActivity;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.CashBackDetails;
import com.welneLia.entity.dineoutUtils.DineoutBookingCancelDetail;
import com.welneLia.entity.dineoutUtils.DineoutBookingDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBookedTablesAdapter extends RecyclerView.Adapter<MyBookedTablesAdapter.MyViewHolder> {

    private Context context;
    /**
     * Rows shown by the adapter; the list passed in is kept as is and is changed in place by add,
     * remove and a successful cancel.
     */
    private List<DineoutBookingDetail.BookingData> bookingDataList;
    /**
     * Cashback entries, looked up for each confirmed booking by matching their disp id against the
     * booking id; a booking with no match shows no cashback section.
     */
    private List<CashBackDetails.DineoutReservation> cashbackDetailsList;
    private SharedPreferences prefs;
    /**
     * Booking id of the cancel in progress; the click handler sets it just before
     * cancelDineoutBooking builds the request URL from it.
     */
    private String displayId = "";
    /**
     * Chooses between the two cashback layouts in onBindViewHolder: true allows the upload button
     * to appear, false never shows it.
     */
    private boolean billUploadLive;

    /**
     * Inserts at the given index and notifies only that insertion, so later rows shift without a
     * full refresh.
     */
    public void add(int position, DineoutBookingDetail.BookingData item) {
        bookingDataList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Removes the first element equal to item and notifies a removal at that index.
     */
    public void remove(DineoutBookingDetail.BookingData item) {
        int position = bookingDataList.indexOf(item);
        bookingDataList.remove(position);
        notifyItemRemoved(position);
    }

    public MyBookedTablesAdapter(Context context, List<DineoutBookingDetail.BookingData> bookingDataList, List<CashBackDetails.DineoutReservation> cbl, boolean billUploadLive) {
        this.context = context;
        this.bookingDataList = bookingDataList;
        this.cashbackDetailsList = cbl;
        this.billUploadLive = billUploadLive;
        // Default shared preferences, read later for the phone number sent with a cancel request.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        return bookingDataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_reservation_item_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.vendor_name.setText(bookingDataList.get(position).getRestName());
        holder.booking_count.setText(String.format("Booking for %s", bookingDataList.get(position).getCntCovers()));

        String[] dateString = getDateString(bookingDataList.get(position).getDiningDtTime());
        holder.booking_date.setText(dateString[0]);
        holder.booking_time.setText(dateString[1]);
        // Holders are recycled, so every optional view is reset here before the status logic
        // decides what to show; otherwise a previous row's button or label could remain.
        holder.cancelBooking.setVisibility(View.INVISIBLE);
        holder.current_status.setVisibility(View.INVISIBLE);
        holder.linearLayout.setVisibility(View.GONE);
        holder.btnUploadBill.setVisibility(View.GONE);
        holder.tvUploadBill.setVisibility(View.GONE);

        // An offer is shown only if its text is non-null, non-empty and not "no offer" in any
        // letter case.
        if (bookingDataList.get(position).getOfferText() != null && !bookingDataList.get(position).getOfferText().isEmpty() && !bookingDataList.get(position).getOfferText().equalsIgnoreCase("no offer")) {
            holder.offer.setVisibility(View.VISIBLE);
            holder.offer.setText(bookingDataList.get(position).getOfferText());
        } else {
            holder.offer.setVisibility(View.GONE);
        }
        // Status is matched in lower case; a status outside these cases leaves the cancel button
        // and label hidden, as reset above.
        switch (bookingDataList.get(position).getBookingStatus().toLowerCase()) {
            case "cancelled":
            case "deleted":
                holder.cancelBooking.setVisibility(View.INVISIBLE);
                holder.current_status.setText(R.string.cancelled);
                holder.current_status.setTextColor(ContextCompat.getColor(context, R.color.app_bg_color_red));
                holder.current_status.setVisibility(View.VISIBLE);
                break;
            // Only pending or new bookings get a cancel button, and the deal type check below can
            // still remove it.
            case "pending":
            case "new":
                holder.cancelBooking.setVisibility(View.VISIBLE);
                holder.current_status.setVisibility(View.INVISIBLE);
                break;

            case "denied":
                holder.current_status.setText(R.string.denied);
                holder.current_status.setVisibility(View.VISIBLE);
                holder.cancelBooking.setVisibility(View.INVISIBLE);
                holder.current_status.setTextColor(ContextCompat.getColor(context, R.color.app_bg_color_red));
                break;
            case "confirmed":
                // A confirmed booking whose table allocation reads "Table Not Confirmed", in any
                // case, is labelled waitlisted in red; otherwise it is labelled confirmed in
                // green. Both paths then look for cashback.
                if (bookingDataList.get(position).getTblAllocStatus().equalsIgnoreCase("Table Not Confirmed")) {
                    holder.current_status.setText(R.string.waitlist);
                    holder.current_status.setVisibility(View.VISIBLE);
                    holder.cancelBooking.setVisibility(View.INVISIBLE);
                    holder.current_status.setTextColor(ContextCompat.getColor(context, R.color.app_bg_color_red));
                } else {
                    holder.current_status.setText(R.string.confirmed);
                    holder.current_status.setVisibility(View.VISIBLE);
                    holder.cancelBooking.setVisibility(View.INVISIBLE);
                    holder.current_status.setTextColor(ContextCompat.getColor(context, R.color.green));
                }
                // Null means no matching cashback entry, so the bill section stays hidden as reset
                // above.
                CashBackDetails.DineoutReservation cbd = getCashBackDetails(bookingDataList.get(position).getbId());
                if (cbd != null) {
                    // With bill upload live, the section and button start visible. "confirm" and
                    // "bill pending" hide the button and show the message; "distance pending" and
                    // "no action" keep the button with the message; "cancelled" hides the section.
                    // Any other status keeps both views shown without setting new text.
                    if (billUploadLive) {
                        holder.linearLayout.setVisibility(View.VISIBLE);
                        holder.btnUploadBill.setVisibility(View.VISIBLE);
                        holder.tvUploadBill.setVisibility(View.VISIBLE);
                        switch (cbd.getStatus().toLowerCase()) {
                            case "confirm":
                            case "bill pending":
                                holder.btnUploadBill.setVisibility(View.GONE);
                                holder.tvUploadBill.setText(cbd.getMessage());
                                break;
                            case "distance pending":
                            case "no action":
                                holder.tvUploadBill.setText(cbd.getMessage());
                                break;
                            case "cancelled":
                                holder.linearLayout.setVisibility(View.GONE);
                                holder.btnUploadBill.setVisibility(View.GONE);
                                break;

                        }
                    } else {
                        // Without bill upload the button is never shown; only "confirm" and "bill
                        // pending" keep the section with the server message, and any other status
                        // hides it.
                        holder.linearLayout.setVisibility(View.VISIBLE);
                        holder.btnUploadBill.setVisibility(View.GONE);
                        holder.tvUploadBill.setVisibility(View.VISIBLE);
                        switch (cbd.getStatus().toLowerCase()) {
                            case "confirm":
                                holder.tvUploadBill.setText(cbd.getMessage());
                                break;
                            case "bill pending":
                                holder.btnUploadBill.setVisibility(View.GONE);
                                holder.tvUploadBill.setText(cbd.getMessage());
                                break;
                            default:
                                holder.linearLayout.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
                break;
        }
        holder.coupon.setVisibility(View.GONE);
        holder.yourCode.setVisibility(View.GONE);
        // Any deal type other than 1 removes the cancel button whatever the status, and shows the
        // coupon with its label when one is present.
        if (bookingDataList.get(position).getDealType() != 1) {
            holder.cancelBooking.setVisibility(View.GONE);
            if (bookingDataList.get(position).getCoupon() != null && !bookingDataList.get(position).getCoupon().isEmpty()) {
                holder.yourCode.setVisibility(View.VISIBLE);
                holder.coupon.setVisibility(View.VISIBLE);
                holder.coupon.setText(bookingDataList.get(position).getCoupon());
            }
        }

        // The booking id travels under "disp_id"; the no-animation flag and the zero transition
        // switch screens without animation.
        holder.btnUploadBill.setOnClickListener(view -> {
            Intent intent = new Intent(context, BillUploadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("disp_id", bookingDataList.get(holder.getAdapterPosition()).getbId());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        });
        // The id is stored in displayId before the call because cancelDineoutBooking reads it from
        // the field, not from its argument; the position is passed so the reply can update that
        // row.
        holder.cancelBooking.setOnClickListener(view -> {
            displayId = bookingDataList.get(holder.getAdapterPosition()).getbId();
            cancelDineoutBooking(holder.getAdapterPosition());
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into a two-entry array: date text first, then weekday plus
     * time; an unparsable string leaves both entries empty.
     */
    private String[] getDateString(String time) {
        String[] dateString = {"", ""};
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Calendar counts SUNDAY as 1, so the weekday index subtracts one; months are zero
            // based and index directly.
            String[] weekDays = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
            String[] months = {"January", "February", "March", "April", "May", "June", "July",
                    "August", "September", "October", "November", "December"};

            String weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            String month = months[calendar.get(Calendar.MONTH)];
            int year = calendar.get(Calendar.YEAR);
            String day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
            // The hour is taken modulo 12, so 14 becomes "02" and 12 becomes "00"; the pm branch
            // below turns "00" into "12".
            String timeOriginal = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY) % 12);
            int ampm = calendar.get(Calendar.AM_PM);
            // The suffix follows the last digit with the teens excluded: 1, 21 and 31 get st, 2
            // and 22 get nd, 3 and 23 get rd, while 11, 12 and 13 fall through to th.
            if (day.endsWith("1") && !day.endsWith("11"))
                day = day + "st";
            else if (day.endsWith("2") && !day.endsWith("12"))
                day = day + "nd";
            else if (day.endsWith("3") && !day.endsWith("13"))
                day = day + "rd";
            else day = day + "th";

            // AM_PM is 0 for am. For example, 14:05 on a Friday takes the pm branch and gives
            // "FRIDAY at 02:05 pm".
            if (ampm == 0) {
                String minute = String.format("%02d", calendar.get(Calendar.MINUTE));
                time = String.format("%s at %s:%s am", weekDay, timeOriginal, minute);
            } else {
                String minute = String.format("%02d", calendar.get(Calendar.MINUTE));
                time = String.format("%s at %s:%s pm", weekDay, timeOriginal.equals("00") ? "12" : timeOriginal, minute);
            }
            // Day with suffix, month name and year, joined by single spaces.
            dateString[0] = day + " " + month + " " + year;
            dateString[1] = time;
        }
        return dateString;
    }

    /**
     * Sends the cancel as a GET with the stored phone (empty if unset) and displayId as query
     * parameters; position picks the row to update on success.
     */
    private void cancelDineoutBooking(final int position) {
        RequestQueue requestQueue = ((ACApplication) context.getApplicationContext()).getRequestQueue();
        String url = "https://rewards.example/api/v1/dineout_booking_cancel?phone=" +
                prefs.getString("phone", "") + "&disp_id=" + displayId;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, response -> {
                    Log.e("response", response.toString());
                    JSONObject bookingCancel = null;
                    // A missing or unreadable "cancel_details" object leaves bookingCancel null,
                    // and the reply is then ignored with no dialog.
                    if (response.has("cancel_details")) {
                        try {
                            bookingCancel = response.getJSONObject("cancel_details");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (bookingCancel != null) {
                        DineoutBookingCancelDetail cancelDetail = new Gson().fromJson(bookingCancel.toString(),
                                new TypeToken<DineoutBookingCancelDetail>() {
                                }.getType());
                        // An empty error message means success: the server message is shown and
                        // the local item is set to "Cancelled", so the rebind takes the cancelled
                        // branch and hides the cancel button. A success with no data does nothing.
                        if (cancelDetail.getErrorMsg().isEmpty()) {
                            if (cancelDetail.getOutputList().getData() != null) {
                                createDialog(cancelDetail.getOutputList().getData().getMessage());
                                bookingDataList.get(position).setBookingStatus("Cancelled");
                                notifyItemChanged(position);
                            }
                        } else {
                            createDialog(cancelDetail.getErrorMsg());

                        }
                    }
                }, error -> {
                    // Any failure reported by the queue shows a generic retry message.
                    createDialog("Unable to cancel the booking. Please try again.");
                });

        // Caching is off so each cancel reaches the server instead of reusing a stored reply for
        // the same URL.
        jsObjRequest.setShouldCache(false);
        requestQueue.add(jsObjRequest);

    }
    /**
     * Shows a modal message that only the OK button closes; the window animation style is set on
     * the dialog's attributes before it is shown.
     */
    public void createDialog(String msg){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage(msg);
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("OK", (dialog, which) ->
                dialog.cancel());
        AlertDialog alertDialog = alertBuilder.create();
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_animation;

        // A reply can arrive after the screen starts closing, so the dialog is shown only while
        // the activity is not finishing.
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }
    /**
     * Linear search that returns the first reservation whose disp id equals bId, or null if none
     * does.
     */
    private CashBackDetails.DineoutReservation getCashBackDetails(String bId) {
        for (CashBackDetails.DineoutReservation dr : cashbackDetailsList) {
            if (dr.getDispId().equals(bId)) {
                return dr;
            }
        }
        return null;
    }

    /**
     * Holds a row's views, looked up once when the row is inflated so that binds do not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView vendor_name, booking_count, booking_date, booking_time, current_status, offer, tvUploadBill, yourCode,coupon;
        Button cancelBooking, btnUploadBill;
        ImageView calendarIcon;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            yourCode = itemView.findViewById(R.id.your_code);
            vendor_name = itemView.findViewById(R.id.vendor_name);
            booking_count = itemView.findViewById(R.id.booking_count);
            booking_date = itemView.findViewById(R.id.booking_date);
            booking_time = itemView.findViewById(R.id.booking_time);
            cancelBooking = itemView.findViewById(R.id.cancel_button);
            current_status = itemView.findViewById(R.id.current_status);
            calendarIcon = itemView.findViewById(R.id.calendar_icon_bookings);
            offer = itemView.findViewById(R.id.booking_offer);
            linearLayout = itemView.findViewById(R.id.ll_bill);
            tvUploadBill = itemView.findViewById(R.id.upload_bill_text);
            btnUploadBill = itemView.findViewById(R.id.bill_upload_btn);
            coupon = itemView.findViewById(R.id.coupon);
        }
    }
}
