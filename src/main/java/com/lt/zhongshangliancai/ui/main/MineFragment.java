/*
 * Shows a shop owner's account page: shop logo, name, status, balance, order-count badges, cache
 * size and app version. It also routes taps to order lists and settings screens. Loading runs
 * through initData, which reads the cache size and sends three independent requests (shop info,
 * home data, version); their results land on the main thread and are written to both the views and
 * SPStaticUtils preferences, and the balance and logo are read back from those preferences. init
 * registers with EventBus and triggers the first load, pull-to-refresh repeats it, and login or
 * order-list events rerun all or part of it. A logo change is a two-step chain: the picked image
 * is uploaded, then the returned URL is saved as the new logo, with activity results arriving
 * through the public doSomething and changeShopImg methods keyed by request codes 100 and 200.
 */
package com.lt.zhongshangliancai.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.HomePageDataBean;
import com.lt.zhongshangliancai.bean.ShopInfoBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.bean.VersionBean;
import com.lt.zhongshangliancai.bean.event.LoginStateEvent;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.AboutActivity;
import com.lt.zhongshangliancai.ui.activity.AccountActivity;
import com.lt.zhongshangliancai.ui.activity.FeedbackActivity;
import com.lt.zhongshangliancai.ui.activity.MyCustomerActivity;
import com.lt.zhongshangliancai.ui.deposit.DepositActivity;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.ui.order.consign.OrderConsignActivity;
import com.lt.zhongshangliancai.ui.order.retail.OrderRetailActivity;
import com.lt.zhongshangliancai.ui.order.shop.ShopClearingActivity;
import com.lt.zhongshangliancai.ui.order.tradition.OrderTraditionActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.CacheClear;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.OptionsUtils;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.utils.VersionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends LazyFragment {
    /**
     * Set once the host activity is created. Together with isVisibleToUser it gates
     * prepareFetchData, because the visibility hint can arrive before or after the view exists.
     */
    boolean isViewInitiated;
    /**
     * Latest value passed to setUserVisibleHint. It starts false, so nothing is fetched until the
     * page is first reported visible.
     */
    boolean isVisibleToUser;
    /**
     * Becomes true on the first successful prepareFetchData and is never reset here. It only
     * matters when forceUpdate is false.
     */
    boolean isDataInitiated;

    ImageView ivMineShopImg;
    TextView ivMineType;
    TextView tvMineShopName;
    TextView tvMineShopId;
    TextView tvSettleAccountsNum;
    TextView tvDeposit;
    TextView tvWaitGrouping;
    TextView tvWaitShipments;
    TextView tvWaitGet;
    TextView tvWaitEvaluate;
    TextView tvAfterSale;
    TextView tvAllTraditionOrder;
    TextView tvWaitAudit;
    TextView tvWaitSendGoods;
    TextView tvWaitGetGoods;
    TextView tvWaitSettlement;
    TextView tvWaitHandle;
    TextView tvAllConsignOrder;
    TextView tvWaitPay;
    TextView tvWaitClaimGoods;
    TextView tvWaitAppraise;
    TextView tvDrawback;
    TextView tvAllRetailOrder;
    TextView tvWaitGroupingNum;
    TextView tvWaitShipmentsNum;
    TextView tvWaitGetNum;
    TextView tvWaitEvaluateNum;
    TextView tvAfterSaleNum;
    TextView tvWaitAuditNum;
    TextView tvWaitSendGoodsNum;
    TextView tvWaitGetGoodsNum;
    TextView tvWaitSettlementNum;
    TextView tvWaitHandleNum;
    TextView tvWaitPayNum;
    TextView tvWaitClaimGoodsNum;
    TextView tvWaitAppraiseNum;
    TextView tvDrawbackNum;
    TextView tvCache;
    TextView tvVersion;
    LinearLayout llCustomerService;
    LinearLayout llClearCache;
    LinearLayout llVersionUpdate;
    TextView tvLogout;
    ImageView ivSet;
    LinearLayout llGetDeposit;
    LinearLayout llFeedback;
    /**
     * Pull-to-refresh container. init disables load-more, so only its refresh callback is live.
     */
    SmartRefreshLayout refresh;
    TextView ivSettleAccounts;

    /**
     * String form of the installed version code. It is set in init and compared as text with the
     * server's version number in getVersion, and it stays null if reading it throws.
     */
    private String versionCode = null;
    /**
     * Download address, kept from getVersion only when the server's version number differs from
     * the installed one.
     */
    private String versionUrl = null;
    /**
     * Logo URL that changeShopImg re-reads from preferences before reloading the image.
     */
    private String mShopImg;
    /**
     * True when the last version check found a different server version number, and false when the
     * numbers matched. It stays false until a check succeeds.
     */
    private boolean isUpdataVersionUrl;
    /**
     * Last balance string read from SPStaticUtils. It is refreshed from the cache in init and
     * again after each home-data response.
     */
    private String balance;
    private String checkstate;
    private String shopstate;

    /**
     * Reused upload list. doSomething clears it and adds one file each time, so each upload
     * started there sends exactly one image.
     */
    private List<File> imgFile = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Marks the view ready and tries a fetch. If the page is already visible, this is the call
     * that triggers the fetch.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    /**
     * Records visibility and tries a fetch. Example: a true hint arriving first finds
     * isViewInitiated false, so prepareFetchData returns false until onActivityCreated repeats the
     * check. A later false hint also makes it return false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    /**
     * Forces the update, so every call made while the page is visible and initiated goes ahead,
     * even after the first load. isDataInitiated does not guard this path.
     */
    public boolean prepareFetchData() {
        return prepareFetchData(true);
    }

    /**
     * Runs setStatus(false, true) and returns true only when the page is visible, the view is
     * ready, and either no data has loaded yet or forceUpdate is set. Otherwise it does nothing
     * and returns false.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            setStatus(false, true);
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Sets LazyFragment's isPrepared flag on every resume, not just the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
    }

    /**
     * Does the one-time setup, shows cached values, then starts the first network load.
     */
    @Override
    protected void init() {
        // Guarded because EventBus throws if the same subscriber registers twice. onDestroy undoes
        // this behind a matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cached balance is shown at once, so the field is filled before getHomeData answers.
        // A missing or empty value shows 0; anything else is formatted by GlobalUtils.getPrice.
        balance = SPStaticUtils.getString(Constants.SP_BALANCE);
        if (!TextUtils.isEmpty(balance)) {
            tvDeposit.setText(GlobalUtils.getPrice(balance));
        } else {
            tvDeposit.setText("0");
        }
        // A failure here is only logged and leaves versionCode null.
        try {
            versionCode = String.valueOf(VersionUtils.getAppVersionCode(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only pull-to-refresh is used; the empty onLoadMore callback cannot fire while load-more
        // is disabled.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initData only starts asynchronous requests, so finishRefresh runs right after
                // they are sent. The spinner therefore ends before any result arrives.
                initData();
                refresh.finishRefresh();
            }
        });
        initData();
    }

    /**
     * Shared reload path for init, pull-to-refresh and a login event. The cache size is read
     * first, and a failure there is only logged so the three requests still go out. The requests
     * run independently and may finish in any order.
     */
    private void initData() {
        try {
            tvCache.setText(String.valueOf(CacheClear.getCacheSize(new File(GlobalFun.sCachePath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getShopInfo();
        getHomeData();
        getVersion();
    }

    /**
     * Fetches home-page data for the current user, of which only the balance is used. Errors,
     * start and finish are ignored, so the last shown balance stays in place when the call fails.
     */
    private void getHomeData() {
        mApiHelper.homePageData(GlobalFun.getUserId())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomePageDataBean>() {
                    @Override
                    public void onSuccess(HomePageDataBean bean) {
                        // The balance is stored first and then read back, so the field and the
                        // cache hold the same value. init shows that value on the next launch
                        // before the network answers.
                        SPStaticUtils.put(Constants.SP_BALANCE, bean.getBalance());
                        balance = SPStaticUtils.getString(Constants.SP_BALANCE);
                        if (!TextUtils.isEmpty(balance)) {
                            tvDeposit.setText(GlobalUtils.getPrice(balance));
                        } else {
                            tvDeposit.setText("0");
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Loads shop details and order counts for the current user and shop. A progress dialog shows
     * from onStart until any outcome, and saveData does all the view updates.
     */
    private void getShopInfo() {
        mApiHelper.getShopInfo(GlobalFun.getUserId(), GlobalFun.getShopId())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopInfoBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(ShopInfoBean bean) {
                        saveData(bean);
                        closeProgressDialog();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Checks the server's latest version. On success, a matching version number shows the server's
     * version name; a different one shows a generic version string from resources and keeps the
     * update URL. Failures change nothing.
     */
    private void getVersion() {
        mApiHelper.getVersion()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        // The view may be gone when the response arrives, so the label is touched
                        // only while it is still bound.
                        if (tvVersion != null) {
                            tvVersion.setText(bean.getVersionName());
                            // Plain string equality: an installed code of 12 matches a server
                            // value of "12" but not "12.0", and a mismatch takes the update
                            // branch.
                            if (versionCode.equals(bean.getVersionNumber())) {
                                tvVersion.setText(bean.getVersionName());
                                isUpdataVersionUrl = false;
                            } else {
                                tvVersion.setText(GlobalUtils.getString(R.string.version));
                                isUpdataVersionUrl = true;
                                versionUrl = bean.getUpdataAddress();
                            }
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Uploads the picked logo file. On success, the first returned URL goes to updShopLogo, so the
     * logo changes only after both requests succeed.
     */
    private void uploadPluralImg(List<File> file) {
        mApiHelper.uploadPluralImg(file)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean bean) {
                        updShopLogo(bean.getImgUrllist().get(0));
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Saves imglogo as the shop logo on the server. Only after success is the cached SHOP_IMG
     * replaced and the circular image reloaded, so a failed call leaves the old logo both visible
     * and cached.
     */
    private void updShopLogo(String imglogo) {
        mApiHelper.updShopLogo(GlobalFun.getUserId(), GlobalFun.getShopId(), imglogo)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("修改成功");
                        // Removes and then puts the new URL, the same way saveData writes this
                        // key.
                        SPStaticUtils.remove(Constants.SHOP_IMG);
                        SPStaticUtils.put(Constants.SHOP_IMG, imglogo);
                        Glide.with(MineFragment.this)
                                .load(imglogo)
                                .apply(OptionsUtils.circleCrop())
                                .into(ivMineShopImg);
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Applies a shop-info response. It stores both state codes, sets the status label, then fills
     * the logo, name, ID and order badges. The two states are stored before the status check, so
     * even the rejection branch that signs out leaves them saved.
     */
    private void saveData(ShopInfoBean bean) {
        SPStaticUtils.put(Constants.CHECK_STATE, bean.getShopBean().getShopCheckState());
        SPStaticUtils.put(Constants.SHOP_STATE, bean.getShopBean().getShopState());
        // Status label choice: shop state 0 with check state 1, 2 or anything else gives three
        // different labels, and any non-zero shop state gives a fourth. Example: shop state 0 with
        // check state 1 shows the first label, while shop state 5 shows the last whatever the
        // check state.
        if (bean.getShopBean().getShopState() == 0) {
            if (bean.getShopBean().getShopCheckState() == 1) {
                ivMineType.setText("营业中");
            } else if (bean.getShopBean().getShopCheckState() == 2) {
                // A rejected shop closes every activity, clears the login and opens the login
                // screen. finishAll runs before startActivity so the new login screen is not
                // closed with the rest. Nothing more of the signed-out shop is shown.
                ivMineType.setText("已弃审");
                ToastUtils.showShort("店铺审核未通过，请重新申请");
                ActivityUtils.finishAll();
                GlobalFun.logout();
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            } else {
                ivMineType.setText("审核中");
            }
        } else {
            ivMineType.setText("已停用");
        }

        // Reached only when the shop was not rejected, so the phone, logo, name and badges are
        // written only for a shop that stays signed in.
        SPStaticUtils.put(Constants.USER_PHONE, bean.getShopBean().getTelephone());

        ShopInfoBean.ShopBean shopBean = bean.getShopBean();
        ShopInfoBean.StataBean stataBean = bean.getStataBean();

        Glide.with(this)
                .load(shopBean.getSmallLogoUrl())
                .apply(OptionsUtils.circleCrop())
                .into(ivMineShopImg);
        // The logo URL is cached so that changeShopImg can reload it after the account screen
        // returns.
        SPStaticUtils.remove(Constants.SHOP_IMG);
        SPStaticUtils.put(Constants.SHOP_IMG, shopBean.getSmallLogoUrl());
        tvMineShopName.setText(shopBean.getShopName());
        // Shows only the last six characters of the shop ID. For example, an ID ending in 123456
        // shows 123456 after the label.
        tvMineShopId.setText(String.format("店铺ID:%s", GlobalFun.getShopId().substring(GlobalFun.getShopId().length() - 6)));

        // Each badge below follows one rule: it is hidden for "0" or an empty string and otherwise
        // shows the server's text. Example: "3" shows 3, while "0" hides the badge.
        if (!stataBean.getWsc1Num().equals("0") && !stataBean.getWsc1Num().equals("")) {
            tvWaitGroupingNum.setText(stataBean.getWsc1Num());
            tvWaitGroupingNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitGroupingNum.setVisibility(View.GONE);
        }

        if (!stataBean.getWsc2Num().equals("0") && !stataBean.getWsc2Num().equals("")) {
            tvWaitShipmentsNum.setText(stataBean.getWsc2Num());
            tvWaitShipmentsNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitShipmentsNum.setVisibility(View.GONE);
        }

        if (!stataBean.getWsc3Num().equals("0") && !stataBean.getWsc3Num().equals("")) {
            tvWaitGetNum.setText(stataBean.getWsc3Num());
            tvWaitGetNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitGetNum.setVisibility(View.GONE);
        }

        if (!stataBean.getWsc4Num().equals("0") && !stataBean.getWsc4Num().equals("")) {
            tvWaitEvaluateNum.setText(stataBean.getWsc4Num());
            tvWaitEvaluateNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitEvaluateNum.setVisibility(View.GONE);
        }

        if (!stataBean.getWsc5Num().equals("0") && !stataBean.getWsc5Num().equals("")) {
            tvAfterSaleNum.setText(stataBean.getWsc5Num());
            tvAfterSaleNum.setVisibility(View.VISIBLE);
        } else {
            tvAfterSaleNum.setVisibility(View.GONE);
        }

        // From this badge on, each count is also null-checked, so a missing field hides its badge
        // instead of being compared.
        if (stataBean.getCstrNum() != null && !stataBean.getCstrNum().equals("0") && !stataBean.getCstrNum().equals("")) {
            tvWaitAuditNum.setText(stataBean.getCstrNum());
            tvWaitAuditNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitAuditNum.setVisibility(View.GONE);
        }

        if (stataBean.getWscNum1() != null && !stataBean.getWscNum1().equals("0") && !stataBean.getWscNum1().equals("")) {
            tvWaitSendGoodsNum.setText(stataBean.getWscNum1());
            tvWaitSendGoodsNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitSendGoodsNum.setVisibility(View.GONE);
        }
        if (stataBean.getWscNum2() != null && !stataBean.getWscNum2().equals("0") && !stataBean.getWscNum2().equals("")) {
            tvWaitGetGoodsNum.setText(stataBean.getWscNum2());
            tvWaitGetGoodsNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitGetGoodsNum.setVisibility(View.GONE);
        }

        if (stataBean.getCodNum() != null && !stataBean.getCodNum().equals("0") && !stataBean.getCodNum().equals("")) {
            tvWaitSettlementNum.setText(stataBean.getCodNum());
            tvWaitSettlementNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitSettlementNum.setVisibility(View.GONE);
        }
        if (stataBean.getAsNum() != null && !stataBean.getAsNum().equals("0") && !stataBean.getAsNum().equals("")) {
            tvWaitHandleNum.setText(stataBean.getAsNum());
            tvWaitHandleNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitHandleNum.setVisibility(View.GONE);
        }

        if (stataBean.getMs1Num() != null && !stataBean.getMs1Num().equals("0") && !stataBean.getMs1Num().equals("")) {
            tvWaitPayNum.setText(stataBean.getMs1Num());
            tvWaitPayNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitPayNum.setVisibility(View.GONE);
        }
        if (stataBean.getMs2Num() != null && !stataBean.getMs2Num().equals("0") && !stataBean.getMs2Num().equals("")) {
            tvWaitClaimGoodsNum.setText(stataBean.getMs2Num());
            tvWaitClaimGoodsNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitClaimGoodsNum.setVisibility(View.GONE);
        }

        if (stataBean.getMs3Num() != null && !stataBean.getMs3Num().equals("0") && !stataBean.getMs3Num().equals("")) {
            tvWaitAppraiseNum.setText(stataBean.getMs3Num());
            tvWaitAppraiseNum.setVisibility(View.VISIBLE);
        } else {
            tvWaitAppraiseNum.setVisibility(View.GONE);
        }

        if (stataBean.getMs4Num() != null && !stataBean.getMs4Num().equals("0") && !stataBean.getMs4Num().equals("")) {
            tvDrawbackNum.setText(stataBean.getMs4Num());
            tvDrawbackNum.setVisibility(View.VISIBLE);
        } else {
            tvDrawbackNum.setVisibility(View.GONE);
        }

    }

    /**
     * Unregisters so that events stop reaching a destroyed fragment. The check pairs with the one
     * in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because initData updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateEvent event) {
        // A sign-out has no session left to load with.
        if (event.isLogin()) {
            initData();
        }
    }

    /**
     * Only forwards to the superclass. This fragment handles results through doSomething and
     * changeShopImg, which are public so a caller can pass results on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles a result by request code and acts only on 100. That is the same code handed to
     * PictureSelectorUtils.getRatioImg when the shop image is tapped.
     */
    public void doSomething(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // cropped image picked for the shop logo
            case 100:
                List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and the file uploaded is its compressed
                // path, not the original.
                File file = new File(picList.get(0).getCompressPath());
                imgFile.clear();
                imgFile.add(file);
                uploadPluralImg(imgFile);
                break;
        }
    }


    /**
     * Routes taps by view id. The deposit and logo actions first check GlobalFun.returnShopState()
     * and show a toast instead when it returns false. Order shortcuts open one of three order
     * screens, passing an int "type" extra whose meaning is defined by those screens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_customer_service:
                ActivityUtils.startActivity(MyCustomerActivity.class);
                break;
            case R.id.ll_clear_cache:
                // Clearing runs only on the confirm button. The internal cache and the custom
                // cache directory are both emptied, then the size is read again so tvCache shows
                // the new value.
                DialogUtils.createDialog(getContext(), "是否清理缓存？",
                        (dialog, which) -> {
                            CacheClear.cleanInternalCache(getContext());
                            CacheClear.cleanCustomCache(GlobalFun.sCachePath);
                            try {
                                tvCache.setText(String.valueOf(CacheClear.getCacheSize(new File(GlobalFun.sCachePath))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();


                break;
            case R.id.iv_set:
            case R.id.tv_mine_shop_name:
                // Request code 200 is the code changeShopImg checks before reloading the logo.
                ActivityUtils.startActivityForResult(getActivity(), AccountActivity.class, 200);
                break;
            case R.id.ll_get_deposit:
                if (GlobalFun.returnShopState()) {
                    ActivityUtils.startActivity(DepositActivity.class);
                } else {
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }

                break;
            case R.id.ll_feedback:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
            case R.id.iv_mine_shop_img:
                if (GlobalFun.returnShopState()) {
                    // The last argument, 100, matches the case that doSomething handles, so a
                    // picked image is uploaded once the result is passed on.
                    PictureSelectorUtils.getRatioImg(getActivity(), 300, 300, 100);
                } else {
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }
                break;
            case R.id.ll_about_us:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
            case R.id.tv_logout:
                ToastUtils.showShort("退出登录");
                // Activities are closed before the login screen starts, so it survives. The logout
                // event is posted last; this fragment's own handler loads nothing on it.
                ActivityUtils.finishAll();
                ActivityUtils.startActivity(LoginActivity.class);
                GlobalFun.logout();
                EventBus.getDefault().post(new LoginStateEvent(false));
                break;
            // Type values differ per screen. This screen gets 2, 3, 4, 5 and 7, the consign screen
            // gets 1 to 5, and the retail screen gets 1 to 4, so a value cannot be copied from one
            // screen to another.
            case R.id.tv_wait_grouping:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivityUtils.startActivity(OrderTraditionActivity.class, bundle);
                break;
            case R.id.tv_wait_shipments:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                ActivityUtils.startActivity(OrderTraditionActivity.class, bundle);
                break;
            case R.id.tv_wait_get:
                bundle = new Bundle();
                bundle.putInt("type", 4);
                ActivityUtils.startActivity(OrderTraditionActivity.class, bundle);
                break;
            case R.id.tv_wait_evaluate:
                bundle = new Bundle();
                bundle.putInt("type", 5);
                ActivityUtils.startActivity(OrderTraditionActivity.class, bundle);
                break;
            case R.id.tv_after_sale:
                bundle = new Bundle();
                bundle.putInt("type", 7);
                ActivityUtils.startActivity(OrderTraditionActivity.class, bundle);
                break;
            case R.id.tv_all_tradition_order:
                bundle = new Bundle();
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(OrderTraditionActivity.class);
                break;
            case R.id.tv_wait_audit:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(OrderConsignActivity.class, bundle);
                break;
            case R.id.tv_wait_send_goods:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivityUtils.startActivity(OrderConsignActivity.class, bundle);
                break;
            case R.id.tv_wait_get_goods:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                ActivityUtils.startActivity(OrderConsignActivity.class, bundle);
                break;
            case R.id.tv_wait_settlement:
                bundle = new Bundle();
                bundle.putInt("type", 4);
                ActivityUtils.startActivity(OrderConsignActivity.class, bundle);
                break;
            case R.id.tv_wait_handle:
                bundle = new Bundle();
                bundle.putInt("type", 5);
                ActivityUtils.startActivity(OrderConsignActivity.class, bundle);
                break;
            case R.id.tv_all_consign_order:
                ActivityUtils.startActivity(OrderConsignActivity.class);
                break;
            case R.id.tv_wait_pay:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(OrderRetailActivity.class, bundle);
                break;
            case R.id.tv_wait_claim_goods:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivityUtils.startActivity(OrderRetailActivity.class, bundle);
                break;
            case R.id.tv_wait_appraise:
                bundle = new Bundle();
                bundle.putInt("type", 4);
                ActivityUtils.startActivity(OrderRetailActivity.class, bundle);
                break;
            case R.id.tv_drawback:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                ActivityUtils.startActivity(OrderRetailActivity.class, bundle);
                break;
            case R.id.tv_all_retail_order:
                ActivityUtils.startActivity(OrderRetailActivity.class);
                break;
            case R.id.tv_settle_accounts:
                ActivityUtils.startActivity(ShopClearingActivity.class);
                break;
        }
    }

    //修改店铺图标后更新img
    public void changeShopImg(int requestCode) {
        // Only code 200, from the account screen, reloads the logo. The URL comes from the
        // SHOP_IMG preference, and the load is skipped while the fragment has no activity.
        if (requestCode == 200) {
            mShopImg = SPStaticUtils.getString(Constants.SHOP_IMG);
            if (getActivity() != null) {
                Glide.with(getActivity())
                        .load(mShopImg)
                        .apply(OptionsUtils.circleCrop())
                        .into(ivMineShopImg);
            }
        }
    }

    /**
     * Refetches shop info, and with it the order badges, when an order list reports a change. The
     * balance and version are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataEvent(UpOrderListDataEvent event) {
        if (event.isUpData()) {
            getShopInfo();
        }
    }
}
