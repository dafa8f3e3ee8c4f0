package com.lt.zhongshangliancai.net;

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

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Every method returns an RxJava Observable typed to its response bean. Most methods take the
 * token first, but not all. getOrderList, getOrderDetail, getSellOffOrderList,
 * getSellOffOrderDetail, getAgtOrderList, getAgtGoodsList, getAgtGoodsListData, getAgtOrderDetail
 * and closingSale take info before token. toComment, upGoodsTypes and upShopImg take spec before
 * token. Nearly every parameter is a String, so a swapped pair still compiles; check each argument
 * by its position in the signature, not by its name. Page numbers are int in some methods and
 * String in others (getOrderDetail, getSellOffOrderList, getSellOffOrderDetail, getRetailSales,
 * getRetailOrders, getOrder), so callers must convert to the declared type. Some methods have no
 * token parameter, such as getVersion, merlogin, the province, city and town lookups, phoneMSCode,
 * checkPhoneCode and forgetMPassword; these need no token from the caller.
 */
public interface ApiHelper {

    // 兑换记录
    Observable<GiveListBean> giveList(String token, String info, int page, List<String> skuId, String orderSn,
                                      String startTime, String endTime);

    // 修改交易密码
    Observable<BaseBean> tPassword(String token, String info, String password, int type, String newPassword,
                                   String confirmed, String pass);

    /**
     * 审核
     * @param token          -
     * @param info           -
     * @param subOrder       请求参数
     * @param prices         请求参数
     * @return 请求结果
     */
    Observable<BaseBean> toExamine(String token, String info, String subOrder, int prices);

    // 获取代发货商品信息
    Observable<GoodsListDataBean2> getGoodsListData2(String token, int uid, int page, String keyword, int communityIds);

    // 删除商品
    Observable<BaseBean> delGood(String token, String clzId);

    // 拼团活动
    Observable<GoodsDetailsGroupBean> groupGoodsDetails(String token, String clzId);

    // 限时活动
    Observable<GoodsDetailsLimitedBean> limitedGoodsDetails(String token, String clzId);

    // 满减活动
    Observable<GoodsDetailsReductionBean> reductionGoodsDetails(String token, String clzId);

    // 代售商品清单
    Observable<GoodsListDataBean> getGoodsListData(String token, int page, int pageSize, String name, int add_status);

    // 商品上架
    Observable<BaseBean> groundGood(String token, String clzId);

    /**
     * subOrder and an int prices sit in the same third and fourth positions as in toExamine, but
     * here cls comes second and limit is appended last.
     */
    Observable<BaseBean> updRefund(String token, String cls, String subOrder, int prices, String limit);

    //获取账号绑定信息
    Observable<GetBindAccountListBean> getBindAccountList(String token, int i, String perPage);

    // 绑定银行卡
    Observable<BaseBean> upBindAccount(String token, String info, String clzName, String accountName, int clzType,
                                       String copper, String image, String position, String dollar, String code,
                                       String name);

    // 解绑
    Observable<BaseBean> toUntiedAccounts(String token, String info, String mall, String card, String park, String cls);

    /**
     * ors and code are adjacent Strings, so passing them in the wrong order still compiles.
     */
    Observable<ExpressInfoBean> getExpressInfo(String token, String info, String ors, String code);

    /**
     * Thirteen positional arguments: ten String, one List and only height and width typed int, so
     * the compiler catches almost no swapped arguments.
     */
    Observable<BaseBean> upDdelivery(String token, String clzId, List<String> ballAmountEntities, String clzName,
                                     String polity, String name, int height, int width, String copper, String dollar,
                                     String money, String mall, String scene);

    /**
     * Takes no arguments at all, not even a token, so it can be called before any token is held.
     */
    Observable<VersionBean> getVersion();

    // 修改资料
    Observable<UserInfoBean> setUserInfo(String token, String code, String pass, String image);

    // 店铺申请
    Observable<ApplyShopWhdBean> applyShopWhd(String token, String info, String logistics, String level, int content,
                                              String accountId, String mobilePhone, String city, String idno, String name);


    // 交易详情
    Observable<FinancialStatisticsBean> acctDetailList(String token, String info, String phone, String type,
                                                       String stype, String callback, int map);

    // 获取展示图片地址
    Observable<ShopImgBean> getShopImg(String clzId);

    // 获取客服信息
    Observable<RectokenInfoBean> getRectokenInfoKefu();

    // 获取阿里账号鉴权信息
    Observable<AuthInfo> getAliAuthInfo(String clzId);

    // 获取实名认证
    Observable<BaseBean> getBaseBean(String token);

