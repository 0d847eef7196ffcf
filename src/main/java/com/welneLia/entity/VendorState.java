/*
 * A plain serializable holder for a vendor id string, an integer state and a numeric id. Both ints
 * start at 0 and the vendor id starts at "".
 */
package com.welneLia.entity;

import java.io.Serializable;

public class VendorState implements Serializable {
    private String vendorId = "";
    private int id, state = 0;

    public int getId() {
        return id;
    }

    public String getVendorId() {
        return vendorId;
    }

    public int getState() {
        return state;
    }

    public void setVendorId(String message) {
        this.vendorId = message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

}
