package meshdata;

/** A new mesh for the 3D parallax renderer, handed over for its next frame. */
public class MeshUpdate {
}
