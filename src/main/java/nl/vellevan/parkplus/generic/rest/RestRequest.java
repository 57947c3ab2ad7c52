/*
 * One call to a backend EndPoint over OkHttp. The URL is read from the EndPoint when the call is
 * made, so keys filled in after construction are used. A body set with setBody is sent as JSON by
 * POST; without a body the call is a GET. The reply envelope {"errors":[...],"response":{...}} is
 * read into a RestResponse. A failed call or an unreadable reply never gives null: it gives a
 * RestResponse whose only error is WEIRD_ERROR (transport) or PARSE_ERROR (reply).
 */
package nl.vellevan.parkplus.generic.rest;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.error.ErrorCode;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.objects.RestError;
import nl.vellevan.parkplus.generic.rest.objects.RestResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RestRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Shared by every request, so connections and threads are pooled.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final EndPoint endPoint;
    private String body;

    public RestRequest(EndPoint endPoint) {
        this.endPoint = endPoint;
    }

    public void setBody(Object body) {
        this.body = ParkPlus.getGson().toJson(body);
    }

    /**
     * Completes on OkHttp's callback thread.
     */
    public CompletableFuture<RestResponse> executeAsync() {
        CompletableFuture<RestResponse> future = new CompletableFuture<>();

        Request request;
        try {
            request = build();
        } catch (Exception e) {
            future.complete(error(ErrorCode.WEIRD_ERROR, "Unable to build request: " + e.getMessage()));
            return future;
        }

        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                future.complete(error(ErrorCode.WEIRD_ERROR, "Request failed: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                future.complete(read(response));
            }
        });
        return future;
    }

    /**
     * Blocks the calling thread until the reply is read.
     */
    public RestResponse executeInThread() {
        try {
            return read(CLIENT.newCall(build()).execute());
        } catch (IOException e) {
            return error(ErrorCode.WEIRD_ERROR, "Request failed: " + e.getMessage());
        } catch (Exception e) {
            return error(ErrorCode.WEIRD_ERROR, "Unable to build request: " + e.getMessage());
        }
    }

    private Request build() {
        Request.Builder builder = new Request.Builder().url(this.endPoint.getURL());
        if (this.body != null)
            builder.post(RequestBody.create(JSON, this.body));
        return builder.build();
    }

    /**
     * The envelope is read whatever the HTTP status, because the backend reports its own errors in
     * it.
     */
    private RestResponse read(Response response) {
        try (ResponseBody responseBody = response.body()) {
            String text = responseBody == null ? "" : responseBody.string();
            RestResponse restResponse = ParkPlus.getGson().fromJson(text, RestResponse.class);
            if (restResponse == null)
                return error(ErrorCode.PARSE_ERROR, "Empty reply (HTTP " + response.code() + ")");
            return restResponse;
        } catch (Exception e) {
            return error(ErrorCode.PARSE_ERROR, "Unreadable reply (HTTP " + response.code() + "): " + e.getMessage());
        }
    }

    private static RestResponse error(ErrorCode code, String message) {
        RestResponse response = new RestResponse();
        response.getErrors().add(new RestError(code, message));
        return response;
    }
}
