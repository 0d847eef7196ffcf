/*
 * Holds one benefit deal for an employee as Gson maps it from JSON, with each annotated field
 * bound to the JSON key named in its SerializedName. Fields start at zero, empty strings or false,
 * so a key missing from the JSON leaves that default in place when Gson builds the object through
 * its no-argument constructor. The class only stores values and checks none of them. It implements
 * Serializable so a whole record can be passed along as one value.
 */
package com.welneLia.kotlin.flexBen.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlexBenData implements Serializable {

    @SerializedName("id")
    private int id = 0;

    @SerializedName("employeeID")
    private String employeeID = "";

    @SerializedName("email")
    private String email = "";

    @SerializedName("corporate")
    private String corporate = "";

    @SerializedName("deal_name")
    private String dealName = "";

    @SerializedName("deal_type")
    private String dealType = "";

    @SerializedName("deal_description")
    private String dealDescription = "";

    /**
     * Points charged for each single unit of the deal, as sent; nothing here multiplies it by a
     * count.
     */
    @SerializedName("point_for_per_entity")
    private int pointForPerEntity = 0;

    /**
     * This count and the next two are stored exactly as received; no code here keeps them
     * consistent with each other.
     */
    @SerializedName("total_number_of_entity")
    private int totalNumberOfEntity = 0;

    @SerializedName("total_number_of_redeemed_entity")
    private int totalNumberOfRedeemedEntity = 0;

    @SerializedName("available_total_number_of_redeemable_entity")
    private int availableTotalNumberOfRedeemableEntity = 0;

    @SerializedName("image")
    private String image = "";

    /**
     * Boxed Boolean, so setDisabled can store null, and unboxing the result of getDisabled would
     * then throw a NullPointerException.
     */
    @SerializedName("disabled")
    private Boolean isDisabled = false;

    /**
     * Has no SerializedName, so Gson uses the field name itself as the key; it starts at 0 until
     * setNoOfSelectedDays changes it.
     */
    private int noOfSelectedDays = 0;

    public Boolean getDisabled() {
        return isDisabled;
    }

    public void setDisabled(Boolean disabled) {
        isDisabled = disabled;
    }

    public int getNoOfSelectedDays() {
        return noOfSelectedDays;
    }

    public void setNoOfSelectedDays(int noOfSelectedDays) {
        this.noOfSelectedDays = noOfSelectedDays;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCorporate() {
        return corporate;
    }

    public void setCorporate(String corporate) {
        this.corporate = corporate;
    }

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public int getPointForPerEntity() {
        return pointForPerEntity;
    }

    public void setPointForPerEntity(int pointForPerEntity) {
        this.pointForPerEntity = pointForPerEntity;
    }

    public int getTotalNumberOfEntity() {
        return totalNumberOfEntity;
    }

    public void setTotalNumberOfEntity(int totalNumberOfEntity) {
        this.totalNumberOfEntity = totalNumberOfEntity;
    }

    public int getTotalNumberOfRedeemedEntity() {
        return totalNumberOfRedeemedEntity;
    }

    public void setTotalNumberOfRedeemedEntity(int totalNumberOfRedeemedEntity) {
        this.totalNumberOfRedeemedEntity = totalNumberOfRedeemedEntity;
    }

    public int getAvailableTotalNumberOfRedeemableEntity() {
        return availableTotalNumberOfRedeemableEntity;
    }

    public void setAvailableTotalNumberOfRedeemableEntity(int availableTotalNumberOfRedeemableEntity) {
        this.availableTotalNumberOfRedeemableEntity = availableTotalNumberOfRedeemableEntity;
    }

    public String getDealDescription() {
        return dealDescription;
    }

    public void setDealDescription(String dealDescription) {
        this.dealDescription = dealDescription;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
