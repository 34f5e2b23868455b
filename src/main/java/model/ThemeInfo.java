package model;

import java.io.Serializable;

/** A theme of the store: its package, its name, and whether it is the applied one. */
public class ThemeInfo implements Serializable {
    public String packageName;
    public String name;
    public boolean applied;
}
