/*
 * Declares a single Retrofit GET for the init JSON file, returned unparsed.
 */
package com.tornevik.foodtruckapp.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TornevikApi {

    @GET("fileadmin/foodtrucks/init.json")
    Call<ResponseBody> getInitJsonCall();

}
