/*
 * No fields or methods; its instances differ only by identity.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import java.io.Serializable;

public class ProfileModelHD implements Serializable {
}
