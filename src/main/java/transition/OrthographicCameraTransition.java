package transition;

import camera.CameraTransition;

/** Camera motion of the parallax renderer for an orthographic camera. */
public class OrthographicCameraTransition implements CameraTransition {
}
