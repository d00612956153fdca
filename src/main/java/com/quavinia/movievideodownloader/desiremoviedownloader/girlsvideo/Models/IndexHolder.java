/*
 * Immutable carrier for one int index, fixed at construction.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

public final class IndexHolder {

    public final int index;

    public IndexHolder (int index){
        this.index=index;
    }
}
