/*
 * Immutable carrier for one int position, set once in the constructor.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

public final class PositionHolder {

    public final int position;

    public PositionHolder (int position){
        this.position=position;
    }
}
