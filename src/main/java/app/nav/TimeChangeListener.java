/*
 * Callbacks for date change, time change, tick and removeSecondUpdate.
 */
package app.nav;

public interface TimeChangeListener {
    void onDateChange();

    void onTimeChange();

    void onTimeTick();

    void removeSecondUpdate();
}
