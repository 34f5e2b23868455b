/*
 * Defers one of three calls until run(). Type 0 passes an int and an Intent to a
 * CommandProcessor's addCommand. Type 1 sets a TextView's typeface and style. Any other type
 * forwards a navigation event with an int and a Bundle to a NavigationCallbackHolder's callback.
 */
package app.work.commands;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import gallery.NavigationCallbackHolder;

/**
 * Runs one of a few small tasks on its target, chosen by the type given to the constructor.
 */
public final class DispatchRunnable implements Runnable
{
    public final Object arg1,target;
    public final int arg2;

    /**
     * Always builds type 2, which the default branch handles. The Bundle is stored in target and
     * the holder in arg1, matching how that branch reads them.
     */
    public DispatchRunnable(int arg2, Bundle arg1, NavigationCallbackHolder target)
    {
        this.type = 2;
        this.arg2 = arg2;
        this.target = arg1;
        this.arg1 = target;
    }

    public DispatchRunnable(Object target, int arg2, int type, Object arg1)
    {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public final int type;

    @Override
    public final void run()
    {
        switch (type)
        {
            case 0:
            {
                Intent ix = (Intent) arg1;
                int px = arg2;
                ((CommandProcessor) target).addCommand(px, ix);
            }
            break;
            case 1:
            {
                Typeface typ = (Typeface) arg1;
                int sty = arg2;
                ((TextView) target).setTypeface(typ, sty);
            }
            break;
            default:
            {
                ((NavigationCallbackHolder) arg1).navigationCallback.onNavigationEvent(arg2, (Bundle) target);
            }
            break;
        }
    }
}
