/*
 * Holds one static ActivityShowModel, created at class load, shared process-wide.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils;

public final class ShowModelHolder {
    public static ActivityShowModel showModel = new ActivityShowModel();
}
