/*
 * Checks that MultiCallbackAdapter.apply reads a cursor of count and transport_name rows and
 * passes each row to the store's recordLogEventDropped with reason MESSAGE_TOO_OLD, in row order.
 * A recording ClientHealthMetricsStore captures each call as a name=count/reason string.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The datatransport half of MultiCallbackAdapter records each counted row as events dropped for age. */
@RunWith(RobolectricTestRunner.class)
public class MultiCallbackAdapterTest {

    @Test
    public void everyRowIsRecordedAsTooOld() {
        List<String> recorded = new ArrayList<>();
        // Only recordLogEventDropped is observed; the other two members are there only to satisfy
        // the interface.
        ClientHealthMetricsStore store = new ClientHealthMetricsStore() {
            @Override
            public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
                recorded.add(logSource + "=" + count + "/" + reason);
            }

            @Override
            public ClientMetrics loadClientMetrics() {
                return null;
            }

            @Override
            public void resetClientMetrics() {
            }
        };
        // The column names must be the ones apply reads; the two rows fix the expected order,
        // crash before events.
        MatrixCursor rows = new MatrixCursor(new String[] {"count", "transport_name"});
        rows.addRow(new Object[] {3, "crash"});
        rows.addRow(new Object[] {1, "events"});

        new MultiCallbackAdapter(store).apply(rows);

        assertEquals(Arrays.asList("crash=3/MESSAGE_TOO_OLD", "events=1/MESSAGE_TOO_OLD"), recorded);
    }
}
