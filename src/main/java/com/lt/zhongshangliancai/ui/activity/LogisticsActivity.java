/*
 * Lets the user choose how an order is shipped: either the manufacturer delivers it itself, or one
 * of a fixed list of twelve carriers shown in a RecyclerView. A tap on a carrier or on the
 * self-delivery row updates the fields that hold the current choice and the selection marks. The
 * confirm button hands those fields back to the caller as the activity result. Self-delivery is
 * the starting choice, so confirming without any tap returns it.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.LogisticsAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.LogisticsBean;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 选择物流
 */
public class LogisticsActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.fl_self_distribution)
    FrameLayout flSelfDistribution;

    private LogisticsAdapter adapter;
    private List<LogisticsBean> data = new ArrayList<>();
    /**
     * name and dname both start as the self-delivery label, and dstate starts as "0". A carrier
     * tap sets dstate to "1" and both names to the carrier's name, so dstate tells the caller
     * which kind of choice was made.
     */
    private String name = "厂家自配送";
    private String dname = "厂家自配送";
    private String dstate = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs first, so the adapter is created around data before initData fills that same
        // list.
        init();
        initData();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "选择物流";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics;
    }

    private void init(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a 5dp gap, converted to pixels and drawn in the wall color.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(GlobalFun.getContext(), 5), GlobalUtils.getColor(R.color.wall)));
        adapter = new LogisticsAdapter(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                name = data.get(position).getName();
                dstate = "1";
                dname = data.get(position).getName();
                // Exactly one carrier stays marked. With 12 carriers and a tap on position 2,
                // items 0, 1 and 3 to 11 are unmarked and item 2 is marked.
                for (int i = 0; i < data.size(); i++) {
                    if (i != position)
                        data.get(i).setSelect(false);
                    else
                        data.get(i).setSelect(true);
                }
                // The self-delivery icon is set to ic_yes here, while choosing self-delivery sets
                // it to ic_yes_blue.
                Glide.with(LogisticsActivity.this).load(R.drawable.ic_yes).into(ivSelect);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initData(){
        // Each entry pairs a carrier code with its display name. Only the name is read back when a
        // carrier is chosen.
        LogisticsBean yzpy = new LogisticsBean();
        yzpy.setCode("YZPY");
        yzpy.setName("邮政快递包裹");
        data.add(yzpy);

        LogisticsBean ems = new LogisticsBean();
        ems.setCode("EMS");
        ems.setName("EMS");
        data.add(ems);

        LogisticsBean hhtt = new LogisticsBean();
        hhtt.setCode("HHTT");
        hhtt.setName("天天快递");
        data.add(hhtt);

        LogisticsBean jd = new LogisticsBean();
        jd.setCode("JD");
        jd.setName("京东快递");
        data.add(jd);

        LogisticsBean uc = new LogisticsBean();
        uc.setCode("UC");
        uc.setName("优速快递");
        data.add(uc);

        LogisticsBean dbl = new LogisticsBean();
        dbl.setCode("DBL");
        dbl.setName("德邦快递");
        data.add(dbl);

        LogisticsBean zjs = new LogisticsBean();
        zjs.setCode("ZJS");
        zjs.setName("宅急送");
        data.add(zjs);

        LogisticsBean TNT = new LogisticsBean();
        TNT.setCode("TNT");
        TNT.setName("TNT快递");
        data.add(TNT);

        LogisticsBean UPS = new LogisticsBean();
        UPS.setCode("UPS");
        UPS.setName("UPS");
        data.add(UPS);

        LogisticsBean DHL = new LogisticsBean();
        DHL.setCode("DHL");
        DHL.setName("DHL");
        data.add(DHL);

        LogisticsBean fedex = new LogisticsBean();
        fedex.setCode("FEDEX");
        fedex.setName("FEDEX联邦(国内件）");
        data.add(fedex);

        LogisticsBean fedex_gj = new LogisticsBean();
        fedex_gj.setCode("FEDEX_GJ");
        fedex_gj.setName("FEDEX联邦(国际件）");
        data.add(fedex_gj);
    }


    @OnClick({R.id.fl_self_distribution, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_self_distribution:
                // Self-delivery restores the starting values, clears every carrier mark and shows
                // the blue icon.
                dstate = "0";
                dname = "厂家自配送";
                name = "厂家自配送";
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                Glide.with(this).load(R.drawable.ic_yes_blue).into(ivSelect);
                break;
            case R.id.tv_ok:
                // The result carries name, dname and dstate as string extras with RESULT_OK. The
                // carrier code is not among them.
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("dname", dname);
                intent.putExtra("dstate", dstate);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
