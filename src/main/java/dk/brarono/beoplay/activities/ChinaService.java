package dk.brarono.beoplay.activities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Service used to check if the app is opened in China if connection cannot be made to the default
 * Google internet connectivity check URL.
 */
public class ChinaService extends Service implements BaseActivity.ChinaServiceListener {

    private volatile boolean connectivityCheckPassed;
    private boolean chinaForced = false;
    private ChinaServiceBinder binder = new ChinaServiceBinder();

    public static Intent getDefaultServiceIntent(Context context) {
        return new Intent(context, ChinaService.class);
    }

    @Override
    public boolean isInChina() {
        // True when forced, or when the last check got no HTTP 200. This includes the time before
        // the first check finishes, since connectivityCheckPassed starts false.
        return chinaForced || !connectivityCheckPassed;
    }

    @Override
    public void forceChinaMode() {
        // Nothing resets this flag, so forced mode lasts as long as the service does.
        chinaForced = true;
    }

    public class ChinaServiceBinder extends Binder {
        public BaseActivity.ChinaServiceListener getService() {
            return ChinaService.this;
        }
    }

    private void checkInternetAccess() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                HttpURLConnection urlc = null;
                try {
                    // The system property points the check elsewhere, e.g. at this machine in tests.
                    urlc = (HttpURLConnection)
                            (new URL(System.getProperty("connectivity.check.url", "http://www.google.com"))
                                    .openConnection());

                    urlc.setRequestProperty("Connection", "close");
                    // Limits only the connect phase. No read timeout is set for getting the
                    // response code.
                    urlc.setConnectTimeout(30000); // Timeout after 30 seconds
                    urlc.connect();

                    // Only an exact 200 sets connectivityCheckPassed. Any other code or an IO
                    // error leaves it false.
                    connectivityCheckPassed = urlc.getResponseCode() == HttpURLConnection.HTTP_OK;
                } catch (IOException e) {
                    connectivityCheckPassed = false;
                } finally {
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }
                return null;
            }
        }.execute();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start the connectivity check shortly after binding.
        new Handler().postDelayed(this::checkInternetAccess, 100);
        return binder;
    }
}
