/*
 * Bundles one deal's data: id, title, region, summary, offers, addresses, images, products,
 * sections and company. It has no Gson annotations and no parsing of its own, so callers fill it
 * through the setters. Every field starts as an empty string, an empty list or a fresh object.
 * Getters therefore return non-null values unless a setter has been passed null.
 */
package com.welneLia.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapData implements Serializable {
    private String id = "";
    private String dealTitle = "";
    private String region = "";
    private String summary = "";
    /**
     * The list setters store the given list itself, not a copy, so later changes the caller makes
     * to that list show through here.
     */
    private List<OfferDetails> offerList = new ArrayList<>();
    private List<Address> addresses = new ArrayList<>();
    /**
     * Starts as a DealImages whose two image strings are "", so callers can read both covers
     * before anything is set.
     */
    private DealImages dealImages = new DealImages();
    private List<DealDetails.DealProduct> dealProducts = new ArrayList<>();
    private List<DealDetailsSection> sectionList = new ArrayList<>();
    /**
     * Uses the CompanyId type nested in DealDetails, created here with its no-argument
     * constructor.
     */
    private DealDetails.CompanyId companyId = new DealDetails.CompanyId();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<OfferDetails> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<OfferDetails> offerList) {
        this.offerList = offerList;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public DealImages getDealImages() {
        return dealImages;
    }

    public void setDealImages(DealImages dealImages) {
        this.dealImages = dealImages;
    }

    public List<DealDetails.DealProduct> getDealProducts() {
        return dealProducts;
    }

    public void setDealProducts(List<DealDetails.DealProduct> dealProducts) {
        this.dealProducts = dealProducts;
    }

    public void setSectionList(List<DealDetailsSection> sectionList) {
        this.sectionList = sectionList;
    }

    public DealDetails.CompanyId getCompanyId() {
        return companyId;
    }

    public void setCompanyId(DealDetails.CompanyId companyId) {
        this.companyId = companyId;
    }
}
