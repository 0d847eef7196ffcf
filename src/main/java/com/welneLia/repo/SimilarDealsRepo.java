/*
 * Loads the first page of at most six similar deals through the Retrofit RxJava client and
 * delivers it to a callback. The call runs on the io scheduler and the result is observed on the
 * Android main thread, so the callback runs there too. A failure reaches the callback as null.
 */
package com.welneLia.repo;

import com.welneLia.RetrofitApiClient.ApiClient;
import com.welneLia.RetrofitApiClient.ApiInterface;
import com.welneLia.entity.DealDetailsPage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SimilarDealsRepo {

    public static void getSimilarDeals(String dealId, String vendorCity, String jwtToken, SimilarDealsCallback callback) {

        ApiInterface apiInterface = ApiClient.getRxClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        // The query map takes only strings, so page 0 and limit 6 are sent as "0" and "6".
        params.put("page", 0 + "");
        params.put("limit", 6 + "");
        // The deal id is sent under the "vendor_id" key.
        params.put("vendor_id", dealId);
        params.put("zone", vendorCity);
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        // The subscription is held only by this local CompositeDisposable, so nothing here ties it
        // to a screen's lifecycle.
        compositeDisposable.add(apiInterface.fetchSimilarDeals(jwtToken, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DealDetailsPage>() {
                    @Override
                    public void onSuccess(DealDetailsPage value) {
                        callback.response(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.response(null);
                    }
                }));
    }

    public interface SimilarDealsCallback {

        void response(DealDetailsPage dealDetailsPage);


    }
}
