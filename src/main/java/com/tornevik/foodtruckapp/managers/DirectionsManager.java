/*
 * Fetches a driving route from a directions web service and turns the JSON reply into a string
 * array through JacksonParser. The route runs from the location stored in Preferences to the given
 * coordinates. The request is executed synchronously with OkHttp, so it blocks the calling thread
 * and Android does not allow it on the main thread.
 */
package com.tornevik.foodtruckapp.managers;

import com.tornevik.foodtruckapp.BuildConfig;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.json.JacksonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DirectionsManager {
    /**
     * URL template with three placeholders, filled in order with origin, destination and language.
     */
    private static final String DIRECTIONS_API = BuildConfig.DIRECTIONS_API_URL + "?mode=driving&origin=%s&destination=%s&language=%s";

    private final ObjectMapper mapper;
    private final Preferences preferences;
    private final JacksonParser parser;
    private final OkHttpClient client;

    public DirectionsManager(ObjectMapper mapper, Preferences preferences, JacksonParser parser, OkHttpClient client) {
        this.mapper = mapper;
        this.preferences = preferences;
        this.parser = parser;
        this.client = client;
    }

    public String[] getResults(double latitude, double longitude) {
        // When no location is stored, 0.0 is used for both coordinates.
        double originLatitude = preferences.getLatitude(0.0);
        double originLongitude = preferences.getLongitude(0.0);

        // Each coordinate is written with Double.toString as "lat,lng", for example 52.5,13.4.
        String origin = originLatitude + "," + originLongitude;
        String destination = latitude + "," + longitude;

        // The language parameter is always "de".
        String url = String.format(DIRECTIONS_API, origin, destination, "de");
        Request request = new Request.Builder().url(url).build();

        try {
            Response response = client.newCall(request).execute();
            JsonNode root = mapper.readTree(response.body().byteStream());
            return parser.parseDirections(root);
        } catch (IOException e) {
            // On a network or read error, a two-element array of empty strings is returned instead
            // of the parsed result.
            return new String[] { "", "" };
        }
    }
}
