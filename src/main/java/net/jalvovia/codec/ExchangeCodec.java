package net.jalvovia.codec;

import exchange.Trailers;

import http.HttpResponse;
import http.ResponseHeaders;

import java.io.IOException;

import stream.DataSink;
import stream.DataSource;

import transition.HttpRequest;

/**
 * Writes one request and reads its response; writing headers, flushing, finishing and reading
 * response headers may throw IOException.
 */
public interface ExchangeCodec {

  DataSink createRequestBody(HttpRequest request, long contentLength);

  void writeRequestHeaders(HttpRequest request) throws IOException;

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  ResponseHeaders readResponseHeaders(
      boolean expectContinue) throws IOException;

  DataSource openResponseBody(HttpResponse response);

  Trailers trailers();

  void cancel();

  long contentLength(
      HttpResponse response);
}