    // 获取阿里账号鉴权信息
    Observable<AliAuthInfo> getAliAuthInfoCode();

    // 获取notifyData
    Observable<BaseBean> notifyData(String token, String info);

    // 搜索
    Observable<GoodsSearchBean> getGoodsSearch(String token, int pno, String info);

    /**
     * deleteTime is a String like token and info, so its position is the only thing keeping it
     * apart from them.
     */
    Observable<OrderStatBean> orderStat(String token, String info, String deleteTime);

    /**
     * One of the few methods with no token parameter; info, password and code are all Strings, so
     * their order must follow this signature exactly.
     */
    Observable<MerloginBean> merlogin(String info, String password, String code);

    /**
     * clzId and clzMapId are adjacent Strings with similar names; swapping them still compiles.
     */
    Observable<RetailCommentBean> getRetailComment(String token, String info, String clzId, String clzMapId);

    Observable<ShopInfoBean> getShopInfo(String token, String info);

    // 首页数据
    Observable<HomePageDataBean> homePageData(String token);

    /**
     * planIds is declared as a List of Strings, so numeric ids must be converted to String before
     * the call.
     */
    Observable<OrderDeliveryBean> getOrderDelivery(String token, String info, List<String> planIds, String compose);

    /**
     * 修改密码
     * @param token    -
     * @param phone    -
     * @param code     -
     * @param info     -
     * @param password -
     * @return 结果
     */
    Observable<BaseBean> updateMPassword(String token, String phone, String code, String info, String password);

    /**
     * 获取用户订单列表
     * @param info  电话号码
     * @param token 验证码
     * @param page  请求页数
     * @return 请求结果
     */
    Observable<OrderListBean> getOrderList(String info, String token, String trip, int page);

    /**
     * 取消订单
     * @param token -
     * @param info  -
     * @param code  -
     * @return -
     */
    Observable<BaseBean> cancelOrder(String token, String info, String code);


    /**
     * 获取订单信息
     * @param token -
     * @param info  -
     * @return -
     */
    Observable<OrderInfoBean> getOrderInfo(String token, String info, String code);

    /**
     * 获取省份信息
     * @return 省份信息
     */
    Observable<ProvinceBean> getProvinceInfo();

    /**
     * 获取城市信息
     * @param info 省份编码
     * @return 城市信息
     */
    Observable<CityBean> getCityInfo(String info);

    /**
     * 获取区县信息
     * @param info 城市编码
     * @return 区县信息
     */
    Observable<TownBean> getTownInfo(String info);


    /**
     * 发送验证码
     * @param info 电话号码
     * @return -
     */
    Observable<BaseBean> phoneMSCode(String info);

    /**
     * 检查验证码是否一致
     * @param info 电话号码
     * @param spec 验证码
     * @return -
     */
    Observable<BaseBean> checkPhoneCode(String info, String spec);

    /**
     * 忘记密码
     * @param info     电话号码
     * @param comments 验证码
     * @param password -
     * @param spec     第二次确认密码
     * @return -
     */
    Observable<BaseBean> forgetMPassword(String info, String comments, String password, String spec);

    /**
     * 获取单个用户订单列表
     * @param info  电话号码
     * @param token 验证码
     * @param type  请求类型
     * @param page  请求页数
     * @return 请求结果
     */
    Observable<OrderDetailBean> getOrderDetail(String info, String token, String type, String page);

    /**
     * 获取代售人订单列表
     * @param info  电话号码
     * @param token 验证码
     * @param page  请求页数
     * @param lat   -
     * @return 请求结果
     */
    Observable<OrderSellOffListBean> getSellOffOrderList(String info, String token, String page, int lat);

    /**
     * 获取单个代售人订单列表
     * @param info  电话号码
     * @param token 验证码
     * @param type  请求类型
     * @param page  请求页数
     * @return 请求结果
     */
    Observable<OrderDetailRetailBean> getSellOffOrderDetail(String info, String token, String type, String page);

    /**
     * 获取批发商品数据
     */
    Observable<GoodsDetailsWholesaleBean> wholesaleGoodsDetails(String token, String goodsId);

    /**
     * 获取寄售商品数据
     * @param token   -
     * @param goodsId -
     * @return -
     */
    Observable<GoodsDetailsConsignmentBean> consignmentGoodsDetails(String token, String goodsId);

    /**
     * 获取配送商品数据
     * @param token   -
     * @param goodsId -
     * @return -
     */
    Observable<GoodsDetailsDeliveryBean> deliveryGoodsDetails(String token, String goodsId);

