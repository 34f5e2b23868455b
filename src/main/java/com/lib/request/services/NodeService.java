package com.lib.request.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import wf.l0_2;

public interface NodeService {
    @GET
    Call<l0_2> fetchByUrl(@Url String url);

    /**
     * Streaming leaves the body unbuffered, so large files can be read piece by piece.
     */
    @GET
    @Streaming
    Call<l0_2> downloadStreaming(@Url String fileUrl);

    /**
     * "." resolves to the base URL's own path, with type and version as query parameters.
     */
    @GET(".")
    Call<l0_2> queryVersion(@Query("type") String type, @Query("version") String version);
}
