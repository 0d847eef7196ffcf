/*
 * Builds a tree of app sections from server JSON, in one of two ways: Gson using the
 * @SerializedName keys, or by hand through the two parseResponse overloads. The public array
 * overload passes each element to the private object overload. That overload copies the scalar
 * keys, collects the plain string sub-list, then calls the array overload again on "subsections",
 * so the nesting depth follows the JSON. SectionWeightComparator does the ordering by weight, and
 * those weights come only from setters or Gson.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sections implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("icon")
    private String icon = "";
    @SerializedName("subsections")
    private List<Sections> subSectionList = new ArrayList<>();
    @SerializedName("image")
    private String sectionImage = "";
    @SerializedName("new_section_image")
    private String newSectionIcon = "";
    @SerializedName("new_theme_image")
    private String newSectionThemeIcon = ""; //Used as new_theme_image
    @SerializedName("image_icon")
    private String sectionIcon = "";  //Used as image_icon

    @SerializedName("updated_at")
    private String lastUpdateTime;
    /**
     * sectionIndexPosition and sectionWeight are never set by parseResponse. Only callers or Gson
     * (by field name) change them. sectionIndexPosition starts at -1.
     */
    private int customizedType = 0;
    private int sectionIndexPosition = -1;
    private int sectionWeight = 0;
    @SerializedName("sort_by")
    private String sortBy = "Distance"; // By Default Sort by Distance

    @SerializedName("webview")
    private boolean webView = false;
    @SerializedName("section_webview_link")
    private String webViewLink = "";
    @SerializedName("dineout_subsections")
    private ArrayList<String> dineoutSubSections = new ArrayList<>();
    private int sectionDrawableImages = 0;



    public Sections() {
    }

    /**
     * Maps one JSON object to a Sections using the org.json opt* defaults: a missing string key
     * becomes "", a missing customizedType becomes 0 and a missing webview becomes false. icon,
     * image_icon and updated_at are not read here, so sections built this way keep "" for both
     * icons and null for lastUpdateTime. The argument must not be null, since every read
     * dereferences it.
     */
    private static Sections parseResponse(JSONObject jsonObject) {
        Sections sections = new Sections();
        sections.setId(jsonObject.optString("id"));
        sections.setName(jsonObject.optString("name"));
        sections.setSectionImage(jsonObject.optString("image"));
        sections.setNewSectionIcon(jsonObject.optString("new_section_image"));
        sections.setNewSectionThemeIcon(jsonObject.optString("new_theme_image"));
        sections.setCustomizedType(jsonObject.optInt("customizedType"));

        sections.setSortBy(jsonObject.optString("sort_by"));
        sections.setWebView(jsonObject.optBoolean("webview"));
        sections.setWebViewLink(jsonObject.optString("section_webview_link"));
        //parse dineout subsections
        sections.dineoutSubSections = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("dineout_subsections");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String strVal = jsonArray.optString(i);
                sections.dineoutSubSections.add(strVal);
            }

        }

        // Parse childSection
        sections.subSectionList = new ArrayList<>();
        // This is the point of recursion. The array overload returns an empty list when
        // "subsections" is missing, which ends the descent at leaf sections.
        sections.subSectionList = parseResponse(jsonObject.optJSONArray("subsections"));
        return sections;
    }

    /**
     * Returns a new list in array order, or an empty list for null or empty input. Elements are
     * parsed depth-first, so one top-level section with two children, each holding one child,
     * yields a one-element list backed by five Sections objects.
     */
    public static ArrayList<Sections> parseResponse(JSONArray jsonArray) {
        ArrayList<Sections> sectionsArrayList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                Sections section = parseResponse(jsonArray.optJSONObject(i));
                sectionsArrayList.add(section);
            }
        }

        return sectionsArrayList;
    }

    public void setNewSectionThemeIcon(String newSectionThemeIcon) {
        this.newSectionThemeIcon = newSectionThemeIcon;
    }

    public String getNewSectionThemeIcon() {
        return newSectionThemeIcon;
    }

    public String getSectionIcon() {
        return sectionIcon;
    }

    public void setSectionIcon(String sectionIcon) {
        this.sectionIcon = sectionIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getIcon() {
        return icon;
    }

    public List<Sections> getSubSectionList() {
        return subSectionList;
    }

    public String getSectionImage() {
        return sectionImage;
    }

    public void setSectionImage(String sectionImage) {
        this.sectionImage = sectionImage;
    }

    public int getCustomizedType() {
        return customizedType;
    }


    public void setCustomizedType(int customizedType) {
        this.customizedType = customizedType;
    }

    public int getSectionIndexPosition() {
        return sectionIndexPosition;
    }

    public void setSectionIndexPosition(int sectionIndexPosition) {
        this.sectionIndexPosition = sectionIndexPosition;
    }

    public int getSectionWeight() {
        return sectionWeight;
    }

    public void setSectionWeight(int sectionWeight) {
        this.sectionWeight = sectionWeight;
    }

    /**
     * Sorts ascending by weight. For weights 3 and 1, Double.compare returns a positive value, so
     * the weight-1 section comes first; the int weights widen to double exactly. Both arguments
     * must be Sections, or the cast throws ClassCastException.
     */
    public static class SectionWeightComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            return Double.compare(((Sections) obj1).getSectionWeight(), ((Sections) obj2).getSectionWeight());
        }
    }


    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public boolean isWebView() {
        return webView;
    }

    public String getWebViewLink() {
        return webViewLink;
    }

    public void setWebView(boolean webView) {
        this.webView = webView;
    }

    public void setWebViewLink(String webViewLink) {
        this.webViewLink = webViewLink;
    }

    public ArrayList<String> getDineoutSubSections() {
        return dineoutSubSections;
    }

    public void setDineoutSubSections(ArrayList<String> dineoutSubSections) {
        this.dineoutSubSections = dineoutSubSections;
    }

    public String getNewSectionIcon() {
        return newSectionIcon;
    }

    public void setNewSectionIcon(String newSectionIcon) {
        this.newSectionIcon = newSectionIcon;
    }

    public int getSectionDrawableImages() {
        return sectionDrawableImages;
    }

    public void setSectionDrawableImages(int sectionDrawableImages) {
        this.sectionDrawableImages = sectionDrawableImages;
    }

    /**
     * Returns the fixed text "logout" whatever the object holds.
     */
    public String getLog() {
        return "logout";
    }
}
