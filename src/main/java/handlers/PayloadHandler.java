package handlers;

import payloads.Payload;

/** Handles a payload delivered on its thread. */
public interface PayloadHandler {
    void handle(Payload payload);
}
