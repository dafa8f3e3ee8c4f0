/*
 * Shows two lists for a set of orders: the goods being shipped, and below them the gift goods. The
 * order ids arrive in the "orderIdList" extra. loadData and giveList then send two independent
 * requests with those ids, and saveData and saveGiveList merge the results by goodsId into list
 * and data. Each merge keeps one GoodsBean per goodsId, adds a sku entry for every incoming row
 * and sums each row's num into the bean's number. When there are no gift goods, or the gift
 * request fails, the gift section is hidden.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.GoodsInventoryAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.GiveListBean;
import com.lt.zhongshangliancai.bean.GoodsBean;
import com.lt.zhongshangliancai.bean.ShippingsBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.view.RecycleViewDivider;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *@Description: 发货商品核对清单（有赠品）
 */
public class GoodsInventoryActivity extends BaseActivity {

    private static final String TAG = "GoodsInventoryActivity";
    /**
     * The upper list, which shows list through adapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_hand)
    FrameLayout flHand;
    /**
     * The gift list, which shows data through mAdapter; it is hidden together with flHand when
     * there are no gifts.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    GoodsInventoryAdapter adapter;
    GoodsInventoryAdapter mAdapter;

    /**
     * Both adapters hold these same list instances, so the lists are filled in place with addAll
     * and never reassigned.
     */
    private List<GoodsBean> list = new ArrayList<>();//已发货商品集合
    private List<GoodsBean> data = new ArrayList<>();//赠品集合

    /**
     * Replaced by the intent extra when extras exist; otherwise it stays empty and is still sent
     * with both requests.
     */
    private ArrayList<String> orderIdList = new ArrayList<>();//选中的ids 为查询清单请求赠品数据用

