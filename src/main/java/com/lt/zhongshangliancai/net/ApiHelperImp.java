/*
 * Builds one request body per server operation for a merchant-side backend and hands it to a
 * Retrofit ApiService proxy, returning the RxJava Observable that proxy gives back. Each method
 * fills a fresh HashMap with a "cmd" string that names the operation plus its parameters, often
 * under key names that differ from the Java parameter names. toJson then turns the map into a JSON
 * string through GsonUtils and logs the command. Most calls go through getApi(); merlogin,
 * forgetMPassword and setUserInfo go through getNoTokenApi() instead, and sApplication and
 * uploadPluralImg wrap the JSON in a multipart form. The class keeps no fields, so calls need no
 * set order and share no state beyond the RetrofitManager singleton.
 */
package com.lt.zhongshangliancai.net;

import android.text.TextUtils;
import android.util.Log;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.bean.ActBean;
import com.lt.zhongshangliancai.bean.AliAuthInfo;
import com.lt.zhongshangliancai.bean.ApplyShopWhdBean;
import com.lt.zhongshangliancai.bean.AuthInfo;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.CityBean;
import com.lt.zhongshangliancai.bean.ClassifyBean;
import com.lt.zhongshangliancai.bean.ExpressInfoBean;
import com.lt.zhongshangliancai.bean.FinancialStatisticsBean;
import com.lt.zhongshangliancai.bean.FullActListBean;
import com.lt.zhongshangliancai.bean.GactBean;
import com.lt.zhongshangliancai.bean.GetBindAccountListBean;
import com.lt.zhongshangliancai.bean.GiveListBean;
import com.lt.zhongshangliancai.bean.GoBean;
import com.lt.zhongshangliancai.bean.GoodsActBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsConsignmentBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsDeliveryBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsGroupBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsLimitedBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsReductionBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsWholesaleBean;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;
import com.lt.zhongshangliancai.bean.GoodsListDataBean2;
import com.lt.zhongshangliancai.bean.GoodsSearchBean;
import com.lt.zhongshangliancai.bean.GoodsStatisticsBean;
import com.lt.zhongshangliancai.bean.HomePageDataBean;
import com.lt.zhongshangliancai.bean.MerloginBean;
import com.lt.zhongshangliancai.bean.MsgStateBean;
import com.lt.zhongshangliancai.bean.NotificationBean;
import com.lt.zhongshangliancai.bean.OrderAgtListBean;
import com.lt.zhongshangliancai.bean.OrderDeliveryBean;
import com.lt.zhongshangliancai.bean.OrderDetailBean;
import com.lt.zhongshangliancai.bean.OrderDetailConsignBean;
import com.lt.zhongshangliancai.bean.OrderDetailRetailBean;
import com.lt.zhongshangliancai.bean.OrderInfoBean;
import com.lt.zhongshangliancai.bean.OrderListBean;
import com.lt.zhongshangliancai.bean.OrderSellOffListBean;
import com.lt.zhongshangliancai.bean.OrderStatBean;
import com.lt.zhongshangliancai.bean.PfgTypeBean;
import com.lt.zhongshangliancai.bean.ProvinceBean;
import com.lt.zhongshangliancai.bean.RectokenInfoBean;
import com.lt.zhongshangliancai.bean.RetailCommentBean;
import com.lt.zhongshangliancai.bean.RetailOrderBean;
import com.lt.zhongshangliancai.bean.RetailSalesBean;
import com.lt.zhongshangliancai.bean.SellOffGoodsBean;
import com.lt.zhongshangliancai.bean.SellOffSkuBean;
import com.lt.zhongshangliancai.bean.ShipmentsBean;
import com.lt.zhongshangliancai.bean.ShippingListBean;
import com.lt.zhongshangliancai.bean.ShippingsBean;
import com.lt.zhongshangliancai.bean.ShopImgBean;
import com.lt.zhongshangliancai.bean.ShopInfoBean;
import com.lt.zhongshangliancai.bean.ShopTypeBean;
import com.lt.zhongshangliancai.bean.ShopWhdListBean;
import com.lt.zhongshangliancai.bean.SizerBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.SkuLimitBean;
import com.lt.zhongshangliancai.bean.SubOrderBean;
import com.lt.zhongshangliancai.bean.SubOrdersDetailBean;
import com.lt.zhongshangliancai.bean.TimTokenBean;
import com.lt.zhongshangliancai.bean.TownBean;
import com.lt.zhongshangliancai.bean.UpShopImgBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.bean.UserInfoBean;
import com.lt.zhongshangliancai.bean.VersionBean;
import com.lt.zhongshangliancai.bean.WsActBean;
import com.lt.zhongshangliancai.bean.WsBean;
import com.lt.zhongshangliancai.bean.unitListBean;
import com.lt.zhongshangliancai.net.api.ApiService;
import com.lt.zhongshangliancai.net.api.LocationApiService;
import com.lt.zhongshangliancai.utils.DeviceIdUtil;
import com.lt.zhongshangliancai.utils.GsonUtils;
import com.lt.zhongshangliancai.utils.ImageBase64;
import com.lt.zhongshangliancai.utils.ListUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 请求参数封装并调用接口
 */

public class ApiHelperImp implements ApiHelper {

    //获取搜索记录、搜索热词
    @Override
    public Observable<BaseBean> getBaseBean(String userId) {
        // The cmd value is copied into the JSON unchanged and differs from the Java method name,
        // so the key string getHoSerach is what the body carries, not getBaseBean.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getHoSerach");
        map.put("userId", userId);
        return getApi().getBaseBean(toJson(map));
    }

    //获取基础接口
    @Override
    public Observable<BaseBean> getBase(String userId, String twonId) {
        // Both ids are put in unconditionally, so a null twonId still becomes a map entry; whether
        // Gson writes it as null or drops it depends on how GsonUtils is configured.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getBase");
        map.put("userId", userId);
        map.put("twonId", twonId);
        return getApi().getBase(toJson(map));
    }

    //登陆
    @Override
    public Observable<MerloginBean> merlogin(String userName, String password, String unicode) {
        // This call uses getNoTokenApi, the RetrofitManager client built by createNoToken, while
        // most calls here use getApi. malltype is the Integer 2, so Gson writes it as a JSON
        // number, not a string; unicode comes from the caller, unlike setUserInfo, which computes
        // it itself.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "merlogin");
        map.put("userName", userName);
        map.put("password", password);
        map.put("unicode", unicode);
        map.put("malltype",2);
        return getNoTokenApi().merlogin(toJson(map));
    }

    //获取手机验证码
    @Override
    public Observable<BaseBean> phoneMSCode(String userPhone) {
        // The body holds only cmd and the phone number; the code returned to the user is later
        // checked through checkPhoneCode or sent inside other requests as smsCode.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "phoneMSCode");
        map.put("userPhone", userPhone);
        return getApi().phoneMSCode(toJson(map));
    }

