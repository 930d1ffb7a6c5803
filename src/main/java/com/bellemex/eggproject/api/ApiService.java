/*
 * Declares the backend HTTP endpoints as a Retrofit interface: each method binds one relative POST
 * path to an rx Observable of HttpResult wrapping a typed result entity. Every method takes its
 * parameters as a single String-to-String map. Methods marked @FormUrlEncoded send that map as a
 * form body through @FieldMap, while the others append it to the URL query string through
 * @QueryMap, so those POSTs carry no body. Retrofit generates the implementation from these
 * annotations, and with its RxJava call adapter no request is made until the returned Observable
 * is subscribed. Nothing here checks which keys a map holds.
 */
package com.bellemex.eggproject.api;

import com.bellemex.applibrary.http.entity.HttpResult;
import com.bellemex.eggproject.entity.AddListCustomResult;
import com.bellemex.eggproject.entity.AddressEditResult;
import com.bellemex.eggproject.entity.AddressListResult;
import com.bellemex.eggproject.entity.BackToResult;
import com.bellemex.eggproject.entity.BalanceListResult;
import com.bellemex.eggproject.entity.BankCardResult;
import com.bellemex.eggproject.entity.BankNameResult;
import com.bellemex.eggproject.entity.BankOrderResult;
import com.bellemex.eggproject.entity.CheckCardResult;
import com.bellemex.eggproject.entity.ClientIdResult;
import com.bellemex.eggproject.entity.CodeFindPass;
import com.bellemex.eggproject.entity.CommentDetailResult;
import com.bellemex.eggproject.entity.CommentResult;
import com.bellemex.eggproject.entity.ConfirmDeliveryResult;
import com.bellemex.eggproject.entity.ConfirmPayResult;
import com.bellemex.eggproject.entity.CreatePayPasswordResult;
import com.bellemex.eggproject.entity.DeleteAddressResult;
import com.bellemex.eggproject.entity.EvaluationCenterResult;
import com.bellemex.eggproject.entity.FindPasswordResult;
import com.bellemex.eggproject.entity.InfoActResult;
import com.bellemex.eggproject.entity.OnLineRecharge;
import com.bellemex.eggproject.entity.OrderCancelResult;
import com.bellemex.eggproject.entity.OrderDeleteResult;
import com.bellemex.eggproject.entity.OrderDetailResult;
import com.bellemex.eggproject.entity.PasswordResult;
import com.bellemex.eggproject.entity.PrePayResult;
import com.bellemex.eggproject.entity.QiniuResult;
import com.bellemex.eggproject.entity.ReplyResult;
import com.bellemex.eggproject.entity.ResetPayPassword;
import com.bellemex.eggproject.entity.SendCodeResult;
import com.bellemex.eggproject.entity.SendPayPassCode;
import com.bellemex.eggproject.entity.SetDefaultAddressResult;
import com.bellemex.eggproject.entity.StayProductResult;
import com.bellemex.eggproject.entity.TopUpDetail;
import com.bellemex.eggproject.entity.TopUpResult;
import com.bellemex.eggproject.entity.UpdatePassword;
import com.bellemex.eggproject.entity.UserCentreResult;
import com.bellemex.eggproject.entity.UserInfoResult;
import com.bellemex.eggproject.entity.UserResult;
import com.bellemex.eggproject.entity.WithdrawBalanceResult;
import com.bellemex.eggproject.entity.WithdrawDetailResult;
import com.bellemex.eggproject.entity.WithdrawListResult;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

import java.util.Map;

public interface ApiService {

    //修改密码
    @FormUrlEncoded
    @POST(value = "user/User_centre/updatePasswrd")
    Observable<HttpResult<UpdatePassword>> updatePassword(@FieldMap Map<String, String> parameters);

    /**
     * 获取七牛的token
     */
    @POST(value = "upload/get_qiniu_token")
    Observable<HttpResult<QiniuResult>> getQiniuToken(@QueryMap Map<String, String> parameters);

    /**
     *  发送找回密码验证码
     */
    @POST(value = "user/reg/send_to_code_find_pass")
    Observable<HttpResult<CodeFindPass>> sendFindPassCode(@QueryMap Map<String, String> parameters);

    /**
     * ------------------------------------------------------Login--------------------------------------------------------------
     * 注册
     */
    @FormUrlEncoded
    @POST(value = "user/reg/user_reg_custom")
    Observable<HttpResult<UserResult>> registerUser(@FieldMap Map<String, String> parameters);

    /**
     * 验证码
     */
    @POST(value = "user/reg/send_to_code")
    Observable<HttpResult<SendCodeResult>> sendVerifyCode(@QueryMap Map<String, String> parameters);

    /**
     * -----------------------------------------------------充值--------------------------------------------------------------
     * <p>
     * 第三方充值数据
     */
    @FormUrlEncoded
    @POST(value = "member/balance/online_recharge_custom")
    Observable<HttpResult<OnLineRecharge>> onlineRecharge(@FieldMap Map<String, String> parameters);

