/*
 * Fetches a URL through HttpHandler and turns the PostOffice array in the JSON reply into Model
 * objects, one per array entry. PostalLoader calls it on a background thread.
 */
package dorvanex.postaloffices;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostalUtils {

    private PostalUtils() {
    }

    /**
     * Never returns null: a null response gives an empty list. A JSONException is logged and ends
     * the loop; it is raised for a missing PostOffice array, a non-object entry or any of the ten
     * keys being absent. The offices parsed before it are still returned. Example: with three
     * entries where the second lacks Taluk, the list holds only the first.
     */
    public static ArrayList<Model> extractOffices(String requestUrl) {
        Log.e("News Utils", "Hello from extract news method");
        ArrayList<Model> offices = new ArrayList<>();
        HttpHandler sh = new HttpHandler();
        String jsonStr = sh.makeServiceCall(requestUrl);
        Log.e("News Utils:", "Response from url" + requestUrl);

        if (jsonStr != null) {
            try {
                Log.e("News_Utils:", "Processing the json data extracted from the url");
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray postOffices = jsonObj.getJSONArray("PostOffice");
                for (int i = 0; i < postOffices.length(); i++) {
                    JSONObject q = postOffices
                            .getJSONObject(i);
                    String name = q.getString("Name");
                    String branch = q.getString("BranchType");
                    String del = q.getString("DeliveryStatus");
                    String taluk = q.getString("Taluk");
                    String circle = q.getString("Circle");
                    String district = q.getString("District");
                    String division = q.getString("Division");
                    String region = q.getString("Region");
                    String state = q.getString("State");
                    String country = q.getString("Country");
                    Log.e(name + branch + del + taluk + district + division + region + state + country, "");


                    offices.add(new Model(name, branch, del, taluk, circle, district, division, region, state, country));
                }
            } catch (JSONException e) {
                Log.e("PostalUtils", "Problem parsing the News JSON results", e);
            }
        }
        return offices;
    }
}
