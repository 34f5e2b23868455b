package fb;

/** The pending settings of one layer, kept parallel to the editor's layers. */
public class LayerParams {
}
