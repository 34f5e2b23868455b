/*
 * Checks two helpers: CodecResponseBody, built from a raw Content-Type header, a length and an
 * okio Buffer, and SizedRectLocal. Depending on the number its constructor gets, SizedRectLocal
 * hands out an HTTP date format or a reused Rect.
 */
package net.jalvovia.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    @Test
    public void responseBodyParsesItsContentTypeHeader() throws Exception {
        // The header "text/plain; charset=utf-8" parses to the type "text", and the length of 2
        // matches the two bytes of "hi".
        CodecResponseBody body = new CodecResponseBody("text/plain; charset=utf-8", 2, new Buffer().writeUtf8("hi"));
        assertEquals("text", body.contentType().type());
        assertEquals(2, body.contentLength());
        assertEquals("hi", body.string());
        // an absent or unparseable header gives no content type
        assertNull(new CodecResponseBody(null, -1, new Buffer()).contentType());
        assertNull(new CodecResponseBody("not a type", -1, new Buffer()).contentType());
    }

    @Test
    public void threadLocalsGiveHttpDatesAndAReusedRect() {
        // With argument 0, get() yields a DateFormat, and with 4 the same class serves sized
        // rects.
        DateFormat format = (DateFormat) new SizedRectLocal(0).get();
        // The epoch is formatted in GMT whatever the default zone is.
        assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", format.format(new Date(0)));
        try {
            format.parse("Thu, 32 Jan 1970 00:00:00 GMT");
            throw new AssertionError("lenient");
        } catch (ParseException expected) {
            // strict: out-of-range fields are refused
        }
        SizedRectLocal rects = new SizedRectLocal(4);
        Rect first = rects.sizedRect(3, 4);
        assertEquals(new Rect(0, 0, 3, 4), first);
        // The same Rect comes back resized, so after (5, 6) the first reference also has a bottom
        // of 6.
        assertSame(first, rects.sizedRect(5, 6));
        assertEquals(6, first.bottom);
    }
}
