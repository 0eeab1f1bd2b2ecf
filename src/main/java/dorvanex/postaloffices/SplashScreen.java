/*
 * Shows the splash layout for about two and a half seconds, then opens HomeActivity and finishes.
 * A background thread does the waiting in steps of 100 ms. onDestroy interrupts that thread when
 * the splash is finishing, which makes it return without starting HomeActivity.
 */
package dorvanex.postaloffices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;

public class SplashScreen extends Activity {


    private static int SPLASH_TIME_OUT = 3000;
    Thread splashThread;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888); //Makes the background true color
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startSplashThread();
    }

    @Override
    protected void onDestroy() {
        // A splash finished early (back pressed) stops the wait, so HomeActivity never opens
        // afterwards. A destroy for a configuration change leaves the wait running.
        if (isFinishing()) {
            splashThread.interrupt();
        }
        super.onDestroy();
    }

    private void startSplashThread() {
        splashThread = new Thread() {
            @Override
            public void run() {
                int timeSpent = 0;
                try {
                    // 1000 * 2.5 is 2500.0, so the loop runs 25 sleeps of 100 ms; after the 25th,
                    // timeSpent is 2500 and the test fails.
                    while (timeSpent < 1000 * 2.5) {
                        // Wait for 100 milliseconds
                        sleep(100);
                        timeSpent = timeSpent + 100;
                    }
                    // Run next activity
                    Intent intent = new Intent(SplashScreen.this, HomeActivity.class);
                    // Opens HomeActivity without a transition animation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                } catch (InterruptedException e) {
                    return;
                } finally {
                    // Runs on every exit from run, including the interrupt path, so the splash is
                    // finished in each case.
                    finish();
                }
            }
        };
        splashThread.start();
    }
}
