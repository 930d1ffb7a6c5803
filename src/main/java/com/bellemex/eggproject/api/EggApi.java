/*
 * Wraps each server call the app makes in one method. The method gathers request fields into a new
 * HashMap, usually the logged-in user's m_id and token from EggApplication.currentUser plus its
 * own arguments. It passes the map to the matching ApiService endpoint, maps the response through
 * HttpResultFunc, and hands that Observable and the caller's Subscriber to HttpMethods.getData.
 * The only shared state is the single EggApi instance, whose HttpMethods and ApiService are built
 * once on the first getInstance call. Most methods send nothing when no user is logged in; a few
 * send without credentials, and the recovery, registration and SMS calls never read the user.
 */
package com.bellemex.eggproject.api;

import android.text.TextUtils;

import com.bellemex.applibrary.http.HttpMethods;
import com.bellemex.eggproject.base.app.EggApplication;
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
import com.bellemex.eggproject.http.base.HttpResultFunc;

import rx.Observable;
import rx.Subscriber;

import java.util.HashMap;

/**
 * Get this class through getInstance, because the constructor is private. Each public method
 * builds a fresh map per call, so calls share only the two fields below, and those are assigned
 * only in the constructor.
 */
public class EggApi {
    /**
     * Shared HTTP helper. Every request method ends by passing its Observable and the caller's
     * Subscriber to its getData.
     */
    private HttpMethods httpMethods;
    /**
     * ApiService implementation created once from the Retrofit instance that HttpMethods exposes.
     * Each endpoint method takes a parameter map and returns an Observable that gets mapped here.
     */
    private ApiService service;

    /**
     * Private, so the only instance is the one SingletonHolder creates. HttpMethods has to be
     * fetched first because its Retrofit instance is what builds the service.
     */
    private EggApi() {
        httpMethods = HttpMethods.getInstance();
        service = httpMethods.getRetrofit().create(ApiService.class);
    }

    /**
     * Returns the same EggApi on every call. The first call loads SingletonHolder, and that is
     * when the constructor runs.
     */
    public static EggApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 单例化该Api接口
     */
    private static class SingletonHolder {
        /**
         * Created during SingletonHolder's class initialization, which the JVM runs once and only
         * on first use. Concurrent first calls to getInstance therefore still get a single
         * instance, with no explicit locking.
         */
        private static final EggApi INSTANCE = new EggApi();
    }

