/*
 * Turns a server status code and error text into the message to show, and pops a toast for one
 * code. Only one instance exists: the private constructor blocks outside creation, and a nested
 * holder class creates it lazily on the first getInstance call.
 */
package com.bellemex.eggproject.http.base;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.base.app.EggApplication;

/**
 * @功能描述 ApiException  请求成功 但是status错误，直接弹toast
 */

public class ApiException {

    /**
     * 再次请求
     */
    public static final int TOKEN_OVERDUE =100;

    /**
     * 暂无数据类型状态码
     */
    public static final int NO_DATA =150;

    /**
     * 弹出提示信息状态码
     */
    public static final int SHOW_MESSAGE =200;


    private ApiException(){

    }

    /**
     * The JVM initialises this holder class only when getInstance first touches it, which gives
     * lazy, thread-safe creation without locking.
     */
    private static class SingletonHolder{
        private static final ApiException INSTANCE =new ApiException();
    }

    public static ApiException getInstance(){
        return SingletonHolder.INSTANCE;
    }
    /**
     * 错误信息转换
     * @param status 状态码
     * @param apiError 服务端返回的错误信息
     * @return 转换后的错误信息
     */

    public String getApiExceptionMessage(int status,String apiError){
        // The message defaults to the server text: status 150 with "no items" returns "no items"
        // unchanged, status 200 returns it after the toast, and any unlisted code, such as 404,
        // returns the fixed unknown-error text.
        String message =apiError;
        switch (status){
            case TOKEN_OVERDUE:
                message ="再试试";
                break;
            case NO_DATA:
                break;
            case SHOW_MESSAGE:
                ToastUtils.showToast(EggApplication.getAppContext(),apiError);
                break;
            default:
                message ="未知错误";
                break;
        }
        return message;
    }
}
