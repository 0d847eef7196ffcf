/*
 * Result callback for a wallet fetch: onSuccess receives the MyWallet object, and onError receives
 * nothing.
 */
package com.welneLia.interfaces;

import com.welneLia.entity.MyWallet;

public interface WalletResponseCallback {
    void onSuccess(MyWallet wallet);

    void onError();
}
