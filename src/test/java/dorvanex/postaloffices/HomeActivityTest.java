/*
 * Robolectric tests of the home screen's pincode search, run against a local PostalApiServer that
 * the app reaches through the JVM's http.proxyHost and http.proxyPort settings. setUp starts a
 * fresh server for every test, and tearDown stops it and clears both properties so that no later
 * test inherits the proxy. The static helpers startApi, search and layOut are also used by
 * LaunchApp. search drives the views as a user would and then polls the main looper until the
 * loading indicator is hidden.
 */
package dorvanex.postaloffices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import postalapi.PostalApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * These are the view ids of one list row, in the same order as the expected values in
     * searchListsTheOfficesOfThePincode; LaunchApp prints each row's fields in this order too.
     */
    static final int[] ROW_FIELDS = {R.id.tv_name, R.id.tv_branch, R.id.tv_del, R.id.tv_taluk, R.id.tv_circle,
            R.id.tv_district, R.id.tv_div, R.id.tv_region, R.id.tv_state, R.id.tv_country};
    /**
     * Both the share text and the rate link must be exactly this store link.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=dorvanex.postaloffices";
    private PostalApiServer api;

    /** Starts the postal API stand-in and routes the app's HTTP requests to it through the proxy settings. */
    static PostalApiServer startApi() throws Exception {
        PostalApiServer api = new PostalApiServer();
        // These JVM-wide properties make HttpURLConnection send http requests to the server as a
        // proxy, which is why tearDown must clear them again.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.port()));
        return api;
    }

    /** Types the pincode as a user does, taps Get Results and waits for the load to finish. */
    static void search(HomeActivity home, String pincode) throws InterruptedException {
        shadowOf(home).setCurrentFocus(home.et_pincode);
        home.et_pincode.setText(pincode);
        home.et_pincode.setError(null); // as typing on the keyboard hides an earlier error
        home.get_results.performClick();
        // The wait is bounded at 100 × 50 ms = 5 s. idle() runs the main-thread work that the
        // background load posts, such as hiding the indicator. When the indicator never becomes
        // visible, as for a rejected pincode, the loop body does not run at all.
        for (int i = 0; i < 100 && home.loadingIndicator.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the list out at full height, so that every row is bound. */
    static RecyclerView layOut(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.recycle);
        // An exact height of 10000 px leaves room for every row, so the RecyclerView creates a
        // child for each item and getChildAt(i) is item i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    @Before
    public void setUp() throws Exception {
        api = startApi();
    }

    @After
    public void tearDown() {
        api.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void searchListsTheOfficesOfThePincode() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        search(home, "110001");

        // A successful search empties the input field.
        assertEquals("", home.et_pincode.getText().toString());
        assertEquals(View.GONE, home.loadingIndicator.getVisibility());
        RecyclerView list = layOut(home);
        // The test expects three offices for 110001 from the server's data, and index 1 is the
        // second of them.
        assertEquals(3, list.getAdapter().getItemCount());
        String[] expected = {"Connaught Place", "Sub Post Office", "Delivery", "New Delhi", "Delhi Circle",
                "Central Delhi", "New Delhi Central", "Delhi Region", "Delhi", "India"};
        View row = list.getChildAt(1);
        for (int i = 0; i < ROW_FIELDS.length; i++) {
            assertEquals(expected[i], ((TextView) row.findViewById(ROW_FIELDS[i])).getText().toString());
        }
    }

    @Test
    public void pincodeMustBeSixCharacters() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        search(home, "");
        assertEquals("Please enter a pincode", home.et_pincode.getError().toString());
        search(home, "11001");
        assertEquals("Please enter a correct pincode", home.et_pincode.getError().toString());
        // Neither the empty nor the five-character pincode may reach the server, so the request
        // count must stay 0.
        assertEquals(0, api.requests.get());
    }

    @Test
    public void offlineSaysSo() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // With a null active network the app must show its offline text instead of sending a
        // request.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search(home, "110001");

        assertEquals("No Internet Connection", ((TextView) home.findViewById(R.id.empty_view)).getText().toString());
        assertEquals(View.GONE, home.loadingIndicator.getVisibility());
    }

    @Test
    public void unknownPincodeAndFailedRequestListNothing() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recycle);
        search(home, "999999");
        // The server answers 999999 with "No records found" and a null PostOffice, and the app
        // must leave the list without an adapter.
        assertNull(list.getAdapter());
        assertEquals(View.GONE, home.loadingIndicator.getVisibility());

        // With the server stopped, the proxied connection fails and HttpHandler returns null; the
        // list must still have no adapter and the indicator must still be hidden.
        api.stop();
        search(home, "110001");
        assertNull(list.getAdapter());
        assertEquals(View.GONE, home.loadingIndicator.getVisibility());
    }

    @Test
    public void menuSharesAndRatesTheStoreLink() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ShadowActivity shadow = shadowOf(home);

        shadow.clickMenuItem(R.id.share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        shadow.clickMenuItem(R.id.rate);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        // checkActivities(true) makes startActivity throw when no activity can handle the intent,
        // so the share item takes its failure path and shows a toast.
        shadowOf(home.getApplication()).checkActivities(true);
        shadow.clickMenuItem(R.id.share);
        assertEquals("No App Available", ShadowToast.getTextOfLatestToast());
    }
}
