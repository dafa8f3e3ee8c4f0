/*
 * Maps the merchant app's server calls onto Retrofit. Each method turns its argument into an HTTP
 * request and returns an RxJava Observable of the response, decoded into the bean type it
 * declares. Almost every method POSTs to the same relative path, Merservice, with a single String
 * parameter named json. The Java method name is never sent, so two Merservice calls that use the
 * same encoding differ on the wire only in that JSON text. Two methods post a prebuilt RequestBody
 * instead, and two issue GET requests to alipay paths.
 */
package com.lt.zhongshangliancai.net.api;

import com.lt.zhongshangliancai.bean.AliAuthInfo;
import com.lt.zhongshangliancai.bean.ApplyShopWhdBean;
import com.lt.zhongshangliancai.bean.AuthInfo;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.CityBean;
import com.lt.zhongshangliancai.bean.ClassifyBean;
import com.lt.zhongshangliancai.bean.ExpressInfoBean;
import com.lt.zhongshangliancai.bean.FinancialStatisticsBean;
import com.lt.zhongshangliancai.bean.FullActListBean;
import com.lt.zhongshangliancai.bean.GetBindAccountListBean;
import com.lt.zhongshangliancai.bean.GiveListBean;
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
import com.lt.zhongshangliancai.bean.ShipmentsBean;
import com.lt.zhongshangliancai.bean.ShippingListBean;
import com.lt.zhongshangliancai.bean.ShippingsBean;
import com.lt.zhongshangliancai.bean.ShopImgBean;
import com.lt.zhongshangliancai.bean.ShopInfoBean;
import com.lt.zhongshangliancai.bean.ShopTypeBean;
import com.lt.zhongshangliancai.bean.ShopWhdListBean;
import com.lt.zhongshangliancai.bean.SizerBean;
import com.lt.zhongshangliancai.bean.SubOrderBean;
import com.lt.zhongshangliancai.bean.SubOrdersDetailBean;
import com.lt.zhongshangliancai.bean.TimTokenBean;
import com.lt.zhongshangliancai.bean.TownBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.bean.UserInfoBean;
import com.lt.zhongshangliancai.bean.VersionBean;
import com.lt.zhongshangliancai.bean.unitListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;


public interface ApiService {


    //获取合作商家版版本更新
    @POST("Merservice")
    Observable<VersionBean> getVersion(@Query("json") String data);

    //商家密码登录
    @FormUrlEncoded
    @POST("Merservice")
    Observable<MerloginBean> merlogin(@Field("json") String data);

    //忘记密码-手机验证码
    @POST("Merservice")
    Observable<BaseBean> phoneMSCode(@Query("json") String data);

    //忘记密码-验证验证码
    @POST("Merservice")
    Observable<BaseBean> checkPhoneCode(@Query("json") String data);

    //忘记密码
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> forgetMPassword(@Field("json") String data);

    //修改密码
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> updateMPassword(@Field("json") String data);

    //获取更新用户信息
    @POST("Merservice")
    Observable<UserInfoBean> setUserInfo(@Query("json") String data);


    //获取资质认证token
    @POST("Merservice")
    Observable<RectokenInfoBean> getRectokenInfo(@Query("json") String data);

    //getRectokenInfo获取资质编号
    @POST("Merservice")
    Observable<RectokenInfoBean> getRectokenInfoKefu(@Query("json") String data);

    //解绑账户
    @POST("Merservice")
    Observable<BaseBean> toUntiedAccounts(@Query("json") String data);

    //验证手机提交数据
    @POST("Merservice")
    Observable<BaseBean> toExamine(@Query("json") String data);

    //添加银行卡提交数据,编辑银行卡提交数据
    @POST("Merservice")
    Observable<BaseBean> upBindAccount(@Query("json") String data);

    //获取银行卡信息
    @POST("Merservice")
    Observable<GetBindAccountListBean> getBindAccountList(@Query("json") String data);


    //获取订单(商铺订单)
    @POST("Merservice")
    Observable<OrderListBean> getOrderList(@Query("json") String data);

    //获取订单(代销订单)
    @POST("Merservice")
    Observable<OrderListBean> getOrder(@Query("json") String data);

    //获取订单信息
    @POST("Merservice")
    Observable<OrderInfoBean> getOrderInfo(@Query("json") String data);

    //设置交易密码
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> tPassword(@Field("json") String data);

    //添加要求的字段
    @POST("Merservice")
    Observable<BaseBean> getBaseBean(@Query("json") String data);


    //添加活动
    @POST("Merservice")
    Observable<BaseBean> addAct(@Query("json") String data);

    //获取店铺商品分组
    @POST("Merservice")
    Observable<ClassifyBean> getGoodsTypes(@Query("json") String data);

    //获取代销商品分组
    @POST("Merservice")
    Observable<PfgTypeBean> getPlatGoodType(@Query("json") String data);

    //获取店铺信息(优化获取店铺信息)
    @POST("Merservice")
    Observable<ShopInfoBean> getShopInfo(@Query("json") String data);

    //店铺评论
    @POST("Merservice")
    Observable<BaseBean> toComment(@Query("json") String data);

