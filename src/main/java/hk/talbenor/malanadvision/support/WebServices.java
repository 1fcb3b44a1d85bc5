/*
 * Fetches channel, ad and news data from the server as JSON and hands it to a callback supplied by
 * the caller. Each public method builds a Volley GET StringRequest for one URL from config, queues
 * it through ApplicationController and returns at once, so the result arrives later through
 * webObjectCallback. A successful body is parsed into a JSONObject before onResponse is called,
 * while a failure becomes a short text message for onErrorResponse. The three methods share the
 * same parse and error-mapping steps and differ only in the URL they request.
 */
package hk.talbenor.malanadvision.support;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *WebServices is a class who is responsible for communication between web and app
 * The data can be in JSON object format only
 * */
public class WebServices {

    //CallBack for response from web server
   public interface webObjectCallback{
        /**
         * Receives the parsed body; when the body was not valid JSON this is an empty JSONObject
         * rather than null, so callers should check for the keys they need.
         */
        void onResponse(JSONObject response);
        /**
         * Receives a short description of the kind of failure, or null when the Volley error
         * matched none of the listed types.
         */
        void onErrorResponse(String error);
    }

    //WebCallMethod-1
    public static void webGetChannels(final webObjectCallback callback){
        Log.e("response 23","response webservice:");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                config.URL_GET_CHANNELS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Starts as an empty object so that a body which fails to parse still gives a
                // non-null result; for example, a plain-text error page reaches the caller as {}.
                JSONObject object = new JSONObject();
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResponse(object);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String message = null;
                // Timeout and no-connection share one branch, then an exact class check picks
                // between them; NoConnectionError is tested here because Volley makes it a
                // subclass of NetworkError, so moving it after the NetworkError check would report
                // it as a generic network error.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (error.getClass().equals(TimeoutError.class))
                        message = "Oops. Timeout error!";
                    else
                        message = "Oops. NoConnectionError!";
                } else if (error instanceof AuthFailureError) {
                    message = "Oops. AuthFailureError!";
                } else if (error instanceof ServerError) {
                    message = "Oops. ServerError!";
                } else if (error instanceof NetworkError) {
                    message = "Oops. NetworkError!";
                } else if (error instanceof ParseError) {
                    message = "Oops. ParseError!";
                }
                // Called for every failure, even when message stayed null.
                callback.onErrorResponse(message);
            }
        });
        // All three requests are queued under this same tag string.
        ApplicationController.getInstance().addToRequestQueue(strReq, "volley_get_channel_tag");
    }

    //WebCallMethod-2
    public static void webGetAds(final webObjectCallback callback){
        // Same flow as webGetChannels, requesting the ads list URL instead.
        Log.e("response 23","response webservice:");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                config.URL_GET_ADS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A parse failure leaves this empty object, which is still passed on.
                JSONObject object = new JSONObject();
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResponse(object);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String message = null;
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (error.getClass().equals(TimeoutError.class))
                        message = "Oops. Timeout error!";
                    else
                        message = "Oops. NoConnectionError!";
                } else if (error instanceof AuthFailureError) {
                    message = "Oops. AuthFailureError!";
                } else if (error instanceof ServerError) {
                    message = "Oops. ServerError!";
                } else if (error instanceof NetworkError) {
                    message = "Oops. NetworkError!";
                } else if (error instanceof ParseError) {
                    message = "Oops. ParseError!";
                }
                callback.onErrorResponse(message);
            }
        });
        // Uses the same tag as the channel request.
        ApplicationController.getInstance().addToRequestQueue(strReq, "volley_get_channel_tag");
    }

    //WebCallMethod-3
    public static void webGetNews(final webObjectCallback callback){
        // Same flow as webGetChannels, requesting the previous news list URL.
        Log.e("response 23","response webservice:");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                config.URL_GET_NEWS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONObject object = new JSONObject();
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResponse(object);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String message = null;
                // Order matters here as in webGetChannels: the no-connection case must be caught
                // before the generic NetworkError branch.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (error.getClass().equals(TimeoutError.class))
                        message = "Oops. Timeout error!";
                    else
                        message = "Oops. NoConnectionError!";
                } else if (error instanceof AuthFailureError) {
                    message = "Oops. AuthFailureError!";
                } else if (error instanceof ServerError) {
                    message = "Oops. ServerError!";
                } else if (error instanceof NetworkError) {
                    message = "Oops. NetworkError!";
                } else if (error instanceof ParseError) {
                    message = "Oops. ParseError!";
                }
               callback.onErrorResponse(message);
            }
        });
        // Also queued under the channel tag.
        ApplicationController.getInstance().addToRequestQueue(strReq, "volley_get_channel_tag");
    }

}