    /**
     * 充值列表
     */
    @POST(value = "member/RechargeList/recharge_list")
    Observable<HttpResult<TopUpResult>> getTopUpList(@QueryMap Map<String, String> parameters);


    /**
     * 充值记录详情
     */
    @POST(value = "member/balance/online_recharge_list")
    Observable<HttpResult<TopUpDetail>> getTopUpDetail(@QueryMap Map<String, String> parameters);

    /**
     * ---------------------------------------------------------User Centre--------------------------------------------------------
     * 获取个人信息
     */
    @POST(value = "user/User_centre/uinfo")
    Observable<HttpResult<UserInfoResult>> getUserInfo(@QueryMap Map<String, String> parameters);

    /**
     * 个人中心详情
     */
    @POST(value = "user/user_centre/index")
    Observable<HttpResult<UserCentreResult>> getUserCentre(@QueryMap Map<String, String> parameters);

    /**
     * Sends a form body rather than a query string. This endpoint, user_centre/password_act, is
     * separate from updatePassword, which posts to User_centre/updatePasswrd and parses into
     * UpdatePassword instead of PasswordResult.
     */
    @FormUrlEncoded
    @POST(value = "user/user_centre/password_act")
    Observable<HttpResult<PasswordResult>> updatePasswordAct(@FieldMap Map<String, String> parameters);

    /**
     * Despite the get prefix, this is a POST whose parameters travel in the query string; the
     * reply is parsed as InfoActResult.
     */
    @POST(value = "user/user_centre/info_act_custom")
    Observable<HttpResult<InfoActResult>> getInfoAct(@QueryMap Map<String, String> parameters);


    /**
     * Retrofit sends the path exactly as written. The capital U in User_centre, shared with
     * getUserInfo, updatePassword, resetPayPassword and createPayPassword, differs from the
     * lowercase user_centre used by the other user-centre calls.
     */
    @POST(value = "user/User_centre/order_detail")
    Observable<HttpResult<OrderDetailResult>> getOrderDetail(@QueryMap Map<String, String> parameters);


    /**
     * ---------------------------------------------- Shop ----------------------------------------------
     */
    @POST(value = "member/PayXF/GetBankList")
    Observable<HttpResult<BankNameResult>> getBankList(@QueryMap Map<String, String> parameters);


    /**
     * The only PayXF call sent as a form body; getBankList and confirmOrderPay on the same prefix
     * use the query string. The reply is parsed as BankOrderResult.
     */
    @FormUrlEncoded
    @POST(value = "member/PayXF/PrePay")
    Observable<HttpResult<BankOrderResult>> prePayBank(@FieldMap Map<String, String> parameters);


    /**
     *  余额提现
     */
    @POST(value = "member/Bonus/WithdrawBalance")
    Observable<HttpResult<WithdrawBalanceResult>> withdrawBalance(@QueryMap Map<String, String> parameters);

    /**
     *  提现列表
     */
    @POST(value = "member/balance/withdraw_act_list")
    Observable<HttpResult<WithdrawListResult>> getWithdrawList(@QueryMap Map<String, String> parameters);

    /**
     *  余额流水
     */
    @POST(value = "member/Balance/Detail")
    Observable<HttpResult<BalanceListResult>> getBalanceList(@QueryMap Map<String, String> parameters);

    /**
     * 验证银行卡
     */
    @POST(value = "member/balance/check_card")
    Observable<HttpResult<CheckCardResult>> checkCard(@QueryMap Map<String, String> parameters);


    /**
     * The comment fields go in the query string, and the answer is parsed into CommentResult.
     */
    @POST(value = "member/Order/comment")
    Observable<HttpResult<CommentResult>> submitComment(@QueryMap Map<String, String> parameters);


    /**
     * Shares ConfirmPayResult with confirmPayApply, so one handler can read both replies even
     * though the paths differ, PayXF versus RechargeXf.
     */
    @POST(value = "member/PayXF/ConfirmOrderPay")
    Observable<HttpResult<ConfirmPayResult>> confirmOrderPay(@QueryMap Map<String, String> parameters);

    /**
     * A query-string POST returning ReplyResult; it sits under member/order, while the comment
     * detail below lives under goods/goods.
     */
    @POST(value = "member/order/comment_reply_custom")
    Observable<HttpResult<ReplyResult>> getCommentReply(@QueryMap Map<String, String> parameters);

    /**
     * The only endpoint here under the goods/ prefix; the reply is parsed into
     * CommentDetailResult.
     */
    @POST(value = "goods/goods/comment_detail_custom")
    Observable<HttpResult<CommentDetailResult>> getCommentDetail(@QueryMap Map<String, String> parameters);

    /**
     * 提现记录详情
     */
    @POST(value = "member/balance/withdraw_act_list")
    Observable<HttpResult<WithdrawDetailResult>> getWithdrawDetail(@QueryMap Map<String, String> parameters);

