/*
 * Declares what one HTTP exchange needs from its transport: writing request headers and body,
 * flushing and finishing the request, reading response headers, body and trailers, reporting body
 * length, and canceling.
 */
package net.jalvovia.codec;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import okio.Sink;
import okio.Source;

public interface ExchangeCodec {

  Sink createRequestBody(Request request, long contentLength);

  void writeRequestHeaders(Request request) throws IOException;

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  Response.Builder readResponseHeaders(
      boolean expectContinue) throws IOException;

  Source openResponseBody(Response response);

  Headers trailers();

  void cancel();

  long contentLength(
      Response response);
}
