package com.lib.request.interceptor;

import android.text.TextUtils;

import net.jalvovia.codec.g_2;

import app.transition.g0_2;

import com.lib.request.TestSecConverter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import kg.i;
import kg.k_2;

import wf.h0_2;
import wf.i0_2;
import wf.k0_2;
import wf.l0_2;
import wf.v_2;
import wf.w_2;
import wf.x_2;

/**
 * Rewrites successful responses only. A URL ending in ".arar" gets a password taken from the
 * body's first bytes. A body whose content type matches "text" goes through
 * TestSecConverter.decrypt. Anything else is returned unchanged.
 */
public class DecryptInterceptor implements w_2 {
    @Override
    public final i0_2 a(g_2 chain) {
        g0_2 request = chain.e;
        i0_2 response = chain.b(request);
        if (response.c()) {
            l0_2 body = response.g;
            if (body != null) {
                try {
                    k_2 source = body.c();
                    x_2 contentType = body.b();
                    if (contentType != null) {
                        URL url = null;
                        try {
                            // A malformed URL becomes a RuntimeException inside the outer try, so
                            // the catch below swallows it and the original response is returned.
                            url = new URL(((v_2) request.c).i);
                        } catch (MalformedURLException e) {
                            throw new RuntimeException(e);
                        }
                        if (url.toString().endsWith(".arar")) {
                            // the first ten bytes carry the archive password, each byte inverted
                            source.n(8192L);
                            InputStream input = source.u();
                            byte[] passwordBytes = new byte[10];
                            input.read(passwordBytes);
                            for (int index = 0; index < 10; index++) {
                                // XOR with 255 flips every bit, so a stored 0x9E becomes 0x61.
                                passwordBytes[index] = (byte) (passwordBytes[index] ^ 255);
                            }
                            String password = new String(passwordBytes);
                            h0_2 builder = response.h();
                            // The response keeps its body; only the password is attached under
                            // "zip_password".
                            builder.f.a("zip_password", password);
                            return builder.a();
                        }
                        if (TextUtils.equals("text", contentType.b)) {
                            source.n(Long.MAX_VALUE);
                            // Reading drains the source, so every path below must build a new body
                            // instead of returning the original response.
                            byte[] raw = source.f();
                            byte[] decrypted = TestSecConverter.decrypt(raw);
                            // A null or empty result counts as not decryptable.
                            if (decrypted != null && decrypted.length != 0) {
                                i buffer = new i();
                                buffer.O(decrypted, 0, decrypted.length);
                                k0_2 newBody = new k0_2(contentType, decrypted.length, buffer);
                                h0_2 builder = response.h();
                                builder.g = newBody;
                                return builder.a();
                            }
                            // not decryptable: hand the original bytes back as a fresh body
                            h0_2 builder = response.h();
                            i buffer = new i();
                            buffer.O(raw, 0, raw.length);
                            builder.g = new k0_2(contentType, raw.length, buffer);
                            return builder.a();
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
