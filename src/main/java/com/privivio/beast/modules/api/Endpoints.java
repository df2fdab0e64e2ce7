/*
 * Declares the server calls for Retrofit, which ApiService builds into an implementation whenever
 * its base URL changes. Each call returns an rx Observable of the {"data": ...} envelope, so
 * callers pass it through ApiService's fetchData, fetchCachedData or call, which unwrap it where
 * needed and move the work off the main thread.
 */
package com.privivio.beast.modules.api;

import rx.Observable;

import com.privivio.beast.domain.branding.SkinColors;
import com.privivio.beast.domain.common.Request;
import com.privivio.beast.domain.common.Response;
import com.privivio.beast.domain.notifications.Device;
import com.privivio.beast.domain.notifications.Notification;
import com.privivio.beast.domain.notifications.Setting;
import com.privivio.beast.domain.system.Release;
import com.privivio.beast.domain.system.SystemDetails;
import com.privivio.beast.domain.system.tools.Section;
import com.privivio.beast.domain.user.profile.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The server's API. Paths are relative to the preferred URL; mutations answer "ok".
 */
public interface Endpoints {
    @GET("api/system")
    Observable<Response<SystemDetails>> getSystemDetails();

    @GET("api/app/settings")
    Observable<Response<List<Release>>> getAppSettings();

    @GET("api/phrases")
    Observable<Response<Map<String, String>>> getPhrases();

    @GET("api/user/skin")
    Observable<Response<SkinColors>> getUserSkinColors();

    @GET("api/user/tools")
    Observable<Response<List<Section>>> getUserTools();

    @GET("api/user/profile")
    Observable<Response<Profile>> getUserProfile();

    @GET("api/notifications")
    Observable<Response<ArrayList<Notification>>> getNotifications();

    /**
     * Deletes one notification by id, e.g. id 42 becomes DELETE api/notifications/42.
     */
    @DELETE("api/notifications/{id}")
    Observable<Response<String>> deleteNotification(@Path("id") Long id);

    /**
     * Sends the ids to mark as read inside a Request body, e.g. {"data": [1, 2]}.
     */
    @POST("api/notifications/read")
    Observable<Response<String>> postNotificationsRead(@Body Request<ArrayList<Long>> request);

    @GET("api/notifications/settings")
    Observable<Response<List<Setting>>> getNotificationsSettings();

    /**
     * Sends a map from tool id to state, e.g. {"data": {"3": true}}; JSON object keys are strings,
     * so the Long keys are written as text.
     */
    @POST("api/notifications/settings")
    Observable<Response<String>> postNotificationsSettings(@Body Request<Map<Long, Boolean>> request);

    @POST("api/notifications/device")
    Observable<Response<String>> postNotificationsDevice(@Body Request<Device> request);

    @DELETE("api/notifications/device/{token}")
    Observable<Response<String>> deleteNotificationsDevice(@Path("token") String token);
}
