package com.bellemex.eggproject.network.bonus;

import com.bellemex.applibrary.http.entity.HttpResult;
import com.bellemex.eggproject.entity.BonusHomeResult;
import com.bellemex.eggproject.entity.BonusListResult;
import com.bellemex.eggproject.entity.BonusResult;
import com.bellemex.eggproject.entity.CoinsResult;

import f.b.o;
import f.b.u;
import g.b_2;

import java.util.Map;

public interface BonusApi {

    /**
     * Each endpoint takes the whole parameter map BonusService builds, so adding a field needs no
     * change to this interface.
     */
    @o(a = "member/Bonus/Lists")
    b_2<HttpResult<BonusListResult>> fetchBonusList(@u Map<String, String> map);

    @o(a = "member/Bonus/index")
    b_2<HttpResult<BonusHomeResult>> fetchBonusHome(@u Map<String, String> map);

    @o(a = "member/Bonus/Details")
    b_2<HttpResult<BonusResult>> fetchBonusDetail(@u Map<String, String> map);

    @o(a = "member/Bonus/coins")
    b_2<HttpResult<CoinsResult>> fetchCoins(@u Map<String, String> map);

}
