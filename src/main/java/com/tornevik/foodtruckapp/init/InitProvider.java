/*
 * Fetches the startup settings from the API. It builds the Retrofit call for the init JSON and
 * hands it to TornevikApiHandler.getInitInfo, which returns an InitInfo. An ApiException from
 * either step is turned into a null result.
 */
package com.tornevik.foodtruckapp.init;

import com.tornevik.foodtruckapp.api.ApiException;
import com.tornevik.foodtruckapp.api.TornevikApi;
import com.tornevik.foodtruckapp.api.TornevikApiHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class InitProvider {

    private final TornevikApi api;
    private final TornevikApiHandler handler;

    public InitProvider(TornevikApi api, TornevikApiHandler handler) {
        this.api = api;
        this.handler = handler;
    }

    public InitInfo getInitInfo() {
        try {
            final Call<ResponseBody> initCall = api.getInitJsonCall();
            return handler.getInitInfo(initCall);
        } catch (ApiException e) {
            // Null is the only failure signal to callers. InitTask passes it on unchanged inside
            // its ResultEvent.
            return null;
        }
    }
}
