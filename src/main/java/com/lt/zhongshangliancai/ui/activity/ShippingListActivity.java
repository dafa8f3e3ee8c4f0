/*
 * Shows a shipping summary for one town group and time window, both taken from the intent extras,
 * in two lists. The main list is filled from the shipping-list request. The second list and its
 * header frame are filled from the give-list request. Both responses go through the same grouping
 * step, which folds rows that share a goods id into one goods entry holding all their SKU rows and
 * wraps the result in a single town entry. A two-step date picker lets the user choose a start day
 * and then an end day, and finishing the second step replaces the window and repeats both
 * requests.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ShippingListAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.GiveListBean;
import com.lt.zhongshangliancai.bean.ShippingDataBean;
import com.lt.zhongshangliancai.bean.ShippingListBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.TimeUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShippingListActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.fl_hand)
    FrameLayout flHand;
    /**
     * Adapter over list for the main section; it gets the tag from the extras as its mode, while
     * mAdapter is always built with 2.
     */
    private ShippingListAdapter adapter;
    /**
     * Start and end of the query window as strings; the picker writes them as the chosen day plus
     * " 00:00:00" or " 23:59:59".
     */
    private String startTime;
    private String endTime;
    private String recetownId;
    /**
     * type and tag stay 0 when the intent has no extras; type goes into both requests, and tag
     * goes only into the main adapter.
     */
    private int type;
    private int tag;
    private TimePickerView pvDate = null;
    /**
     * Backing list of adapter; saveData clears it and then adds one town entry, so it holds zero
     * or one item.
     */
    private List<ShippingDataBean> list = new ArrayList<>();
    /**
     * Backing list of mAdapter, rebuilt by saveGiveList in the same way as list.
     */
    private List<ShippingDataBean> data = new ArrayList<>();
    private ShippingListAdapter mAdapter;
    /**
     * Grouping index for saveGiveList that maps a goods id to the entry already added for it; it
     * is cleared at the start of each rebuild.
     */
    private Map<String, ShippingDataBean.goodsBean> GoodsMap = new HashMap<>();
    /**
     * Same role for saveData; each save method clears and fills only its own map.
     */
    private Map<String, ShippingDataBean.goodsBean> goodsMap = new HashMap<>();
    /**
     * Last picked day in yyyy-MM-dd form, written by whichever picker step was confirmed.
     */
    private String timeYMD;

    @Override
    protected int getLayout() {
        return R.layout.activity_shipping_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requests are started before init() creates the adapters. This holds because the
        // results are delivered through the main-thread queue, which cannot run until onCreate
        // returns, so saveData and saveGiveList find the adapters already set.
        initData();
        init();
    }

    private void initData() {
        // Without extras the strings stay null and type and tag stay 0, and the requests are still
        // sent with those values.
        if (getIntent().getExtras() != null) {
            startTime = getIntent().getExtras().getString("startTime");
            endTime = getIntent().getExtras().getString("endTime");
            recetownId = getIntent().getExtras().getString("recetownId");
            type = getIntent().getExtras().getInt("type");
            tag = getIntent().getExtras().getInt("tag");
        }
        loadData();
        giveList();
    }


    /**
     * Sets up both lists; nested scrolling is turned off on each so they do not take nested scroll
     * events on their own inside the page.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShippingListAdapter(list, tag);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The give list always uses mode 2, whatever tag was passed in the extras.
        mAdapter = new ShippingListAdapter(data, 2);
        recycler.setAdapter(mAdapter);
        recycler.setNestedScrollingEnabled(false);


    }

    /**
     * Reloads both sections with the current startTime and endTime; the end-day step of the picker
     * calls it.
     */
    private void getData() {
        loadData();
        giveList();
    }

    /**
     * Fetches the main shipping list for the current window and town. It shows the shared loading
     * state, which onFinish, onExceptions and onFailed each stop.
     */
    private void loadData() {
        startLoading();
        // The 1 here sits where giveList passes null; otherwise both calls send the same user,
        // shop, type, town and window.
        mApiHelper.shippingList(GlobalFun.getUserId(), GlobalFun.getShopId(), type, 1, recetownId, startTime, endTime)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShippingListBean>() {
                    @Override
                    public void onSuccess(ShippingListBean shippingListBean) {
                        // A response with no goods object changes nothing on screen, so the
                        // earlier rows stay.
                        if (shippingListBean.getGoodsBean() != null) {
                            if (!ListUtil.isEmpty(shippingListBean.getGoodsBean().getGoodsList())) {
                                saveData(shippingListBean);
                            } else {
                                // An empty goods list shows the empty-order view, whose retry
                                // reloads only this request. It also hides the give section and
                                // its header, and a later giveList success with goods makes them
                                // visible again.
                                showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order), view -> loadData());
                                flHand.setVisibility(View.GONE);
                                recycler.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        // Retry from the error view and from the bad-network view repeats only
                        // this request, not giveList.
                        showLoadErrorView(e.getMessage(), view -> loadData());
                    }


                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        showBadNetWorkView(view -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * Fetches the give list for the same window and town and controls the visibility of the second
     * section; it shows no loading state.
     */
    private void giveList() {
        mApiHelper.giveList(GlobalFun.getUserId(), GlobalFun.getShopId(), type, null, recetownId, startTime, endTime)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GiveListBean>() {
                    @Override
                    public void onSuccess(GiveListBean giveListBean) {
                        if (giveListBean.getGoodsBean() != null) {
                            if (!ListUtil.isEmpty(giveListBean.getGoodsBean().getGoodsList())) {
                                saveGiveList(giveListBean);
                                flHand.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.VISIBLE);
                            } else {
                                flHand.setVisibility(View.GONE);
                                recycler.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Errors and failures here are silent, and the section keeps whatever rows and
                    // visibility it had.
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
     * Builds one town entry for mAdapter from the give-list response by grouping rows by goods id.
     * The rows arrive flat, one per SKU: rows A/s1, B/s2, A/s3 become goods A with SKUs s1 and s3,
     * then goods B with s2, in order of first appearance. The caller has already checked that
     * goodsBean and its goods list are present.
     */
    private void saveGiveList(GiveListBean giveListBean) {
        // Both the list and the index are cleared first, so a reload replaces the old rows instead
        // of appending, and goods ids from the last response are not matched.
        data.clear();
        GoodsMap.clear();


        ShippingDataBean shippingListBean = new ShippingDataBean();
        //赋值镇组信息
        shippingListBean.setTownName(giveListBean.getGoodsBean().getTownName());
        shippingListBean.setTownId(giveListBean.getGoodsBean().getTownId());


        List<GiveListBean.GoodsBean.GoodsListBean> goodsList = giveListBean.getGoodsBean().getGoodsList();


        // Holds the goods entries in first-seen order; the map only finds entries, and this list
        // fixes their order.
        List<ShippingDataBean.goodsBean> allList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            //如果map中还没有该商品
            if (!GoodsMap.containsKey(goodsList.get(i).getGoodsId())) {
                ShippingDataBean.goodsBean goodBean = new ShippingDataBean.goodsBean();
                //赋值商品信息
                goodBean.setGoodsId(goodsList.get(i).getGoodsId());
                goodBean.setGoodsname(goodsList.get(i).getGoodsname());

                List<ShippingDataBean.goodsBean.skuBean> beans = new ArrayList<>();
                ShippingDataBean.goodsBean.skuBean skuBean = new ShippingDataBean.goodsBean.skuBean();
                skuBean.setGoodSkuId(goodsList.get(i).getGoodSkuId());
                skuBean.setNum(goodsList.get(i).getNum());
                skuBean.setValue1(goodsList.get(i).getValue1());

                beans.add(skuBean);
                goodBean.setSku(beans);

                // The same object goes into allList and the map, so SKUs added later through the
                // map appear in the listed entry.
                allList.add(goodBean);
                //赋值给map
                GoodsMap.put(goodsList.get(i).getGoodsId(), goodBean);
            } else {
                //如果map中已有该商品 取出商品信息
                ShippingDataBean.goodsBean goodBean = GoodsMap.get(goodsList.get(i).getGoodsId());
                //重新封装属性信息
                ShippingDataBean.goodsBean.skuBean skuBean = new ShippingDataBean.goodsBean.skuBean();
                //赋值属性信息
                skuBean.setGoodSkuId(goodsList.get(i).getGoodSkuId());
                skuBean.setNum(goodsList.get(i).getNum());
                skuBean.setValue1(goodsList.get(i).getValue1());
                //把属性信息加入商品信息列表
                goodBean.getSku().add(skuBean);
            }
        }
        //镇组信息赋值list
        shippingListBean.setGoods(allList);
        // data holds a single town entry; its name and id come from the response's goods object,
        // not from the intent.
        data.add(shippingListBean);
        mAdapter.notifyDataSetChanged();
        if (ListUtil.isEmpty(data)) {
            flHand.setVisibility(View.GONE);
        }
    }


    /**
     * Same grouping as saveGiveList, applied to the shipping-list response and writing into list,
     * goodsMap and adapter; the example there applies here too.
     */
    private void saveData(ShippingListBean shippingListBean) {
        list.clear();
        goodsMap.clear();


        ShippingDataBean shippingListBean1 = new ShippingDataBean();
        //赋值镇组信息
        shippingListBean1.setTownName(shippingListBean.getGoodsBean().getTownName());
        shippingListBean1.setTownId(shippingListBean.getGoodsBean().getTownId());


        List<ShippingListBean.GoodsBean.GoodsListBean> goodsList = shippingListBean.getGoodsBean().getGoodsList();


        List<ShippingDataBean.goodsBean> allList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            //如果map中还没有该商品
            if (!goodsMap.containsKey(goodsList.get(i).getGoodsId())) {
                ShippingDataBean.goodsBean goodBean = new ShippingDataBean.goodsBean();
                //赋值商品信息
                goodBean.setGoodsId(goodsList.get(i).getGoodsId());
                goodBean.setGoodsname(goodsList.get(i).getGoodsname());

                List<ShippingDataBean.goodsBean.skuBean> beans = new ArrayList<>();
                ShippingDataBean.goodsBean.skuBean skuBean = new ShippingDataBean.goodsBean.skuBean();
                skuBean.setGoodSkuId(goodsList.get(i).getGoodSkuId());
                skuBean.setNum(goodsList.get(i).getNum());
                skuBean.setValue1(goodsList.get(i).getValue1());

                beans.add(skuBean);
                goodBean.setSku(beans);

                allList.add(goodBean);
                //赋值给map
                goodsMap.put(goodsList.get(i).getGoodsId(), goodBean);
            } else {
                //如果map中已有该商品 取出商品信息
                ShippingDataBean.goodsBean goodBean = goodsMap.get(goodsList.get(i).getGoodsId());
                //重新封装属性信息
                ShippingDataBean.goodsBean.skuBean skuBean = new ShippingDataBean.goodsBean.skuBean();
                //赋值属性信息
                skuBean.setGoodSkuId(goodsList.get(i).getGoodSkuId());
                skuBean.setNum(goodsList.get(i).getNum());
                skuBean.setValue1(goodsList.get(i).getValue1());
                //把属性信息加入商品信息列表
                goodBean.getSku().add(skuBean);
            }
        }
        //镇组信息赋值list
        shippingListBean1.setGoods(allList);
        list.add(shippingListBean1);
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows one step of the date-range picker. Step 1 (tag 1) sets startTime and then opens step
     * 2; step 2 sets endTime and reloads. The parameter hides the tag field, so the picker step
     * never depends on the tag from the extras.
     */
    private void setTime(int tag) {
        // Each call builds a new picker and stores it in pvDate, which the button listeners below
        // read when clicked, so they act on the picker currently shown.
        pvDate = new TimePickerBuilder(this, (date, v) -> {
            // Only the day is kept and the time part is fixed per step, so a day D becomes "D
            // 00:00:00" as the start and "D 23:59:59" as the end, covering both whole days.
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");
            if (tag == 1) {
                startTime = timeYMD + " 00:00:00";
            } else {
                endTime = timeYMD + " 23:59:59";
                // Only the end step reloads, so a start chosen in step 1 takes effect only when a
                // later step 2 is finished.
                getData();
            }
        })
                .setLayoutRes(R.layout.layout_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView title = v.findViewById(R.id.tv_title);
                        TextView cancel = v.findViewById(R.id.tv_cancel);
                        TextView complete = v.findViewById(R.id.tv_next_step);
                        // Step 1 offers cancel and next; step 2 turns its cancel button into
                        // "back" in the primary colour.
                        if (tag == 1) {
                            title.setText("统计开始时间");
                            cancel.setText("取消");
                            cancel.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
                            complete.setText("下一步");
                        } else {
                            title.setText("统计结束时间");
                            cancel.setText("上一步");
                            cancel.setTextColor(GlobalUtils.getColor(R.color.colorPrimary));
                            complete.setText("完成");
                        }

                        //拦截滚轮区域的点击
                        v.findViewById(R.id.ll_wheel).setOnClickListener(v1 -> {

                        });

                        // In step 2 this button reopens step 1 instead of only closing the picker.
                        cancel.setOnClickListener(v1 -> {
                            pvDate.dismiss();
                            if (tag == 2) {
                                setTime(1);
                            }
                        });
                        //点击完成时调用
                        complete.setOnClickListener(v1 -> {
                            // returnData runs the time-select callback above with the wheel's day.
                            // So startTime or endTime is set, and in step 2 a reload is started,
                            // before the dialog closes and before step 2 is opened.
                            pvDate.returnData();
                            pvDate.dismiss();
                            if (tag == 1) {
                                setTime(2);
                            }
                        });

                    }
                })
                .setContentTextSize(16)//滚轮文字大小
                .setLineSpacingMultiplier(2)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false)//是否循环滚动
                .isDialog(true)//是否显示为对话框样式
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvDate.show();
    }


    @OnClick({R.id.iv_finish, R.id.tv_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_select_time:
                // The time button always starts at step 1, so choosing a new window takes both
                // steps.
                setTime(1);
                break;
            default:
                break;
        }
    }
}
