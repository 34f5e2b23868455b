/*
 * A plain mutable record of five public fields, with no behavior or validation.
 */
package app.model;

public final class FileRecord {
    public int type;
    public String name;
    public String path;
    public boolean enabled;
    public long timestamp;
}
