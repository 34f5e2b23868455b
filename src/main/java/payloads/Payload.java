package payloads;

/** Data handed to a PayloadHandler. */
public class Payload {
}
