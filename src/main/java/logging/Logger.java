package logging;

import log.LogTree;

/** Logger root: the one tree the app's lines go through. */
public final class Logger {
    public static final LogTree tree = new LogTree();

    private Logger() {
    }
}
