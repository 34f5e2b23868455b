package download;

import okhttp3.ResponseBody;

/** How far a download has come: its request (URL and body) and the bytes read so far. */
public final class ProgressEvent {
    /** The download: its URL and the body being read. */
    public static final class Request {
        public final String url;
        public final ResponseBody body;

        public Request(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }
    }

    public final Request request;
    public final long bytesRead;

    public ProgressEvent(Request request, long bytesRead) {
        this.request = request;
        this.bytesRead = bytesRead;
    }
}