    //验证手机验证码
    @Override
    public Observable<BaseBean> checkPhoneCode(String userPhone, String smsCode) {
        // Phone and code are sent as the caller gave them, with no trimming or format check on the
        // client side.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "checkPhoneCode");
        map.put("userPhone", userPhone);
        map.put("smsCode", smsCode);
        return getApi().checkPhoneCode(toJson(map));
    }

    //设置安全密码
    @Override
    public Observable<BaseBean> tPassword(String userId, String userPhone, String smsCode, int type, String oldtpassword, String npassword,
                                          String cpassword) {
        // All seven fields go into the body whatever type is, so fields that a given type does not
        // use are still present (possibly null); type is an int and is written as a JSON number.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "tPassword");
        map.put("userId", userId);
        map.put("userPhone", userPhone);
        map.put("smsCode", smsCode);
        map.put("type", type);
        map.put("oldtpassword", oldtpassword);
        map.put("npassword", npassword);
        map.put("cpassword", cpassword);
        return getApi().tPassword(toJson(map));
    }

    //忘记密码
    @Override
    public Observable<BaseBean> forgetMPassword(String userPhone, String smsCode, String password, String verifyPassword) {
        // Like merlogin, this request goes through the no-token client. Both password fields are
        // sent as given; no comparison of password and verifyPassword happens in this method.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "forgetMPassword");
        map.put("userPhone", userPhone);
        map.put("smsCode", smsCode);
        map.put("password", password);
        map.put("verifyPassword", verifyPassword);
        return getNoTokenApi().forgetMPassword(toJson(map));
    }

    //完善个人信息
    @Override
    public Observable<UserInfoBean> setUserInfo(String loginName, String smsCode, String password, String tpassword) {
        // unicode is not a parameter here: it is read from DeviceIdUtil using the application
        // context from GlobalFun at the moment this method runs. The request goes through the
        // no-token client.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "setUserInfo");
        map.put("loginName", loginName);
        map.put("smsCode", smsCode);
        map.put("password", password);
        map.put("tpassword", tpassword);
        map.put("unicode", DeviceIdUtil.getDeviceId(GlobalFun.getContext()));
        return getNoTokenApi().setUserInfo(toJson(map));
    }

    //修改密码
    @Override
    public Observable<BaseBean> updateMPassword(String userName, String oldPassword, String newPassword, String verifyPassword, String smsCode) {
        // The account is identified by userName here rather than userId, and all five strings are
        // sent unconditionally.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updateMPassword");
        map.put("userName", userName);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        map.put("verifyPassword", verifyPassword);
        map.put("smsCode", smsCode);
        return getApi().updateMPassword(toJson(map));
    }

    //提现申请
    @Override
    public Observable<ApplyShopWhdBean> applyShopWhd(String userId, String shopId, String bindId, String amount,
                                                     int type, String account, String bankName, String accountName, String remark,
                                                     String tpassword) {
        // amount stays a String, so the client does no numeric parsing or rounding; the text the
        // caller passes, for example "100.50", is exactly what is serialized.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "applyShopWhd");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("amount", amount);// 提现金额
        map.put("type", type);// 银行卡类型
        map.put("account", account);// 银行卡号
        map.put("bankName", bankName);// 银行卡名
        map.put("accountName", accountName);// 账户名称
        map.put("bindId", bindId);// 账户ID
        map.put("remark", remark);
        map.put("tpassword", tpassword);
        return getApi().applyShopWhd(toJson(map));
    }

    //提现列表
    @Override
    public Observable<ShopWhdListBean> shopWhdList(String userId, String shopId, int type, int nowPage, String startTime, String endTime) {
        // nowPage is the page index; startTime and endTime are passed through as strings with no
        // format check and are included even when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "shopWhdList");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("nowPage", nowPage);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return getApi().shopWhdList(toJson(map));
    }

    //查询绑定账户
    @Override
    public Observable<GetBindAccountListBean> getBindAccountList(String userId, int acctype, String bankCode) {
        // acctype is an int and is written as a JSON number beside userId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getBindAccountList");
        map.put("userId", userId);
        map.put("acctype", acctype);
        return getApi().getBindAccountList(toJson(map));
    }

    //绑定账户
    @Override
    public Observable<BaseBean> upBindAccount(String userId, String shopId, String mobile, String img, int acctype, String account, String bname,
                                              String accname, String smsCode, String tpassword, String bankCode) {
        // Every field is added whatever acctype is; the inline notes say which fields matter for
        // which account type, but this method leaves it to the caller to pass empty values for the
        // others.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "upBindAccount");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("mobile", mobile);// 请求验证码的手机号码
        map.put("img", img);// 开户图片(开户行类型为1的时候需要传值)
        map.put("acctype", acctype);// 开户行类型(0为智E付 1为天天付)
        map.put("appType", 0);// app端类型(0为android 1为ios)
        map.put("account", account);// 开户行卡号
        map.put("bname", bname);// 开户行名称
        map.put("accname", accname);// 开户行名
        map.put("smsCode", smsCode);// 验证码
        map.put("tpassword", tpassword);// 安全密码
        map.put("bankCode", bankCode);// 银行简号（开户行类型为2的时候需要传值）
        return getApi().upBindAccount(toJson(map));
    }

    //解绑账户
    @Override
    public Observable<BaseBean> toUntiedAccounts(String userId, String shopId, String id, String mobile, String smsCode, String tpassword) {
        // id is the caller-supplied identifier of the bound account, sent under the key id
        // alongside the phone, SMS code and security password.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toUntiedAccounts");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("id", id);
        map.put("mobile", mobile);// 请求验证码的手机号码
        map.put("smsCode", smsCode);// 验证码
        map.put("tpassword", tpassword);// 安全密码
        return getApi().toUntiedAccounts(toJson(map));
    }


    //店铺类型
    @Override
    public Observable<ShopTypeBean> shopTypeList() {
        // The body holds nothing but the command.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "shopTypeList");
        return getApi().shopTypeList(toJson(map));
    }

    //申请入驻
    @Override
    public Observable<BaseBean> sApplication(String userId, String realName, String idCardNum, String telephone,
                                             String shopPhone, String smsCode, String shopName, String shopTypeId, String detailedAddr, String creditCode, List<UpShopImgBean> shopImgs,
                                             List<UpShopImgBean> busiLicImg, String shoplogo, String supInfo, String townId) {
        // The two image lists are put into the map as List<UpShopImgBean>, so Gson writes them as
        // nested JSON arrays of objects built from the bean's fields, not as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "sApplication");
        map.put("userId", userId);
        map.put("realName", realName);
        map.put("idCardNum", idCardNum);
        map.put("telephone", telephone);
        map.put("smsCode", smsCode);
        map.put("shopName", shopName);
        map.put("shopPhone", shopPhone);
        map.put("shopTypeId", shopTypeId);
        map.put("detailedAddr", detailedAddr);
        map.put("creditCode", creditCode);
        map.put("supInfo", supInfo);
        map.put("townId", townId);
        map.put("shoplogo", shoplogo);// 门头照
        map.put("busiLicImg", busiLicImg);// 营业执照
        map.put("shopImgs", shopImgs);// 店铺照片

        // Instead of a plain JSON body, this request is a multipart form whose single text field
        // carries the whole JSON string.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // map1 holds exactly one entry, so the loop adds one form part named json; any extra entry
        // placed in map1 would become another form field.
        Map<String, String> map1 = new HashMap<>();
        map1.put("json", toJson(map));
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        return getApi().sApplication(builder.build());
    }

