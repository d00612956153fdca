package com.ironsource.sdk.h;

import com.ironsource.sdk.g.SdkError;
import com.ironsource.sdk.k.ResultCallback;

import org.json.JSONObject;

public final class ActivityResultAdapter$1 implements ResultCallback {

    public final ActivityResultAdapter val$d;
    public final ResultCallback val$c;

    public ActivityResultAdapter$1(ActivityResultAdapter activityResultAdapter, ResultCallback resultCallback) {
        this.val$d = activityResultAdapter;
        this.val$c = resultCallback;
    }

    @Override
    public final void onFailure(NamedItem item, SdkError error) {
        this.val$c.onFailure(item, error);
    }

    @Override
    public final void onSuccess(NamedItem item) {
        // The wrapped callback is told first, so it still hears of success if recording below
        // fails, but it sees data without this entry.
        this.val$c.onSuccess(item);
        try {
            ActivityResultAdapter$EntryValue entryValue = new ActivityResultAdapter$EntryValue();
            NativeAdModel adModel = this.val$d.nativeAdModel;
            String name = item.getName();
            // Store the entry under the item's name in the shared JSON data
            synchronized (adModel) {
                // Locking adModel keeps this get, put and set together against other code locking
                // the same model.
                JSONObject jSONObject = adModel.getData();
                jSONObject.put(name, entryValue);
                adModel.setData(jSONObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
