/*
 * Submits a new address (name, phone, province, city, district, street, postcode) through
 * EggApi.addAddress and reports the parsed AddressEditResult. submit() stores every argument in a
 * field before the request goes out, so reload() can resend identical data. A reply whose status
 * is "y" goes to the callback set by setCallback; any other status passes result.info to the
 * inherited handleResult.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.AddressEditResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class AddressAddRequest extends TokenRetryAction<AddressEditResult> {

    private Context context;
    /**
     * Kept only so that reload() can repeat the last submit() unchanged.
     */
    private String name, phone, province, city, district, street, postcode;

    public AddressAddRequest() {
    }

    public void submit(Context context, String name, String phone, String province, String city, String district, String street, String postcode) {
        this.context = context;
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.postcode = postcode;

        EggApi.getInstance().addAddress(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                AddressEditResult result = (AddressEditResult) o;
                // Writing "y".equals keeps a null status on the failure path instead of throwing.
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    handleResult(result.info);
                }
            }
        }, context, cancelled), name, phone, province, city, district, street, postcode);
    }


    @Override
    public void reload() {
        submit(context, name, phone, province, city, district, street, postcode);
    }

    public void setCallback(ResultCallback<AddressEditResult> callback) {
        this.callback = callback;
    }
}
