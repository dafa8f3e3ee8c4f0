/*
 * Binds each carousel entry of the shop home page to one row: the image loaded through Glide, the
 * carousel order, and a link line built by linkText from the entry's urltype and urlvalue. The
 * adapter reads ShopImgBean.ShopListBean items and sends nothing back; all row text is derived
 * here.
 */
package com.lt.zhongshangliancai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.ShopImgBean;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

/**
 * 店铺主页轮播图：图片、轮播顺序和链接内容（商品 / 活动 / 公告）。
 */
public class AdvertisingAdapter extends BaseQuickAdapter<ShopImgBean.ShopListBean, BaseViewHolder> {

    public AdvertisingAdapter(List<ShopImgBean.ShopListBean> data) {
        super(R.layout.item_advertising, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopImgBean.ShopListBean item) {
        // The image load is tied to the adapter's context, and OptionsUtils.transform with the
        // value 5 is applied before drawing into the row's image view.
        Glide.with(mContext).load(item.getImg()).apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_advertising_img));
        helper.setText(R.id.tv_advertising_seq, String.format("轮播顺序：%s", item.getSeq()))
                .setText(R.id.tv_advertising_link, linkText(item));
    }

    /**
     * urltype 0 链接商品，1 链接活动（urlvalue "1"~"4"），其他为公告（urlvalue 是公告内容）。
     */
    private String linkText(ShopImgBean.ShopListBean item) {
        // A null goods name is replaced by an empty string, so the row never shows the text null
        // after the label.
        if (item.getUrltype() == 0) {
            return String.format("链接商品：%s", item.getGoodsName() == null ? "" : item.getGoodsName());
        } else if (item.getUrltype() == 1) {
            // act stays empty for any urlvalue outside "1" to "4", null included, so such an entry
            // shows the activity label with nothing after it; comparing constant first keeps a
            // null urlvalue from throwing.
            String act = "";
            if ("1".equals(item.getUrlvalue())) {
                act = "组团购";
            } else if ("2".equals(item.getUrlvalue())) {
                act = "满就送";
            } else if ("3".equals(item.getUrlvalue())) {
                act = "满立减";
            } else if ("4".equals(item.getUrlvalue())) {
                act = "限时抢";
            }
            return String.format("链接活动：%s", act);
        }
        // Every urltype other than 0 and 1 lands here; for example urltype 2 shows urlvalue itself
        // as the announcement text.
        return String.format("公告：%s", item.getUrlvalue() == null ? "" : item.getUrlvalue());
    }
}