    /**
     * 删除地址
     *
     * @param subscriber
     * @param id
     */
    public void deleteAddress(Subscriber<DeleteAddressResult> subscriber, String id) {
        // With no user logged in, the method returns without sending a request, so the subscriber
        // never gets any callback. A caller that waits on the subscriber to end a loading state
        // gets nothing in that case.
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("id", id);
            // Observable is used as a raw type here and in every method below. The compiler
            // therefore does not check that the item HttpResultFunc produces matches the
            // Subscriber's type parameter; that match depends only on the ApiService declarations.
            Observable observable = service.deleteAddress(map).map(new HttpResultFunc());
            // The method is void, so the subscriber is the caller's only way to learn the outcome
            // of the request.
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 增加地址
     *
     * @param subscriber
     * @param fullName
     * @param prov
     * @param city
     * @param area
     * @param address
     * @param tel
     * @param isDefault
     */
    public void addAddress(Subscriber<AddressEditResult> subscriber, String fullName, String prov, String city, String area, String address, String tel, String isDefault) {
        // Unlike deleteAddress, the map is built outside the login check. Without a user, the
        // request still goes out, carrying only the address fields and no token or m_id.
        HashMap<String, String> map = new HashMap<>();
        if (EggApplication.currentUser != null) {
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
        }
        map.put("full_name", fullName);
        map.put("prov", prov);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("tel", tel);
        map.put("is_default", isDefault);
        // Adding and updating both use the editAddress endpoint. The two requests differ only in
        // that updateAddress also includes an id field.
        Observable observable = service.editAddress(map).map(new HttpResultFunc());
        httpMethods.getData(observable, subscriber);
    }

    /**
     * 修改地址
     *
     * @param subscriber
     * @param fullName
     * @param prov
     * @param city
     * @param area
     * @param address
     * @param tel
     * @param isDefault
     * @param id
     */
    public void updateAddress(Subscriber<AddressEditResult> subscriber, String fullName, String prov, String city, String area, String address, String tel, String isDefault, String id) {
        HashMap<String, String> map = new HashMap<>();
        if (EggApplication.currentUser != null) {
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
        }
        map.put("full_name", fullName);
        map.put("prov", prov);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("tel", tel);
        map.put("is_default", isDefault);
        // This id is the only thing that separates an update from an addition sent to the same
        // editAddress endpoint.
        map.put("id", id);
        Observable observable = service.editAddress(map).map(new HttpResultFunc());
        httpMethods.getData(observable, subscriber);
    }

    /**
     * 得到地址列表
     *
     * @param subscriber
     */
    public void getAddressList(Subscriber<AddressListResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
            // Only the two credential fields are sent; no paging parameters are included, unlike
            // getBalanceList.
            Observable observable = service.getAddressList(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 设置默认地址
     *
     * @param subscriber
     * @param id
     */
    public void setDefaultAddress(Subscriber<SetDefaultAddressResult> subscriber, String id) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
            // The id picks which of the user's addresses becomes the default; nothing else is sent
            // besides the credentials.
            map.put("id", id);
            Observable observable = service.setDefaultAddress(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 绑定银行卡
     *
     * @param subscriber
     * @param cardNumber
     * @param idName
     * @param idNumber
     * @param phoneNumber
     */
    public void bindBankCard(Subscriber<BankCardResult> subscriber, String cardNumber, String idName, String idNumber, String phoneNumber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The four card and identity values are put in exactly as the caller gives them, null
            // included; no format or length check happens before sending.
            map.put("card_number", cardNumber);
            map.put("id_name", idName);
            map.put("id_number", idNumber);
            map.put("phone_number", phoneNumber);
            // ApiService has no bind endpoint: the card details go to CheckBankCard/userInfo, the
            // card-identity endpoint that answers with BankCardResult.
            Observable observable = service.getBankCardInfo(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取提现列表
     *
     * @param subscriber
     */
    public void getWithdrawList(Subscriber<WithdrawListResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The status is always the string "1" here, so callers cannot choose it; only the
            // credentials vary between calls.
            map.put("status", "1");
            Observable observable = service.getWithdrawList(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取余额
     *
     * @param subscriber
     * @param curPage
     */
    public void getBalanceList(Subscriber<BalanceListResult> subscriber, int curPage) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The page number becomes text by concatenation, so page 3 is sent as "3". No range
            // check is made, so 0 or a negative page is sent as given. The page size is fixed at
            // "10" for every call.
            map.put("cur_page", curPage + "");
            map.put("per_page", "10");
            Observable observable = service.getBalanceList(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 检查是否有银行卡
     *
     * @param subscriber
     */
    public void checkCard(Subscriber<CheckCardResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Sends only the credentials; the server's answer about the user's card comes back as
            // a CheckCardResult.
            Observable observable = service.checkCard(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 得到上传证书
     *
     * @param subscriber
     */
    public void getQiniuToken(Subscriber<QiniuResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Sends only the credentials; the upload credential for Qiniu comes back in a
            // QiniuResult for the caller to use.
            Observable observable = service.getQiniuToken(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 提交评论
     *
     * @param subscriber
     * @param goods_id
     * @param order_id
     * @param comment_level
     * @param desc
     * @param comment_image
     */
    public void submitComment(Subscriber<CommentResult> subscriber, String goods_id, String order_id, String
            comment_level, String desc, String comment_image) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // All five comment fields are passed through unchecked, and comment_image is a single
            // string field.
            map.put("goods_id", goods_id);
            map.put("order_id", order_id);
            map.put("comment_level", comment_level);
            map.put("desc", desc);
            map.put("comment_image", comment_image);
            Observable observable = service.submitComment(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 用户回复评论
     *
     * @param subscriber
     * @param id
     * @param desc
     */
    public void replyComment(Subscriber<ReplyResult> subscriber, String id, String desc) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            map.put("id", id);
            map.put("desc", desc);
            // The id names the comment being answered and desc holds the reply text. The endpoint
            // is getCommentReply, not submitComment.
            Observable observable = service.getCommentReply(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取评论详情
     *
     * @param subscriber
     * @param id
     */
    public void getCommentDetail(Subscriber<CommentDetailResult> subscriber, String id) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The id picks which comment's detail is fetched; the credentials are also required.
            map.put("id", id);
            Observable observable = service.getCommentDetail(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取待评价
     *
     * @param subscriber
     * @param orderId
     */
    public void getStayProduct(Subscriber<StayProductResult> subscriber, String orderId) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The order id limits the result to products from that order that are waiting for
            // evaluation.
            map.put("order_id", orderId);
            Observable observable = service.getStayProduct(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 找回密码
     *
     * @param subscriber
     * @param username
     * @param password
     * @param code
     */
    public void findPassword(Subscriber<FindPasswordResult> subscriber, String username, String password, String code) {
        // No login check and no credentials are involved; the username, new password and code are
        // sent whatever the login state is.
        HashMap<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("username", username);
        map.put("code", code);
        Observable observable = service.findPassword(map).map(new HttpResultFunc());
        httpMethods.getData(observable, subscriber);
    }

    /**
     * 找回密码验证码
     *
     * @param subscriber
     * @param tel
     */
    public void getFindPassCode(Subscriber<CodeFindPass> subscriber, String tel) {
        // Uses sendFindPassCode, a separate endpoint from the sendVerifyCode endpoint that
        // sendSmsCode uses, even though both send only tel.
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        Observable observable = service.sendFindPassCode(map).map(new HttpResultFunc());
        httpMethods.getData(observable, subscriber);
    }

    /**
     * 添加到购物车
     *
     * @param subscriber
     * @param cartData
     */
    public void addToCart(Subscriber<AddListCustomResult> subscriber, String cartData) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // cart_data is one string whose format the caller decides; nothing here parses or
            // validates it.
            map.put("cart_data", cartData);
            Observable observable = service.addToCartList(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 提交cid
     *
     * @param subscriber
     * @param cid
     */
    public void getClientId(Subscriber<ClientIdResult> subscriber, String cid) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            map.put("cid", cid);
            // Despite the get prefix, this method sends the client id to the server through
            // postClientId and does not read it back.
            Observable observable = service.postClientId(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取用户中心信息
     *
     * @param subscriber
     */
    public void getUserCentre(Subscriber<UserCentreResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            // Sends only the credentials; all user-centre data comes back in a UserCentreResult.
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
            Observable observable = service.getUserCentre(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 确认收货
     *
     * @param subscriber
     * @param id
     */
    public void confirmDelivery(Subscriber<ConfirmDeliveryResult> subscriber, String id) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // TextUtils.isEmpty is true for both null and "", so a missing id leaves the key out
            // entirely rather than sending an empty value. The request still goes out with the
            // credentials alone.
            if (!TextUtils.isEmpty(id)) {
                map.put("id", id);
            }
            Observable observable = service.confirmDelivery(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 删除订单
     *
     * @param subscriber
     * @param id
     */
    public void deleteOrder(Subscriber<OrderDeleteResult> subscriber, String id) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The same null-or-empty rule as confirmDelivery applies: without an id, the delete
            // request carries only the credentials.
            if (!TextUtils.isEmpty(id)) {
                map.put("id", id);
            }
            Observable observable = service.deleteOrder(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 取消订单
     *
     * @param subscriber
     * @param id
     */
    public void cancelOrder(Subscriber<OrderCancelResult> subscriber, String id) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // As in confirmDelivery, an empty or null id is dropped from the map, and the cancel
            // request is still sent.
            if (!TextUtils.isEmpty(id)) {
                map.put("id", id);
            }
            Observable observable = service.cancelOrder(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取订单详情
     *
     * @param subscriber
     * @param id
     */
    public void getOrderDetail(Subscriber<OrderDetailResult> subscriber, String id) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // As in the other order calls, an empty or null id is left out, and the detail request
            // still goes out with the credentials.
            if (!TextUtils.isEmpty(id)) {
                map.put("id", id);
            }
            Observable observable = service.getOrderDetail(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 更新密码
     *
     * @param subscriber
     * @param old_password
     * @param password
     */
    public void updatePassword(Subscriber<PasswordResult> subscriber, String old_password, String password) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            map.put("old_password", old_password);
            map.put("password", password);
            // A login-password change goes through updatePasswordAct. The names cross over:
            // updatePayPassword below calls service.updatePassword.
            Observable observable = service.updatePasswordAct(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 创建支付密码
     *
     * @param subscriber
     * @param pay_password
     */
    public void createPayPassword(Subscriber<CreatePayPasswordResult> subscriber, String pay_password) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Only the new pay password is sent; this call asks for no verification code and no
            // old password.
            map.put("pay_password", pay_password);
            Observable observable = service.createPayPassword(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);

        }
    }

    /**
     * 修改密码获取验证码
     *
     * @param subscriber
     * @param tel
     */
    public void sendPayPassCode(Subscriber<SendPayPassCode> subscriber, String tel) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Unlike the registration and recovery code requests, this one is sent only when a
            // user is logged in, and it carries the credentials along with tel.
            map.put("tel", tel);
            Observable observable = service.sendPayPassCode(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 修改支付密码
     *
     * @param subscriber
     * @param pay_password
     * @param old_pay_password
     * @param code
     */
    public void updatePayPassword(Subscriber<UpdatePassword> subscriber, String pay_password, String old_pay_password, String code) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            map.put("pay_password", pay_password);
            map.put("old_pay_password", old_pay_password);
            map.put("code", code);
            // Sends the new and old pay passwords plus a code through service.updatePassword,
            // which is a different endpoint from the login-password change.
            Observable observable = service.updatePassword(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 重置支付密码
     *
     * @param subscriber
     * @param pay_password
     * @param id_number
     * @param code
     */
    public void resetPayPassword(Subscriber<ResetPayPassword> subscriber, String pay_password, String id_number, String code) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            map.put("pay_password", pay_password);
            // This reset asks for no old pay password; it sends id_number and code instead.
            map.put("id_number", id_number);
            map.put("code", code);
            Observable observable = service.resetPayPassword(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 注册账号
     *
     * @param subscriber
     * @param code
     * @param password
     * @param username
     */
    public void register(Subscriber<UserResult> subscriber, String code, String password, String username) {
        HashMap<String, String> map = new HashMap<>();
        // The parameter order is code, password, username, which differs from findPassword's
        // username, password, code. Because all three are Strings, swapped arguments at a call
        // site still compile.
        map.put("password", password);
        map.put("username", username);
        map.put("code", code);
        Observable observable = service.registerUser(map).map(new HttpResultFunc());
        httpMethods.getData(observable, subscriber);
    }

    /**
     * 发送短信接口
     *
     * @param subscriber
     * @param tel
     */
    public void sendSmsCode(Subscriber<SendCodeResult> subscriber, String tel) {
        HashMap<String, String> map = new HashMap<>();
        // Sends only tel and never checks login, so it works before any account exists.
        map.put("tel", tel);
        Observable observable = service.sendVerifyCode(map).map(new HttpResultFunc());
        httpMethods.getData(observable, subscriber);
    }

    /**
     * 充值
     *
     * @param subscriber
     * @param amount
     */
    public void onlineRecharge(Subscriber<OnLineRecharge> subscriber, String amount) {
        HashMap<String, String> map = new HashMap<>();
        if (EggApplication.currentUser != null) {
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);

        }
        // As in addAddress, the credentials are added only when a user is present, and the request
        // is sent either way. The amount is passed through unconverted, unlike in createBankOrder.
        map.put("amount", amount);
        Observable observable = service.onlineRecharge(map).map(new HttpResultFunc());
        httpMethods.getData(observable, subscriber);
    }

    /**
     * 获取充值详情
     *
     * @param subscriber
     * @param r_id
     */
    public void getTopUpDetail(Subscriber<TopUpDetail> subscriber, String r_id) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The status is always "2" here, as in getWithdrawDetail, and r_id picks the record to
            // fetch.
            map.put("status", "2");
            map.put("r_id", r_id);
            Observable observable = service.getTopUpDetail(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);

        }
    }

    /**
     * 获取充值列表信息
     *
     * @param subscriber
     */
    public void getTopUpList(Subscriber<TopUpResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Sends only the credentials; the top-up records come back in a TopUpResult.
            Observable observable = service.getTopUpList(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取用户信息
     *
     * @param subscriber
     */
    public void getUserInfo(Subscriber<UserInfoResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Sends only the credentials; the profile comes back in a UserInfoResult.
            Observable observable = service.getUserInfo(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取银行卡列表
     *
     * @param subscriber
     */
    /**
     * 解绑银行卡
     */
    public void deleteBankCard(Subscriber<BankCardResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // No card id is passed, so the request identifies only the user; the reply shares
            // BankCardResult with bindBankCard and getBankCardList.
            Observable observable = service.deleteBankCard(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * Fetches the user's card through getBankCardInfo, the same endpoint bindBankCard uses, but
     * sends only the credentials.
     */
    public void getBankCardList(Subscriber<BankCardResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            Observable observable = service.getBankCardInfo(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 更新用户信息
     *
     * @param subscriber
     * @param status
     * @param nikeName
     * @param img
     */
    public void updateUserInfo(Subscriber<InfoActResult> subscriber, String status, String nikeName, String img) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The status, nike_name and img fields are all put in on every call, even when null;
            // the key spellings here are what the server receives.
            map.put("status", status);
            map.put("nike_name", nikeName);
            map.put("img", img);
            Observable observable = service.getInfoAct(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 提现余额
     *
     * @param subscriber
     * @param bonus
     */
    public void withdrawBalance(Subscriber<WithdrawBalanceResult> subscriber, String bonus) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // bonus carries the withdrawal amount as the caller's string, unconverted and
            // unchecked.
            map.put("bonus", bonus);
            Observable observable = service.withdrawBalance(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取提现信息
     *
     * @param subscriber
     * @param w_id
     */
    public void getWithdrawDetail(Subscriber<WithdrawDetailResult> subscriber, String w_id) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The status is always "2" here, and w_id picks the withdrawal record.
            map.put("status", "2");
            map.put("w_id", w_id);
            Observable observable = service.getWithdrawDetail(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取评价列表
     *
     * @param subscriber
     * @param type
     */
    public void getEvaluationCenter(Subscriber<EvaluationCenterResult> subscriber, String type) {
        HashMap<String, String> map = new HashMap<>();
        if (EggApplication.currentUser != null) {
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
        }
        // As in addAddress, the credentials are optional here. The type argument travels under the
        // key status, so the parameter name and the name sent to the server differ.
        map.put("status", type);
        Observable observable = service.getEvaluationCenter(map).map(new HttpResultFunc());
        httpMethods.getData(observable, subscriber);
    }

    /**
     * 获取银行列表
     *
     * @param subscriber
     */
    public void getBankNameList(Subscriber<BankNameResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Sends only the credentials; the list of bank names comes back in a BankNameResult.
            Observable observable = service.getBankList(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 创建银行订单，金额由元换算为分
     *
     * @param subscriber
     * @param amount
     * @param productName
     */
    public void createBankOrder(Subscriber<BankOrderResult> subscriber, String amount, String productName) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Double.valueOf parses the yuan string, multiplying by 100 gives fen, and Math.round
            // removes floating-point error before the int cast. For example, "0.29" times 100
            // gives 28.999999999999996, which rounds to 29 and is sent as "29". A null amount
            // throws NullPointerException, and non-numeric text throws NumberFormatException, both
            // before any request is made. Math.round returns a long, so a total above 2147483647
            // fen loses its high bits in the int cast.
            map.put("amount", (int) Math.round(Double.valueOf(amount) * 100) + "");
            map.put("productName", productName);
            Observable observable = service.prePayBank(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 获取预支付参数
     *
     * @param subscriber
     * @param amount
     * @param productName
     */
    public void createPrePay(Subscriber<PrePayResult> subscriber, String amount, String productName) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // Uses the same keys as createBankOrder, but the amount passes through unconverted, so
            // the caller decides its unit.
            map.put("amount", amount);
            map.put("productName", productName);
            Observable observable = service.applyPrePay(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 确认支付
     *
     * @param subscriber
     * @param map
     */
    public void confirmPay(Subscriber<ConfirmPayResult> subscriber, HashMap<String, String> map) {
        if (EggApplication.currentUser != null) {
            // The caller's map is sent exactly as given, with no m_id or token added, yet a
            // logged-in user is still required for the request to go out.
            Observable observable = service.confirmOrderPay(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 确认支付，附带用户信息
     *
     * @param subscriber
     * @param map
     */
    public void confirmPayWithUser(Subscriber<ConfirmPayResult> subscriber, HashMap<String, String> map) {
        if (EggApplication.currentUser != null) {
            // These puts change the caller's own HashMap and overwrite any m_id or token it
            // already held. After the call, the map holds the current user's credentials.
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            Observable observable = service.confirmPayApply(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * 返回余额
     *
     * @param subscriber
     * @param amount
     */
    public void backToWallet(Subscriber<BackToResult> subscriber, String amount) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            // The amount goes to the backTo endpoint unconverted, in whatever unit the caller
            // uses.
            map.put("amount", amount);
            Observable observable = service.backTo(map).map(new HttpResultFunc());
            httpMethods.getData(observable, subscriber);

        }
    }

}
