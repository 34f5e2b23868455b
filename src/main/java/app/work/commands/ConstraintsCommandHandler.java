package app.work.commands;

import android.content.Context;

import androidx.work.n_2;

import constraints.ConstraintsController;

/**
 * Keeps the context, the start id and a {@link ConstraintsController}
 * built for a {@link CommandProcessor}.
 */
public final class ConstraintsCommandHandler
{
    static
    {
        n_2.e("ConstraintsCmdHandler");
    }

    public static final int NO_ID = 0;

    public final Context context;
    public final ConstraintsController constraintsController;
    public final int startId;

    /**
     * The controller is built from the processor's colorConfig, so the processor must have it set
     * before this constructor runs.
     */
    public ConstraintsCommandHandler(Context context, int startId,
                              CommandProcessor commandProcessor)
    {
        this.context = context;
        // The start id is kept as given, with no check against NO_ID.
        this.startId = startId;
        this.constraintsController
                = new ConstraintsController(context, commandProcessor.colorConfig, null);
    }
}
