// Stand-in for IronSource (com.ironsource.sdk, not served): a model holding the JSON data it is given.
package com.ironsource.sdk.h;

import org.json.JSONObject;

public class NativeAdModel {
    private JSONObject data = new JSONObject();

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
