package dorvanex.postaloffices;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import postalapi.PostalApiServer;

/**
 * Starts the app with Robolectric as its host, against the postal API stand-in: the splash screen,
 * then the home screen, where each pincode of -Dpincodes is searched and what the screen shows is
 * printed. Run: mvn -q test -Dtest=LaunchApp -Dpincodes=110001,152024
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        PostalApiServer api = HomeActivityTest.startApi();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SplashScreenTest.awaitHome(splash)).setup().get();
        // With no -Dpincodes, the default splits into a single empty pincode, so exactly one
        // search still runs.
        for (String pincode : System.getProperty("pincodes", "").split(",")) {
            HomeActivityTest.search(home, pincode);
            System.out.println("Pincode " + pincode + ":");
            // The list is laid out before checking which outcome occurred, so that every row
            // already has a bound child.
            RecyclerView list = HomeActivityTest.layOut(home);
            if (home.et_pincode.getError() != null) {
                System.out.println("  error: " + home.et_pincode.getError());
            } else if (list.getAdapter() == null) {
                System.out.println("  empty view: \"" + ((TextView) home.findViewById(R.id.empty_view)).getText() + "\"");
            } else {
                for (int row = 0; row < list.getChildCount(); row++) {
                    List<CharSequence> values = new ArrayList<>();
                    for (int field : HomeActivityTest.ROW_FIELDS) {
                        values.add(((TextView) list.getChildAt(row).findViewById(field)).getText());
                    }
                    System.out.println("  " + String.join(" | ", values));
                }
            }
        }
        api.stop();
    }
}
