package image.transcode;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.google.android.gms.measurement.internal.b7_2;
import com.google.android.gms.measurement.internal.w4_2;

import load.Options;

// Holds either Resources (used as a transcoder) or a w4_2 (used as an event listener).
public final class DrawableTranscoder implements ResourceTranscoder, b7_2 {
  public final Object resources;

  public DrawableTranscoder(Resources resources) {
    this.resources = resources;
  }

  public DrawableTranscoder(w4_2 service) {
    this.resources = service;
  }

  @Override
  public final void a(String s, Bundle bundle) {
    // TextUtils.isEmpty treats null as empty, so only a null or empty name passes; any other name
    // throws.
    boolean empty = TextUtils.isEmpty(s);
    if (!empty) {
      throw new IllegalStateException("Unexpected call on client side");
    }
    // This cast works only for an instance built with the w4_2 constructor.
    w4_2 service = (w4_2) resources;
    // Forwards the bundle under the "_err" name, stamped with the current wall-clock time.
    service.l("auto", "_err", bundle, true, true, System.currentTimeMillis());
  }

  @Override
  public final Resource transcode(Resource toTranscode, Options options) {
    // This cast works only for an instance built with the Resources constructor; a null input
    // returns null.
    Resources res = (Resources) resources;
    return toTranscode == null ? null : new LazyBitmapDrawableResource(res, toTranscode);
  }
}
