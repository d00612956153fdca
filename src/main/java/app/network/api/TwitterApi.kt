/*
 * Each call POSTs the form-encoded id to the given URL; the request goes out on subscribe and the
 * Observable emits one ResponseDataTwitter or an error.
 */
package app.network.api

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.ResponseDataTwitter

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The tweet-media lookup service: posts the tweet id as form field "id" to the given URL and answers
 * {"videos":[{"url","type"}]}.
 */
interface TwitterApi {
    @FormUrlEncoded
    @POST
    fun getVideoInfo(@Url url: String, @Field("id") tweetId: String): Observable<ResponseDataTwitter>
}
