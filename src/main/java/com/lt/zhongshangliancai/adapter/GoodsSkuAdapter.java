/*
 * Binds each SKU entry to a row of item_add_sku, showing its image, spec value and stock, plus
 * zero, one or two price lines chosen by the type given at construction. The type is fixed for the
 * adapter's life, so every row in one list uses the same price layout. The delete button is
 * registered as a child click, so the hosting screen handles removal through the adapter's
 * item-child-click listener.
 */
package com.lt.zhongshangliancai.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

public class GoodsSkuAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {
    /**
     * Selects the price layout in convert; values other than 0, 1, 2, 3, 4, 5 and 10 match no
     * case.
     */
    private int type;

    public GoodsSkuAdapter(List<SkuBean> data,int type) {
        super(R.layout.item_add_sku, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean item) {
        // An empty or null image path falls back to the default drawable, so a recycled row never
        // keeps the previous SKU's picture.
        if(!TextUtils.isEmpty(item.getGoodSkuimgFile())){
            Glide.with(mContext).load(item.getGoodSkuimgFile()).into(((ImageView)helper.getView(R.id.iv_img)));
        }else {
            Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_default)).into(((ImageView)helper.getView(R.id.iv_img)));
        }
        // Only registers the view; the click reaches whatever item-child-click listener the owner
        // sets on this adapter.
        helper.addOnClickListener(R.id.tv_delete);
        TextView tvSku = helper.getView(R.id.tv_sku);
        TextView tvGoodsNum = helper.getView(R.id.tv_goods_num);
        TextView tvCurPrice = helper.getView(R.id.tv_cur_price);
        TextView tvOrigPrice = helper.getView(R.id.tv_orig_price);

        // 按类型决定价格栏的显示和文字
        switch (type){
            // Type 0 shows spec and stock only; both price views are hidden with GONE and no case
            // sets them visible again.
            case 0:
                tvSku.setText(String.format("规格:%s", item.getGoodSkuvalue1()));
                tvGoodsNum.setText(String.format("库存:%s", item.getGoodSkunum()));
                tvCurPrice.setVisibility(View.GONE);
                tvOrigPrice.setVisibility(View.GONE);
                break;
            // Type 5 labels costprice as 拼团价 and curprice as 单价, for example costprice "8" and
            // curprice "10" show 拼团价:8 and 单价:10.
            case 5:
                tvCurPrice.setText(String.format("拼团价:%s",  item.getCostprice()));
                tvOrigPrice.setText(String.format("单价:%s", item.getCurprice()));
                tvSku.setText(String.format("规格:%s", item.getGoodSkuvalue1()));
                tvGoodsNum.setText(String.format("库存:%s", item.getGoodSkunum()));
                break;
            // Type 2 shows a single 单价 line from curprice and hides the second price view.
            case 2:
                tvOrigPrice.setVisibility(View.GONE);
                tvSku.setText(String.format("规格:%s", item.getGoodSkuvalue1()));
                tvGoodsNum.setText(String.format("库存:%s", item.getGoodSkunum()));
                tvCurPrice.setText(String.format("单价:%s", item.getCurprice()));
                break;
            case 1:
                tvSku.setText(String.format("规格:%s", item.getGoodSkuvalue1()));
                tvGoodsNum.setText(String.format("库存:%s", item.getGoodSkunum()));
                Log.e(TAG, "convert: "+item.getOrigprice()+"..."+item.getCurprice() );
                // Origprice wins when present: origprice "12" and curprice "9" show 单价:12, while
                // an empty origprice falls back to 单价:9.
                if(TextUtils.isEmpty(item.getOrigprice())){
                    tvCurPrice.setText(String.format("单价:%s", item.getCurprice()));
                }else if(!TextUtils.isEmpty(item.getOrigprice())){
                    tvCurPrice.setText(String.format("单价:%s", item.getOrigprice()));
                }

                tvOrigPrice.setVisibility(View.GONE);
                break;
            case 3:
                tvSku.setText(String.format("规格:%s", item.getGoodSkuvalue1()));
                tvGoodsNum.setText(String.format("库存:%s", item.getGoodSkunum()));
                tvCurPrice.setText(String.format("活动价:%s", item.getCurprice()));
                tvOrigPrice.setText(String.format("原价:%s", item.getOrigprice()));
                break;
            case 4:
                tvSku.setText(String.format("规格:%s", item.getGoodSkuvalue1()));
                tvGoodsNum.setText(String.format("库存:%s", item.getGoodSkunum()));
                tvCurPrice.setText(String.format("活动价:%s", item.getCurprice()));
                tvOrigPrice.setText(String.format("原价:%s", item.getOrigprice()));
                break;
            // Type 10 shows curprice as 零售价 and costprice as 底价; with an unmatched type only the
            // image and delete click are set, so the text views keep their layout or recycled
            // contents.
            case 10:
                tvSku.setText(String.format("规格:%s", item.getGoodSkuvalue1()));
                tvGoodsNum.setText(String.format("库存:%s", item.getGoodSkunum()));
                tvCurPrice.setText(String.format("零售价:%s", item.getCurprice()));
                tvOrigPrice.setText(String.format("底价:%s", item.getCostprice()));
                break;
        }
    }
}
