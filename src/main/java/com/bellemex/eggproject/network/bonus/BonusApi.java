/*
 * Declares the Retrofit endpoints for the member bonus calls: list, home, detail and coins. Each
 * is a POST that sends its map entries as URL query parameters through @QueryMap. Each returns an
 * RxJava 1 Observable of HttpResult wrapping the typed payload. BonusService fills the maps and
 * subscribes.
 */
package com.bellemex.eggproject.network.bonus;

import com.bellemex.applibrary.http.entity.HttpResult;
import com.bellemex.eggproject.entity.BonusHomeResult;
import com.bellemex.eggproject.entity.BonusListResult;
import com.bellemex.eggproject.entity.BonusResult;
import com.bellemex.eggproject.entity.CoinsResult;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

import java.util.Map;

public interface BonusApi {

    @POST(value = "member/Bonus/Lists")
    Observable<HttpResult<BonusListResult>> fetchBonusList(@QueryMap Map<String, String> map);

    @POST(value = "member/Bonus/index")
    Observable<HttpResult<BonusHomeResult>> fetchBonusHome(@QueryMap Map<String, String> map);

    @POST(value = "member/Bonus/Details")
    Observable<HttpResult<BonusResult>> fetchBonusDetail(@QueryMap Map<String, String> map);

    @POST(value = "member/Bonus/coins")
    Observable<HttpResult<CoinsResult>> fetchCoins(@QueryMap Map<String, String> map);

}
