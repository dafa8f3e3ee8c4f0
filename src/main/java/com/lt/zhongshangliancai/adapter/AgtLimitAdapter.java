/*
 * Rows for a limited-time sale: each shows a SkuBean's spec value and its retail price formatted
 * by GlobalUtils.getPrice, plus an EditText for the sale price. One LimitPriceWatcher per recycled
 * EditText, kept in the view's tag, writes the typed text into the bean currently bound to that
 * row.
 */
package com.lt.zhongshangliancai.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.view.MoneyInputFilter;

import java.util.List;

/**
 * 限时抢购设置的规格行：规格、零售价，抢购价可直接输入。
 * 输入的抢购价实时写回本行的 SkuBean（limitprice），提交时页面从同一列表读取。
 */
public class AgtLimitAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {

    public AgtLimitAdapter(List<SkuBean> data) {
        super(R.layout.item_agt_limit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean item) {
        helper.setText(R.id.tv_agt_limit_value, item.getGoodSkuvalue1())
                .setText(R.id.tv_agt_limit_cur_price, GlobalUtils.getPrice(item.getCurprice()));
        EditText etLimitPrice = helper.getView(R.id.et_agt_limit_price);
        // 复用的输入框只挂一个监听，绑定时先断开旧行再填值，避免把旧行的价格写进新行
        LimitPriceWatcher watcher = (LimitPriceWatcher) etLimitPrice.getTag();
        // Null only on the first bind of a newly inflated row; the money filter and the watcher
        // are then attached once and remembered in the tag.
        if (watcher == null) {
            watcher = new LimitPriceWatcher();
            etLimitPrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
            etLimitPrice.addTextChangedListener(watcher);
            etLimitPrice.setTag(watcher);
        }
        // The setText below fires afterTextChanged at once; with item null the watcher skips it,
        // so showing the stored price copies nothing anywhere.
        watcher.item = null;
        etLimitPrice.setText(item.getLimitprice());
        watcher.item = item;
    }

    /**
     * Holds the bean of the row currently bound; null only while the box is being refilled.
     */
    private static class LimitPriceWatcher implements TextWatcher {
        private SkuBean item;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (item != null) {
                // Trimmed text goes into limitprice on every change; an empty box stores an empty
                // string.
                item.setLimitprice(s.toString().trim());
            }
        }
    }
}
