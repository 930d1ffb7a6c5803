/*
 * Singleton that runs the BonusApi calls. Each method reads token and m_id from
 * EggApplication.currentUser and builds a parameter map. It then maps the response through
 * HttpResultFunc and passes it, with the caller's Subscriber, to the shared HttpMethods.getData.
 * If currentUser is null at call time, no request is made and the subscriber is never called, so
 * callers waiting on it get no error either.
 */
package com.bellemex.eggproject.network.bonus;

import com.bellemex.applibrary.http.HttpMethods;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.BonusHomeResult;
import com.bellemex.eggproject.entity.BonusListResult;
import com.bellemex.eggproject.entity.BonusResult;
import com.bellemex.eggproject.entity.CoinsResult;
import com.bellemex.eggproject.http.base.HttpResultFunc;

import rx.Observable;
import rx.Subscriber;

import java.util.HashMap;

public class BonusService {

    private BonusApi api;
    /**
     * Shared HttpMethods instance. Its Retrofit builds api in the constructor, and its getData
     * runs every request.
     */
    private HttpMethods httpMethods = HttpMethods.getInstance();

    private BonusService() {
        api = httpMethods.getRetrofit().create(BonusApi.class);
    }

    /**
     * Holder idiom: the JVM initializes BonusHolder, and so builds the one instance, only on the
     * first getInstance call.
     */
    private static class BonusHolder {
        private static final BonusService INSTANCE = new BonusService();
    }

    public static BonusService getInstance() {
        return BonusHolder.INSTANCE;
    }

    /**
     * page is sent unchanged as cur_page, and the page size is fixed at "10".
     */
    public void loadBonusList(Subscriber<BonusListResult> o,String page) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("cur_page", page);
            map.put("per_page", "10");
            // The subscriber is typed on BonusListResult, not on HttpResult, so the HttpResultFunc
            // map has to produce the payload type. The raw Observable means the compiler does not
            // check that match.
            Observable data = api.fetchBonusList(map).map(new HttpResultFunc());
            httpMethods.getData(data, o);
        }
    }

    public void loadBonusHome(Subscriber<BonusHomeResult> o){
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);



            Observable data = api.fetchBonusHome(map).map(new HttpResultFunc());
            httpMethods.getData(data, o);
        }
    }

    /**
     * Only m_id and token are sent; no bonus id is passed.
     */
    public void loadBonusDetail(Subscriber<BonusResult> o) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id",EggApplication.currentUser.m_id);
            map.put("token",EggApplication.currentUser.token);

            Observable data = api.fetchBonusDetail(map).map(new HttpResultFunc());
            httpMethods.getData(data, o);
        }
    }

    public void loadCoins(Subscriber<CoinsResult> o){
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token",EggApplication.currentUser.token);
            map.put("m_id",EggApplication.currentUser.m_id);
            Observable data = api.fetchCoins(map).map(new HttpResultFunc());
            httpMethods.getData(data,o);
        }
    }
}
