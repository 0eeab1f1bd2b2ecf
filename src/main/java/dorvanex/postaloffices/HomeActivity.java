/*
 * Lets the user look up the post offices for a six-digit pincode and lists them. A button click
 * validates the field, then getPostOfficeDetails hides the keyboard, checks for a connected
 * network and restarts loader 1. onCreateLoader reads and clears the field, builds the request URL
 * and hands it to PostalLoader, whose result onLoadFinished wraps in a new PostalAdapter. The
 * spinner and empty-state text are shared by these steps: the spinner shows before a load and
 * hides after it. A banner ad is loaded in onCreate and paused, resumed and destroyed along with
 * the activity.
 */
package dorvanex.postaloffices;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class HomeActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<Model>>, View.OnClickListener {

    private PostalAdapter adapter;
    private RecyclerView recyclerViewOffices;
    EditText et_pincode;
    Button get_results;
    private TextView mEmptyStateTextView;
    public ProgressBar loadingIndicator;
    private AdView mAdView;
    /**
     * Base request URL; onCreateLoader appends the pincode to it as the last path segment.
     */
    private String POSTAL_API_ORG_REQUEST_URL = "http://postalpincode.in/api/pincode/";
    /**
     * Replaced by the field's trimmed text in every onCreateLoader call, before any request is
     * built.
     */
    private String pincode = "152024";
    public Uri.Builder uriBuilder;

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The ad resumes only after the activity has resumed, and in onPause it pauses before the
     * activity does, so it runs only while the activity is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        recyclerViewOffices = findViewById(R.id.recycle);
        et_pincode = findViewById(R.id.et_pincode);
        get_results = findViewById(R.id.get_results);
        mEmptyStateTextView = findViewById(R.id.empty_view);
        // Starts with no adapter, so the list stays empty until a load returns data.
        recyclerViewOffices.setAdapter(null);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerViewOffices.addItemDecoration(itemDecoration);
        loadingIndicator = findViewById(R.id.loading_spinner);
        loadingIndicator.setVisibility(View.GONE);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        recyclerViewOffices.setLayoutManager(layoutManager);
        get_results.setOnClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Share opens a chooser with the app's store link as plain text and shows a toast when no app
     * can take it. Rate opens that link in a viewer. Other items go to the superclass, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.share:
                String shareBody = "https://play.google.com/store/apps/details?id=dorvanex.postaloffices";

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rate:
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=dorvanex.postaloffices"));
                startActivity(intent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }


    private void getPostOfficeDetails() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A loader starts only when a connected network exists, clearing any earlier message.
        // Otherwise the spinner stays hidden and the empty-state view shows a message.
        if (networkInfo != null && networkInfo.isConnected()) {
            mEmptyStateTextView.setText(null);
            loadingIndicator.setVisibility(View.VISIBLE);
            LoaderManager loaderManager = getSupportLoaderManager();
            // restartLoader, unlike initLoader, drops any earlier loader with id 1 and calls
            // onCreateLoader again, so each click fetches the pincode now in the field instead of
            // reusing the old result.
            loaderManager.restartLoader(1, null, this);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText("No Internet Connection");
        }
    }

    @Override
    public Loader<List<Model>> onCreateLoader(int id, Bundle args) {
        Log.e("OnCreateLoader", "");
        Log.e("Pincode", et_pincode.getText().toString().trim());
        // The field is read here instead of being passed in args, so this depends on onClick
        // having validated it just before. The field is then cleared for the next entry. Example:
        // typed " 152024 " becomes 152024 and is appended as the final path segment.
        pincode = et_pincode.getText().toString().trim();
        et_pincode.setText(null);
        Uri baseUri = Uri.parse(POSTAL_API_ORG_REQUEST_URL);
        uriBuilder = baseUri.buildUpon();
        uriBuilder.appendPath(pincode);
        return new PostalLoader(getApplicationContext(), uriBuilder.toString());
    }

    @Override
    public void onLoadFinished(Loader<List<Model>> loader, List<Model> data) {
        // The spinner hides on every result. Null or empty data leaves the adapter unset, so the
        // list stays blank, and the empty-state text is not updated here.
        loadingIndicator.setVisibility(View.GONE);
        Log.e("", "OnLoad Finished1");
        if (data != null && !data.isEmpty()) {
            Log.e("", "OnLoad Finished2");
            adapter = new PostalAdapter(getApplication(), data);
            recyclerViewOffices.setAdapter(adapter);

        }
    }

    @Override
    public void onLoaderReset(Loader<List<Model>> loader) {
        recyclerViewOffices.setAdapter(null);
    }

    @Override
    public void onClick(View v) {
        // Validation order: an untrimmed empty field gets the first error; otherwise the trimmed
        // length must be exactly 6. Example: "12345" fails with length 5, and " 152024" trims to 6
        // and passes. "   " is not empty but trims to 0, so it gets the second error. The list is
        // cleared before validation, so a rejected entry also blanks old results.
        if (v == get_results) {
            recyclerViewOffices.setAdapter(null);
            Log.e("Button Clicked", "");
            if (et_pincode.getText().toString().isEmpty()) {
                et_pincode.setError("Please enter a pincode");
            } else if (et_pincode.getText().toString().trim().length() != 6) {
                et_pincode.setError("Please enter a correct pincode");
            } else {
                getPostOfficeDetails();
            }
        }
    }
}
