/*
 * Declares the Retrofit endpoints of the foodtruck backend. Each returns a raw ResponseBody that
 * FoodtrucksApiHandler later executes and parses. Every endpoint is a POST. Those marked
 * @FormUrlEncoded send their @Field values in a form body, while the others put their @Query
 * values in the URL.
 */
package com.tornevik.foodtruckapp.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FoodtrucksApi {

    @POST("api/app/setUserPosition.json")
    @FormUrlEncoded
    Call<ResponseBody> setUserPositionCall(
            @Field("type") String type,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude
    );

    /**
     * dt and timezone are sent exactly as given; the locations call below takes the same pair.
     */
    @POST("api/app/getEvents.json")
    Call<ResponseBody> getEventsJsonCall(
            @Query("dt") String dateTime,
            @Query("timezone") String timezone
    );

    @POST("api/app/getCities.json")
    Call<ResponseBody> getCitiesJsonCall();

    @POST("api/app/getLocations.json")
    Call<ResponseBody> getTrucksJsonCall(
            @Query("dt") String dateTime,
            @Query("timezone") String timezone
    );

    @POST("api/app/getOperators.json")
    Call<ResponseBody> getOperatorsJsonCall();

    @POST("api/app/getOperatorDetails.json")
    Call<ResponseBody> getOperatorJsonCall(
            @Query("id") String operatorId
    );

    @POST("api/app/getWorldwide.json")
    Call<ResponseBody> getWorldwideJsonCall();

    @POST("api/article?id=9195d872b6f8b679e5a55c93e9c71e19")
    Call<ResponseBody> getNewsJsonCall();

    /**
     * Sends the operator id plus coordinates as form fields, the same shape as
     * setUserPositionCall.
     */
    @FormUrlEncoded
    @POST("api/app/setReportTruck.json")
    Call<ResponseBody> setReportTruckCall(
            @Field("operatorid") String id,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude
    );

}
