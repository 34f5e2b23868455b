package app.clockdata;

/**
 * One row of the clock-style list.
 */
public class ClockStyleItem {
}