    //批量图片上传
    @Override
    public Observable<UploadImgListBean> uploadPluralImg(List<File> imgs) {
        // Each file is read and Base64-encoded right here, on the calling thread, before the
        // Observable exists, so large images cost time and memory at call time, not at
        // subscription. The list keeps the input order; an empty input yields an empty imgList
        // array.
        List<String> strings = new ArrayList<>();
        for (File img : imgs) {
            String imgData = ImageBase64.encodeImageFile(img);
            strings.add(imgData);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "uploadPluralImg");
        map.put("imgList", strings);
        // The encoded images travel inside the json form field, the same way sApplication sends
        // its body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> map1 = new HashMap<>();
        map1.put("json", toJson(map));
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        // No file parts are attached: the images reach the server only as strings inside the JSON.
        return getApi().uploadPluralImg(builder.build());
    }


    //首页基础数据
    @Override
    public Observable<HomePageDataBean> homePageData(String userId) {
        // Only the command and userId are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "homePageData");
        map.put("userId", userId);
        return getApi().homePageData(toJson(map));
    }

    //获取入住宣传图片
    @Override
    public Observable<ShopImgBean> getShopImg(String userId) {
        // The parameter is named userId but is sent under the key shopId, so callers must pass the
        // shop's id.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getShopImg");
        map.put("shopId", userId);
        return getApi().getShopImg(toJson(map));
    }

    //更新入驻宣传图片
    @Override
    public Observable<BaseBean> upShopImg(String userId, String imgId, String sequence, String imgUrl, int urlType, int status, String urlValue) {
        // Keys and parameters do not line up by name: userId goes out as shopId, sequence as seq,
        // urlType under the key type and status under the key urlType.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "upShopImg");
        map.put("shopId", userId);
        map.put("imgId", imgId);
        map.put("seq", sequence);
        map.put("imgUrl", imgUrl);
        map.put("type", urlType);
        map.put("urlType", status);
        map.put("urlValue", urlValue);
        return getApi().upShopImg(toJson(map));
    }

    //获取我的商品数据
    @Override
    public Observable<GoodsListDataBean> getGoodsListData(String shopId, int type, int status, String goodsTypeId, int nowPage) {
        // status is sent under the key state, and all five values are included unconditionally, so
        // a null goodsTypeId is still a map entry.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getGoodsListData");
        map.put("shopId", shopId);
        map.put("type", type);
        map.put("state", status);
        map.put("goodsTypeId", goodsTypeId);
        map.put("nowPage", nowPage);
        return getApi().getGoodsListData(toJson(map));
    }
    /**
     * Builds the same body as getGoodsListData with the same cmd, but goes through a different
     * ApiService method whose response is read into GoodsListDataBean2.
     */
    @Override
    public Observable<GoodsListDataBean2> getGoodsListData2(String shopId, int type, int status, String goodsTypeId, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getGoodsListData");
        map.put("shopId", shopId);
        map.put("type", type);
        map.put("state", status);
        map.put("goodsTypeId", goodsTypeId);
        map.put("nowPage", nowPage);
        return getApi().getGoodsListData2(toJson(map));
    }
    @Override
    public Observable<GoodsSearchBean> getGoodsSearch(String shopId, int nowPage, String searchKey) {
        // Reuses the getGoodsListData command with type fixed at 8 and state fixed at 1; only
        // shopId, nowPage and an optional searchKey come from the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getGoodsListData");
        map.put("shopId", shopId);
        map.put("type", 8);
        map.put("state", 1);
        //商品名称,可传空
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("nowPage", nowPage);

        return getApi().getGoodsSearch(toJson(map));
    }


    //获取代销商品
    @Override
    public Observable<GoodsListDataBean> getAgtGoodsListData(String shopId, String type, String status, String goodsTypeId, int nowPage) {
        // type is fixed at 3 here; the String parameter named type goes out under state, and
        // status under status, each only when non-empty, so passing null or "" for both leaves
        // both keys out.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getGoodsListData");
        map.put("shopId", shopId);
        map.put("type", 3);
        if (!TextUtils.isEmpty(type)) {
            map.put("state", type);
        }
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        map.put("goodsTypeId", goodsTypeId);
        map.put("nowPage", nowPage);
        return getApi().getAgtGoodsListData(toJson(map));
    }

    //编辑批发商品
    @Override
    public Observable<BaseBean> editWholesaleGoods(String userId, String shopId, int state, String goodsId, String name, String coverImg, String type,
                                                   String detailedType, String unit, List<String> townId, String desc, WsBean wsBean, List<SkuBean> skuBeanList, List<String> img) {
        // The int state becomes key type, the String type becomes goodsTypeId, detailedType
        // becomes pfgtypeId2 and unit becomes unitNo; the same renaming is used by every
        // edit*Goods method below.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editWholesaleGoods");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("type", state);
        map.put("goodsId", goodsId);
        map.put("goodsName", name);
        map.put("goodsCoverImg", coverImg);
        map.put("goodsTypeId", type);
        map.put("pfgtypeId2", detailedType);
        map.put("unitNo", unit);

        // townId is a list, so Gson writes it as a JSON array of strings.
        map.put("townId", townId);

        map.put("goodsDesc", desc);
        map.put("wsBean", wsBean);
        map.put("skuBean", skuBeanList);
        map.put("goodsImg", img);
        return getApi().editWholesaleGoods(toJson(map));
    }

    //编辑限时购商品
    @Override
    public Observable<BaseBean> editLimitedGoods(String userId, String shopId, int state, String goodsId, String name, String coverImg,
                                                 String type, String detailedType, String unit, List<String> townId, String desc, String sendPrice, String sendAddPrice,
                                                 List<SkuBean> skuBeanList, List<String> goodsImg, ActBean actBean) {
        // Same base fields as editWholesaleGoods, plus freight as startFreight and incFreight, the
        // SKU list and a nested actBean object.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editLimitedGoods");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("type", state);
        map.put("goodsId", goodsId);
        map.put("goodsName", name);
        map.put("goodsCoverImg", coverImg);
        map.put("goodsTypeId", type);
        map.put("pfgtypeId2", detailedType);
        map.put("unitNo", unit);
        map.put("townId", townId);
        map.put("goodsDesc", desc);
        map.put("startFreight", sendPrice);
        map.put("incFreight", sendAddPrice);
        map.put("skuBean", skuBeanList);
        map.put("goodsImg", goodsImg);
        map.put("actBean", actBean);
        // actBean is dereferenced here, so a null actBean throws NullPointerException before any
        // request is built; its min and max buy counts are sent both inside actBean and as these
        // top-level keys.
        map.put("minbuynum", actBean.getMinbuynum());
        map.put("maxbuynum", actBean.getMaxbuynum());
        return getApi().editLimitedGoods(toJson(map));
    }

