// Stand-in for IronSource (com.ironsource.sdk, not served): the callback the SDK answers for an item.
package com.ironsource.sdk.k;

import com.ironsource.sdk.g.SdkError;
import com.ironsource.sdk.h.NamedItem;

public interface ResultCallback {
    void onSuccess(NamedItem item);

    void onFailure(NamedItem item, SdkError error);
}
