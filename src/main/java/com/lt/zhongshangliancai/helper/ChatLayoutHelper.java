/*
 * Customizes a chat screen from the chat UI kit by setting a fixed avatar and installing a
 * renderer that turns each custom message into a goods card. customizeChatLayout must run before
 * any card is long-pressed, because the long-press handler reads the layout it saved in a static
 * field. The renderer decodes the message's JSON payload into a ChatGoods, fills the card's image,
 * name, prices and sales, picks a tag and price layout by goods type, and on tap opens the detail
 * screen matching that type with the goods id in a bundle.
 */
package com.lt.zhongshangliancai.helper;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.app.BaseApplication;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.ui.detail.DetailCsActivity;
import com.lt.zhongshangliancai.ui.detail.DetailFullReduActivity;
import com.lt.zhongshangliancai.ui.detail.DetailGroupActivity;
import com.lt.zhongshangliancai.ui.detail.DetailLimitActivity;
import com.lt.zhongshangliancai.ui.detail.DetailSendFullActivity;
import com.lt.zhongshangliancai.ui.detail.DetailTourActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * Static, so one saved layout serves every card drawn by every renderer; a later
     * customizeChatLayout call redirects long presses on cards drawn earlier too.
     */
    private static Context mContext;
    private static ChatLayout mLayout;

    /**
     * 聊天窗口定制示例代码
     */
    public static void customizeChatLayout(Context context, ChatLayout layout) {
        mContext = context;
        mLayout = layout;

        MessageLayout messageLayout = layout.getMessageLayout();
        //设置头像
        messageLayout.setAvatar(R.drawable.ic_more_file);

        //自定义消息渲染
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());

        layout.getInputLayout();

    }

    /**
     * 自定义消息渲染示例代码
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        public CustomMessageDraw() {

        }

        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, final MessageInfo messageInfo, final int position) {
            // Assumes the first element of the message is a custom element; any other element type
            // makes this cast throw ClassCastException.
            TIMCustomElem customElem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);

            ChatGoods goodSData = null;
            try {
                // Payload bytes are turned into text with the platform default charset before Gson
                // maps them; malformed JSON is caught and leaves goodSData null.
                goodSData = new Gson().fromJson(new String(customElem.getData()), ChatGoods.class);
            } catch (Exception e) {
                // Logs the raw payload; the second log below fires as well, because goodSData
                // stays null.
                Log.e(TAG, "invalid json: " + new String(customElem.getData()));
            }

            if (goodSData == null) {
                Log.e(TAG, "No Custom Data: " + new String(customElem.getData()));
            }


            // The card is built and attached before the null check, so a message whose payload
            // fails to parse still shows a card, with only the layout's own content and no click
            // handlers.
            View goodsView = LayoutInflater.from(BaseApplication.instance()).inflate(R.layout.test_custom_message_layout1, null, false);
            // Card size is fixed at 200 by 300 dp, converted to pixels for the current screen
            // density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DisplayUtil.dip2px(BaseApplication.instance(), 200), DisplayUtil.dip2px(BaseApplication.instance(), 300));
            goodsView.setLayoutParams(params);
            viewGroup.addMessageContentView(goodsView);
            ImageView imageView = goodsView.findViewById(R.id.iv_goods_img);
            TextView textView = goodsView.findViewById(R.id.tv_goods_name);
            ImageView ivTag = goodsView.findViewById(R.id.iv_goods_type);
            TextView tvPrice = goodsView.findViewById(R.id.tv_goods_price);
            TextView tvSales = goodsView.findViewById(R.id.tv_goods_sales);
            TextView tvPrice2 = goodsView.findViewById(R.id.tv_goods_price_original);//划线价格

            if (goodSData != null) {

                /*代码加上删除线*/
                tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice2.invalidate();

                tvPrice2.setText(goodSData.getGoodsPrice2());

                Log.e(TAG, "onDraw: " + goodSData.getGoodsName() + "..." + goodSData.getActDesc() + "..." + goodSData.getGoodsPrice2());
                // The first image is loaded only when the image list has one.
                if (goodSData.getGoodsImg() != null && !goodSData.getGoodsImg().isEmpty()) {
                    Glide.with(BaseApplication.instance()).load(goodSData.getGoodsImg().get(0)).into(imageView);
                }
                textView.setText(goodSData.getGoodsName());
                tvPrice.setText(goodSData.getGoodsPrice1());


                /*销量不少于30时显示*/
                int sales = 0;
                // Non-numeric or null sales text raises NumberFormatException and leaves sales at
                // 0, which hides the label; for example "45" shows it, while "12" or "abc" hides
                // it.
                try {
                    sales = Integer.parseInt(goodSData.getGoodsSales());
                } catch (NumberFormatException e) {
                    Log.e(TAG, "invalid sales: " + goodSData.getGoodsSales());
                }
                // The threshold is inclusive: exactly 30 sales shows the label.
                if (sales < 30) {
                    tvSales.setVisibility(View.GONE);
                } else {
                    tvSales.setVisibility(View.VISIBLE);
                }
                // The text is set even when the label is hidden, so the view always holds the
                // latest sales string.
                tvSales.setText("已售卖"+goodSData.getGoodsSales());


                // Types 0 to 2 hide the struck-through price and 3 to 5 show it; type 0 makes the
                // tag INVISIBLE, so it still keeps its space. Any other value matches no case,
                // leaving both views at whatever the layout set.
                switch (goodSData.getGoodsType()) {
                    case Constants.GENERAL_GOODS_TYPE: //常规商品
                        tvPrice2.setVisibility(View.GONE);
                        ivTag.setVisibility(View.INVISIBLE);
                        break;
                    case Constants.FULL_REDUCE_GOODS_TYPE: //满减商品
                        tvPrice2.setVisibility(View.GONE);
                        ivTag.setImageResource(R.drawable.ic_order_full_redu);
                        break;
                    case Constants.FULL_GIVE_GOODS_TYPE: //满送商品
                        tvPrice2.setVisibility(View.GONE);
                        ivTag.setImageResource(R.drawable.ic_order_send_full);
                        break;
                    case Constants.FLASH_SALE_GOODS_TYPE://限时抢购
                        tvPrice2.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.ic_order_limit);
                        break;
                    case Constants.GROUP_GOODS_TYPE://拼团商品　
                        tvPrice2.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.ic_order_group);
                        break;

                    case Constants.TWO_GROUP_GOODS_TYPE://拼团商品　 单独购买
                        tvPrice2.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.ic_pur_goods_2g_tag);
                        break;
                }
                goodsView.setClickable(true);
                goodsView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Passes position minus one to the pop-up menu; returning true consumes
                        // the long press, so the click listener below does not also fire.
                        mLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
                        return true;
                    }
                });


                // goodSData is reassigned inside the try, so it is not effectively final and
                // cannot be captured by the anonymous listener; this copy can.
                ChatGoods finalGoodSData = goodSData;
                goodsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Every branch sends the same bundle, holding only the goods id under
                        // "goodsId".
                        bundle.putString("goodsId", finalGoodSData.getGoodsId());
                        // The same type codes as the switch above choose the detail screen; an
                        // unrecognised type starts nothing, so the tap does nothing.
                        if (finalGoodSData.getGoodsType() == Constants.GENERAL_GOODS_TYPE) { //常规商品
                            ActivityUtils.startActivity(DetailCsActivity.class, bundle);
                        } else if (finalGoodSData.getGoodsType() == Constants.FULL_REDUCE_GOODS_TYPE) { //满减商品
                            ActivityUtils.startActivity(DetailFullReduActivity.class, bundle);
                        } else if (finalGoodSData.getGoodsType() == Constants.FULL_GIVE_GOODS_TYPE) { //满送商品
                            ActivityUtils.startActivity(DetailSendFullActivity.class, bundle);
                        } else if (finalGoodSData.getGoodsType() == Constants.FLASH_SALE_GOODS_TYPE) { //限时抢购
                            ActivityUtils.startActivity(DetailLimitActivity.class, bundle);
                        } else if (finalGoodSData.getGoodsType() == Constants.GROUP_GOODS_TYPE) { //拼团购买
                            ActivityUtils.startActivity(DetailGroupActivity.class, bundle);
                        } else if (finalGoodSData.getGoodsType() == Constants.TWO_GROUP_GOODS_TYPE) { //两人拼团购买
                            ActivityUtils.startActivity(DetailTourActivity.class, bundle);
                        }
                    }
                });
            }

        }
    }

    /**
     * 自定义消息JSON格式说明
     */
    public static class CustomMessageData {
        int version = 1;
        String text = "欢迎加入云通信IM大家庭！";
        String link = "https://cloud.tencent.com/document/product/269/3794";

    }


}
