/*
 * Shows the merchant home screen: it loads home-page data for the current user, writes shop name,
 * user name, balance and today's income into the views, and saves shop details to SPStaticUtils
 * and GlobalFun for other screens. Loading starts from onResume and from pull-to-refresh. Each
 * result replaces the cached shopName, shopId and shopImg that the share sheet later reads. Taps
 * on the bound cards arrive in onViewClicked, which opens goods lists, classify, advertising,
 * profit or deposit screens, the share sheet or the audit-time popup. The visibility flags combine
 * onActivityCreated and setUserVisibleHint so prepareFetchData acts only when the view exists and
 * the page is visible.
 */
package com.lt.zhongshangliancai.ui.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.HuiCai;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.bean.HomePageDataBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.listener.OnPopupClickListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.AdvertisingActivity;
import com.lt.zhongshangliancai.ui.activity.ClassifyActivity;
import com.lt.zhongshangliancai.ui.activity.NotificationActivity;
import com.lt.zhongshangliancai.ui.deposit.DepositActivity;
import com.lt.zhongshangliancai.ui.goods.AgtListActivity;
import com.lt.zhongshangliancai.ui.goods.GoodsListActivity;
import com.lt.zhongshangliancai.ui.profit.TotayProfitActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.PopupUtils;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ShareUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;

public class HomeFragment extends LazyFragment {
    /**
     * The view fields below are assigned by HomeFragment_ViewBinding when it binds the layout and
     * set back to null by its unbind, so they are usable only between those two calls.
     */
    TextView tvTotayEarning;//今日收益
    LinearLayout llTotayEarning;
    TextView tvAccountBalance;//账户余额
    LinearLayout llAccountBalance;
    LinearLayout llClassify;//商品分类
    LinearLayout llAdvertising;//红包广告
    LinearLayout llGeneral;//普通商品
    LinearLayout llLimit;//限时购
    LinearLayout llFullRedu;//满减红包
    LinearLayout llGroup;//拼团商品
    LinearLayout llSendFull;//满赠商品
    LinearLayout llAgt;//代理商
    LinearLayout llShop;//店铺装修
    LinearLayout llShare;//分享

