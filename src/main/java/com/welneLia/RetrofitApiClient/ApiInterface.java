/*
 * Declares the Retrofit endpoints the app calls for credit score, deal recommendations, ratings,
 * hobby groups and events, event feedback, and games. Each method maps to a relative path that is
 * resolved against the base URL of whichever Retrofit instance builds the implementation. All but
 * one return an RxJava Single that emits one parsed response or an error. The coin check instead
 * returns a Call, which the caller must enqueue or execute itself. Most calls carry the session in
 * a "token" header, and parameters go out as query strings, a request body or form fields,
 * depending on the annotation.
 */
package com.welneLia.RetrofitApiClient;

import com.google.gson.JsonElement;
import com.welneLia.entity.DealDetailsPage;
import com.welneLia.kotlin.equfax.CreditScoreResponse;
import com.welneLia.kotlin.games.entity.HunterGamesResponse;
import com.welneLia.kotlin.gamezop.entity.FilterResponse;
import com.welneLia.kotlin.gamezop.entity.GamezopResponse;
import com.welneLia.kotlin.gamezop.entity.GzLeaderBoardResponse;
import com.welneLia.kotlin.gamezop.entity.RoomDetailsResponse;
import com.welneLia.kotlin.hobby.entity.EventDetailsResponse;
import com.welneLia.kotlin.hobby.entity.EventJoinResponse;
import com.welneLia.kotlin.hobby.entity.EventListResponse;
import com.welneLia.kotlin.hobby.entity.FeedbackResponse;
import com.welneLia.kotlin.hobby.entity.HobbyFeedMain;
import com.welneLia.kotlin.hobby.entity.HobbyListResponse;
import com.welneLia.kotlin.hobby.entity.JoinedEvents;
import com.welneLia.kotlin.hobby.entity.MemberDeleteResponse;
import com.welneLia.kotlin.hobby.entity.MemberListResponse;
import com.welneLia.kotlin.hobby.entity.RecentEventResponse;
import com.welneLia.kotlin.rating.entity.RatingValues;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    /**
     * Every map entry becomes a query parameter, and no token header is sent for this call.
     */
    @GET("api/v1/get_equifex")
    Single<CreditScoreResponse> getCreditScore(@QueryMap Map<String, String> map);

    @POST("api/v1/cnx_gaming")
    Single<HunterGamesResponse> fetchHunterUrl(@Header("token") String token);

    /**
     * The static Content-Type header is added alongside the per-call token header.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/brands_recommendation")
    Single<DealDetailsPage> fetchSimilarDeals(@Header("token") String token,
                                              @QueryMap Map<String, String> map);

    /**
     * Takes no parameters and sends no token.
     */
    @GET("api/v1/get_rating_data")
    Single<RatingValues> getRatingValues();

    @POST("api/v1/fetch_hobby_newsfeed")
    Single<HobbyFeedMain> getHobbyFeed(@QueryMap Map<String, String> queryMap, @Header("token") String token);

    @POST("api/v1/fetch_hobby_members")
    Single<MemberListResponse> getMemberList(@QueryMap Map<String, String> queryMap, @Header("token") String token);

    @POST("api/v1/leave_hobby_group_as_leader")
    Single<MemberDeleteResponse> deleteMember(@Body Map<String, String> queryMap, @Header("token") String token);

    @POST("api/v1/join_hobby_group")
    Single<EventJoinResponse> joinHobby(@Body Map<String, String> bodyMap, @Header("token") String token);

    @POST("api/v1/leave_hobby_group")
    Single<EventJoinResponse> leaveHobby(@Body Map<String, String> bodyMap, @Header("token") String token);

    @GET("api/v1/hobby_list")
    Single<HobbyListResponse> getHobbyList(@Header("token") String token, @Query("page") String pageNo);

    @POST("api/v1/all_events")
    Single<EventListResponse> getEventList(@QueryMap Map<String, String> queryMap, @Header("token") String token);

    @POST("api/v1/event_detail")
    Single<EventDetailsResponse> getEventDetail(@QueryMap Map<String, String> queryMap, @Header("token") String token);

    @POST("api/v1/user_events")
    Single<JoinedEvents> getJoinedEvents(@Query("hobby_id") Integer hobbyId, @Header("token") String token);

    @POST("api/v1/join_event")
    Single<EventJoinResponse> joinEvent(@QueryMap Map<String, String> queryMap, @Header("token") String token);

    @POST("api/v1/leave_event")
    Single<EventJoinResponse> leaveEvent(@QueryMap Map<String, String> queryMap, @Header("token") String token);

    @POST("api/v1/recent_event")
    Single<RecentEventResponse> updateEvents(@Body Map<String, String> bodyMap, @Header("token") String token);

    @POST("api/v1/pending_events_feedback")
    Single<FeedbackResponse> getPendingFeedBacks(@Header("token") String token);

    /**
     * Both the rating and the event id go in the query string of this POST, not in a body.
     */
    @POST("api/v1/giving_event_feedback")
    Single<FeedbackResponse> submitPendingFeedBacks(@Query("event_rating") Integer eventRating, @Query("event_id") Integer eventId, @Header("token") String token);

    @GET("api/v1/games")
    Single<GamezopResponse> getGZGameList(@Header("token") String token);

    @GET("api/v1/game_filters")
    Single<FilterResponse> getGameFilters(@Header("token") String token);

    /**
     * The path starts with an extra "in/" segment, so it resolves to a different route under the
     * base URL than the other endpoints.
     */
    @POST("in/api/v1/rooms")
    Single<RoomDetailsResponse> getGZRoomDetails(@Query("game_code") String gameCode, @Header("token") String token);

    @POST("api/v1/game_leaderboard")
    Single<GzLeaderBoardResponse> getGZLeaderBoard(@Body Map<String, String> bodyMap, @Header("token") String token);

    /**
     * Form-encoded: the list is sent as one repeated "ac_coin_id[]" field per element, so ids 3
     * and 7 give two pairs, ac_coin_id[]=3 and ac_coin_id[]=7, with the brackets URL-encoded.
     * Returns a Call wrapping the raw JSON tree rather than a mapped entity.
     */
    @FormUrlEncoded
    @POST("api/v1/is_checked_coin")
    Call<JsonElement> isCheckedCoin(@Header("token") String token, @Field("ac_coin_id[]")ArrayList<Integer> ac_coin_ids);
}
