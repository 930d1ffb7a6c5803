/*
 * Saves a shipping address through EggApi.updateAddress. Its ProgressSubscriber passes a "y"
 * status to the callback and hands any other status's info text to handleResult. Every argument is
 * copied into a field before the request goes out, so reload can resend the exact same address.
 * The callback should be set through setCallback before the reply arrives, since onNext calls it
 * without a check.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.AddressEditResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class AddressEditLoader extends TokenRetryAction<AddressEditResult> {

    private Context context;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String street;
    private String postcode;
    private String tag;

    public void saveAddress(
            Context context,String name,String phone,
            String province,String city,String district,
            String street,String postcode,String tag){
        // These are stored before the call so reload, which passes these fields back in, repeats
        // the request with the same values.
        this.context = context;
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.postcode = postcode;
        this.tag = tag;

        EggApi.getInstance().updateAddress(
               new ProgressSubscriber<AddressEditResult>(new SubscriberOnNextListener<AddressEditResult>() {

                   @Override
                   public void onNext(AddressEditResult result) {

                       if("y".equals(result.status)){
                           callback.onResult(result);
                       }else{
                           handleResult(result.info);
                       }
                   }
               },context,cancelled),name,phone,province,city,district,street,postcode,tag);

    }

    @Override
    public void reload() {
        saveAddress(context,name,phone,province,city,district,street,postcode,tag);
    }

    public void setCallback(ResultCallback<AddressEditResult> callback){
        this.callback = callback;
    }
}
