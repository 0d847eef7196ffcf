/*
 * Groups a named service, its int image value and the list of ChildServicesList entries under it.
 * All three are fixed by the constructor.
 */
package com.welneLia.entity.bro4u;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentServicesList implements Serializable {
    private String serviceName;
    private ArrayList<ChildServicesList> childServicesLists;
    private int serviceImage;

    public String getServiceName() {
        return serviceName;
    }

    public ArrayList<ChildServicesList> getChildServicesLists() {
        return childServicesLists;
    }

    public int getServiceImage() {
        return serviceImage;
    }

    public ParentServicesList(String serviceName, ArrayList<ChildServicesList> childServicesLists, int serviceImage) {
        this.serviceName = serviceName;
        // Stores the caller's list reference directly, so later changes the caller makes to that
        // list show through getChildServicesLists.
        this.childServicesLists = childServicesLists;
        this.serviceImage = serviceImage;
    }
}