    /**
     * 获取批发商品类别
     * @param token -
     * @return -
     */
    Observable<ClassifyBean> getGoodsTypes(String token);

    /**
     * 获取商品单位
     * @return -
     */
    Observable<unitListBean> getGoodUnitData();

    /**
     * 单图获取地址
     * @param token -
     * @param info  --
     * @param ors   --
     * @param type  --
     * @return --
     */
    Observable<RectokenInfoBean> getRectokenInfo(String token, String info, List<String> ors, int type);

    /**
     * 获取平台商品类别
     * @return -
     */
    Observable<PfgTypeBean> getPlatGoodType();

    /**
     * 获取订单列表
     * @param info  电话号码
     * @param token 验证码
     * @param type  请求类型
     * @param page  请求页数
     * @return 请求结果
     */
    Observable<OrderAgtListBean> getAgtOrderList(String info, String token, String type, int page);

    /**
     * 获取商品列表
     * @param info    电话号码
     * @param token   验证码
     * @param type    请求类型
     * @param keyword -
     * @param page    请求页数
     * @return 请求结果
     */
    Observable<OrderAgtListBean> getAgtGoodsList(String info, String token, String type, String keyword, int page);

    /**
     * 获取商品列表
     * @param info    电话号码
     * @param token   验证码
     * @param type    请求类型
     * @param keyword -
     * @param page    请求页数
     * @return 请求结果
     */
    Observable<GoodsListDataBean> getAgtGoodsListData(String info, String token, String type, String keyword, int page);

    /**
     * 获取订单详情
     * @param info  -
     * @param token -
     * @param type  -
     * @param id    -
     * @return 请求结果
     */
    Observable<OrderDetailConsignBean> getAgtOrderDetail(String info, String token, String type, String id);

    /**
     * 获取已发货列表
     * @param token     -
     * @param info      -
     * @param page      -
     * @param type      -
     * @param lat       -
     * @param long1     -
     * @param desciribe -
     * @return -
     */
    Observable<ShipmentsBean> getShippedList(String token, String info, int page, int type,
                                             String lat, String long1, String desciribe);

    /**
     * 获取待发货列表
     * @param token     -
     * @param info      -
     * @param page      -
     * @param flag      -
     * @param type      -
     * @param lat       -
     * @param long1     -
     * @return -
     */
    Observable<ShippingListBean> shippingList(String token, String info, int page, int flag,
                                              String type, String lat, String long1);

    /**
     * 通知全部已读
     * @param token -
     * @return -
     */
    Observable<BaseBean> notifyReadAll(String token);

    /**
     * 获取通知小红点状态
     * @param token -
     * @return -
     */
    Observable<MsgStateBean> notifyNewNum(String token);

    /**
     * 获取通知列表
     * @param token -
     * @return -
     */
    Observable<NotificationBean> notifyList(String token, int page);

    /**
     * 上传多张图片
     * @param files -
     * @return -
     */
    Observable<UploadImgListBean> uploadPluralImg(final List<File> files);

    /**
     * 编辑寄售商品
     * @param token         -
     * @param goodId        -
     * @param id            -
     * @param name          -
     * @param parent        -
     * @param price         -
     * @param stock         -
     * @param unit          -
     * @param weight        -
     * @param goodsImgList  -
     * @param tId           -
     * @param brank         -
     * @param gact          -
     * @param skuList       -
     * @param infoImgList   -
     * @return 异步请求
     */
    Observable<BaseBean> editConsignmentGoods(String token, String goodId, int id, String name,
                                              String parent, String price, String stock, String unit,
                                              String weight, List<String> goodsImgList,
                                              String tId, String brank, GactBean gact,
                                              List<SkuBean> skuList, List<String> infoImgList);

    /**
     * 编辑配送商品
     * @param token         -
     * @param goodId        -
     * @param id            -
     * @param name          -
     * @param parent        -
     * @param price         -
     * @param stock         -
     * @param unit          -
     * @param weight        -
     * @param goodsImgList  -
     * @param tId           -
     * @param brank         -
     * @param deliveryTime  -
     * @param freight       -
     * @param extraId       -
     * @param skuList       -
     * @param infoImgList   -
     * @param deliveryArea  -
     * @return 异步请求
     */
    Observable<BaseBean> editDeliveryGoods(String token, String goodId, int id, String name,
                                           String parent, String price, String stock, String unit,
                                           String weight, List<String> goodsImgList,
                                           String tId, String brank, String deliveryTime,
                                           String freight, String extraId, List<SkuBean> skuList,
                                           List<String> infoImgList, String deliveryArea);

