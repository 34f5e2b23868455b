/*
 * Rewrites successful OkHttp responses that have both a body and a content type. A URL ending in
 * ".arar" has its leading bytes turned into a zip_password header. A "text" media type instead has
 * its whole body run through TestSecConverter.decrypt and replaced by the result, or by the
 * untouched bytes when decryption yields nothing. Any exception in this work falls back to
 * returning the response from the chain.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class DecryptInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        URL url = null;
                        try {
                            url = new URL(request.url().toString());
                        } catch (MalformedURLException e) {
                            // This RuntimeException is caught by the enclosing catch below, so a
                            // bad URL ends with the original response returned rather than a
                            // crash.
                            throw new RuntimeException(e);
                        }
                        // The match is on the full URL string, so ".../pack.arar" matches but
                        // ".../pack.arar?v=2" does not. Because this test runs before the
                        // media-type test, it applies to any content type.
                        if (url.toString().endsWith(".arar")) {
                            // the first ten bytes carry the archive password, each byte inverted
                            source.request(8192L);
                            InputStream input = source.inputStream();
                            byte[] passwordBytes = new byte[10];
                            input.read(passwordBytes);
                            for (int index = 0; index < 10; index++) {
                                passwordBytes[index] = (byte) (passwordBytes[index] ^ 255);
                            }
                            String password = new String(passwordBytes);
                            // The builder keeps the same body, whose source has already been read
                            // past those ten bytes, so the caller receives only the bytes that
                            // follow them.
                            Response.Builder builder = response.newBuilder();
                            builder.addHeader("zip_password", password);
                            return builder.build();
                        }
                        if (TextUtils.equals("text", contentType.type())) {
                            // This buffers the entire body so that readByteArray returns all of
                            // it. It consumes the original source, which is why both outcomes
                            // below build a new body.
                            source.request(Long.MAX_VALUE);
                            byte[] raw = source.readByteArray();
                            byte[] decrypted;
                            try {
                                decrypted = TestSecConverter.decrypt(raw);
                            } catch (Exception e) {
                                decrypted = null;
                            }
                            // A null left by the catch above, a null return or an empty array all
                            // count as a failed decryption.
                            if (decrypted != null && decrypted.length != 0) {
                                Buffer buffer = new Buffer();
                                buffer.write(decrypted, 0, decrypted.length);
                                ResponseBody newBody = ResponseBody.create(contentType, decrypted.length, buffer);
                                Response.Builder builder = response.newBuilder();
                                builder.body(newBody);
                                return builder.build();
                            }
                            // not decryptable: hand the original bytes back as a fresh body
                            Response.Builder builder = response.newBuilder();
                            Buffer buffer = new Buffer();
                            buffer.write(raw, 0, raw.length);
                            builder.body(ResponseBody.create(contentType, raw.length, buffer));
                            return builder.build();
                        }
                    }
                    return response;
                } catch (Exception ignored) {
                    // fall back to the original response
                }
            }
            return response;
        }
        return response;
    }
}
