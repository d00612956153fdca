/*
 * Checks ActivityResultAdapter$1, a ResultCallback wrapper built from an ActivityResultAdapter
 * over a NativeAdModel and an inner callback. On success it calls the inner callback first, then
 * stores an ActivityResultAdapter$EntryValue in the model's JSON data under the item's name. On
 * failure it only passes the item and the error on. The recording callback checks whether the name
 * is already stored at the moment it is called, which shows the order of the two steps.
 */
package com.ironsource.sdk.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ironsource.sdk.g.SdkError;
import com.ironsource.sdk.k.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's result callback wrapper tells the wrapped callback first, then records the item in the model. */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultAdapterCallbackTest {

    @Test
    public void successIsHeardThenStoredAndFailureOnlyPassedOn() throws Exception {
        NativeAdModel model = new NativeAdModel();
        List<String> heard = new ArrayList<>();
        List<SdkError> errors = new ArrayList<>();
        ResultCallback recording = new ResultCallback() {
            @Override
            public void onSuccess(NamedItem item) {
                // The ":stored" or ":new" suffix records whether the model already holds the entry
                // when the inner callback runs; ":new" for both successes shows storing comes
                // after.
                heard.add(item.getName() + (model.getData().has(item.getName()) ? ":stored" : ":new"));
            }

            @Override
            public void onFailure(NamedItem item, SdkError error) {
                heard.add(item.getName() + ":failed");
                errors.add(error);
            }
        };
        // NamedItem has one method, so the lambdas below supply items named "first", "second" and
        // "third".
        ResultCallback callback = new ActivityResultAdapter$1(new ActivityResultAdapter(model), recording);

        callback.onSuccess(() -> "first");
        callback.onSuccess(() -> "second");
        JSONObject data = model.getData();
        assertTrue(data.get("first") instanceof ActivityResultAdapter$EntryValue);
        assertTrue(data.get("second") instanceof ActivityResultAdapter$EntryValue);

        SdkError error = new SdkError();
        callback.onFailure(() -> "third", error);

        assertEquals(Arrays.asList("first:new", "second:new", "third:failed"), heard);
        // The inner callback receives the very error object that was passed in.
        assertSame(error, errors.get(0));
        // Only the two successes added entries; the failed item left no key behind.
        assertEquals(2, model.getData().length());
        assertFalse(model.getData().has("third"));
    }
}
