package com.melrano.vidmax.api;

import com.melrano.vidmax.data.AppsResponse;

import h.b.d_2;
import h.b.t;
import h.b_2;

/**
 * The query text is the only parameter, and the response is read as AppsResponse.
 */
public interface SearchApi {
    @d_2
    b_2<AppsResponse> search(@t String query);
}