    //编辑减免商品
    @Override
    public Observable<BaseBean> editReductionGoods(String userId, String shopId, int state, String goodsId, String name, String coverImg,
                                                   String type, String detailedType, String unit, List<String> townId, String desc, String wsActId, String sendPrice,
                                                   String sendAddPrice, List<SkuBean> skuBeanList, List<String> goodsImg, String minbuynum) {

        // Adds wsActId and a String minbuynum to the shared product fields; freight goes out as
        // startFreight and incFreight as in the other edit calls.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editReductionGoods");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("type", state);
        map.put("goodsId", goodsId);
        map.put("goodsName", name);
        map.put("goodsCoverImg", coverImg);
        map.put("goodsTypeId", type);
        map.put("pfgtypeId2", detailedType);
        map.put("unitNo", unit);
        map.put("townId", townId);
        map.put("goodsDesc", desc);
        map.put("wsActId", wsActId);
        map.put("startFreight", sendPrice);
        map.put("incFreight", sendAddPrice);
        map.put("skuBean", skuBeanList);
        map.put("goodsImg", goodsImg);
        map.put("minbuynum", minbuynum);
        return getApi().editReductionGoods(toJson(map));
    }

    //编辑包邮商品
    @Override
    public Observable<BaseBean> editDeliveryGoods(String userId, String shopId, int state, String goodsId, String name, String coverImg,
                                                  String type, String detailedType, String unit, List<String> townId, String desc, String sendPrice, String sendAddPrice, String fullNum,
                                                  String freeNum, List<SkuBean> skuBeanList, List<String> goodsImg, String minbuynum) {
        // fullNum and freeNum are passed through as strings without parsing, next to the shared
        // product fields and freight.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editDeliveryGoods");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("type", state);
        map.put("goodsId", goodsId);
        map.put("goodsName", name);
        map.put("goodsCoverImg", coverImg);
        map.put("goodsTypeId", type);
        map.put("pfgtypeId2", detailedType);
        map.put("unitNo", unit);
        map.put("townId", townId);
        map.put("goodsDesc", desc);
        map.put("fullNum", fullNum);
        map.put("freeNum", freeNum);

        map.put("startFreight", sendPrice);
        map.put("incFreight", sendAddPrice);
        map.put("skuBean", skuBeanList);
        map.put("goodsImg", goodsImg);
        map.put("minbuynum", minbuynum);
        return getApi().editDeliveryGoods(toJson(map));
    }

    //编辑团购商品
    @Override
    public Observable<BaseBean> editGroupGoods(String userId, String shopId, int state, String goodsId, String name, String coverImg,
                                               String type, String detailedType, String unit, List<String> townId, String desc, String sendPrice, String sendAddPrice,
                                               List<SkuBean> skuBeanList, List<String> goodsImg, GoBean goBean, String minbuynum) {
        // goBean is serialized as a nested object holding whatever fields it has, after the shared
        // product fields, freight and minbuynum.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editGroupGoods");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("type", state);
        map.put("goodsId", goodsId);
        map.put("goodsName", name);
        map.put("goodsCoverImg", coverImg);
        map.put("goodsTypeId", type);
        map.put("pfgtypeId2", detailedType);
        map.put("unitNo", unit);
        map.put("townId", townId);
        map.put("goodsDesc", desc);
        map.put("startFreight", sendPrice);
        map.put("incFreight", sendAddPrice);
        map.put("skuBean", skuBeanList);
        map.put("goodsImg", goodsImg);
        map.put("minbuynum", minbuynum);
        map.put("goBean", goBean);
        return getApi().editGroupGoods(toJson(map));
    }

    //编辑门票商品
    @Override
    public Observable<BaseBean> editTourpGoods(String userId, String shopId, int state, String goodsId, String name, String coverImg,
                                               String type, String detailedType, String unit, List<String> townId, String desc, String sendPrice, String sendAddPrice,
                                               List<SkuBean> skuBeanList, List<String> goodsImg, GoBean goBean, String minbuynum) {
        // The body matches editGroupGoods field for field; only the cmd value, editTourGoods,
        // differs.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editTourGoods");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("type", state);
        map.put("goodsId", goodsId);
        map.put("goodsName", name);
        map.put("goodsCoverImg", coverImg);
        map.put("goodsTypeId", type);
        map.put("pfgtypeId2", detailedType);
        map.put("unitNo", unit);
        map.put("townId", townId);
        map.put("goodsDesc", desc);
        map.put("startFreight", sendPrice);
        map.put("incFreight", sendAddPrice);
        map.put("skuBean", skuBeanList);
        map.put("goodsImg", goodsImg);
        map.put("minbuynum", minbuynum);
        map.put("goBean", goBean);
        return getApi().editGroupGoods(toJson(map));
    }

    //编辑代销商品
    @Override
    public Observable<BaseBean> editConsignmentGoods(String userId, String shopId, int state, String goodsId, String name, String coverImg,
                                                     String type, String detailedType, String unit, List<String> townId, String desc, String shopRatio, GactBean gactBean,
                                                     List<SkuBean> skuBeanList, List<String> goodsImg) {
        // shopRatio is sent under agtratio and gactBean as a nested object; this body has no
        // freight or minbuynum keys, unlike the other edit methods.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editConsignmentGoods");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("type", state);
        map.put("goodsId", goodsId);
        map.put("goodsName", name);
        map.put("goodsCoverImg", coverImg);
        map.put("goodsTypeId", type);
        map.put("pfgtypeId2", detailedType);
        map.put("unitNo", unit);
        map.put("townId", townId);
        map.put("goodsDesc", desc);
        map.put("agtratio", shopRatio);
        map.put("gactBean", gactBean);
        map.put("skuBean", skuBeanList);
        map.put("goodsImg", goodsImg);
        return getApi().editConsignmentGoods(toJson(map));
    }

    //批发商品详情
    @Override
    public Observable<GoodsDetailsWholesaleBean> wholesaleGoodsDetails(String shopId, String goodsId) {
        // Each detail lookup sends only shopId and goodsId; the cmd chooses which product kind the
        // server describes and which bean the response is read into.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "wholesaleGoodsDetails");
        map.put("shopId", shopId);
        map.put("goodsId", goodsId);
        return getApi().wholesaleGoodsDetails(toJson(map));
    }