    /**
     * 编辑店铺
     * @param token       -
     * @param info        -
     * @param shopProfile -
     * @param detailInfo  -
     * @return -
     */
    Observable<BaseBean> updShop(String token, String info, String shopProfile, String detailInfo);

    /**
     * 编辑店铺
     * @param token   -
     * @param info    -
     * @param shopImg -
     * @return -
     */
    Observable<BaseBean> updShopLogo(String token, String info, String shopImg);

    /**
     * 面对面同意退款
     * @param spec  -
     * @param token -
     * @return --
     */
    Observable<BaseBean> toComment(String spec, String token, String shopId,
                                   String depositGoodsDeposit, String wholesalePrice,
                                   String orderContent, int flag, int status,
                                   List<String> detailImageListener);

    /**
     * 设置推荐商品
     * @param spec  -
     * @param token -
     * @return --
     */
    Observable<BaseBean> upGoodsTypes(String spec, String token, String key, int time,
                                      int quantity, String detailKey);

    /**
     * 添加店铺图片
     * @param spec  -
     * @param token -
     * @return --
     */
    Observable<BaseBean> upShopImg(String spec, String token, String shopImg,
                                   String rightsEntity, int i, int pre, String key);

    /**
     * 编辑拼团商品
     * @param token         -
     * @param goodId        -
     * @param id            -
     * @param name          -
     * @param parent        -
     * @param price         -
     * @param stock         -
     * @param unit          -
     * @param weight        -
     * @param goodsImgList  -
     * @param tId           -
     * @param brank         -
     * @param groupPrice    -
     * @param skuList       -
     * @param infoImgList   -
     * @param goBean        -
     * @param msg           -
     * @return 异步请求
     */
    Observable<BaseBean> editGroupGoods(String token, String goodId, int id, String name,
                                        String parent, String price, String stock, String unit,
                                        String weight, List<String> goodsImgList,
                                        String tId, String brank, String groupPrice,
                                        List<SkuBean> skuList, List<String> infoImgList,
                                        GoBean goBean, String msg);

    /**
     * 编辑限时商品
     * @param token         -
     * @param goodId        -
     * @param id            -
     * @param name          -
     * @param parent        -
     * @param price         -
     * @param stock         -
     * @param unit          -
     * @param weight        -
     * @param goodsImgList  -
     * @param tId           -
     * @param brank         -
     * @param limitPrice    -
     * @param skuList       -
     * @param infoImgList   -
     * @param act           -
     * @return 异步请求
     */
    Observable<BaseBean> editLimitedGoods(String token, String goodId, int id, String name,
                                          String parent, String price, String stock, String unit,
                                          String weight, List<String> goodsImgList,
                                          String tId, String brank, String limitPrice,
                                          List<SkuBean> skuList, List<String> infoImgList,
                                          ActBean act);

    /**
     * 编辑满减商品
     * @param token              -
     * @param goodId             -
     * @param id                 -
     * @param name               -
     * @param parent             -
     * @param price              -
     * @param stock              -
     * @param unit               -
     * @param weight             -
     * @param goodsImgList       -
     * @param tId                -
     * @param brank              -
     * @param fullReductionPrice -
     * @param preferentialDays   -
     * @param skuList            -
     * @param infoImgList        -
     * @param message            -
     * @return 异步请求
     */
    Observable<BaseBean> editReductionGoods(String token, String goodId, int id, String name,
                                            String parent, String price, String stock, String unit,
                                            String weight, List<String> goodsImgList,
                                            String tId, String brank, String fullReductionPrice,
                                            String preferentialDays, List<SkuBean> skuList,
                                            List<String> infoImgList, String message);

    /**
     * 编辑商品
     * @param token         -
     * @param goodId        -
     * @param id            -
     * @param name          -
     * @param parent        -
     * @param price         -
     * @param stock         -
     * @param unit          -
     * @param weight        -
     * @param goodsImgList  -
     * @param tId           -
     * @param brank         -
     * @param tourpPrice    -
     * @param skuList       -
     * @param infoImgList   -
     * @param goBean        -
     * @param msg           -
     * @return 异步请求
     */
    Observable<BaseBean> editTourpGoods(String token, String goodId, int id, String name,
                                        String parent, String price, String stock, String unit,
                                        String weight, List<String> goodsImgList,
                                        String tId, String brank, String tourpPrice,
                                        List<SkuBean> skuList, List<String> infoImgList,
                                        GoBean goBean, String msg);

    /***
     * 更新用户签名
     * @param token -
     * @return 请求结果
     */
    Observable<TimTokenBean> updateUserSig(String token);

