// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the main media of a native ad (a placeholder image here).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public class MediaContent {
    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
