package app.results;

import java.io.Serializable;

/**
 * Reports how a job ended: a result code with its payload, success or an error, and the result
 * it built.
 */
public interface StatusCallback {
    void onResult(int code, Serializable data);

    Object getResult();

    void onSuccess();

    void onError(Throwable throwable);
}
