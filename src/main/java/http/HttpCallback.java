package http;

import org.json.JSONException;

/**
 * Receives the body of an HttpPostRequest on the UI thread, or "NO" when the request failed or
 * timed out. requestCode tells which of a screen's requests answered.
 */
public interface HttpCallback {
    void onResponse(String response, int requestCode) throws JSONException;
}
