/*
 * Single-method callback that passes a DealDetails object to its implementer when onDealClick is
 * called.
 */
package com.welneLia.interfaces;

import com.welneLia.entity.DealDetails;

public interface DealCallback {
    void onDealClick(DealDetails dealDetails);
}
