/*
 * Runs in two halves. run must be called off the UI thread: it calls post, which encodes params,
 * writes them as the request body and reads the whole reply. It then posts a single callback to
 * the activity's UI thread. The callback always receives a string, either the body or "NO", so a
 * JSONException thrown while parsing it is logged rather than passed on. Nothing resets the
 * fields, so running the same instance twice sends the same request again.
 */
package http;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import utils.Utility;

/**
 * Posts params as form fields to url when run on a worker thread, then hands the body to the
 * callback on the activity's UI thread. A failed, refused or timed-out request hands over "NO".
 * params may be null, which posts no fields.
 */
public class HttpPostRequest implements Runnable {
    /**
     * Applies separately to connecting and to reading, so a stalled server yields "NO" after about
     * 15 s in either phase.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private String url;
    private HashMap<String, ?> params;
    private int requestCode;
    private HttpCallback callback;
    private Activity activity;

    public HttpPostRequest(String url, HashMap<String, ?> params, int requestCode, HttpCallback callback, Activity activity) {
        this.url = url;
        this.params = params;
        this.requestCode = requestCode;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The blocking network work happens here, before the switch of threads; only the result
        // crosses to the UI thread, captured in a final local.
        final String response = post();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(response, requestCode);
                } catch (JSONException e) {
                    Utility.log("Bad response from " + url + ": " + e.getMessage());
                }
            }
        });
    }

    private String post() {
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    // The separator goes before every pair except the first, e.g. {a=1, b="x y"}
                    // gives a=1&b=x+y, in the HashMap's iteration order.
                    if (form.length() > 0)
                        form.append('&');
                    // String.valueOf turns a null value into the text "null" rather than failing.
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the stream completes the body before getResponseCode sends the request and
            // waits for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status other than 200, including other 2xx codes, counts as failure and the body
            // is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "NO";
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies in 4 KB chunks until end of stream, so the whole body is collected before
                // it is decoded as UTF-8.
                for (int n; (n = in.read(buffer)) != -1; )
                    body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            Utility.log("Request to " + url + " failed: " + e);
            return "NO";
        }
    }
}