    /**
     * These are two separate maps whose names differ only by case. GoodsMap groups gift rows and
     * goodsMap groups shipped rows, each keyed by goodsId.
     */
    private Map<String, GoodsBean> GoodsMap = new HashMap<>();//赠品
    private Map<String, GoodsBean> goodsMap = new HashMap<>();//已发货商品

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_inventory;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "商品清单";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initData();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The count check adds the divider only when the list has no decoration yet.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(
                    this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(this, 10), GlobalUtils.getColor(R.color.wall)));
        }
        adapter = new GoodsInventoryAdapter(list);
        recyclerView.setAdapter(adapter);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(false);
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new RecycleViewDivider(
                    this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(this, 10), GlobalUtils.getColor(R.color.wall)));
        }
        mAdapter = new GoodsInventoryAdapter(data);
        recycler.setAdapter(mAdapter);
    }

    /**
     * The extra is cast unchecked to ArrayList<String>. Both requests then start at once and may
     * complete in either order.
     */
    private void initData() {
        if (getIntent().getExtras() != null) {
            orderIdList = (ArrayList<String>) getIntent().getExtras().getSerializable("orderIdList");
        }
        loadData();
        giveList();
    }

    /**
     * 商品数量统计(商家)
     */
    private void loadData() {
        // Only this request opens the progress dialog; its own callbacks close it.
        showProgeressDialog("正在加载,请稍后...");
        mApiHelper.shippings(
                GlobalFun.getUserId(),
                GlobalFun.getShopId(),
                orderIdList,
                1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShippingsBean>() {
                    @Override
                    public void onSuccess(ShippingsBean bean) {
                        // An empty result shows the empty-state view and hides flHand and
                        // recycler; nothing in this class makes them visible again afterwards.
                        if (!ListUtil.isEmpty(bean.getGoodsList())) {
                            saveData(bean);
                        }else {
                            showNoContentView(GlobalUtils.getString(R.string.no_content_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods), view -> {
                            });
                            flHand.setVisibility(View.GONE);
                            recycler.setVisibility(View.GONE);
                        }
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
     * 赠送条件列表
     */
    private void giveList() {
        // Runs alongside loadData and sends the same order ids; the other arguments are fixed
        // values passed as they stand.
        mApiHelper.giveList(
                GlobalFun.getUserId(),
                GlobalFun.getShopId(),
                -1,
                orderIdList,
                null,
                null,
                null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GiveListBean>() {
                    @Override
                    public void onSuccess(GiveListBean bean) {
                        if (!ListUtil.isEmpty(bean.getGoodsList())) {
                            saveGiveList(bean);
                        } else {
                            flHand.setVisibility(View.GONE);
                            recycler.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // Closes the progress dialog that loadData opened, even though this
                        // request did not open it.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure the gift section is hidden, just as for an empty result.
                        flHand.setVisibility(View.GONE);
                        recycler.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    /**
     * 赠品
     *
     * @param data
     */
    private void saveGiveList(GiveListBean data) {
        // Groups gift rows by goodsId. For example, rows A (num 2, value1 red) and A (num 3,
        // value1 blue) become one bean with two sku entries and number 5.
        List<GoodsBean> tempdata = new ArrayList<>();
        for (int i = 0; i < data.getGoodsList().size(); i++) {
            // The first row for an id creates the bean and registers it in GoodsMap; later rows
            // with that id extend the same bean.
            if (!GoodsMap.containsKey(data.getGoodsList().get(i).getGoodsId())) {
                int totalNumber = 0;
                totalNumber += data.getGoodsList().get(i).getNum();
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setGoodsId(data.getGoodsList().get(i).getGoodsId());
                goodsBean.setGoodsimg(data.getGoodsList().get(i).getGoodsimg());
                goodsBean.setGoodsname(data.getGoodsList().get(i).getGoodsname());
                GoodsBean.sku sku;
                List<GoodsBean.sku> skuList = new ArrayList<>();
                sku = new GoodsBean.sku();//实例化内部类对象
                sku.setNum(data.getGoodsList().get(i).getNum());
                sku.setValue1(data.getGoodsList().get(i).getValue1());
                skuList.add(sku);
                goodsBean.setSkuList(skuList);
                goodsBean.setNumber(totalNumber);
                tempdata.add(goodsBean);
                GoodsMap.put(data.getGoodsList().get(i).getGoodsId(), goodsBean);
            } else {
                GoodsBean goodsBean = GoodsMap.get(data.getGoodsList().get(i).getGoodsId());
                GoodsBean.sku sku = new GoodsBean.sku();
                sku.setNum(data.getGoodsList().get(i).getNum());
                sku.setValue1(data.getGoodsList().get(i).getValue1());
                goodsBean.getSkuList().add(sku);
                goodsBean.setNumber(goodsBean.getNumber() + data.getGoodsList().get(i).getNum());
            }
        }
        // tempdata is rebuilt from GoodsMap values, so the shown order follows HashMap iteration
        // rather than response order. The beans gathered in the loop are the same objects held in
        // the map.
        tempdata = new ArrayList<GoodsBean>(GoodsMap.values());
        // Appended to data, the list mAdapter already holds, and then the adapter is told to
        // redraw.
        this.data.addAll(tempdata);
        mAdapter.notifyDataSetChanged();
        // Only flHand is hidden here when no gifts were merged.
        if (ListUtil.isEmpty(this.data)) {
            flHand.setVisibility(View.GONE);
        }
    }

    /**
     * 已发货商品数据
     */
    private void saveData(ShippingsBean data) {
        // Uses the same grouping as saveGiveList but into goodsMap, without building a temporary
        // list inside the loop.
        for (int i = 0; i < data.getGoodsList().size(); i++) {
            if (!goodsMap.containsKey(data.getGoodsList().get(i).getGoodsId())) {
                int totalNumber = 0;
                totalNumber += data.getGoodsList().get(i).getNum();
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setGoodsId(data.getGoodsList().get(i).getGoodsId());
                goodsBean.setGoodsimg(data.getGoodsList().get(i).getGoodsimg());
                goodsBean.setGoodsname(data.getGoodsList().get(i).getGoodsname());
                GoodsBean.sku sku;
                List<GoodsBean.sku> skuList = new ArrayList<>();
                sku = new GoodsBean.sku();//实例化内部类对象
                sku.setNum(data.getGoodsList().get(i).getNum());
                sku.setValue1(data.getGoodsList().get(i).getValue1());
                skuList.add(sku);
                goodsBean.setSkuList(skuList);
                goodsBean.setNumber(totalNumber);
                goodsMap.put(data.getGoodsList().get(i).getGoodsId(), goodsBean);
            } else {
                GoodsBean goodsBean = goodsMap.get(data.getGoodsList().get(i).getGoodsId());
                GoodsBean.sku sku = new GoodsBean.sku();
                sku.setNum(data.getGoodsList().get(i).getNum());
                sku.setValue1(data.getGoodsList().get(i).getValue1());
                goodsBean.getSkuList().add(sku);
                // number keeps a running total of num over every row with this goodsId.
                goodsBean.setNumber(goodsBean.getNumber() + data.getGoodsList().get(i).getNum());
            }
        }
        // The order follows goodsMap iteration, not the response order.
        List<GoodsBean> tempdata = new ArrayList<GoodsBean>(goodsMap.values());
        list.addAll(tempdata);
        adapter.notifyDataSetChanged();
    }
}
