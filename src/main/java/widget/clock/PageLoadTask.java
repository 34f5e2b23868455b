/*
 * Fetches page text for a URL on a background thread and reports to a weakly held
 * AsyncRequestListener, passing mode back as the request code. Mode 102 fetches through
 * AnalyticsLogger.fetchPage and checks the result with parsePage. Every other mode, -1 by default,
 * checks the URL with java.net.URL and fetches through WebUtils.fetch. doInBackground returns
 * failures as Exception objects, and onPostExecute reports them as one fixed error message.
 */
package widget.clock;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;

import analytics.AnalyticsLogger;
import web.WebUtils;

public final class PageLoadTask extends AsyncTask {
    public WeakReference target;
    public int mode;

    public PageLoadTask() {
        mode = -1;
    }

    public final Object doInBackground(Object... params) {
        // Only the first element is used, and params must arrive as a String[] or the cast fails.
        String urlString = ((String[]) params)[0];
        Object result;
        try {
            // A malformed URL throws MalformedURLException, an IOException, which is caught below
            // and returned as the result.
            if (mode != 102) {
                URL url = new URL(urlString);
                try {
                    urlString = url.toString();
                    return WebUtils.fetch(new Bundle(), urlString);
                } catch (Exception exception) {
                    return exception;
                }
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            return ioexception;

        }



        try {

            result =  AnalyticsLogger.fetchPage(urlString);


        } catch (Exception e) {
            result = e;
        }
        return result;

    }

    public final void onPostExecute(Object o) {
        // With no listener, or a cleared one, the result is dropped.
        if (target != null && target.get() != null)
            if (mode == 102) {
                try {
                    if (o instanceof String) {
                        WebPage webpage = AnalyticsLogger.parsePage((String) o);
                        // A parsed page with null content is an error, while a null parse result
                        // falls through to success.
                        if (webpage != null && webpage.getDetails().content == null) {
                            if (!(target.get() instanceof Context)) ;

                            ((AsyncRequestListener)target.get()).asyncRequestError(new Exception("Unable to retrieve web page. URL may be invalid."));
                        } else {
                            if (!(target.get() instanceof Context)) ;

                            ((AsyncRequestListener)target.get()).asyncRequestSuccess((String) o, mode);
                        }
                    } else {
                        if (!(target.get() instanceof Context)) ;

                        ((AsyncRequestListener)target.get()).asyncRequestError(new Exception("Unable to retrieve web page. URL may be invalid."));
                    }
                } catch (Exception exception) { }
            } else {
                // Results that are neither a String nor an Exception, such as null, produce no
                // callback.
                if (o instanceof String)
                    ((AsyncRequestListener)target.get()).asyncRequestSuccess((String) o, mode);
                else if (o instanceof Exception)
                    ((AsyncRequestListener)target.get()).asyncRequestError(new Exception("Unable to retrieve web page. URL may be invalid."));
            }
    }
}
