/*
 * Feeds two events to an EventFilterListener whose state allows only purchase, and checks that the
 * handler sees just that one. The handler records its id and the extras' events entry, so the
 * expected 2:purchase shows the listener passes 2 as the id and the event name in the extras.
 */
package app.facebook.events;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The analytics-connector listener copy passes on only the events its state names. */
@RunWith(RobolectricTestRunner.class)
public class EventFilterListenerTest {

    @Test
    public void onlyListedEventsReachTheHandler() {
        List<String> received = new ArrayList<>();
        AnalyticsConnector.AnalyticsConnectorListener handler =
                (id, extras) -> received.add(id + ":" + extras.getString("events"));
        EventFilterListener listener = new EventFilterListener(
                new EventFilterState(Collections.singleton("purchase"), handler));

        // screen_view is not in the allowed set, so it must produce no entry.
        listener.onEvent("app", "screen_view", new Bundle(), 1L);
        listener.onEvent("app", "purchase", new Bundle(), 2L);

        assertEquals(Collections.singletonList("2:purchase"), received);
    }
}