    //减免商品详情
    @Override
    public Observable<GoodsDetailsReductionBean> reductionGoodsDetails(String shopId, String goodsId) {
        // Same two keys as wholesaleGoodsDetails; only the command and the response bean differ.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "reductionGoodsDetails");
        map.put("shopId", shopId);
        map.put("goodsId", goodsId);
        return getApi().reductionGoodsDetails(toJson(map));
    }

    //包邮商品详情
    @Override
    public Observable<GoodsDetailsDeliveryBean> deliveryGoodsDetails(String shopId, String goodsId) {
        // Same two keys; the response is read into GoodsDetailsDeliveryBean.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "deliveryGoodsDetails");
        map.put("shopId", shopId);
        map.put("goodsId", goodsId);
        return getApi().deliveryGoodsDetails(toJson(map));
    }

    //限时购商品详情
    @Override
    public Observable<GoodsDetailsLimitedBean> limitedGoodsDetails(String shopId, String goodsId) {
        // Same two keys; the response is read into GoodsDetailsLimitedBean.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "limitedGoodsDetails");
        map.put("shopId", shopId);
        map.put("goodsId", goodsId);
        return getApi().limitedGoodsDetails(toJson(map));
    }

    //团购商品详情
    @Override
    public Observable<GoodsDetailsGroupBean> groupGoodsDetails(String shopId, String goodsId) {
        // Same two keys; the response is read into GoodsDetailsGroupBean.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "groupGoodsDetails");
        map.put("shopId", shopId);
        map.put("goodsId", goodsId);
        return getApi().groupGoodsDetails(toJson(map));
    }

    //代销商品详情
    @Override
    public Observable<GoodsDetailsConsignmentBean> consignmentGoodsDetails(String shopId, String goodsId) {
        // Same two keys; the response is read into GoodsDetailsConsignmentBean.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "consignmentGoodsDetails");
        map.put("shopId", shopId);
        map.put("goodsId", goodsId);
        return getApi().consignmentGoodsDetails(toJson(map));
    }

    //商品上架
    @Override
    public Observable<BaseBean> groundGood(String userId, String goodsId) {
        // Shelving, unshelving and deleting a product each send userId and goodsId only, with no
        // shopId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "groundGood");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().groundGood(toJson(map));
    }

    //商品下架
    @Override
    public Observable<BaseBean> lowframeGood(String userId, String goodsId) {
        // Same body shape as groundGood, with a different command.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "lowframeGood");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().lowframeGood(toJson(map));
    }

    //商品删除
    @Override
    public Observable<BaseBean> delGood(String userId, String goodsId) {
        // Same body shape as groundGood, with a different command.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "delGood");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().delGood(toJson(map));
    }

    //获取活动列表
    @Override
    public Observable<FullActListBean> getActList(String shopId, int nowPage, int type) {
        // Page number and type are ints and go out as JSON numbers.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getActList");
        map.put("shopId", shopId);
        map.put("nowPage", nowPage);
        map.put("type", type);
        return getApi().getActList(toJson(map));
    }

    //发布活动
    @Override
    public Observable<BaseBean> addAct(String userId, String shopId, int status, WsActBean actBean) {
        // status is sent under the key type, and the activity travels as a nested wsActBean
        // object.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addAct");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("type", status);
        map.put("wsActBean", actBean);
        return getApi().addAct(toJson(map));
    }

    //删除活动
    @Override
    public Observable<BaseBean> delAct(String userId, String shopId, String actId) {
        // Identifies the activity by actId within the given shop.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "delAct");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("actId", actId);
        return getApi().delAct(toJson(map));
    }

    //设置活动
    @Override
    public Observable<BaseBean> actSettings(String userId, String shopId, String goodsId, String startTime, String endTime,
                                            List<SkuLimitBean> skuBean) {
        // startTime and endTime are strings with no format check; skuBean is a list of
        // SkuLimitBean objects written as a JSON array.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "actSettings");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsId", goodsId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        map.put("skuBean", skuBean);
        return getApi().actSettings(toJson(map));
    }

    //获取店铺基础信息
    @Override
    public Observable<ShopInfoBean> getShopInfo(String userId, String shopId) {
        // Sends both userId and shopId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getShopInfo");
        map.put("userId", userId);
        map.put("shopId", shopId);
        return getApi().getShopInfo(toJson(map));
    }

    //修改店铺信息
    @Override
    public Observable<BaseBean> updShop(String userId, String shopId, String busiRemark, String shopdesc) {
        // Each optional field is included only when TextUtils.isEmpty is false, so an update with
        // busiRemark "" and shopdesc "new text" sends only shopdesc; there is no way to send an
        // empty string for either field.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updShop");
        map.put("userId", userId);
        map.put("shopId", shopId);
        if (!TextUtils.isEmpty(busiRemark)) {
            map.put("busiRemark", busiRemark);
        }
        if (!TextUtils.isEmpty(shopdesc)) {
            map.put("shopdesc", shopdesc);
        }
        return getApi().updShop(toJson(map));
    }

    //修改店铺头像
    @Override
    public Observable<BaseBean> updShopLogo(String userId, String shopId, String header) {
        // The header parameter, a logo value supplied by the caller, is sent under the key
        // shopLogo.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updShopLogo");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("shopLogo", header);
        return getApi().updShopLogo(toJson(map));
    }

    //按订单号获取订单列表
    @Override
    public Observable<OrderListBean> getOrder(String userId, String shopId, String orderNo, int nowPage) {
        // Shares the getOrderList command with getOrderList but filters by orderno and sends no
        // type key.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getOrderList");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderno", orderNo);
        map.put("nowPage", nowPage);
        return getApi().getOrder(toJson(map));
    }

    //获取订单列表
    @Override
    public Observable<OrderListBean> getOrderList(String userId, String shopId, String type, int nowPage) {
        // When type is null or empty the key is left out, which the note below treats as the
        // all-orders filter; any non-empty string is sent as-is.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getOrderList");
        map.put("userId", userId);
        map.put("shopId", shopId);
        //            全部(为空)0:待付款 1或2:待发货 3:已发货 4:交易成功(订单完成) 5:交易关闭(用户取消)
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("nowPage", nowPage);
        return getApi().getOrderList(toJson(map));
    }

    //普通订单详情
    @Override
    public Observable<OrderDetailBean> getOrderDetail(String userId, String shopId, String orderId, String orderNo) {
        // orderId goes under id and orderNo under orderno, each only if non-empty; passing both
        // sends both, and passing neither sends only the command, userId and shopId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getOrderDetail");
        map.put("userId", userId);
        map.put("shopId", shopId);
        if (!TextUtils.isEmpty(orderId)) {
            map.put("id", orderId);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            map.put("orderno", orderNo);
        }
        return getApi().getOrderDetail(toJson(map));
    }

