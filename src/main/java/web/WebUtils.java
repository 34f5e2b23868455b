/*
 * Performs one blocking GET with caller-given headers, reading the whole body into memory as
 * UTF-8; the connection is disconnected on success and on every exception.
 */
package web;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP helpers. */
public final class WebUtils {
    private WebUtils() {
    }

    /** GETs url with each entry of headers as a request header and returns the body as text. */
    public static String fetch(Bundle headers, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // headers must not be null; String.valueOf turns a null value into the text "null".
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, String.valueOf(headers.get(key)));
            }
            // getResponseCode sends the request; a code of 400 or more throws before any body is
            // read.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 8 KB chunks until read returns -1 at the end of the body.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // Decodes as UTF-8 whatever charset the response declares.
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
