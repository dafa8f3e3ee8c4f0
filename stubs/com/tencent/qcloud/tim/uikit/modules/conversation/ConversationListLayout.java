package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for TUIKit (not served by any registry): lists the conversations the TIMManager
 * stand-in keeps (those holding messages), refreshed each time the list is attached. The item
 * setters are plain settings read when rows are drawn.
 */
public class ConversationListLayout extends RecyclerView {

    private final List<TIMConversation> mConversations = new ArrayList<>();
    private int mTopTextSize = 16;
    private int mBottomTextSize = 13;
    private int mDateTextSize = 12;
    private boolean mRoundIcon;
    /** Kept only: every kept message was sent from here, so there is never an unread count. */
    private boolean mShowUnreadDot = true;

    public ConversationListLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationAdapter());
    }

    public void setItemTopTextSize(int sp) {
        mTopTextSize = sp;
    }

    public void setItemBottomTextSize(int sp) {
        mBottomTextSize = sp;
    }

    public void setItemDateTextSize(int sp) {
        mDateTextSize = sp;
    }

    public void enableItemRoundIcon(boolean round) {
        mRoundIcon = round;
    }

    public void disableItemUnreadDot(boolean disable) {
        mShowUnreadDot = !disable;
    }

    /**
     * The rows are rebuilt only on attach, so a message kept while the list is on screen shows up
     * only once it is attached again, whereas TUIKit's list refreshes as conversations change.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mConversations.clear();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getLastMsg() != null) {
                mConversations.add(conversation);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class ConversationAdapter extends Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View icon = new View(context);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(48), dp(48));
            iconParams.rightMargin = dp(12);
            row.addView(icon, iconParams);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView top = new TextView(context);
            top.setTextColor(Color.BLACK);
            top.setSingleLine(true);
            texts.addView(top);
            TextView bottom = new TextView(context);
            bottom.setTextColor(Color.GRAY);
            bottom.setSingleLine(true);
            texts.addView(bottom);
            TextView date = new TextView(context);
            date.setTextColor(Color.GRAY);
            row.addView(date);
            return new ItemHolder(row, icon, top, bottom, date);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            TIMConversation conversation = mConversations.get(position);
            TIMMessage last = conversation.getLastMsg();
            // Each icon is only a blue square or circle here, whereas TUIKit shows the
            // conversation's avatar image.
            GradientDrawable iconShape = new GradientDrawable();
            iconShape.setShape(mRoundIcon ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            iconShape.setColor(0xFF4A90E2);
            holder.icon.setBackground(iconShape);
            holder.top.setTextSize(mTopTextSize);
            holder.top.setText(conversation.getPeer());
            holder.bottom.setTextSize(mBottomTextSize);
            holder.date.setTextSize(mDateTextSize);
            if (last == null) {
                holder.bottom.setText("");
                holder.date.setText("");
                return;
            }
            boolean text = last.getElementCount() > 0 && last.getElement(0) instanceof TIMTextElem;
            holder.bottom.setText(text ? ((TIMTextElem) last.getElement(0)).getText() : "[自定义消息]");
            holder.date.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(last.timestamp() * 1000)));
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }

    private static class ItemHolder extends ViewHolder {

        final View icon;
        final TextView top;
        final TextView bottom;
        final TextView date;

        ItemHolder(View row, View icon, TextView top, TextView bottom, TextView date) {
            super(row);
            this.icon = icon;
            this.top = top;
            this.bottom = bottom;
            this.date = date;
        }
    }
}
