package net.jalvovia.codec;

import http.ContentType;
import http.HttpResponseBody;

import parsing.ColorUtils;

import stream.BufferedDataSource;
import stream.RealDataSource;

/**
 * Length and header are kept as given; the content type is parsed again on every call.
 */
public final class CodecResponseBody extends HttpResponseBody {

  public final String contentTypeHeader;
  public final long contentLengthValue;
  public final RealDataSource source;

  public CodecResponseBody(String contentTypeHeader, long contentLengthHeader, RealDataSource source) {
    this.contentTypeHeader = contentTypeHeader;
    this.contentLengthValue = contentLengthHeader;
    this.source = source;
  }

  @Override
  public final long contentLength() {
    return contentLengthValue;
  }

  @Override
  public final ContentType contentType() {
    // Null when the header is absent or cannot be parsed, so callers must allow for no type.
    ContentType contentType = null;
    if (contentTypeHeader != null) {
      try {
        contentType = ColorUtils.parseContentType(contentTypeHeader);
      } catch (IllegalArgumentException e) {
        // a header that cannot be parsed gives no content type
      }
    }
    return contentType;
  }

  @Override
  public final BufferedDataSource source() {
    return source;
  }
}
