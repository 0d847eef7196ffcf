/*
 * Lists the current deal's outlet addresses, each with an optional distance, a formatted address
 * text, and cab-booking and navigation actions. The constructor reads the addresses from GetData
 * once, and also the user's location and whether distances should be shown. Every bind recomputes
 * each address's distance with getDist and sorts the shared list in place in the reverse of
 * Address.DistComparator's order, so positions always refer to the sorted order. Navigation builds
 * a route from the user's location when distances are shown, and otherwise a geo URI for the
 * outlet; in both cases it falls back to a plain web maps URL if no activity handles the first
 * intent.
 */
package com.welneLia.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.welneLia.R;
import com.welneLia.activity.OlaBookingCabActivity;
import com.welneLia.entity.Address;
import com.welneLia.model.GetData;
import com.welneLia.utils.DeviceScreenSize;
import com.welneLia.utils.GetTargetLatLong;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    /**
     * This is the deal's own address list, not a copy, so the sorting in onBindViewHolder reorders
     * it for every other reader of the deal details.
     */
    private List<Address> addresses;
    private Context context;
    private boolean showDist;
    /**
     * The location may be null, in which case getDist returns 0 for every address.
     */
    private LatLng latLng;

    public LocationAdapter(Context context) {
        this.context = context;
        addresses=GetData._instance.getDealDetails().getAddresses();
        latLng=GetTargetLatLong.getLocation(context);
        showDist=GetTargetLatLong.showDist(context);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_details_location_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Every bind recalculates and re-sorts the whole list, so the row bound at a given
        // position reflects the order after this sort.
        for (Address address:addresses) {
            address.setTotalDist(getDist(latLng,address.getLat(),address.getLong()));
        }
        Collections.sort(addresses,Collections.reverseOrder(new Address.DistComparator()));

        holder.tvDist.setVisibility(View.INVISIBLE);
        if (showDist){
            holder.tvDist.setVisibility(View.VISIBLE);
            // The stored distance is in metres and is shown in kilometres with one decimal place
            // in the default locale; for example, 2345 gives 2.345 and then "2.3 km".
            double distFinal= (double)addresses.get(holder.getAdapterPosition()).getTotalDist()/1000;
            String distFinalS=String.format("%.1f",distFinal);
            String distFinaRes=String.format("%s km",distFinalS);
            holder.tvDist.setText(distFinaRes);
        }else{
            holder.tvDist.setVisibility(View.INVISIBLE);
        }
        // The divider is hidden under the last row and shown again on every other row, which
        // matters because holders are recycled.
        if (position==addresses.size()-1){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);

        }
        // Each part added below ends with ", ". Line breaks go before the street, the state and
        // each phone number, and the state is followed by "-" and the zip code.
        StringBuilder b = new StringBuilder();
        if (!addresses.get(position).getName().equalsIgnoreCase("")) {
            holder.addressName.setText(addresses.get(position).getName());
            holder.addressName.setVisibility(View.VISIBLE);
        } else {
            holder.addressName.setVisibility(View.GONE);
        }
        if (!addresses.get(position).getFirstAddressLine().equalsIgnoreCase("")) {
            b.append(addresses.get(position).getFirstAddressLine());
            b.append(", ");
        }
        if (!addresses.get(position).getSecondAddressLine().equalsIgnoreCase("")) {
            b.append(addresses.get(position).getSecondAddressLine());
            b.append(", ");
        }
        if (!addresses.get(position).getStreetName().equalsIgnoreCase("")) {
            b.append("\n");
            b.append(addresses.get(position).getStreetName());
            b.append(", ");
        }
        if (!addresses.get(position).getCity().equalsIgnoreCase("")) {
            b.append(addresses.get(position).getCity());
            b.append(", ");
        }
        if (!addresses.get(position).getState().equalsIgnoreCase("")) {
            b.append("\n");
            b.append(addresses.get(position).getState());
            b.append("-");
            b.append(addresses.get(position).getZipCode());
            b.append(", ");
        }
        if (addresses.get(position).getPhoneList().size() > 0) {
            for (String s : addresses.get(position).getPhoneList()) {
                b.append("\n");
                b.append("Ph: ");
                b.append(s);
                b.append(", ");
            }
        }
        // drop the trailing ", "
        b.setLength(Math.max(b.length() - 2, 0));
        // After the trailing separator is dropped, an address with only a first line such as "12
        // Main Rd" reads "12 Main Rd". A row with no parts hides the text entirely.
        if (!b.toString().trim().isEmpty()) {
            holder.dataText.setText(b.toString());
            holder.dataText.setVisibility(View.VISIBLE);
        } else {
            holder.dataText.setVisibility(View.GONE);
        }

        holder.dataText.setTypeface(Typeface.SANS_SERIF);
        holder.dataText.setLineSpacing(2, 1);
        holder.dataText
                .setMovementMethod(LinkMovementMethod.getInstance());

        // Runs of 9 to 18 digits, spaces, plus signs or hyphens become tappable links with a "tel:
        // " scheme, which catches the "Ph:" numbers added above.
        Pattern phonePattern = Pattern
                .compile("[-0-9 +]{9,18}");
        Linkify.addLinks(holder.dataText, phonePattern, "tel: ");
        // The context must be an Activity for this cast. Screens of 6 inches or more get 18sp text
        // and smaller screens get 14sp.
        if (DeviceScreenSize.getScreenSizeInInch((Activity) context) >= 6.0) {
            holder.dataText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.addressName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            holder.dataText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.addressName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        holder.dataText.setLinkTextColor(Color.BLUE);
        // The cab screen receives the outlet's coordinates, a label made of the name and first
        // address line, and the id of the current deal.
        holder.llBookCab.setOnClickListener(view -> {
            Intent intent = new Intent(context, OlaBookingCabActivity.class);
            intent.putExtra("lat",addresses.get(holder.getAdapterPosition()).getLat());
            intent.putExtra("lng",addresses.get(holder.getAdapterPosition()).getLong());
            intent.putExtra("address",addresses.get(holder.getAdapterPosition()).getName()+", "+addresses.get(holder.getAdapterPosition()).getFirstAddressLine());
            intent.putExtra("vendor_id", GetData._instance.getDealDetails().getId());
            context.startActivity(intent);
        });
        holder.llNav.setOnClickListener(view -> {
            // When distances are shown, a directions URL runs from the user's location to the
            // outlet and first targets the Google Maps activity by class name. If that activity is
            // missing, the same URL is sent without a target.
            if (showDist){
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr="
                                + latLng.latitude + ","
                                + +latLng.longitude + "&daddr="
                                + addresses.get(holder.getAdapterPosition()).getLat() + "," + addresses.get(holder.getAdapterPosition()).getLong()));
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    final Intent unrestrictedIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?saddr="
                                    + latLng.latitude + ","
                                    + +latLng.longitude + "&daddr="
                                    + addresses.get(holder.getAdapterPosition()).getLat() + "," + addresses.get(holder.getAdapterPosition()).getLong()));
                    context.startActivity(unrestrictedIntent);
                }
            }else{
                // Without distance display, the map is both centred on and queried at the outlet's
                // coordinates; a web maps query for the same point is used if nothing handles geo
                // URIs.
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + addresses.get(holder.getAdapterPosition()).getLat() + "," + addresses.get(holder.getAdapterPosition()).getLong() + "?q="+
                                addresses.get(holder.getAdapterPosition()).getLat() + "," + addresses.get(holder.getAdapterPosition()).getLong()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    String URL_INTENT_EXTERNAL_NAVIGATE = "http://maps.google.com/maps?q=" + addresses.get(holder.getAdapterPosition()).getLat() + "," + addresses.get(holder.getAdapterPosition()).getLong();
                    Intent intentExternal = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(URL_INTENT_EXTERNAL_NAVIGATE));
                    context.startActivity(intentExternal);
                }
            }

        });
    }

    /**
     * The view field holds the divider under each row, which is hidden for the last position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dataText,addressName,tvDist;
        LinearLayout llNav,llBookCab;
        View view;

        public ViewHolder(@NonNull View item) {
            super(item);
            dataText = item.findViewById(R.id.location_address);
            addressName = item.findViewById(R.id.location_address_name);
            llNav = item.findViewById(R.id.navigate_ll);
            llBookCab = item.findViewById(R.id.book_cab_ll);
            tvDist=item.findViewById(R.id.dist);
            view=item.findViewById(R.id.divider_view);
        }
    }
    // great-circle distance in metres (haversine), 0 without a current location
    public double getDist(LatLng curr,double secondLat,double secondLong){
        double dist=0.0;
        if (curr != null) {
            // The Earth's mean radius in metres, so the result is in metres.
            double R = 6371000D;
            // Latitude and longitude differences are converted to radians before the haversine
            // terms are computed.
            double dLat = Math.toRadians(secondLat - curr.latitude);
            double dLon = Math.toRadians(secondLong - curr.longitude);
            double a =
                    Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                            Math.cos(Math.toRadians(secondLat)) * Math.cos(Math.toRadians(curr.latitude)) *
                                    Math.sin(dLon / 2) * Math.sin(dLon / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            // The distance is rounded up to a whole metre; for example, 1234.2 becomes 1235.
            dist = Math.ceil(R * c);
        }
        return dist;
    }
}
