package camera;

/** How the parallax renderer's camera moves with the device; one kind per camera type. */
public interface CameraTransition {
}