    //获取代销订单列表
    @Override
    public Observable<OrderAgtListBean> getAgtOrderList(String userId, String shopId, String type, int nowPage) {
        // Same optional type rule as getOrderList, against the consignment order command.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAgtOrderList");
        map.put("userId", userId);
        map.put("shopId", shopId);

        //            全部(为空)0:待付款 1:待发货 3:已发货 4:交易成功 5:交易关闭
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("nowPage", nowPage);
        return getApi().getAgtOrderList(toJson(map));
    }

    //获取代销店铺列表
    @Override
    public Observable<OrderAgtListBean> getAgtGoodsList(String userId, String shopId, String regoodsId, String type, int nowPage) {
        // regoodsId is always sent, while type is left out when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAgtGoodsList");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("regoodsId", regoodsId);//商品id

        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("nowPage", nowPage);
        return getApi().getAgtGoodsList(toJson(map));
    }

    //代销订单详情
    @Override
    public Observable<OrderDetailConsignBean> getAgtOrderDetail(String userId, String shopId, String orderId, String orderNo) {
        // Same optional id and orderno rule as getOrderDetail.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAgtOrderDetail");
        map.put("userId", userId);
        map.put("shopId", shopId);
        if (!TextUtils.isEmpty(orderId)) {
            map.put("id", orderId);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            map.put("orderno", orderNo);
        }
        return getApi().getAgtOrderDetail(toJson(map));
    }

    //获取零售订单列表
    @Override
    public Observable<OrderSellOffListBean> getSellOffOrderList(String userId, String shopId, String type, int nowPage) {
        // type is sent only when non-empty, as in the other order lists.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getSellOffOrderList");
        map.put("userId", userId);
        map.put("shopId", shopId);
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("nowPage", nowPage);
        return getApi().getSellOffOrderList(toJson(map));
    }

    //零售订单详情
    @Override
    public Observable<OrderDetailRetailBean> getSellOffOrderDetail(String userId, String shopId, String orderId, String orderNo) {
        // Unlike the other detail calls, id and orderno are both put in unconditionally, even when
        // null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getSellOffOrderDetail");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("id", orderId);
        map.put("orderno", orderNo);
        return getApi().getSellOffOrderDetail(toJson(map));
    }

    //继续零售
    @Override
    public Observable<BaseBean> continueSellOff(String userId, String shopId, SellOffGoodsBean goodsBean,
                                                List<SellOffSkuBean> skuBeans, GoodsActBean goodsActBean) {
        // The three objects are serialized as nested JSON: goodsBean as an object, skuBeans as an
        // array, goodsActBean as an object.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "continueSellOff");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsBean", goodsBean);// 商品实体
        map.put("skuBeans", skuBeans);// sku参数
        map.put("goodsActBean", goodsActBean);// 商品活动
        return getApi().continueSellOff(toJson(map));
    }

    //获取子账号待发货列表
    @Override
    public Observable<SubOrderBean> getSubOrders(String userId, String shopId, int nowPage) {
        // Only ids and the page number are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getSubOrders");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("nowPage", nowPage);
        return getApi().getSubOrders(toJson(map));
    }

    //子账号待发货列表详情
    @Override
    public Observable<SubOrdersDetailBean> getSubOrdersDetail(String userId, String shopId, String orderId, String orderNo) {
        // id and orderno are both always included here.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getSubOrdersDetail");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("id", orderId);
        map.put("orderno", orderNo);
        return getApi().getSubOrdersDetail(toJson(map));
    }

    //已经配送列表(type=2已配送,3自送)
    @Override
    public Observable<ShipmentsBean> getShippedList(String userId, String shopId, int type, int nowPage, String beginAdtime, String endAdtime, String recetownId) {
        // type and nowPage are always sent; the two date bounds and recetownId are added only when
        // non-empty, so omitting them widens the query instead of sending blank filters.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getShippedList");
        map.put("userId", userId);
        map.put("shopId", shopId);

        map.put("type", type);

        map.put("nowPage", nowPage);
        if (!TextUtils.isEmpty(beginAdtime)) {
            map.put("beginAdtime", beginAdtime);
        }
        if (!TextUtils.isEmpty(endAdtime)) {
            map.put("endAdtime", endAdtime);
        }
        if (!TextUtils.isEmpty(recetownId)) {
            map.put("recetownId", recetownId);
        }
        return getApi().getShippedList(toJson(map));
    }

    //配送区域 3待配送 2已配送
    @Override
    public Observable<SizerBean> shippingArea(String userId, String shopId, int type, String beginAdtime, String endAdtime, String recetownId) {
        // type is always sent, while each date bound is added only when non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "shippingArea");
        map.put("userId", userId);
        map.put("shopId", shopId);
        //配送状态 3待配送 2已配送
        map.put("type", type);
        if (!TextUtils.isEmpty(beginAdtime)) {
            map.put("beginAdtime", beginAdtime);
        }
        if (!TextUtils.isEmpty(endAdtime)) {
            map.put("endAdtime", endAdtime);
        }
        return getApi().shippingArea(toJson(map));
    }

    //配送列表(type=2已配送,3自送)
    @Override
    public Observable<ShippingListBean> shippingList(String userId, String shopId, int type, int nowPage, String recetownId, String beginAdtime, String endAdtime) {
        // Same optional-filter rule as getShippedList, with keys added in a different order;
        // HashMap iteration order decides the JSON key order anyway.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "shippingList");
        map.put("userId", userId);
        map.put("shopId", shopId);

        map.put("type", type);
        map.put("nowPage", nowPage);
        if (!TextUtils.isEmpty(recetownId)) {
            map.put("recetownId", recetownId);
        }
        if (!TextUtils.isEmpty(beginAdtime)) {
            map.put("beginAdtime", beginAdtime);
        }
        if (!TextUtils.isEmpty(endAdtime)) {
            map.put("endAdtime", endAdtime);
        }

        return getApi().shippingList(toJson(map));
    }

    //配送开始
    @Override
    public Observable<ShippingsBean> shippings(String userId, String shopId, List<String> orderList, int nowPage) {
        // orderList is sent as a JSON array of order id strings together with the page number.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "shippings");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderList", orderList);
        map.put("nowPage", nowPage);
        return getApi().shippings(toJson(map));
    }

    //赠送记录(type为-1时不传,订单id集合为空不传)
    @Override
    public Observable<GiveListBean> giveList(String userId, String shopId, int type, List<String> orderList, String recetownId, String beginAdtime, String endAdtime) {
        // type -1 acts as a sentinel for the type filter being left out; for example type 2 with
        // an empty orderList and a blank recetownId sends only cmd, userId, shopId and type.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "giveList");
        map.put("userId", userId);
        map.put("shopId", shopId);
        if (type != -1) {
            map.put("type", type);
        }
        // Emptiness is judged by ListUtil.isEmpty, so an empty order list leaves the orderList key
        // out entirely.
        if (!ListUtil.isEmpty(orderList)) {
            map.put("orderList", orderList);
        }
        if (!TextUtils.isEmpty(recetownId)) {
            map.put("recetownId", recetownId);
        }
        if (!TextUtils.isEmpty(beginAdtime)) {
            map.put("beginAdtime", beginAdtime);
        }
        if (!TextUtils.isEmpty(endAdtime)) {
            map.put("endAdtime", endAdtime);
        }
        return getApi().giveList(toJson(map));
    }

