// Stand-in for IronSource (com.ironsource.sdk, not served): an item the SDK reports on, known by its name.
package com.ironsource.sdk.h;

public interface NamedItem {
    String getName();
}
