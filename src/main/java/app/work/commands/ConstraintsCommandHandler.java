/*
 * Holds, for one start id, the context and a WorkConstraintsTracker built from the processor's
 * colorConfig with a null callback.
 */
package app.work.commands;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsTracker;

/**
 * Keeps the context, the start id and a {@link WorkConstraintsTracker}
 * built for a {@link CommandProcessor}.
 */
public final class ConstraintsCommandHandler
{
    static
    {
        Logger.tagWithPrefix("ConstraintsCmdHandler");
    }

    public static final int NO_ID = 0;

    public final Context context;
    public final WorkConstraintsTracker constraintsController;
    public final int startId;

    /**
     * The processor is read only for its colorConfig; no reference to it is kept.
     */
    public ConstraintsCommandHandler(Context context, int startId,
                              CommandProcessor commandProcessor)
    {
        this.context = context;
        this.startId = startId;
        this.constraintsController
                = new WorkConstraintsTracker(context, commandProcessor.colorConfig, null);
    }
}
