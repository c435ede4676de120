package com.melrano.vidmax.api;

import com.melrano.vidmax.data.AppsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The relative URL, query included, is the only parameter, and the response is read as AppsResponse.
 */
public interface SearchApi {
    @GET
    Call<AppsResponse> search(@Url String query);
}
