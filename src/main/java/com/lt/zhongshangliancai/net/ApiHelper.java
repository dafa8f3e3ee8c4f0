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
 * user id first and the shop id second, but not all: the goods lists and goods details, for
 * example, take the shop id first. No method takes the token; RetrofitManager sends it in a
 * header. Nearly every parameter is a String, so a swapped pair still compiles; check each
 * argument by its position in the signature. Some methods take neither a user id nor a shop id,
 * such as getVersion, merlogin, the province, city and town lookups, phoneMSCode, checkPhoneCode
 * and forgetMPassword.
 */
public interface ApiHelper {

    // 兑换记录
    Observable<GiveListBean> giveList(String userId, String shopId, int type, List<String> orderList, String recetownId,
                                      String beginAdtime, String endAdtime);

    // 修改交易密码
    Observable<BaseBean> tPassword(String userId, String userPhone, String smsCode, int type, String oldtpassword,
                                   String npassword, String cpassword);

    /**
     * 审核
     * @param userId         -
     * @param shopId         -
     * @param orderId        请求参数
     * @param state          请求参数
     * @return 请求结果
     */
    Observable<BaseBean> toExamine(String userId, String shopId, String orderId, int state);

    // 获取代发货商品信息
    Observable<GoodsListDataBean2> getGoodsListData2(String shopId, int type, int status, String goodsTypeId, int nowPage);

    // 删除商品
    Observable<BaseBean> delGood(String userId, String goodsId);

    // 拼团活动
    Observable<GoodsDetailsGroupBean> groupGoodsDetails(String shopId, String goodsId);

    // 限时活动
    Observable<GoodsDetailsLimitedBean> limitedGoodsDetails(String shopId, String goodsId);

    // 满减活动
    Observable<GoodsDetailsReductionBean> reductionGoodsDetails(String shopId, String goodsId);

    // 代售商品清单
    Observable<GoodsListDataBean> getGoodsListData(String shopId, int type, int status, String goodsTypeId, int nowPage);

    // 商品上架
    Observable<BaseBean> groundGood(String userId, String goodsId);

    /**
     * orderId and an int state sit in the same third and fourth positions as in toExamine, and
     * remarks is appended last.
     */
    Observable<BaseBean> updRefund(String userId, String shopId, String orderId, int state, String remarks);

    //获取账号绑定信息
    Observable<GetBindAccountListBean> getBindAccountList(String userId, int acctype, String bankCode);

    // 绑定银行卡
    Observable<BaseBean> upBindAccount(String userId, String shopId, String mobile, String img, int acctype,
                                       String account, String bname, String accname, String smsCode, String tpassword,
                                       String bankCode);

    // 解绑
    Observable<BaseBean> toUntiedAccounts(String userId, String shopId, String id, String mobile, String smsCode, String tpassword);

    /**
     * orderId and orderNo are adjacent Strings, so passing them in the wrong order still compiles.
     */
    Observable<ExpressInfoBean> getExpressInfo(String userId, String shopId, String orderId, String orderNo);

    /**
     * Thirteen positional arguments: ten String, one List and only dtype and fstate typed int, so
     * the compiler catches almost no swapped arguments.
     */
    Observable<BaseBean> upDdelivery(String userId, String shopId, List<String> orderList, String type,
                                     String dname, String dno, int dtype, int fstate, String qname, String qphone,
                                     String qaddr, String qtownid, String qistid);

    /**
     * Takes no arguments at all, not even a token, so it can be called before any token is held.
     */
    Observable<VersionBean> getVersion();

    // 修改资料
    Observable<UserInfoBean> setUserInfo(String loginName, String smsCode, String password, String tpassword);

    // 店铺申请
    Observable<ApplyShopWhdBean> applyShopWhd(String userId, String shopId, String bindId, String amount, int type,
                                              String account, String bankName, String accountName, String remark, String tpassword);


    // 交易详情
    Observable<FinancialStatisticsBean> acctDetailList(String userId, String shopId, String type, String state,
                                                       String startTime, String endTime, int nowPage);