    /**
     * Parsed as PrePayResult; it shares the RechargeXf prefix with confirmPayApply, which returns
     * ConfirmPayResult.
     */
    @POST(value = "member/RechargeXf/PayApply")
    Observable<HttpResult<PrePayResult>> applyPrePay(@QueryMap Map<String, String> parameters);


    /**
     * Parsed into the same ConfirmPayResult type as confirmOrderPay.
     */
    @POST(value = "member/RechargeXf/ConfirmPayApply")
    Observable<HttpResult<ConfirmPayResult>> confirmPayApply(@QueryMap Map<String, String> parameters);


    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST(value = "member/CheckBankCard/delUserPayCard")
    Observable<HttpResult<BankCardResult>> deleteBankCard(@FieldMap Map<String, String> parameters);

    /**
     * 获取银行卡信息
     */
    @POST(value = "member/CheckBankCard/userInfo")
    Observable<HttpResult<BankCardResult>> getBankCardInfo(@QueryMap Map<String, String> parameters);

    /**
     *  退还余额
     */
    @POST(value = "member/WithdrawXf/BackTo")
    Observable<HttpResult<BackToResult>> backTo(@QueryMap Map<String, String> parameters);

    /**
     * The deletion parameters go in the query string, whereas editAddress on the same
     * address_custom prefix sends a form body.
     */
    @POST(value = "member/address_custom/delete")
    Observable<HttpResult<DeleteAddressResult>> deleteAddress(@QueryMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST(value = "member/address_custom/edit")
    Observable<HttpResult<AddressEditResult>> editAddress(@FieldMap Map<String, String> parameters);

    /**
     *  设为默认地址
     */
    @POST(value = "member/address_custom/set_default")
    Observable<HttpResult<SetDefaultAddressResult>> setDefaultAddress(@QueryMap Map<String, String> parameters);

    /**
     * 地址列表
     */
    @POST(value = "member/address_custom/index")
    Observable<HttpResult<AddressListResult>> getAddressList(@QueryMap Map<String, String> parameters);

    /**
     * A query-string POST parsed into ResetPayPassword. The ResetPayPasswrd segment must stay
     * spelled as written, since Retrofit sends it verbatim.
     */
    @POST(value = "user/User_centre/ResetPayPasswrd")
    Observable<HttpResult<ResetPayPassword>>  resetPayPassword(@QueryMap Map<String, String> parameters);

    /**
     * 发送支付密码短信
     */
    @POST(value = "user/reg/send_pay_pass_code")
    Observable<HttpResult<SendPayPassCode>>  sendPayPassCode(@QueryMap Map<String, String> parameters);

    /**
     * As with resetPayPassword, the map is sent in the query string; the reply becomes
     * CreatePayPasswordResult.
     */
    @POST(value = "user/User_centre/CreatPayPasswrd")
    Observable<HttpResult<CreatePayPasswordResult>>  createPayPassword(@QueryMap Map<String, String> parameters);


    /**
     * ------------------------------------cart--------------------------------------
     */
    @POST(value = "cart/add_list_custom")
    Observable<HttpResult<AddListCustomResult>> addToCartList(@QueryMap Map<String, String> parameters);

    /**
     * Its map parameter is named parameter rather than parameters. Only the annotation matters to
     * Retrofit, which puts the entries in the query string.
     */
    @POST(value = "user/find_password/find_password_act_custom")
    Observable<HttpResult<FindPasswordResult>> findPassword(@QueryMap Map<String, String> parameter);

    /**
     * A query-string POST under user_centre returning StayProductResult.
     */
    @POST(value = "user/user_centre/stay_product_comment")
    Observable<HttpResult<StayProductResult>> getStayProduct(@QueryMap Map<String, String> parameter);

    /**
     * Returns EvaluationCenterResult from user_centre/order_product_comment, a path distinct from
     * the stay_product_comment endpoint above.
     */
    @POST(value = "user/user_centre/order_product_comment")
    Observable<HttpResult<EvaluationCenterResult>> getEvaluationCenter(@QueryMap Map<String, String> parameter);

    /**
     * ------------------ order action -----------------------------
     */
    @FormUrlEncoded
    @POST(value = "user/user_centre/post_client_id")
    Observable<HttpResult<ClientIdResult>> postClientId(@FieldMap Map<String, String> parameters);

    /**
     * This and the next two calls share the member/order prefix and the _custom suffix. Each sends
     * its map as a query string and parses a result type of its own.
     */
    @POST(value = "member/order/confirm_delivery_custom")
    Observable<HttpResult<ConfirmDeliveryResult>> confirmDelivery(@QueryMap Map<String, String> parameters);

    /**
     * Parsed into OrderDeleteResult.
     */
    @POST(value = "member/order/delete_custom")
    Observable<HttpResult<OrderDeleteResult>> deleteOrder(@QueryMap Map<String, String> parameters);

    /**
     * Parsed into OrderCancelResult.
     */
    @POST(value = "member/order/cancel_custom")
    Observable<HttpResult<OrderCancelResult>> cancelOrder(@QueryMap Map<String, String> parameters);


}
