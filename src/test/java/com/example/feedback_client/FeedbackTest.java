/*
 * A Robolectric test of the feedback screen. Sending with no text only shows a hint. Sending with
 * text starts a mail intent carrying the trimmed text, and the FAQ button opens the FAQ screen.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void sendsTheTextByMailAndOpensTheFaq() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nothing written: only a hint
        screen.findViewById(R.id.feedback_send).performClick();
        // Nothing is started while the field is empty.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.feedback_text)).setText(" The clock stops ");
        // The typed text has spaces at both ends; only the trimmed text is sent.
        screen.findViewById(R.id.feedback_send).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail is sent with ACTION_SENDTO to a mailto: URI.
        assertEquals("mailto:feedback@localhost", mail.getDataString());
        assertEquals("The clock stops", mail.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.feedback_faq).performClick();
        // The FAQ button opens the FAQ activity by its component.
        assertEquals(FeedbackFAQActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