    // 获取展示图片地址
    Observable<ShopImgBean> getShopImg(String userId);

    // 获取客服信息
    Observable<RectokenInfoBean> getRectokenInfoKefu();

    // 获取阿里账号鉴权信息
    Observable<AuthInfo> getAliAuthInfo(String userId);

    // 获取实名认证
    Observable<BaseBean> getBaseBean(String userId);

    // 获取阿里账号鉴权信息
    Observable<AliAuthInfo> getAliAuthInfoCode();

    // 获取notifyData
    Observable<BaseBean> notifyData(String shopId, String id);

    // 搜索
    Observable<GoodsSearchBean> getGoodsSearch(String shopId, int nowPage, String searchKey);

    /**
     * month is a String like userId and shopId, so its position is the only thing keeping it
     * apart from them.
     */
    Observable<OrderStatBean> orderStat(String userId, String shopId, String month);

    /**
     * One of the few methods sent without the token; userName, password and unicode are all Strings, so
     * their order must follow this signature exactly.
     */
    Observable<MerloginBean> merlogin(String userName, String password, String unicode);

    /**
     * reghopId and regoodsId are adjacent Strings with similar names; swapping them still compiles.
     */
    Observable<RetailCommentBean> getRetailComment(String userId, String shopId, String reghopId, String regoodsId);

    Observable<ShopInfoBean> getShopInfo(String userId, String shopId);

    // 首页数据
    Observable<HomePageDataBean> homePageData(String userId);

    /**
     * orderList is declared as a List of Strings, so numeric ids must be converted to String before
     * the call.
     */
    Observable<OrderDeliveryBean> getOrderDelivery(String userId, String shopId, List<String> orderList, String townId);

    /**
     * 修改密码
     * @param userName -
     * @param oldPassword -
     * @param newPassword -
     * @param verifyPassword -
     * @param smsCode  -
     * @return 结果
     */
    Observable<BaseBean> updateMPassword(String userName, String oldPassword, String newPassword, String verifyPassword, String smsCode);

    /**
     * 获取用户订单列表
     * @param userId -
     * @param shopId -
     * @param nowPage 请求页数
     * @return 请求结果
     */
    Observable<OrderListBean> getOrderList(String userId, String shopId, String type, int nowPage);

    /**
     * 取消订单
     * @param userId -
     * @param shopId -
     * @param orderId -
     * @return -
     */
    Observable<BaseBean> cancelOrder(String userId, String shopId, String orderId);


    /**
     * 获取订单信息
     * @param userId -
     * @param shopId -
     * @return -
     */
    Observable<OrderInfoBean> getOrderInfo(String userId, String shopId, String orderId);

    /**
     * 获取省份信息
     * @return 省份信息
     */
    Observable<ProvinceBean> getProvinceInfo();

    /**
     * 获取城市信息
     * @param provinceId 省份编码
     * @return 城市信息
     */
    Observable<CityBean> getCityInfo(String provinceId);

    /**
     * 获取区县信息
     * @param cityId 城市编码
     * @return 区县信息
     */
    Observable<TownBean> getTownInfo(String cityId);


    /**
     * 发送验证码
     * @param userPhone 电话号码
     * @return -
     */
    Observable<BaseBean> phoneMSCode(String userPhone);

    /**
     * 检查验证码是否一致
     * @param userPhone 电话号码
     * @param smsCode 验证码
     * @return -
     */
    Observable<BaseBean> checkPhoneCode(String userPhone, String smsCode);

    /**
     * 忘记密码
     * @param userPhone 电话号码
     * @param smsCode  验证码
     * @param password -
     * @param verifyPassword 第二次确认密码
     * @return -
     */
    Observable<BaseBean> forgetMPassword(String userPhone, String smsCode, String password, String verifyPassword);

    /**
     * 获取单个用户订单列表
     * @param userId -
     * @param shopId -
     * @param orderId -
     * @param orderNo -
     * @return 请求结果
     */
    Observable<OrderDetailBean> getOrderDetail(String userId, String shopId, String orderId, String orderNo);

