/*
 * Converts a resource of type Z into a resource of type R under the given options.
 */
package image.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface ResourceTranscoder<Z, R> {

  Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