    SmartRefreshLayout refresh;
    TextView shopNameTv, userNameTv;
    /**
     * Holds the audit-time popup that was last created, so showAuditTime can dismiss one that is
     * still showing before it builds another.
     */
    private PopupWindow popupWindow;
    LinearLayout llAuditTime;
    ImageView ivTime;
    TextView tvServerType;
    /**
     * shopName, shopId and shopImg are copied from each successful home-page response in saveData
     * and read later when the share button builds the share message; before the first response
     * they are null.
     */
    String shopName;
    String shopId;
    private String shopImg;
    /**
     * Marks the view as ready and tries prepareFetchData, which succeeds here only if
     * setUserVisibleHint has already reported the page as visible.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        isViewInitiated = true;
        prepareFetchData();
    }
    /**
     * Records visibility and retries prepareFetchData; the two callbacks can arrive in either
     * order, and whichever comes second finds both flags set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }
    /**
     * isDataInitiated becomes true after the first successful prepareFetchData; in this class
     * isViewInitiated and isVisibleToUser are set only by the two callbacks above.
     */
    boolean isDataInitiated;
    boolean isViewInitiated;
    boolean isVisibleToUser;
    /**
     * Both callers in this class use this overload, which forces the update, so the
     * isDataInitiated check never blocks them and setStatus runs every time the page is visible
     * with its view created.
     */
    public boolean prepareFetchData() {
        return prepareFetchData(true);
    }
    /**
     * Returns true and calls setStatus(false, true) only when the page is visible, the view is
     * created, and either no load has happened yet or forceUpdate is set. For example,
     * onActivityCreated on a hidden page returns false, and a later setUserVisibleHint(true)
     * returns true; with forceUpdate false, a second visible call would return false because
     * isDataInitiated is already true.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            Log.i("show", "HomeFragment");
            setStatus(false, true);
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void init() {
        // Load-more is disabled, so the only gesture left on this layout is pull-to-refresh.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once rather than when the request ends; the
                // request's outcome only closes the progress dialog.
                refresh.finishRefresh();
                getHomeData();
            }
        });
        // The notification and agent-goods entries are not bound fields, so their listeners are
        // attached here by looking the views up inside the refresh layout.
        refresh.findViewById(R.id.ll_notification).setOnClickListener(v -> ActivityUtils.startActivity(NotificationActivity.class));
        refresh.findViewById(R.id.ll_agt_goods).setOnClickListener(v -> ActivityUtils.startActivity(AgtListActivity.class));
    }
    @Override
    public void onResume() {
        super.onResume();
        // The reload runs on every resume, so values changed on a screen opened from here are
        // shown again when the user comes back.
        getHomeData();
    }

    /**
     * Requests home-page data for GlobalFun.getUserId() on the io scheduler and handles the result
     * on the main thread; bindToLifecycle disposes the subscription at the matching lifecycle
     * event of the fragment. Success hands the bean to saveData, and each outcome path closes the
     * progress dialog.
     */
    private void getHomeData() {
        mApiHelper.homePageData(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomePageDataBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(HomePageDataBean homePageDataBean) {
                        saveData(homePageDataBean);
                        closeProgressDialog();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // Both error callbacks only close the dialog, so the views and saved
                        // values keep what the last successful response put there.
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
     * Pushes one response into the views, the share fields, SPStaticUtils and GlobalFun, in that
     * order.
     */
    private void saveData(HomePageDataBean homePageDataBean) {
        shopImg = homePageDataBean.getShopImg();
        shopId = homePageDataBean.getShopId();
        shopName = homePageDataBean.getShopName();
        // An empty or null shop name or user name leaves the previous text in place, while balance
        // and income fall back to 0.00. For example, a balance of "12.50" shows the label on one
        // line and 12.50 on the next, and an empty balance shows 0.00.
        if (!TextUtils.isEmpty(shopName)) {
            shopNameTv.setText(shopName);
        }
        if (!TextUtils.isEmpty(homePageDataBean.getName())) {
            userNameTv.setText(homePageDataBean.getName());
        }
        if (!TextUtils.isEmpty(homePageDataBean.getBalance())) {
            tvAccountBalance.setText("账户余额\n" + homePageDataBean.getBalance());
        } else {
            tvAccountBalance.setText("账户余额\n0.00");
        }
        if (!TextUtils.isEmpty(homePageDataBean.getTodayIncome())) {
            tvTotayEarning.setText("今日收益\n" + homePageDataBean.getTodayIncome());
        } else {
            tvTotayEarning.setText("今日收益\n0.00");
        }
        //存储 shopId roleType shopName
        SPStaticUtils.put(Constants.SHOP_ID, homePageDataBean.getShopId());
        // These values are stored as returned, without the defaults used for the views: an empty
        // balance is shown as 0.00 but stored under SP_BALANCE as empty.
        SPStaticUtils.put(Constants.ROLE_TYPE, homePageDataBean.getRoleType());
        SPStaticUtils.put(Constants.SHOP_IMG, homePageDataBean.getShopImg());
        SPStaticUtils.put(Constants.SHOP_NAME, homePageDataBean.getShopName());
        SPStaticUtils.put(Constants.SP_BALANCE, homePageDataBean.getBalance());
        SPStaticUtils.put(Constants.SHOP_STATE, homePageDataBean.getShopstate());

        // refreshLoginState is called last, after the token, shop id and payment-code flag have
        // been set on GlobalFun.
        GlobalFun.setRcToken(homePageDataBean.getCustSerRcToken());
        GlobalFun.setShopId(homePageDataBean.getShopId());
        GlobalFun.setIsPaymentCode(homePageDataBean.getType());
        GlobalFun.refreshLoginState();
    }


    /**
     * Opens a bottom sheet whose close button dismisses it. Its share button downloads the shop
     * image to a file with Glide, turns it into a 240 by 240 thumbnail and passes shop name, shop
     * id and thumbnail to ShareUtils.WXshareShop.
     */
    private void showShare() {
        View v = getLayoutInflater().inflate(R.layout.dialog_share_home, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomDialogTheme);
        dialog.setContentView(v);
        dialog.show();
        DrawableTextView tv_share = v.findViewById(R.id.tv_share);
        TextView tv_finish_share = v.findViewById(R.id.tv_finish_share);
        tv_finish_share.setOnClickListener((dialog1) -> dialog.dismiss());
        tv_share.setOnClickListener((v2 -> {
            // downloadOnly with preload starts the fetch without a view target, and the listener
            // receives the downloaded file; if the download fails, onLoadFailed returns false and
            // nothing is shared.
            Glide.with(HomeFragment.this)
                    .downloadOnly()
                    .load(shopImg)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                FileInputStream fis = new FileInputStream(resource);
                                // If the file cannot be decoded, decodeStream returns null and
                                // createScaledBitmap throws; the catch below prints the trace and
                                // the share is skipped.
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                Bitmap firstBitmap = Bitmap.createScaledBitmap(bitmap, 240, 240, true);
                                // createScaledBitmap can return the same object when the size
                                // already matches, so the source is recycled only when a new
                                // bitmap was made and the thumbnail itself is never recycled.
                                if (firstBitmap != bitmap) {
                                    bitmap.recycle();
                                }
                                // The share call is posted through the HuiCai handler instead of
                                // running directly inside the Glide callback.
                                HuiCai.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        HuiCai.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.WXshareShop(getActivity(), shopName, shopId, firstBitmap);
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e){
                                e.printStackTrace();
                            }

                            // Returning false lets Glide carry on with its normal handling of the
                            // resource.
                            return false;
                        }
                    })
                    .preload();

        }));
    }


    /**
     * Click target for every view that HomeFragment_ViewBinding wires to onViewClicked; each id
     * opens one screen, dialog or popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_audit_time://审核时间
                showAuditTime();
                break;
            case R.id.tv_totay_earning://今日收益
                // Today's income and the account balance open their screens only when
                // GlobalFun.returnShopState() is true; otherwise a short toast says the action is
                // not allowed while the shop is disabled.
                if(GlobalFun.returnShopState()){
                    ActivityUtils.startActivity(TotayProfitActivity.class);
                } else {
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }
                break;
            case R.id.tv_account_balance://账户余额
                if(GlobalFun.returnShopState()){
                    ActivityUtils.startActivity(DepositActivity.class);
                } else {
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }

                break;
            case R.id.ll_classify://商品分类
                ActivityUtils.startActivity(ClassifyActivity.class);
                break;
            case R.id.ll_advertising://红包广告
                ActivityUtils.startActivity(AdvertisingActivity.class);
                break;
            case R.id.ll_general://普通商品
                // Each goods card opens GoodsListActivity with a different int under the key
                // "type"; the cards here pass 0, 3, 1, 4, 2 and 5.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                ActivityUtils.startActivity(GoodsListActivity.class, bundle1);
                break;
            case R.id.ll_limit://限时购
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 3);
                ActivityUtils.startActivity(GoodsListActivity.class, bundle2);
                break;
            case R.id.ll_full_redu://满减红包
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 1);
                ActivityUtils.startActivity(GoodsListActivity.class, bundle3);
                break;
            case R.id.ll_group://拼团商品
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 4);
                ActivityUtils.startActivity(GoodsListActivity.class, bundle4);
                break;
            case R.id.ll_send_full://满赠商品
                Bundle bundle5 = new Bundle();
                bundle5.putInt("type", 2);
                ActivityUtils.startActivity(GoodsListActivity.class, bundle5);
                break;
            case R.id.ll_agt://代理商品
                Bundle bundle6 = new Bundle();
                bundle6.putInt("type", 5);
                ActivityUtils.startActivity(GoodsListActivity.class, bundle6);
                break;
            case R.id.ll_share://分享
                showShare();
                break;
        }
    }

    /**
     * Replaces any visible audit-time popup with a new one and dims the activity window to alpha
     * 0.7 while it is shown.
     */
    private void showAuditTime() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Any click inside the popup dismisses it whatever the position; requireNonNull makes a
        // detached fragment fail here instead of further on.
        popupWindow = PopupUtils.addAuditTimePop(Objects.requireNonNull(getActivity()), 0, -DisplayUtil.dip2px(getActivity(), 80), new OnPopupClickListener() {
            @Override
            public void onPopupClick(int position, View v) {
                popupWindow.dismiss();
            }
        });
        WindowManager.LayoutParams params = Objects.requireNonNull(getActivity()).getWindow().getAttributes();                   //获取屏幕设置信息
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        // The dim is applied to the whole activity window, not to the popup, so the dismiss
        // listener must set alpha back to 1 however the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = Objects.requireNonNull(getActivity()).getWindow().getAttributes();                   //获取屏幕设置信息
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    @Override
    protected int getLayout() {
        // This layout id is what the base fragment inflates for this screen.
        return R.layout.fragment_home;
    }
}
