package app.cache;

/** Told when loading ran out of memory. */
public interface MemoryErrorHandler {
    void onOutOfMemory(OutOfMemoryError error);
}
