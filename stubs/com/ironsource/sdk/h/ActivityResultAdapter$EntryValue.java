// Stand-in for IronSource (com.ironsource.sdk, not served): the entry stored for an item that succeeded.
package com.ironsource.sdk.h;

public class ActivityResultAdapter$EntryValue {
}