    /**
     * 获取代售人订单列表
     * @param userId -
     * @param shopId -
     * @param type  -
     * @param nowPage -
     * @return 请求结果
     */
    Observable<OrderSellOffListBean> getSellOffOrderList(String userId, String shopId, String type, int nowPage);

    /**
     * 获取单个代售人订单列表
     * @param userId -
     * @param shopId -
     * @param orderId -
     * @param orderNo -
     * @return 请求结果
     */
    Observable<OrderDetailRetailBean> getSellOffOrderDetail(String userId, String shopId, String orderId, String orderNo);

    /**
     * 获取批发商品数据
     */
    Observable<GoodsDetailsWholesaleBean> wholesaleGoodsDetails(String shopId, String goodsId);

    /**
     * 获取寄售商品数据
     * @param shopId  -
     * @param goodsId -
     * @return -
     */
    Observable<GoodsDetailsConsignmentBean> consignmentGoodsDetails(String shopId, String goodsId);

    /**
     * 获取配送商品数据
     * @param shopId  -
     * @param goodsId -
     * @return -
     */
    Observable<GoodsDetailsDeliveryBean> deliveryGoodsDetails(String shopId, String goodsId);

    /**
     * 获取批发商品类别
     * @param shopId -
     * @return -
     */
    Observable<ClassifyBean> getGoodsTypes(String shopId);

    /**
     * 获取商品单位
     * @return -
     */
    Observable<unitListBean> getGoodUnitData();

    /**
     * 单图获取地址
     * @param userId -
     * @param shopId --
     * @param tokenList --
     * @param type  --
     * @return --
     */
    Observable<RectokenInfoBean> getRectokenInfo(String userId, String shopId, List<String> tokenList, int type);

    /**
     * 获取平台商品类别
     * @return -
     */
    Observable<PfgTypeBean> getPlatGoodType();

    /**
     * 获取订单列表
     * @param userId -
     * @param shopId -
     * @param type  请求类型
     * @param nowPage 请求页数
     * @return 请求结果
     */
    Observable<OrderAgtListBean> getAgtOrderList(String userId, String shopId, String type, int nowPage);

    /**
     * 获取商品列表
     * @param userId  -
     * @param shopId  -
     * @param regoodsId -
     * @param type    -
     * @param nowPage 请求页数
     * @return 请求结果
     */
    Observable<OrderAgtListBean> getAgtGoodsList(String userId, String shopId, String regoodsId, String type, int nowPage);

    /**
     * 获取商品列表
     * @param shopId  -
     * @param type    -
     * @param status  -
     * @param goodsTypeId -
     * @param nowPage 请求页数
     * @return 请求结果
     */
    Observable<GoodsListDataBean> getAgtGoodsListData(String shopId, String type, String status, String goodsTypeId, int nowPage);

    /**
     * 获取订单详情
     * @param userId -
     * @param shopId -
     * @param orderId -
     * @param orderNo -
     * @return 请求结果
     */
    Observable<OrderDetailConsignBean> getAgtOrderDetail(String userId, String shopId, String orderId, String orderNo);

    /**
     * 获取已发货列表
     * @param userId    -
     * @param shopId    -
     * @param type      -
     * @param nowPage   -
     * @param beginAdtime -
     * @param endAdtime -
     * @param recetownId -
     * @return -
     */
    Observable<ShipmentsBean> getShippedList(String userId, String shopId, int type, int nowPage,
                                             String beginAdtime, String endAdtime, String recetownId);

    /**
     * 获取待发货列表
     * @param userId    -
     * @param shopId    -
     * @param type      -
     * @param nowPage   -
     * @param recetownId -
     * @param beginAdtime -
     * @param endAdtime -
     * @return -
     */
    Observable<ShippingListBean> shippingList(String userId, String shopId, int type, int nowPage,
                                              String recetownId, String beginAdtime, String endAdtime);

    /**
     * 通知全部已读
     * @param userId -
     * @return -
     */
    Observable<BaseBean> notifyReadAll(String userId);

