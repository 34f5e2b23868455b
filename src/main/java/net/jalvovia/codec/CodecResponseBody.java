/*
 * Wraps an already-open source as an OkHttp response body, reporting the length given at
 * construction and parsing the content type header only when asked.
 */
package net.jalvovia.codec;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class CodecResponseBody extends ResponseBody {

  public final String contentTypeHeader;
  public final long contentLengthValue;
  public final BufferedSource source;

  public CodecResponseBody(String contentTypeHeader, long contentLengthHeader, BufferedSource source) {
    this.contentTypeHeader = contentTypeHeader;
    this.contentLengthValue = contentLengthHeader;
    this.source = source;
  }

  @Override
  public final long contentLength() {
    return contentLengthValue;
  }

  @Override
  public final MediaType contentType() {
    MediaType contentType = null;
    if (contentTypeHeader != null) {
      try {
        // Parsed again on each call; a null or unparseable header yields null instead of an
        // exception.
        contentType = MediaType.get(contentTypeHeader);
      } catch (IllegalArgumentException e) {
        // a header that cannot be parsed gives no content type
      }
    }
    return contentType;
  }

  @Override
  public final BufferedSource source() {
    return source;
  }
}
