/*
 * Each row shows one SkuBean's spec value and stock, with EditTexts for its retail and floor
 * prices. bindPrice attaches one PriceWatcher to each EditText on its first bind and keeps it in
 * the view's tag; each later bind points that watcher at the bean of the row now shown. The
 * watcher's field flag decides which of the two prices it writes, so edits land in the same list
 * the page later submits.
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
import com.lt.zhongshangliancai.view.MoneyInputFilter;

import java.util.List;

/**
 * 继续代销设置的规格行：规格、库存，零售价和底价可直接修改。
 * 输入的价格实时写回本行的 SkuBean（curprice / costprice），提交时页面从同一列表读取。
 */
public class AgtContinueAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {
    /**
     * Field selectors passed to bindPrice and kept in PriceWatcher: 0 writes curprice, 1 writes
     * costprice.
     */
    private static final int CUR_PRICE = 0;
    private static final int COST_PRICE = 1;

    public AgtContinueAdapter(List<SkuBean> data) {
        super(R.layout.item_agt_continue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean item) {
        helper.setText(R.id.tv_agt_continue_value, item.getGoodSkuvalue1())
                .setText(R.id.tv_agt_continue_num, item.getGoodSkunum());
        // Both price boxes go through the same binding; only the field flag differs.
        bindPrice((EditText) helper.getView(R.id.et_agt_continue_cur_price), item, CUR_PRICE);
        bindPrice((EditText) helper.getView(R.id.et_agt_continue_cost_price), item, COST_PRICE);
    }

    /**
     * 复用的输入框只挂一个监听，绑定时先断开旧行再填值，避免把旧行的价格写进新行。
     */
    private void bindPrice(EditText editText, SkuBean item, int field) {
        // The tag holds the watcher from an earlier bind of this same recycled view, or null on a
        // freshly inflated one.
        PriceWatcher watcher = (PriceWatcher) editText.getTag();
        if (watcher == null) {
            watcher = new PriceWatcher(field);
            // Filter and listener are attached only once per view; attaching them on every bind
            // would stack watchers, each writing into a different row's bean.
            editText.setFilters(new InputFilter[]{new MoneyInputFilter()});
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
        }
        // setText on the next line fires afterTextChanged synchronously; with item null the
        // watcher returns early instead of copying this row's price into whichever bean was bound
        // before.
        watcher.item = null;
        editText.setText(field == CUR_PRICE ? item.getCurprice() : item.getCostprice());
        // From here on, typing in this box writes into this row's bean.
        watcher.item = item;
    }

    private static class PriceWatcher implements TextWatcher {
        private final int field;
        private SkuBean item;

        PriceWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // item is null only while bindPrice is refilling the box.
            if (item == null) {
                return;
            }
            if (field == CUR_PRICE) {
                // Text is stored trimmed, so " 12.5 " becomes "12.5"; an emptied box stores an
                // empty string.
                item.setCurprice(s.toString().trim());
            } else {
                item.setCostprice(s.toString().trim());
            }
        }
    }
}
