/*
 * Country record read either by Gson through the annotations or by parseResponse from an org.json
 * array. The public array overload walks the elements in order and passes each to the private
 * single-object parser. That parser copies id, names, phone code and currency, and copies the
 * accuracy radius only when it is present.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class Country implements Serializable {
    @SerializedName("id")
    private Integer id = 0;
    @SerializedName("name")
    private String name = "";
    @SerializedName("iso_name")
    private String isoName = "";
    @SerializedName("country_phone_code")
    private String countryPhoneCode = "";
    /**
     * Boxed and without initializer, so null means no radius was given.
     */
    @SerializedName("accuracy_radius")
    private Double accuracyRadius;
    @SerializedName("currency_unicode")
    private String currencyUnicode = "";

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsoName() {
        return isoName;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public Double getAccuracyRadius() {
        return accuracyRadius;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    private static Country parseResponse(JSONObject jsonObject) {
        Country country = new Country();
        // optInt and optString return 0 and an empty string for absent keys.
        country.id = jsonObject.optInt("id");
        country.name = jsonObject.optString("name");
        country.isoName = jsonObject.optString("iso_name");
        country.countryPhoneCode = jsonObject.optString("country_phone_code");
        // Guarded because optDouble gives NaN for a missing key; with the guard, a missing or null
        // radius leaves the field null instead of NaN.
        if (jsonObject.has("accuracy_radius") && !jsonObject.isNull("accuracy_radius"))
            country.accuracyRadius = jsonObject.optDouble("accuracy_radius");
        country.currencyUnicode = jsonObject.optString("currency_unicode");
        return country;
    }

    public static ArrayList<Country> parseResponse(JSONArray jsonArray) {
        ArrayList<Country> countries = new ArrayList<>();
        // A null array returns an empty list.
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                countries.add(parseResponse(jsonArray.optJSONObject(index)));
            }
        }
        return countries;
    }
}
