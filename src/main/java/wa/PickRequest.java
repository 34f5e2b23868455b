package wa;

/** A pending media pick and the listener its result goes to. */
public class PickRequest {
    public MediaPickListener listener;

    public PickRequest(MediaPickListener listener) {
        this.listener = listener;
    }
}
