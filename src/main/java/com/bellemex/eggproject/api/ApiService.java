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

import f.b.d_2;
import f.b.e_2;
import f.b.o;
import f.b.u;
import g.b_2;

import java.util.Map;

/**
 * Every endpoint takes its parameters as a String-to-String map, so the caller must turn numbers
 * and flags into strings. Every reply is wrapped in HttpResult around a result type specific to
 * that endpoint. Paths are kept exactly as written, including the mixed User_centre and
 * user_centre casing, because changing one letter changes the requested path. getWithdrawList and
 * getWithdrawDetail share one path and differ only in the type the reply is decoded into.
 */
public interface ApiService {

    //修改密码
    @e_2
    @o(a = "user/User_centre/updatePasswrd")
    b_2<HttpResult<UpdatePassword>> updatePassword(@d_2 Map<String, String> parameters);

    /**
     * 获取七牛的token
     */
    @o(a = "upload/get_qiniu_token")
    b_2<HttpResult<QiniuResult>> getQiniuToken(@u Map<String, String> parameters);

    /**
     *  发送找回密码验证码
     */
    @o(a = "user/reg/send_to_code_find_pass")
    b_2<HttpResult<CodeFindPass>> sendFindPassCode(@u Map<String, String> parameters);

    /**
     * ------------------------------------------------------Login--------------------------------------------------------------
     * 注册
     */
    @e_2
    @o(a = "user/reg/user_reg_custom")
    b_2<HttpResult<UserResult>> registerUser(@d_2 Map<String, String> parameters);

    /**
     * 验证码
     */
    @o(a = "user/reg/send_to_code")
    b_2<HttpResult<SendCodeResult>> sendVerifyCode(@u Map<String, String> parameters);

    /**
     * -----------------------------------------------------充值--------------------------------------------------------------
     * <p>
     * 第三方充值数据
     */
    @e_2
    @o(a = "member/balance/online_recharge_custom")
    b_2<HttpResult<OnLineRecharge>> onlineRecharge(@d_2 Map<String, String> parameters);

    /**
     * 充值列表
     */
    @o(a = "member/RechargeList/recharge_list")
    b_2<HttpResult<TopUpResult>> getTopUpList(@u Map<String, String> parameters);


    /**
     * 充值记录详情
     */
    @o(a = "member/balance/online_recharge_list")
    b_2<HttpResult<TopUpDetail>> getTopUpDetail(@u Map<String, String> parameters);

    /**
     * ---------------------------------------------------------User Centre--------------------------------------------------------
     * 获取个人信息
     */
    @o(a = "user/User_centre/uinfo")
    b_2<HttpResult<UserInfoResult>> getUserInfo(@u Map<String, String> parameters);

    /**
     * 个人中心详情
     */
    @o(a = "user/user_centre/index")
    b_2<HttpResult<UserCentreResult>> getUserCentre(@u Map<String, String> parameters);

    /**
     * This is a second password endpoint next to updatePassword. They use different paths and
     * return different result types, so one cannot stand in for the other.
     */
    @e_2
    @o(a = "user/user_centre/password_act")
    b_2<HttpResult<PasswordResult>> updatePasswordAct(@d_2 Map<String, String> parameters);

    /**
     * The reply is InfoActResult, which is separate from the UserInfoResult returned by the uinfo
     * path above.
     */
    @o(a = "user/user_centre/info_act_custom")
    b_2<HttpResult<InfoActResult>> getInfoAct(@u Map<String, String> parameters);


    /**
     * Order detail sits under User_centre with a capital U, unlike the member/order paths used for
     * confirming, deleting and cancelling orders.
     */
    @o(a = "user/User_centre/order_detail")
    b_2<HttpResult<OrderDetailResult>> getOrderDetail(@u Map<String, String> parameters);


    /**
     * ---------------------------------------------- Shop ----------------------------------------------
     */
    @o(a = "member/PayXF/GetBankList")
    b_2<HttpResult<BankNameResult>> getBankList(@u Map<String, String> parameters);


    /**
     * This shares the member/PayXF prefix with getBankList and confirmOrderPay, and its reply is
     * decoded as BankOrderResult.
     */
    @e_2
    @o(a = "member/PayXF/PrePay")
    b_2<HttpResult<BankOrderResult>> prePayBank(@d_2 Map<String, String> parameters);


    /**
     *  余额提现
     */
    @o(a = "member/Bonus/WithdrawBalance")
    b_2<HttpResult<WithdrawBalanceResult>> withdrawBalance(@u Map<String, String> parameters);

    /**
     *  提现列表
     */
    @o(a = "member/balance/withdraw_act_list")
    b_2<HttpResult<WithdrawListResult>> getWithdrawList(@u Map<String, String> parameters);

    /**
     *  余额流水
     */
    @o(a = "member/Balance/Detail")
    b_2<HttpResult<BalanceListResult>> getBalanceList(@u Map<String, String> parameters);

    /**
     * 验证银行卡
     */
    @o(a = "member/balance/check_card")
    b_2<HttpResult<CheckCardResult>> checkCard(@u Map<String, String> parameters);


    /**
     * This call submits a comment but takes the same plain map as the read calls around it. Its
     * reply is CommentResult.
     */
    @o(a = "member/Order/comment")
    b_2<HttpResult<CommentResult>> submitComment(@u Map<String, String> parameters);


