/*
 * Holds a REST reply as a list of errors plus an untyped response map, and turns that map into a
 * typed AbstractResponse subclass on demand using the shared Gson instance.
 */
package nl.vellevan.parkplus.generic.rest.objects;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.parkplus.ParkPlus;

public class RestResponse {

    /* Variables */
    private List<RestError> errors;
    private LinkedTreeMap response;

    /* Constructors */
    public RestResponse() {
        this.errors = new ArrayList<>();
    }

    /* Getters */
    public List<RestError> getErrors() {
        return errors;
    }

    public <T extends AbstractResponse> T getResponse(Class<T> type) {
        Gson gson = ParkPlus.getGson();

        JsonObject jsonObject = gson.toJsonTree(this.response).getAsJsonObject();
        // Round-trips the map through JSON text so that Gson can bind it to the requested class.
        return gson.fromJson(gson.toJson(jsonObject), type);
    }
}
