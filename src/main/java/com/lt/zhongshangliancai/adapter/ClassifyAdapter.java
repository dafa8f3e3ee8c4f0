/*
 * Shows each goods category's name and sort order and registers child clicks on the edit text and
 * the delete icon, which the page receives through the adapter's child click listener with the row
 * position.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.ClassifyBean;

import java.util.List;

/**
 * 商品分类：名称、排序，"编辑"(tv_compile) 和删除(iv_delete) 走子控件点击。
 */
public class ClassifyAdapter extends BaseQuickAdapter<ClassifyBean.GoodsTypesBean, BaseViewHolder> {

    public ClassifyAdapter(List<ClassifyBean.GoodsTypesBean> data) {
        super(R.layout.item_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.GoodsTypesBean item) {
        // A null goodsTypeSeq is shown as the bare label rather than the text null.
        helper.setText(R.id.tv_classify_name, item.getGoodsTypeName())
                .setText(R.id.tv_classify_seq, String.format("排序：%s", item.getGoodsTypeSeq() == null ? "" : item.getGoodsTypeSeq()))
                .addOnClickListener(R.id.tv_compile);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