    /**
     * 获取通知小红点状态
     * @param userId -
     * @return -
     */
    Observable<MsgStateBean> notifyNewNum(String userId);

    /**
     * 获取通知列表
     * @param shopId -
     * @return -
     */
    Observable<NotificationBean> notifyList(String shopId, int nowPage);

    /**
     * 上传多张图片
     * @param imgs  -
     * @return -
     */
    Observable<UploadImgListBean> uploadPluralImg(final List<File> imgs);

    /**
     * 编辑寄售商品
     * @param userId        -
     * @param shopId        -
     * @param state         -
     * @param goodsId       -
     * @param name          -
     * @param coverImg      -
     * @param type          -
     * @param detailedType  -
     * @param unit          -
     * @param townId        -
     * @param desc          -
     * @param shopRatio     -
     * @param gactBean      -
     * @param skuBeanList   -
     * @param goodsImg      -
     * @return 异步请求
     */
    Observable<BaseBean> editConsignmentGoods(String userId, String shopId, int state, String goodsId,
                                              String name, String coverImg, String type, String detailedType,
                                              String unit, List<String> townId,
                                              String desc, String shopRatio, GactBean gactBean,
                                              List<SkuBean> skuBeanList, List<String> goodsImg);

    /**
     * 编辑配送商品
     * @param userId        -
     * @param shopId        -
     * @param state         -
     * @param goodsId       -
     * @param name          -
     * @param coverImg      -
     * @param type          -
     * @param detailedType  -
     * @param unit          -
     * @param townId        -
     * @param desc          -
     * @param sendPrice     -
     * @param sendAddPrice  -
     * @param fullNum       -
     * @param freeNum       -
     * @param skuBeanList   -
     * @param goodsImg      -
     * @param minbuynum     -
     * @return 异步请求
     */
    Observable<BaseBean> editDeliveryGoods(String userId, String shopId, int state, String goodsId,
                                           String name, String coverImg, String type, String detailedType,
                                           String unit, List<String> townId,
                                           String desc, String sendPrice, String sendAddPrice,
                                           String fullNum, String freeNum, List<SkuBean> skuBeanList,
                                           List<String> goodsImg, String minbuynum);

    /**
     * 编辑店铺
     * @param userId      -
     * @param shopId      -
     * @param busiRemark  -
     * @param shopdesc    -
     * @return -
     */
    Observable<BaseBean> updShop(String userId, String shopId, String busiRemark, String shopdesc);

    /**
     * 编辑店铺
     * @param userId  -
     * @param shopId  -
     * @param header  -
     * @return -
     */
    Observable<BaseBean> updShopLogo(String userId, String shopId, String header);

    /**
     * 面对面同意退款
     * @param userId -
     * @param shopId -
     * @return --
     */
    Observable<BaseBean> toComment(String userId, String shopId, String goodsId,
                                   String reshopId, String orderId,
                                   String remark, int star, int probity,
                                   List<String> imgList);

    /**
     * 设置推荐商品
     * @param shopid -
     * @param name  -
     * @return --
     */
    Observable<BaseBean> upGoodsTypes(String shopid, String name, String seq, int type,
                                      int status, String id);

    /**
     * 添加店铺图片
     * @param userId -
     * @param imgId -
     * @return --
     */
    Observable<BaseBean> upShopImg(String userId, String imgId, String sequence,
                                   String imgUrl, int urlType, int status, String urlValue);

    /**
     * 编辑拼团商品
     * @param userId        -
     * @param shopId        -
     * @param state         -
     * @param goodsId       -
     * @param name          -
     * @param coverImg      -
     * @param type          -
     * @param detailedType  -
     * @param unit          -
     * @param townId        -
     * @param desc          -
     * @param sendPrice     -
     * @param sendAddPrice  -
     * @param skuBeanList   -
     * @param goodsImg      -
     * @param goBean        -
     * @param minbuynum     -
     * @return 异步请求
     */
    Observable<BaseBean> editGroupGoods(String userId, String shopId, int state, String goodsId,
                                        String name, String coverImg, String type, String detailedType,
                                        String unit, List<String> townId,
                                        String desc, String sendPrice, String sendAddPrice,
                                        List<SkuBean> skuBeanList, List<String> goodsImg,
                                        GoBean goBean, String minbuynum);

