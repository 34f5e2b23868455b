/*
 * Retrofit endpoints returning raw bodies: a GET to a full URL, a streamed download not held in
 * memory, and a version query against the base URL.
 */
package com.lib.request.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface NodeService {
    @GET
    Call<ResponseBody> fetchByUrl(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> downloadStreaming(@Url String fileUrl);

    @GET(".")
    Call<ResponseBody> queryVersion(@Query("type") String type, @Query("version") String version);
}
