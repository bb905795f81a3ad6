/*
 * Fetches and parses the init file the same way FoodtrucksApiHandler handles its calls. It
 * executes synchronously, parses with JacksonParser, maps parse failures to ERROR_PARSE and maps
 * I/O failures to ERROR_SERVER.
 */
package com.tornevik.foodtruckapp.api;

import com.tornevik.foodtruckapp.init.InitInfo;
import com.tornevik.foodtruckapp.json.JacksonParser;
import com.tornevik.foodtruckapp.json.ParseException;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class TornevikApiHandler {

    private final JacksonParser parser;

    public TornevikApiHandler(JacksonParser parser) {
        this.parser = parser;
    }

    public InitInfo getInitInfo(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseInitInfoJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    /**
     * Same logic as FoodtrucksApiHandler's execute: a non-2xx reply's error body is still handed
     * to the parser rather than rejected here.
     */
    private InputStream execute(Call<ResponseBody> call) throws ApiException {
        try {
            final Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                return response.body().byteStream();
            } else {
                return response.errorBody().byteStream();
            }
        } catch (IOException e) {
            throw new ApiException(e, ApiException.ERROR_SERVER);
        }
    }

}