    //订单取货码
    @Override
    public Observable<OrderInfoBean> getOrderInfo(String userId, String shopId, String orderId) {
        // The order is identified by id only.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getOrderInfo");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("id", orderId);
        return getApi().getOrderInfo(toJson(map));
    }

    //配送开始之前
    @Override
    public Observable<OrderDeliveryBean> getOrderDelivery(String userId, String shopId, List<String> orderList, String townId) {
        // orderList and townId are always included, even when empty or null.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getOrderDelivery");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderList", orderList);
        map.put("townId", townId);
        return getApi().getOrderDelivery(toJson(map));
    }

    //确认配送/自送
    @Override
    public Observable<BaseBean> upDdelivery(String userId, String shopId, List<String> orderList, String type,
                                            String dname, String dno, int dtype, int fstate,
                                            String qname, String qphone,
                                            String qaddr, String qtownid, String qistid) {
        // orderList is sent as an array of the orders being shipped; the String parameter type is
        // sent under dstate further down.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "upDdelivery");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderList", orderList);

        map.put("dname", dname);// 快递名
        map.put("dno", dno);//快递单号

        // 配送方式
        map.put("dtype", dtype);

        // The String parameter named type is written under dstate, separate from the int dtype
        // above.
        map.put("dstate", type);

        map.put("fstate", fstate);// 是否到货站


        // The four service-station fields are always included, while qistid below is optional.
        map.put("qname", qname);// 服务站名
        map.put("qphone", qphone);// 服务站电话
        map.put("qaddr", qaddr);// 服务站地址
        map.put("qtownid", qtownid);// 服务站所属区域
        // This check is a null test only, so an empty qistid string is still sent, unlike the
        // TextUtils.isEmpty checks used elsewhere.
        if (qistid != null) {// 配送站id
            map.put("qistid", qistid);
        }
        return getApi().upDdelivery(toJson(map));
    }

    //意见反馈
    @Override
    public Observable<BaseBean> feedbackInfo(String userId, String phone, String quest, String detail, List<String> imgs) {
        // imgs is a list of strings sent as a JSON array; the images are not encoded here, unlike
        // uploadPluralImg.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "feedbackInfo");
        map.put("userId", userId);
        map.put("phone", phone);
        map.put("quest", quest);
        map.put("detail", detail);
        map.put("imgs", imgs);
        return getApi().feedbackInfo(toJson(map));
    }

    //订单统计
    @Override
    public Observable<OrderStatBean> orderStat(String userId, String shopId, String month) {
        // month is passed through as a string; its format is not checked here.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "orderStat");
        map.put("userId", userId);
        map.put("shopId", shopId);
        //月份
        map.put("month", month);
        return getApi().orderStat(toJson(map));
    }

    //商品销售统计
    @Override
    public Observable<GoodsStatisticsBean> goodsStat(String shopId, String startTime, String endTime, int nowPage) {
        // The date range uses lowercase keys begintime and endtime, unlike startTime and endTime
        // in other calls.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "goodsStat");
        map.put("shopId", shopId);
        map.put("begintime", startTime);
        map.put("endtime", endTime);
        map.put("nowPage", nowPage);
        return getApi().goodsStat(toJson(map));
    }

    //导出数据
    @Override
    public Observable<GoodsStatisticsBean> exportGoodsStat(String shopId, String startTime, String endTime, int nowPage) {
        // Builds the same body as goodsStat and differs only in the cmd value.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "exportGoodsStat");
        map.put("shopId", shopId);
        map.put("begintime", startTime);
        map.put("endtime", endTime);
        map.put("nowPage", nowPage);
        return getApi().exportGoodsStat(toJson(map));
    }

    //交易明细
    @Override
    public Observable<FinancialStatisticsBean> acctDetailList(String userId, String shopId, String type, String state,
                                                              String startTime, String endTime, int nowPage) {
        // type and state are optional filters left out when empty, while the time range and page
        // are always sent.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "acctDetailList");
        map.put("userId", userId);
        map.put("shopId", shopId);
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(state)) {
            map.put("state", state);
        }

        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("nowPage", nowPage);

