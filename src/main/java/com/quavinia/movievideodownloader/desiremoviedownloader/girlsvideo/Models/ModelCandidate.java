/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import java.io.Serializable;

public class ModelCandidate implements Serializable {
}
