/*
 * Declares the server's REST calls as a Retrofit interface and keeps one shared implementation of
 * it. Service_2.getInstance builds that implementation on first use, against Constants.apiUrl(),
 * with Gson for bodies and an RxJava 2 call adapter bound to the io scheduler. Later calls return
 * the same instance, so every screen shares its configuration.
 */
package us.pelvarex.lets4.lib.networking;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import us.pelvarex.lets4.lib.core.Constants;
import us.pelvarex.lets4.lib.models.OrderNumberRequest;
import us.pelvarex.lets4.lib.models.PhoneNumberResponse;
import us.pelvarex.lets4.lib.models.ProductSettings;
import us.pelvarex.lets4.lib.models.UpdateProductSettingRequest;

/**
 * The server's API. Every call runs on the io scheduler; callers observe on the main thread.
 */
public class Api {

    /**
     * Built lazily by getInstance and only read or written under the Api class lock.
     */
    private static Service_2 service2;

    public interface Service_2 {

        static Service_2 getInstance() {
            // Locking on Api.class makes the null check and the build one step, so two threads
            // cannot each build a service.
            synchronized (Api.class) {
                if (service2 == null) {
                    // The base URL is read once here, so setting the pelvarex.server property
                    // after the first call does not change an already built service.
                    service2 = new Retrofit.Builder()
                            .baseUrl(Constants.apiUrl())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                            .build()
                            .create(Service_2.class);
                }
                return service2;
            }
        }

        /**
         * For example, searchNumber(7, "US", "212", true) requests
         * products/7/numbers?country=US&prefix=212&sms=true.
         */
        @GET("products/{productId}/numbers")
        Observable<List<PhoneNumberResponse>> searchNumber(@Path("productId") int productId,
                @Query("country") String countryCode, @Query("prefix") String prefix,
                @Query("sms") boolean smsEnabled);

        @POST("products/{productId}/numbers")
        Observable<ResponseBody> orderNumber(@Path("productId") int productId,
                @Body OrderNumberRequest request);

        @GET("products/{productId}/settings")
        Observable<ProductSettings> getProductSettings(@Path("productId") int productId);

        @POST("products/{productId}/settings")
        Observable<ProductSettings> updateSetting(@Path("productId") int productId,
                @Body UpdateProductSettingRequest request);

        /**
         * The number travels as the "to" query parameter, not in a body.
         */
        @POST("products/{productId}/calls")
        Observable<ResponseBody> placeCall(@Path("productId") int productId, @Query("to") String number);

        /**
         * The coordinates are sent as the lat and lng query parameters, with no request body.
         */
        @POST("products/{productId}/location")
        Observable<ResponseBody> updateLocation(@Path("productId") int productId,
                @Query("lat") double latitude, @Query("lng") double longitude);
    }
}
