// Stand-in for the postal pincode API server, answering from the data file offices.tsv beside it.
package postalapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Answers GET /api/pincode/PIN with the post offices of that pincode. */
public class PostalApiServer {
    private static final String PREFIX = "/api/pincode/";
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    /** Starts on a free loopback port. */
    public PostalApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = 404;
        if (path.startsWith(PREFIX)) {
            try {
                body = answer(path.substring(PREFIX.length())).getBytes(StandardCharsets.UTF_8);
                status = 200;
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String answer(String pincode) throws IOException, JSONException {
        List<String> rows = Files.readAllLines(Paths.get("stubs/postalapi/offices.tsv"), StandardCharsets.UTF_8);
        String[] keys = rows.get(0).split("\t");
        JSONArray offices = new JSONArray();
        for (String row : rows.subList(1, rows.size())) {
            String[] values = row.split("\t");
            if (values[0].equals(pincode)) {
                JSONObject office = new JSONObject();
                for (int i = 1; i < keys.length; i++) {
                    office.put(keys[i], values[i]);
                }
                offices.put(office);
            }
        }
        JSONObject result = new JSONObject();
        if (offices.length() == 0) {
            result.put("Message", "No records found");
            result.put("Status", "Error");
            result.put("PostOffice", JSONObject.NULL);
        } else {
            result.put("Message", "Number of Post office(s) found: " + offices.length());
            result.put("Status", "Success");
            result.put("PostOffice", offices);
        }
        return result.toString();
    }
}
