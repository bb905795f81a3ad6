/*
 * Turns prepared FoodtrucksApi calls into parsed domain objects. Every public method runs its call
 * synchronously through execute and hands the resulting byte stream to the shared JacksonParser. A
 * ParseException is wrapped as an ApiException with ERROR_PARSE, and I/O failures arrive from
 * execute already wrapped with ERROR_SERVER. The methods differ only in which parser method reads
 * the stream. The caller chooses which call to pass, so nothing here ties a call to its matching
 * parse.
 */
package com.tornevik.foodtruckapp.api;

import com.tornevik.foodtruckapp.dao.Country;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.dao.NewsEntry;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.json.JacksonParser;
import com.tornevik.foodtruckapp.json.ParseException;
import com.tornevik.foodtruckapp.models.ApiResultInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class FoodtrucksApiHandler {

    /**
     * Shared by all methods; the handler holds no other state.
     */
    private final JacksonParser parser;

    public FoodtrucksApiHandler(JacksonParser parser) {
        this.parser = parser;
    }

    /**
     * Blocks the calling thread until the response arrives. A Retrofit Call can be executed only
     * once, so each invocation needs a fresh call.
     */
    public List<Country> getCountries(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseCountriesJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    public List<Operator> getOperators(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseOperatorsJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    public OperatorDetail getOperatorDetail(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseOperatorDetailJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    public List<Truck> getTrucks(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseTrucksJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    public List<TruckEvent> getTruckEvents(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseEventsJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    public List<NewsEntry> getNewsEntries(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseNewsJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    public List<HomeCity> getCities(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseCitiesJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    /**
     * Both write calls, report and user position, read the reply into the same ApiResultInfo
     * shape.
     */
    public ApiResultInfo setReportTruck(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseApiResultInfoJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    public ApiResultInfo setUserPosition(Call<ResponseBody> call) throws ApiException {
        try {
            final InputStream inputStream = execute(call);
            return parser.parseApiResultInfoJson(inputStream);
        } catch (ParseException e) {
            throw new ApiException(e, ApiException.ERROR_PARSE);
        }
    }

    /**
     * Returns the success body's stream when the status is 2xx and the error body's stream
     * otherwise. A non-2xx reply therefore still reaches the parser, and it fails only if its JSON
     * doesn't match the expected type. Only an IOException from the network call becomes
     * ERROR_SERVER; the HTTP status is not examined beyond this branch.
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