        return getApi().acctDetailList(toJson(map));
    }

    //获取物流信息
    @Override
    public Observable<ExpressInfoBean> getExpressInfo(String userId, String shopId, String orderId, String orderNo) {
        // Uses camelCase orderId and orderNo keys, unlike the id and orderno keys of the order
        // detail calls.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getExpressInfo");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderId", orderId);
        map.put("orderNo", orderNo);

        return getApi().getExpressInfo(toJson(map));
    }

    //退款审批
    @Override
    public Observable<BaseBean> updRefund(String userId, String shopId, String orderId, int state, String remarks) {
        // state is an int written as a JSON number; remarks is sent even when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updRefund");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderId", orderId);
        map.put("state", state);
        map.put("remarks", remarks);

        return getApi().updRefund(toJson(map));
    }

    //评论
    @Override
    public Observable<BaseBean> toComment(String userId, String shopId, String goodsId, String reshopId, String orderId,
                                          String remark, int star, int probity, List<String> imgList) {
        // goodsId, reshopId and orderId go out as given.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toComment");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsId", goodsId);
        map.put("reshopId", reshopId);
        map.put("orderId", orderId);
        // remark, star and probity are sent as desc, star and integrity. imgList goes out as a
        // JSON array of the given strings.
        map.put("desc", remark);
        map.put("star", star);
        map.put("integrity", probity);
        map.put("imgList", imgList);
        return getApi().toComment(toJson(map));
    }

    //审批
    @Override
    public Observable<BaseBean> toExamine(String userId, String shopId, String orderId, int state) {
        // The int parameter state is sent under the key checkState.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toExamine");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderId", orderId);
        map.put("checkState", state);
        return getApi().toExamine(toJson(map));
    }

    //财务对账结单
    @Override
    public Observable<BaseBean> closingSale(String userId, String shopId, String orderId) {
        // Sends the order id together with both owner ids.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "closingSale");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderId", orderId);
        return getApi().closingSale(toJson(map));
    }

    //取消订单
    @Override
    public Observable<BaseBean> cancelOrder(String userId, String shopId, String orderId) {
        // Same three-id body as closingSale, under the cancelOrder command.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "cancelOrder");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("orderId", orderId);
        return getApi().cancelOrder(toJson(map));
    }

    //零售销售
    @Override
    public Observable<RetailSalesBean> getRetailSales(String userId, String shopId, String reghopId, String reId) {
        // The parameter reghopId is sent under reshopId, along with reId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRetailSales");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("reshopId", reghopId);
        map.put("reId", reId);
        return getApi().getRetailSales(toJson(map));
    }

    //零售评论列表
    @Override
    public Observable<RetailCommentBean> getRetailComment(String userId, String shopId, String reghopId, String regoodsId) {
        // Same reshopId mapping as getRetailSales, plus regoodsId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRetailComment");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("reshopId", reghopId);
        map.put("regoodsId", regoodsId);
        return getApi().getRetailComment(toJson(map));
    }

    //零售订单
    @Override
    public Observable<RetailOrderBean> getRetailOrders(String userId, String shopId, String reghopId, String reId, String regoodsId) {
        // Sends the retail shop, retail id and product id together.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRetailOrders");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("reshopId", reghopId);
        map.put("reId", reId);
        map.put("regoodsId", regoodsId);
        return getApi().getRetailOrders(toJson(map));
    }

    //获取商品分类列表
    @Override
    public Observable<ClassifyBean> getGoodsTypes(String shopId) {
        // Only shopId accompanies the command.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getGoodsTypes");
        map.put("shopId", shopId);
        return getApi().getGoodsTypes(toJson(map));
    }

    //获取平台商品分类
    @Override
    public Observable<PfgTypeBean> getPlatGoodType() {
        // Body carries only the command.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getPlatGoodType");
        return getApi().getPlatGoodType(toJson(map));
    }

    //获取商品单位
    @Override
    public Observable<unitListBean> getGoodUnitData() {
        // Body carries only the command; the reply is read into unitListBean.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getGoodUnitData");
        return getApi().getGoodUnitData(toJson(map));
    }

    //获取省份
    @Override
    public Observable<ProvinceBean> getProvinceInfo() {
        // The three region calls each take the parent id: provinces need none, cities take a
        // provinceId and towns take a cityId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getProvinceInfo");
        return getApi().getProvinceInfo(toJson(map));
    }

    //获取地级市
    @Override
    public Observable<CityBean> getCityInfo(String provinceId) {
        // provinceId is sent as a string with no check.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getCityInfo");
        map.put("provinceId", provinceId);
        return getApi().getCityInfo(toJson(map));
    }

    //获取城镇
    @Override
    public Observable<TownBean> getTownInfo(String cityId) {
        // cityId is sent as a string with no check.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getTownInfo");
        map.put("cityId", cityId);
        return getApi().getTownInfo(toJson(map));
    }

    //修改店铺分类
    @Override
    public Observable<BaseBean> upGoodsTypes(String shopid, String name, String seq, int type, int status, String id) {
        // Keys are crossed relative to the parameter names: type goes out as state and status as
        // type; id is always included, even when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "upGoodsTypes");
        map.put("shopId", shopid);
        map.put("name", name);
        map.put("seq", seq);
        map.put("state", type);
        map.put("type", status);
        map.put("id", id);
        return getApi().upGoodsTypes(toJson(map));
    }

    //获取版本
    @Override
    public Observable<VersionBean> getVersion() {
        // Body carries only the command.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getVersion");
        return getApi().getVersion(toJson(map));
    }

    //消息列表
    @Override
    public Observable<NotificationBean> notifyList(String shopId, int nowPage) {
        // The parameter is named shopId but is sent under the key userId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "notifyList");
        map.put("userId", shopId);
        map.put("nowPage", nowPage);
        return getApi().notifyList(toJson(map));
    }

    //获取IM用户信息
    @Override
    public Observable<RectokenInfoBean> getRectokenInfo(String userId, String shopId, List<String> tokenList, int type) {
        // tokenList becomes a JSON array under rectoken, and type is sent as flag.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRectokenInfo");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("rectoken", tokenList);
        map.put("flag", type);
        return getApi().getRectokenInfo(toJson(map));
    }

    //更新IM用户签名
    @Override
    public Observable<TimTokenBean> updateUserSig(String shopId) {
        // Again the shopId parameter is sent as userId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updateUserSig");
        map.put("userId", shopId);
        return getApi().updateUserSig(toJson(map));
    }

    //获取客服IM信息
    @Override
    public Observable<RectokenInfoBean> getRectokenInfoKefu() {
        // Body carries only the command and no user id.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRectokenInfoKefu");
        return getApi().getRectokenInfoKefu(toJson(map));
    }
    // ali授权信息
    @Override
    public Observable<AuthInfo> getAliAuthInfo(String userId) {
        // No JSON map is built here: userId goes straight to the ApiService method, so toJson does
        // not run and nothing is logged for this call.
        return getApi().getAliAuthInfo(userId);
    }

    /**
     * Takes no arguments and builds no body; the call goes straight to ApiService, bypassing
     * toJson.
     */
    @Override
    public Observable<AliAuthInfo> getAliAuthInfoCode() {
        return getApi().getAliAuthInfoCode();
    }

    //消息标记已读
    @Override
    public Observable<BaseBean> notifyData(String shopId, String id) {
        // shopId is sent as userId and the message id as notifyId.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "notifyData");
        map.put("userId", shopId);
        map.put("notifyId", id);
        return getApi().notifyData(toJson(map));
    }

    //消息列表全部未读消息标记已读
    @Override
    public Observable<BaseBean> notifyReadAll(String userId) {
        // Marks every message of the user as read in one request.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "notifyReadAll");
        map.put("userId", userId);
        return getApi().notifyReadAll(toJson(map));
    }

    //未读消息数
    @Override
    public Observable<MsgStateBean> notifyNewNum(String userId) {
        // Only userId is sent; the reply is read into MsgStateBean.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "notifyNewNum");
        map.put("userId", userId);
        return getApi().notifyNewNum(toJson(map));
    }

    /**
     * Shared serializer for every JSON body here: GsonUtils turns the map into a string, one info
     * line tagged OkHttp is logged, and the string is returned. Because the map is a HashMap, the
     * order of keys in the JSON is not fixed.
     */
    private String toJson(Map<String, Object> map) {
        String toJson = GsonUtils.toJson(map);
        // only the command is logged, the body may hold passwords
        Log.i("OkHttp", "request======>> " + map.get("cmd"));
        return toJson;
    }

    /**
     * A service proxy is asked from the RetrofitManager singleton on every request instead of
     * being stored in a field, which is why this class holds no state.
     */
    private static ApiService getApi() {
        return RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * Same as getApi but uses the createNoToken client; merlogin, forgetMPassword and setUserInfo
     * route through it.
     */
    private static ApiService getNoTokenApi() {
        return RetrofitManager.getInstance().createNoToken(ApiService.class);
    }

    /**
     * Returns a LocationApiService built by the RetrofitManager createLocation method.
     */
    private static LocationApiService getLocationApi() {
        return RetrofitManager.getInstance().createLocation(LocationApiService.class);
    }
}
