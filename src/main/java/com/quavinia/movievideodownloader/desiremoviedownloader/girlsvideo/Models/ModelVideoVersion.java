/*
 * Has no members; an instance holds no state to serialize.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import java.io.Serializable;

public class ModelVideoVersion implements Serializable {
}