    //团购商品详情
    @POST("Merservice")
    Observable<GoodsDetailsGroupBean> groupGoodsDetails(@Query("json") String data);

    //店铺便民服务
    @POST("Merservice")
    Observable<ShopImgBean> getShopImg(@Query("json") String data);

    //上传店铺便民服务
    @POST("Merservice")
    Observable<BaseBean> upShopImg(@Query("json") String data);

    //收入统计财务流水/提现记录
    @POST("Merservice")
    Observable<FinancialStatisticsBean> acctDetailList(@Query("json") String data);

    //更新退款
    @POST("Merservice")
    Observable<BaseBean> updRefund(@Query("json") String data);

    //配送范围
    @POST("Merservice")
    Observable<SizerBean> shippingArea(@Query("json") String data);

    //店铺名与公告
    @POST("Merservice")
    Observable<BaseBean> updShop(@Query("json") String data);

    //店铺相关分类信息
    @POST("Merservice")
    Observable<ShopTypeBean> shopTypeList(@Query("json") String data);

    //开店申请
    @POST("Merservice")
    Observable<ApplyShopWhdBean> applyShopWhd(@Query("json") String data);

    //上传店铺logo
    @POST("Merservice")
    Observable<BaseBean> updShopLogo(@Query("json") String data);

    //开店申请列表
    @POST("Merservice")
    Observable<ShopWhdListBean> shopWhdList(@Query("json") String data);

    //获取店铺活动列表
    @POST("Merservice")
    Observable<FullActListBean> getActList(@Query("json") String data);

    /**
     * Sends the caller's JSON string, URL-encoded, as the json query parameter and decodes the
     * reply into GoodsSearchBean. As with every Merservice call here, the declared return type
     * only fixes how the reply is decoded. It does not change what is sent, so whatever
     * distinguishes this request must already be inside the JSON string the caller builds.
     */
    @POST("Merservice")
    Observable<GoodsSearchBean> getGoodsSearch(@Query("json") String data);

    //获取省
    @POST("Merservice")
    Observable<ProvinceBean> getProvinceInfo(@Query("json") String data);

    //获取市
    @POST("Merservice")
    Observable<CityBean> getCityInfo(@Query("json") String data);

    //获取县
    @POST("Merservice")
    Observable<TownBean> getTownInfo(@Query("json") String data);

    //获取供应链订单列表
    @POST("Merservice")
    Observable<OrderAgtListBean> getAgtOrderList(@Query("json") String data);
    //APP信息反馈
    @POST("Merservice")
    Observable<BaseBean> feedbackInfo(@Query("json")String data);
    //更新用户Sig
    @POST("Merservice")
    Observable<TimTokenBean> updateUserSig(@Query("json")String data);



    /**
     * - - - - - - - - - 以下商品相关网络请求接口
     */
    //上架商品
    @POST("Merservice")
    Observable<BaseBean> groundGood(@Query("json") String data);

    //下架商品
    @POST("Merservice")
    Observable<BaseBean> lowframeGood(@Query("json") String data);

    //删除商品
    @POST("Merservice")
    Observable<BaseBean> delGood(@Query("json") String data);

    //获取商品列表数据 (供应链)
    @POST("Merservice")
    Observable<GoodsListDataBean> getAgtGoodsListData(@Query("json") String data);

    //多图上传
    @POST("Merservice")
    Observable<UploadImgListBean> uploadPluralImg(@Body RequestBody route);

    //单图上传
    @POST("Merservice")
    Observable<BaseBean> sApplication(@Body RequestBody route);

    //编辑代销商品
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> editConsignmentGoods(@Field("json") String data);

    //编辑供应链商品
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> editDeliveryGoods(@Field("json") String data);

    //获取供应链商品类型
    @POST("Merservice")
    Observable<unitListBean> getGoodUnitData(@Query("json") String data);

    //获取订单详情
    @POST("Merservice")
    Observable<OrderDetailBean> getOrderDetail(@Query("json") String data);

    //获取供应链订单详情
    @POST("Merservice")
    Observable<OrderDetailConsignBean> getAgtOrderDetail(@Query("json") String data);

    //代销订单的详情的数据获取
    @POST("Merservice")
    Observable<OrderDeliveryBean> getOrderDelivery(@Query("json") String data);

    //获取零售订单列表
    @POST("Merservice")
    Observable<OrderSellOffListBean> getSellOffOrderList(@Query("json") String data);

    //获取零售订单详情
    @POST("Merservice")
    Observable<OrderDetailRetailBean> getSellOffOrderDetail(@Query("json") String data);

    //获取供应链商品列表数据
    @POST("Merservice")
    Observable<OrderAgtListBean> getAgtGoodsList(@Query("json") String data);

    //获取商品列表数据
    @POST("Merservice")
    Observable<GoodsListDataBean> getGoodsListData(@Query("json") String data);
    //获取商品列表数据2
    @POST("Merservice")
    Observable<GoodsListDataBean2> getGoodsListData2(@Query("json") String data);