    /**
     * confirmOrderPay and confirmPayApply both decode into ConfirmPayResult, so a change to that
     * class affects both the PayXF and the RechargeXf paths.
     */
    @o(a = "member/PayXF/ConfirmOrderPay")
    b_2<HttpResult<ConfirmPayResult>> confirmOrderPay(@u Map<String, String> parameters);

    /**
     * Comment replies live under member/order, while getCommentDetail below uses the goods/goods
     * prefix.
     */
    @o(a = "member/order/comment_reply_custom")
    b_2<HttpResult<ReplyResult>> getCommentReply(@u Map<String, String> parameters);

    @o(a = "goods/goods/comment_detail_custom")
    b_2<HttpResult<CommentDetailResult>> getCommentDetail(@u Map<String, String> parameters);

    /**
     * 提现记录详情
     */
    @o(a = "member/balance/withdraw_act_list")
    b_2<HttpResult<WithdrawDetailResult>> getWithdrawDetail(@u Map<String, String> parameters);

    /**
     * applyPrePay and confirmPayApply are the two RechargeXf calls, and each one returns a
     * different result type.
     */
    @o(a = "member/RechargeXf/PayApply")
    b_2<HttpResult<PrePayResult>> applyPrePay(@u Map<String, String> parameters);


    @o(a = "member/RechargeXf/ConfirmPayApply")
    b_2<HttpResult<ConfirmPayResult>> confirmPayApply(@u Map<String, String> parameters);


    /**
     * 解绑银行卡
     */
    @e_2
    @o(a = "member/CheckBankCard/delUserPayCard")
    b_2<HttpResult<BankCardResult>> deleteBankCard(@d_2 Map<String, String> parameters);

    /**
     * 获取银行卡信息
     */
    @o(a = "member/CheckBankCard/userInfo")
    b_2<HttpResult<BankCardResult>> getBankCardInfo(@u Map<String, String> parameters);

    /**
     *  退还余额
     */
    @o(a = "member/WithdrawXf/BackTo")
    b_2<HttpResult<BackToResult>> backTo(@u Map<String, String> parameters);

    /**
     * Address delete and edit share the member/address_custom prefix with setDefaultAddress and
     * getAddressList. Only edit differs from the others in how its parameters are annotated.
     */
    @o(a = "member/address_custom/delete")
    b_2<HttpResult<DeleteAddressResult>> deleteAddress(@u Map<String, String> parameters);

    @e_2
    @o(a = "member/address_custom/edit")
    b_2<HttpResult<AddressEditResult>> editAddress(@d_2 Map<String, String> parameters);

    /**
     *  设为默认地址
     */
    @o(a = "member/address_custom/set_default")
    b_2<HttpResult<SetDefaultAddressResult>> setDefaultAddress(@u Map<String, String> parameters);

    /**
     * 地址列表
     */
    @o(a = "member/address_custom/index")
    b_2<HttpResult<AddressListResult>> getAddressList(@u Map<String, String> parameters);

    /**
     * ResetPayPasswrd and CreatPayPasswrd sit under User_centre, while the pay-password code is
     * sent through user/reg. Each decodes into its own result type.
     */
    @o(a = "user/User_centre/ResetPayPasswrd")
    b_2<HttpResult<ResetPayPassword>>  resetPayPassword(@u Map<String, String> parameters);

    /**
     * 发送支付密码短信
     */
    @o(a = "user/reg/send_pay_pass_code")
    b_2<HttpResult<SendPayPassCode>>  sendPayPassCode(@u Map<String, String> parameters);

    @o(a = "user/User_centre/CreatPayPasswrd")
    b_2<HttpResult<CreatePayPasswordResult>>  createPayPassword(@u Map<String, String> parameters);


    /**
     * ------------------------------------cart--------------------------------------
     */
    @o(a = "cart/add_list_custom")
    b_2<HttpResult<AddListCustomResult>> addToCartList(@u Map<String, String> parameters);

    /**
     * findPassword pairs with sendFindPassCode, which sits under user/reg rather than
     * user/find_password.
     */
    @o(a = "user/find_password/find_password_act_custom")
    b_2<HttpResult<FindPasswordResult>> findPassword(@u Map<String, String> parameter);

    /**
     * getStayProduct and getEvaluationCenter use neighbouring user_centre paths with different
     * result types, so keep each path with its own type.
     */
    @o(a = "user/user_centre/stay_product_comment")
    b_2<HttpResult<StayProductResult>> getStayProduct(@u Map<String, String> parameter);

    @o(a = "user/user_centre/order_product_comment")
    b_2<HttpResult<EvaluationCenterResult>> getEvaluationCenter(@u Map<String, String> parameter);

    /**
     * ------------------ order action -----------------------------
     */
    @e_2
    @o(a = "user/user_centre/post_client_id")
    b_2<HttpResult<ClientIdResult>> postClientId(@d_2 Map<String, String> parameters);

    /**
     * The three order actions share the member/order prefix, and each has its own result type.
     */
    @o(a = "member/order/confirm_delivery_custom")
    b_2<HttpResult<ConfirmDeliveryResult>> confirmDelivery(@u Map<String, String> parameters);

    @o(a = "member/order/delete_custom")
    b_2<HttpResult<OrderDeleteResult>> deleteOrder(@u Map<String, String> parameters);

    @o(a = "member/order/cancel_custom")
    b_2<HttpResult<OrderCancelResult>> cancelOrder(@u Map<String, String> parameters);


}
