/*
 * Immutable pair of an Android Uri and a String name, both fixed at construction.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import android.net.Uri;

public final class UriNamePair {
    public final Uri uri;
    public final String name;

    public UriNamePair (Uri uri, String name){
        this.uri=uri;
        this.name=name;
    }
}
