/*
 * Receives float alpha, shadow and stroke-width changes.
 */
package app.iconpicker2;

public interface SliderCallback {
    void onAlphaChanged(float alpha);
    void onShadowChanged(float shadow);
    void onStrokeWidthChanged(float width);
}
