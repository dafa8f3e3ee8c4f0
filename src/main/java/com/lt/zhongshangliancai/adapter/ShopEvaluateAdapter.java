/*
 * Binds one shop review per AppGoodsMangerBean. It shows two read-only star ratings parsed from
 * strings, the review text, the reviewer's name and a circle-cropped avatar, and a three-column
 * image grid rendered by ImgAdapter.
 */
package com.lt.zhongshangliancai.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.AppGoodsMangerBean;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;
import com.lt.zhongshangliancai.view.MyRatingBar.MyRatingBar;
import com.lt.zhongshangliancai.view.material.GridItemDecoration;

import java.util.List;

public class ShopEvaluateAdapter extends BaseQuickAdapter<AppGoodsMangerBean, BaseViewHolder> {
    public ShopEvaluateAdapter(List<AppGoodsMangerBean> data) {
        super(R.layout.item_rv_shop_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppGoodsMangerBean item) {
        MyRatingBar myRatingBar1 = helper.getView(R.id.rb_sale_evaluate);
        MyRatingBar myRatingBar2 = helper.getView(R.id.rb_faithful_degree);
        // Returning true consumes every touch, so users cannot change the displayed ratings.
        myRatingBar1.setOnTouchListener((v, event) -> true);
        myRatingBar2.setOnTouchListener((v, event) -> true);
        // Ratings arrive as strings and are parsed with Float.valueOf; for example "4.5" becomes
        // 4.5f. An empty value skips the call and keeps the recycled rating, while a non-numeric
        // value would throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getStar()))
            myRatingBar1.setRating(Float.valueOf(item.getStar()));
        if (!TextUtils.isEmpty(item.getIntegrity()))
            myRatingBar2.setRating(Float.valueOf(item.getIntegrity()));
        helper.setText(R.id.tv_appGoodsText, item.getAppGoodsText());
        helper.setText(R.id.tv_name, item.getMemberName());
        Glide.with(mContext)
                .load(item.getMemberImg())
                .apply(OptionsUtils.circleCrop())
                .into((ImageView) helper.getView(R.id.iv_memberImg));
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The 8dp grid spacing is added only once per holder, because the holder is reused on
        // every bind.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(mContext, 8), false));
        mRecyclerView.setAdapter(new ImgAdapter(item.getImgList()));
        mRecyclerView.setNestedScrollingEnabled(false);
    }
}
