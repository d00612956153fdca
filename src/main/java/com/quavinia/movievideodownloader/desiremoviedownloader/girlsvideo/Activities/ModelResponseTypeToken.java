/*
 * Subclassing TypeToken with ModelResponse lets Gson be told to build that exact type from JSON.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.ModelResponse;
import com.google.gson.reflect.TypeToken;

public final class ModelResponseTypeToken extends TypeToken<ModelResponse> {
}