    /**
     * 编辑限时商品
     * @param userId        -
     * @param shopId        -
     * @param state         -
     * @param goodsId       -
     * @param name          -
     * @param coverImg      -
     * @param type          -
     * @param detailedType  -
     * @param unit          -
     * @param townId        -
     * @param desc          -
     * @param sendPrice     -
     * @param sendAddPrice  -
     * @param skuBeanList   -
     * @param goodsImg      -
     * @param actBean       -
     * @return 异步请求
     */
    Observable<BaseBean> editLimitedGoods(String userId, String shopId, int state, String goodsId,
                                          String name, String coverImg, String type, String detailedType,
                                          String unit, List<String> townId,
                                          String desc, String sendPrice, String sendAddPrice,
                                          List<SkuBean> skuBeanList, List<String> goodsImg,
                                          ActBean actBean);

    /**
     * 编辑满减商品
     * @param userId             -
     * @param shopId             -
     * @param state              -
     * @param goodsId            -
     * @param name               -
     * @param coverImg           -
     * @param type               -
     * @param detailedType       -
     * @param unit               -
     * @param townId             -
     * @param desc               -
     * @param wsActId            -
     * @param sendPrice          -
     * @param sendAddPrice       -
     * @param skuBeanList        -
     * @param goodsImg           -
     * @param minbuynum          -
     * @return 异步请求
     */
    Observable<BaseBean> editReductionGoods(String userId, String shopId, int state, String goodsId,
                                            String name, String coverImg, String type, String detailedType,
                                            String unit, List<String> townId,
                                            String desc, String wsActId, String sendPrice,
                                            String sendAddPrice, List<SkuBean> skuBeanList,
                                            List<String> goodsImg, String minbuynum);

    /**
     * 编辑商品
     * @param userId        -
     * @param shopId        -
     * @param state         -
     * @param goodsId       -
     * @param name          -
     * @param coverImg      -
     * @param type          -
     * @param detailedType  -
     * @param unit          -
     * @param townId        -
     * @param desc          -
     * @param sendPrice     -
     * @param sendAddPrice  -
     * @param skuBeanList   -
     * @param goodsImg      -
     * @param goBean        -
     * @param minbuynum     -
     * @return 异步请求
     */
    Observable<BaseBean> editTourpGoods(String userId, String shopId, int state, String goodsId,
                                        String name, String coverImg, String type, String detailedType,
                                        String unit, List<String> townId,
                                        String desc, String sendPrice, String sendAddPrice,
                                        List<SkuBean> skuBeanList, List<String> goodsImg,
                                        GoBean goBean, String minbuynum);

    /***
     * 更新用户签名
     * @param shopId -
     * @return 请求结果
     */
    Observable<TimTokenBean> updateUserSig(String shopId);

    /**
     * 基本统计信息
     * @param shopId    -
     * @param startTime -
     * @param endTime   -
     * @param nowPage   -
     * @return String
     */
    Observable<GoodsStatisticsBean> goodsStat(String shopId, String startTime, String endTime, int nowPage);

    /**
     * 导出基本统计信息
     * @param shopId    -
     * @param startTime -
     * @param endTime   -
     * @param nowPage   -
     * @return String
     */
    Observable<GoodsStatisticsBean> exportGoodsStat(String shopId, String startTime, String endTime, int nowPage);

    /**
     * 反馈信息
     * @param userId -
     * @return -
     */
    Observable<BaseBean> feedbackInfo(String userId, String phone, String quest,
                                      String detail, List<String> imgs);

    /**
     * 获取财务统计信息
     * @param userId -
     * @param shopId -
     * @return -
     */
    Observable<RetailSalesBean> getRetailSales(String userId, String shopId, String reghopId, String reId);

