package image.transcode;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import com.bumptech.glide.load.Options;

// Holds either Resources (used as a transcoder) or an AppMeasurementSdk (used as an event listener).
public final class DrawableTranscoder implements ResourceTranscoder {
  public final Object resources;

  public DrawableTranscoder(Resources resources) {
    this.resources = resources;
  }

  public DrawableTranscoder(AppMeasurementSdk service) {
    this.resources = service;
  }

  public final void logErrorEvent(String name, Bundle bundle) {
    // TextUtils.isEmpty treats null as empty, so only a null or empty name passes; any other name
    // throws.
    boolean empty = TextUtils.isEmpty(name);
    if (!empty) {
      throw new IllegalStateException("Unexpected call on client side");
    }
    // This cast works only for an instance built with the AppMeasurementSdk constructor.
    AppMeasurementSdk service = (AppMeasurementSdk) resources;
    // Forwards the bundle under the "_err" name, stamped with the current wall-clock time.
    service.logEventNoInterceptor("auto", "_err", bundle, System.currentTimeMillis());
  }

  @Override
  public final Resource transcode(Resource toTranscode, Options options) {
    // This cast works only for an instance built with the Resources constructor; a null input
    // returns null.
    Resources res = (Resources) resources;
    return toTranscode == null ? null : LazyBitmapDrawableResource.obtain(res, toTranscode);
  }
}
