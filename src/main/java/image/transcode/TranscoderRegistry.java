/*
 * Reports which target classes a resource class can be turned into for a requested transcode
 * class. If the resource class is already a subtype of the request, the result is just that class.
 * Otherwise each entry whose source accepts the resource and whose target fits the request adds
 * its target. The whole lookup runs under the registry's lock.
 */
package image.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {

  public final ArrayList<TranscoderRegistry.TranscoderEntry<?, ?>> entries = new ArrayList<>();

  public final synchronized ArrayList<Class<?>> getTranscodeTargets(
          Class<?> resourceClass,
          Class<?> transcodeClass) {
    ArrayList<Class<?>> active = new ArrayList<>();
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      active.add(transcodeClass);
    } else {
      for (TranscoderRegistry.TranscoderEntry<?, ?> entry : this.entries) {
        if (entry.sourceClass.isAssignableFrom(resourceClass)
                && transcodeClass.isAssignableFrom(entry.targetClass)
                && !active.contains(entry.targetClass)) {
          active.add(entry.targetClass);
        }
      }
    }

    return active;
  }

  public static final class TranscoderEntry<Z, R> {
    public final Class<Z> sourceClass;
    public final Class<R> targetClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public TranscoderEntry(
            Class<Z> sourceClass,
            Class<R> targetClass,
            ResourceTranscoder<Z, R> transcoder) {
      this.sourceClass = sourceClass;
      this.targetClass = targetClass;
      this.transcoder = transcoder;
    }
  }
}
