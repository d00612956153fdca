/*
 * Wraps a result callback so that failures pass straight through, while each success is forwarded
 * first and then recorded in the adapter's native ad model data under the item's name.
 */
package com.ironsource.sdk.h;

import com.ironsource.sdk.g.SdkError;
import com.ironsource.sdk.k.ResultCallback;

import org.json.JSONObject;

public final class ActivityResultAdapter$1 implements ResultCallback {

    public final ActivityResultAdapter adapter;
    public final ResultCallback callback;

    public ActivityResultAdapter$1(ActivityResultAdapter activityResultAdapter, ResultCallback resultCallback) {
        this.adapter = activityResultAdapter;
        this.callback = resultCallback;
    }

    @Override
    public final void onFailure(NamedItem item, SdkError error) {
        this.callback.onFailure(item, error);
    }

    @Override
    public final void onSuccess(NamedItem item) {
        // The wrapped callback is notified before the entry is written, so it cannot see that
        // entry yet.
        this.callback.onSuccess(item);
        try {
            ActivityResultAdapter$EntryValue entryValue = new ActivityResultAdapter$EntryValue();
            NativeAdModel adModel = this.adapter.nativeAdModel;
            String name = item.getName();
            // Store the entry under the item's name in the shared JSON data
            synchronized (adModel) {
                JSONObject data = adModel.getData();
                data.put(name, entryValue);
                adModel.setData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
