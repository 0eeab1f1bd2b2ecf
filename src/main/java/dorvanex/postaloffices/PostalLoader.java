/*
 * Runs PostalUtils.extractOffices for one URL on a background thread and delivers the resulting
 * office list to HomeActivity's loader callbacks.
 */
package dorvanex.postaloffices;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import java.util.List;

public class PostalLoader extends AsyncTaskLoader<List<Model>> {
    private String mUrl;

    public PostalLoader(Context context, String url) {
        super(context);
        mUrl = url;
    }

    @Override
    protected void onStartLoading() {
        Log.e("News Loader:", "OnStartLoading");
        // No result is cached, so every start forces a fresh fetch.
        forceLoad();
    }

    @Override
    public List<Model> loadInBackground() {
        // A null URL yields null, which onLoadFinished treats like an empty result.
        if (mUrl == null) {
            return null;
        }
        return PostalUtils.extractOffices(mUrl);
    }
}