    /**
     * 获取零售商订单列表
     * @param shopId -
     * @param userId -
     * @return -
     */
    Observable<RetailOrderBean> getRetailOrders(String userId, String shopId, String reghopId,
                                                String reId, String regoodsId);

    /**
     * 获取基本信息
     * @param userId -
     * @return -
     */
    Observable<BaseBean> getBase(String userId, String twonId);

    /**
     * 获取全部已发货信息
     * @param userId -
     * @param shopId -
     * @param orderNo -
     * @param nowPage -
     * @return -
     */
    Observable<OrderListBean> getOrder(String userId, String shopId, String orderNo, int nowPage);

    /**
     * 获取店铺入住申请单位
     * @return -
     */
    Observable<ShopWhdListBean> shopWhdList(String userId, String shopId, int type, int nowPage, String startTime, String endTime);

    /**
     * 商品下架
     * @param userId -
     * @return -
     */
    Observable<BaseBean> lowframeGood(String userId, String goodsId);

    /**
     * 获取商铺类型
     * @return -
     */
    Observable<ShopTypeBean> shopTypeList();

    // 添加商品
    Observable<BaseBean> continueSellOff(String userId, String shopId, SellOffGoodsBean goodsBean, List<SellOffSkuBean> skuBeans, GoodsActBean goodsActBean);

    // 子订单列表
    Observable<SubOrderBean> getSubOrders(String userId, String shopId, int nowPage);

    // 子订单详情
    Observable<SubOrdersDetailBean> getSubOrdersDetail(String userId, String shopId, String orderId, String orderNo);

    // 商铺资质
    Observable<BaseBean> sApplication(String userId, String realName, String idCardNum, String telephone, String shopPhone,
                                      String smsCode, String shopName, String shopTypeId, String detailedAddr, String creditCode,
                                      List<UpShopImgBean> shopImgs, List<UpShopImgBean> busiLicImg, String shoplogo,
                                      String supInfo, String townId);

    // 邀约商品库存
    Observable<BaseBean> closingSale(String userId, String shopId, String orderId);

    // 配送区域
    Observable<SizerBean> shippingArea(String userId, String shopId, int type, String beginAdtime, String endAdtime,
                                       String recetownId);

    // 发货
    Observable<ShippingsBean> shippings(String userId, String shopId, List<String> orderList, int nowPage);

    /**
     * 获取获取添加积分活动信息
     * @return 异步请求
     */
    Observable<FullActListBean> getActList(String shopId, int nowPage, int type);

    /**
     * 商品活动设置
     * @param userId      -
     * @param shopId      -
     * @param goodsId     -
     * @param startTime   -
     * @param endTime     -
     * @param skuBean     -
     * @return 异步请求
     */
    Observable<BaseBean> actSettings(String userId, String shopId, String goodsId, String startTime, String endTime,
                                     List<SkuLimitBean> skuBean);

    /**
     * 商品添加活动
     * @param userId  -
     * @param shopId  -
     * @param status  -
     * @param actBean -
     * @return 异步请求
     */
    Observable<BaseBean> addAct(String userId, String shopId, int status, WsActBean actBean);

    /**
     * 删除活动
     * @param userId -
     * @param shopId -
     * @param actId -
     * @return 异步请求
     */
    Observable<BaseBean> delAct(String userId, String shopId, String actId);

    /**
     * 编辑批发商品
     * @param userId        -
     * @param shopId        -
     * @param state         -
     * @param goodsId       -
     * @param name          -
     * @param coverImg      -
     * @param type          -
     * @param detailedType  -
     * @param unit          -
     * @param townId        -
     * @param desc          -
     * @param wsBean        -
     * @param skuBeanList   -
     * @param img           -
     * @return 异步请求
     */
    Observable<BaseBean> editWholesaleGoods(String userId, String shopId, int state, String goodsId,
                                            String name, String coverImg, String type, String detailedType,
                                            String unit, List<String> townId,
                                            String desc, WsBean wsBean,
                                            List<SkuBean> skuBeanList, List<String> img);

}
