package com.welneLia.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Place suggestions for typed text from the Places autocomplete service. It blocks, so it is called
 * from a Filter's background thread; any failure gives an empty list.
 */
public class PlaceAutoComplete {

    private static final String AUTOCOMPLETE_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    private static final String API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";

    public static ArrayList<String> autocomplete(String input, Context context) {
        ArrayList<String> resultList = new ArrayList<>();
        HttpURLConnection conn = null;
        try {
            String country = UserCountry.userCountryIsoCode(context);
            StringBuilder url = new StringBuilder(AUTOCOMPLETE_URL)
                    .append("?key=").append(API_KEY)
                    .append("&input=").append(URLEncoder.encode(input, "utf8"));
            if (!country.isEmpty()) url.append("&components=country:").append(country);
            conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            StringBuilder json = new StringBuilder();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) json.append(line);
            }
            JSONArray predictions = new JSONObject(json.toString()).optJSONArray("predictions");
            if (predictions != null) {
                for (int i = 0; i < predictions.length(); i++) {
                    resultList.add(predictions.getJSONObject(i).getString("description"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return resultList;
    }
}