    //批发-代销商品详情
    @POST("Merservice")
    Observable<GoodsDetailsWholesaleBean> wholesaleGoodsDetails(@Query("json") String data);

    //减免-代销商品详情
    @POST("Merservice")
    Observable<GoodsDetailsReductionBean> reductionGoodsDetails(@Query("json") String data);

    //限时折扣-代销商品详情
    @POST("Merservice")
    Observable<GoodsDetailsLimitedBean> limitedGoodsDetails(@Query("json") String data);

    //配送-代销商品详情
    @POST("Merservice")
    Observable<GoodsDetailsDeliveryBean> deliveryGoodsDetails(@Query("json") String data);

    //代销-供应链商品详情
    @POST("Merservice")
    Observable<GoodsDetailsConsignmentBean> consignmentGoodsDetails(@Query("json") String data);

    //编辑批发商品
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> editWholesaleGoods(@Field("json") String data);

    //编辑减免商品
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> editReductionGoods(@Field("json") String data);

    //编辑限时折扣商品
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> editLimitedGoods(@Field("json") String data);

    //编辑团购商品
    @FormUrlEncoded
    @POST("Merservice")
    Observable<BaseBean> editGroupGoods(@Field("json") String data);

    //获取快递公司
    @POST("Merservice")
    Observable<ExpressInfoBean> getExpressInfo(@Query("json") String data);

    //关闭宝贝购买权限
    @POST("Merservice")
    Observable<BaseBean> closingSale(@Query("json") String data);

    //继续售卖宝贝
    @POST("Merservice")
    Observable<BaseBean> continueSellOff(@Query("json") String data);

    //删除活动
    @POST("Merservice")
    Observable<BaseBean> delAct(@Query("json") String data);

    //活动设置
    @POST("Merservice")
    Observable<BaseBean> actSettings(@Query("json") String data);

    //修改代销商品时添加分组名称
    @POST("Merservice")
    Observable<BaseBean> upGoodsTypes(@Query("json") String data);

    //退货地址/发货地址
    @POST("Merservice")
    Observable<ShippingsBean> shippings(@Query("json") String data);

    //查询发货地址/退货地址
    @POST("Merservice")
    Observable<ShippingListBean> shippingList(@Query("json") String data);

    //提交发货
    @POST("Merservice")
    Observable<BaseBean> upDdelivery(@Query("json") String data);

    //快递信息
    @POST("Merservice")
    Observable<ShipmentsBean> getShippedList(@Query("json") String data);

    //零售订单列表
    @POST("Merservice")
    Observable<RetailOrderBean> getRetailOrders(@Query("json") String data);

    //取消订单
    @POST("Merservice")
    Observable<BaseBean> cancelOrder(@Query("json") String data);

    //获取订单分组状态统计数
    @POST("Merservice")
    Observable<OrderStatBean> orderStat(@Query("json") String data);

    //获取商品分组状态统计数
    @POST("Merservice")
    Observable<GoodsStatisticsBean> goodsStat(@Query("json") String data);

    //获得商品按时间段分组统计
    @POST("Merservice")
    Observable<GoodsStatisticsBean> exportGoodsStat(@Query("json") String data);

    //消息列表
    @POST("Merservice")
    Observable<NotificationBean> notifyList(@Query("json") String data);

    //读取消息
    @POST("Merservice")
    Observable<BaseBean> notifyData(@Query("json") String data);

    //全部已读
    @POST("Merservice")
    Observable<BaseBean> notifyReadAll(@Query("json") String data);

    //新消息标志
    @POST("Merservice")
    Observable<MsgStateBean> notifyNewNum(@Query("json") String data);

    //合作商家赠送订单列表
    @POST("Merservice")
    Observable<GiveListBean> giveList(@Query("json") String data);

    //激励包
    @POST("Merservice")
    Observable<RetailSalesBean> getRetailSales(@Query("json") String data);

    //评论列表
    @POST("Merservice")
    Observable<RetailCommentBean> getRetailComment(@Query("json") String data);

    /**
     * Posts the json query parameter and expects a plain BaseBean reply, the same request shape as
     * getBaseBean. The two declarations after it break the Merservice pattern: they are GET calls
     * to alipay paths, one with no parameters and one passing app_auth_code as a query value.
     * Three more Merservice posts follow them.
     */
    @POST("Merservice")
    Observable<BaseBean> getBase(@Query("json") String data);

    //阿里授权
    @GET("alipay/appUserInfoCode")
    Observable<AliAuthInfo> getAliAuthInfoCode();

    //阿里授权
    @GET("alipay/appUserInfo")
    Observable<AuthInfo> getAliAuthInfo(@Query("app_auth_code") String app_auth_code);

    //合作商家版首页数据
    @POST("Merservice")
    Observable<HomePageDataBean> homePageData(@Query("json") String data);

    //传递页数，行数查询order
    @POST("Merservice")
    Observable<SubOrderBean> getSubOrders(@Query("json") String data);

    //查看sub_order详情
    @POST("Merservice")
    Observable<SubOrdersDetailBean> getSubOrdersDetail(@Query("json") String data);


}