    /**
     * 基本统计信息
     * @param token     -
     * @param timestamp -
     * @param time      -
     * @param type      -
     * @return String
     */
    Observable<GoodsStatisticsBean> goodsStat(String token, String timestamp, String time, int type);

    /**
     * 导出基本统计信息
     * @param token     -
     * @param timestamp -
     * @param time      -
     * @param type      -
     * @return String
     */
    Observable<GoodsStatisticsBean> exportGoodsStat(String token, String timestamp, String time, int type);

    /**
     * 反馈信息
     * @param token -
     * @return -
     */
    Observable<BaseBean> feedbackInfo(String token, String time, String currencies,
                                      String supply_code, List<String> account);

    /**
     * 获取财务统计信息
     * @param token -
     * @param time  -
     * @return -
     */
    Observable<RetailSalesBean> getRetailSales(String token, String time, String search_back, String page);

    /**
     * 获取零售商订单列表
     * @param info  -
     * @param token -
     * @return -
     */
    Observable<RetailOrderBean> getRetailOrders(String token, String info, String depositGoodsDeposit,
                                                String pay, String pageNum);

    /**
     * 获取基本信息
     * @param token -
     * @return -
     */
    Observable<BaseBean> getBase(String token, String info);

    /**
     * 获取全部已发货信息
     * @param token  -
     * @param tel    -
     * @param mPage  -
     * @param limit  -
     * @return -
     */
    Observable<OrderListBean> getOrder(String token, String tel, String mPage, int limit);

    /**
     * 获取店铺入住申请单位
     * @return -
     */
    Observable<ShopWhdListBean> shopWhdList(String token, String desciribe, int i, int gw, String content, String uiListener);

    /**
     * 商品下架
     * @param token -
     * @return -
     */
    Observable<BaseBean> lowframeGood(String token, String clzId);

    /**
     * 获取商铺类型
     * @return -
     */
    Observable<ShopTypeBean> shopTypeList();

    // 添加商品
    Observable<BaseBean> continueSellOff(String token, String info, SellOffGoodsBean args, List<SellOffSkuBean> sellOffSkuList, GoodsActBean ga);

    // 子订单列表
    Observable<SubOrderBean> getSubOrders(String token, String code, int page);

    // 子订单详情
    Observable<SubOrdersDetailBean> getSubOrdersDetail(String token, String info, String compose, String flag);

    // 商铺资质
    Observable<BaseBean> sApplication(String token, String info, String commanber, String detailType, String lat,
                                      String long1, String describe, String idno, String phone, String txt,
                                      List<UpShopImgBean> fList, List<UpShopImgBean> bList, String mobilePhone,
                                      String extension, String cls);

    // 邀约商品库存
    Observable<BaseBean> closingSale(String info, String token, String code);

    // 配送区域
    Observable<SizerBean> shippingArea(String token, String info, int i, String freightId, String delivery,
                                       String deliveryDay);

    // 发货
    Observable<ShippingsBean> shippings(String token, String info, List<String> arr, int type);

    /**
     * 获取获取添加积分活动信息
     * @return 异步请求
     */
    Observable<FullActListBean> getActList(String token, int pageNum, int pageSize);

    /**
     * 商品活动设置
     * @param token       -
     * @param userId      -
     * @param actId       -
     * @param actName     -
     * @param actType     -
     * @param skuLimtList -
     * @return 异步请求
     */
    Observable<BaseBean> actSettings(String token, String userId, String actId, String actName, String actType,
                                     List<SkuLimitBean> skuLimtList);

    /**
     * 商品添加活动
     * @param token   -
     * @param uid     -
     * @param address -
     * @param wsAct   -
     * @return 异步请求
     */
    Observable<BaseBean> addAct(String token, String uid, int address, WsActBean wsAct);

    /**
     * 删除活动
     * @param token -
     * @param uid   -
     * @param age   -
     * @return 异步请求
     */
    Observable<BaseBean> delAct(String token, String uid, String age);

    /**
     * 编辑批发商品
     * @param token         -
     * @param goodId        -
     * @param id            -
     * @param name          -
     * @param parent        -
     * @param price         -
     * @param stock         -
     * @param unit          -
     * @param weight        -
     * @param goodsImgList  -
     * @param tId           -
     * @param ws            -
     * @param skuList       -
     * @param infoImgList   -
     * @return 异步请求
     */
    Observable<BaseBean> editWholesaleGoods(String token, String goodId, int id, String name,
                                            String parent, String price, String stock, String unit,
                                            String weight, List<String> goodsImgList,
                                            String tId, WsBean ws,
                                            List<SkuBean> skuList, List<String> infoImgList);

}
