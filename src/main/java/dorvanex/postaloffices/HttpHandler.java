/*
 * Fetches a URL with a GET over HttpURLConnection and returns the whole body as UTF-8 text, with a
 * newline after every line read; any IOException is logged and gives null, so callers must check
 * for null before parsing.
 */
package dorvanex.postaloffices;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes an HTTP GET request and returns the response body. A failed request (no connection, an
 * HTTP error status) is logged and yields null.
 */
public class HttpHandler {

    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // getInputStream throws an IOException when the server answers with an error status
            // such as 404, which is how an error status reaches the null branch.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line).append('\n');
            }
            reader.close();
            return response.toString();
        } catch (IOException e) {
            Log.e("HttpHandler", "Request failed: " + reqUrl, e);
            return null;
        }
    }
}
