/*
 * Transcodes a Bitmap resource into a byte-array resource by compressing it as JPEG at quality 100
 * into an in-memory stream.
 */
package image.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  public final int quality = 100;

  public BitmapBytesTranscoder() {}

  @Override
  public final Resource<byte[]> transcode(
      Resource<Bitmap> toTranscode, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    toTranscode.get().compress(this.format, this.quality, os);
    // The source is recycled only after compress has written to the stream, so the returned bytes
    // do not depend on the recycled Bitmap.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
