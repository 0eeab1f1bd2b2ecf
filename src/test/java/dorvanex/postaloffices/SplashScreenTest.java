/*
 * Checks that the splash screen starts HomeActivity with only FLAG_ACTIVITY_NO_ANIMATION set and
 * then finishes itself; awaitHome also gives LaunchApp the intent it opens the home screen with.
 */
package dorvanex.postaloffices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Polls the main looper until the splash thread has started its next activity. */
    static Intent awaitHome(SplashScreen splash) throws InterruptedException {
        Intent next = null;
        // Polls for at most 100 × 50 ms = 5 s; each pass runs pending main-looper work and then
        // takes the next started intent, returning null if none came in time.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void opensHomeWithoutAnimationAndFinishes() throws InterruptedException {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);

        Intent next = awaitHome(splash);

        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The whole flag word is compared, so any other flag set alongside it fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        assertTrue(splash.isFinishing());
    }
}
