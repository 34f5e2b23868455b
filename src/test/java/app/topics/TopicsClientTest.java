/*
 * Checks that TopicsClient.from returns null for Robolectric's default application, where the ad
 * services extension is not available.
 */
package app.topics;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicsClientTest {
    @Test
    public void noClientWithoutTheAdServicesExtension() {
        assertNull(TopicsClient.from(RuntimeEnvironment.getApplication()));
    }
}
