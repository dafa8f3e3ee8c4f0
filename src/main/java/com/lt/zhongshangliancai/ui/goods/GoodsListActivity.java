/*
 * Shows a shop's goods of one promotion kind, chosen by the int extra "type" (0 to 5), as four
 * tabbed GoodsFragment pages, one per listing state. The post-goods button opens the upload screen
 * for that kind. onCreate reads the type before setTitleText and initView, because the header text
 * and every fragment's arguments depend on it, then getActList loads the shop's full-reduction
 * activities. That response sets actListBean, wsActId and tag, which onViewClicked and toActivity
 * read later. A RESULT_OK return for request code 1 runs getActList again so the bar shows the
 * current activity.
 */
package com.lt.zhongshangliancai.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
import com.lt.zhongshangliancai.bean.FullActListBean;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.FullReduDialogActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsCsActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsFullReduActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsGroup2Activity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsGroupActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsLimitActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsSendFullActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.TabHelper;
import com.lt.zhongshangliancai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends FragmentActivity {

    @BindView(R.id.iv_back_bg)
    ImageView ivBackBg;
    @BindView(R.id.tl_goods_condition)
    TabLayout tabLayout;
    @BindView(R.id.vp_goods_condition)
    ViewPager viewPager;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_post_goods)
    TextView tvPostGoods;
    @BindView(R.id.tv_full_redu)
    TextView tvFullRedu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.fl_full_redu)
    FrameLayout flFullRedu;
    /**
     * Tab labels in page order; entry i must line up with fragments entry i, since
     * TitlePagerAdapter receives both lists and pairs them by position.
     */
    private List<String> titles = new ArrayList<String>() {{
        add("已上架");
        add("已下架");
        add("待审核");
        add("已弃审");
    }};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays 0 when the intent has no extras, so a bare launch is treated as the first case in
     * setTitleText and toActivity.
     */
    private int type;
    private String wsActId;
    private String FullReduTime;
    private FullActListBean actListBean;
    /**
     * Set to 1 when getActList found at least one activity and to 0 when the list is empty;
     * toActivity uses it to choose between the activity dialog and the upload screen, and it is
     * also passed to FullReduDialogActivity.
     */
    private int tag = 0;
    /**
     * Held so this screen can be registered with ActivityUtils.add in onCreate.
     */
    public WeakReference<Activity> weakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        weakReference = new WeakReference<Activity>(this);
        ActivityUtils.add(weakReference);
        ButterKnife.bind(this);
        // Without extras, getExtras() returns null, so the guard avoids calling getInt on it and
        // type keeps its default.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
        }
        // setTitleText and initView both read type, so they must run after it is read; getActList
        // then fills the full-reduction bar asynchronously.
        setTitleText();
        initView();
        getActList();
    }

    private void initView() {
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Each page gets the same type but a different state, and tab positions map to states 1,
        // 2, 0 and 3, so the third tab (position 2) loads state 0.
        GoodsFragment fragment1=GoodsFragment.newInstance();
        Bundle args1 = new Bundle();
        args1.putInt("type",type);
        args1.putInt("state",1);
        fragment1.setArguments(args1);
        fragments.add(fragment1);
        GoodsFragment fragment2=GoodsFragment.newInstance();
        Bundle args2 = new Bundle();
        args2.putInt("type",type);
        args2.putInt("state",2);
        fragment2.setArguments(args2);
        fragments.add(fragment2);
        GoodsFragment fragment3=GoodsFragment.newInstance();
        Bundle args3 = new Bundle();
        args3.putInt("type",type);
        args3.putInt("state",0);
        fragment3.setArguments(args3);
        fragments.add(fragment3);
        GoodsFragment fragment4=GoodsFragment.newInstance();
        Bundle args4 = new Bundle();
        args4.putInt("type",type);
        args4.putInt("state",3);
        fragment4.setArguments(args4);
        fragments.add(fragment4);

        //tabLayout页面切换监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //当Tab选中时改变ViewPager选中页
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(getSupportFragmentManager());
        titlePagerAdapter.setFragments(fragments);
        titlePagerAdapter.setTitles(titles);
        viewPager.setAdapter(titlePagerAdapter);
        // setupWithViewPager repopulates the tab strip from the adapter and keeps tab selection
        // and page swipes in sync, so TabHelper.setTabWidth runs after it to act on the final
        // tabs.
        tabLayout.setupWithViewPager(viewPager);
        TabHelper.setTabWidth(tabLayout);
    }

    private void setTitleText() {
        // Only type 1 shows the full-reduction bar; a type outside 0 to 5 leaves the layout's
        // defaults.
        switch (type) {
            case 0:
                tvGoodsType.setText("普通商品");
                flFullRedu.setVisibility(View.GONE);
                break;
            case 1:
                tvGoodsType.setText("满减专区");
                flFullRedu.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvGoodsType.setText("满送专区");
                flFullRedu.setVisibility(View.GONE);
                break;
            case 3:
                tvGoodsType.setText("限时折扣");
                flFullRedu.setVisibility(View.GONE);
                break;
            case 4:
                tvGoodsType.setText("大众拼团");
                flFullRedu.setVisibility(View.GONE);
                break;
            case 5:
                tvGoodsType.setText("二人团");
                flFullRedu.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.iv_back_bg, R.id.tv_post_goods,R.id.fl_full_redu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_bg:
                finish();
                break;
            case R.id.tv_post_goods:
                // Posting goods and opening the activity dialog are both blocked while
                // GlobalFun.returnShopState() is false; the user gets a toast instead.
                if (GlobalFun.returnShopState()) {
                    toActivity();
                } else{
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }
                break;
            case R.id.fl_full_redu:
                if (GlobalFun.returnShopState()) {
                    Bundle bundle = new Bundle();
                    // actListBean is still null until getActList has returned a non-empty list.
                    bundle.putSerializable("bean", actListBean);
                    bundle.putInt("tag", tag);
                    // Request code 1 is the code onActivityResult checks before reloading the
                    // activity list.
                    ActivityUtils.startActivityForResult(this, FullReduDialogActivity.class, 1, bundle);
                } else{
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }
                break;
        }
    }

    private void toActivity() {
        switch (type) {
            case 0:
                ActivityUtils.startActivity(UploadGoodsCsActivity.class);
                break;
            case 1:
                // With no current activity (tag 0), the dialog opens first. Otherwise the upload
                // screen gets wsActId, the id of the first activity in the last response.
                if (tag == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", actListBean);
                    bundle.putInt("tag", tag);
                    ActivityUtils.startActivityForResult(this, FullReduDialogActivity.class, 1, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("wsActId", wsActId);
                    ActivityUtils.startActivity(UploadGoodsFullReduActivity.class, bundle);
                }
                break;
            case 2:
                ActivityUtils.startActivity(UploadGoodsSendFullActivity.class);
                break;
            case 3:
                ActivityUtils.startActivity(UploadGoodsLimitActivity.class);
                break;
            case 4:
                ActivityUtils.startActivity(UploadGoodsGroupActivity.class);
                break;
            case 5:
                ActivityUtils.startActivity(UploadGoodsGroup2Activity.class);
                break;
        }
    }
    private void getActList() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the view updates in onSuccess touch the UI safely.
        new ApiHelperImp().getActList(GlobalFun.getShopId(), 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullActListBean>() {
                    @Override
                    public void onSuccess(FullActListBean bean) {
                        // Only the first activity in the list fills wsActId, the description and
                        // the time range.
                        if (!ListUtil.isEmpty(bean.getActList())) {
                            tag = 1;
                            actListBean = bean;
                            wsActId = actListBean.getActList().get(0).getActId();
                            tvFullRedu.setText(bean.getActList().get(0).getActDes());
                            // substring(5, 16) keeps characters 5 to 15. For a value shaped like
                            // "yyyy-MM-dd HH:mm:ss" that gives "MM-dd HH:mm", so the bar reads
                            // "MM-dd HH:mm~MM-dd HH:mm". Both times must be at least 16 characters
                            // long, or substring throws StringIndexOutOfBoundsException.
                            FullReduTime = bean.getActList().get(0).getActStartTime()
                                    .substring(5, 16) + "~" + bean.getActList().get(0).getActEndTime().substring(5, 16);
                            tvTime.setText(FullReduTime);
                            tvTime.setVisibility(View.VISIBLE);
                        } else {
                            // On an empty list only tag, the text and the time's visibility
                            // change; actListBean and wsActId keep whatever an earlier response
                            // left.
                            tag = 0;
                            tvFullRedu.setText("暂无满减活动");
                            tvTime.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled or any other result skips the refresh.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            // Both places that launch FullReduDialogActivity use request code 1, so either path
            // reloads the activity list here.
            case 1:
                getActList();
                break;

        }
    }
}
