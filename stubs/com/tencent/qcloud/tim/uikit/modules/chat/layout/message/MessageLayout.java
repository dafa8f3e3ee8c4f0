package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit (not served by any registry): the message list of a ChatLayout. Text
 * messages are shown as text; other messages are drawn by the IOnCustomMessageDrawListener.
 * Every kept message was sent from this app, so all rows sit on the right beside the avatar.
 */
public class MessageLayout extends RecyclerView {

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private IOnCustomMessageDrawListener mCustomDrawListener;
    private int mAvatarRes;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mCustomDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    /** Avatar drawable shown beside each message. */
    public void setAvatar(int resId) {
        mAvatarRes = resId;
        getAdapter().notifyDataSetChanged();
    }

    public void setMessages(List<MessageInfo> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        getAdapter().notifyDataSetChanged();
        scrollToBottom();
    }

    public void addMessage(MessageInfo info) {
        mMessages.add(info);
        getAdapter().notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }

    /** Long-press menu of the message at index: "删除" deletes it from the conversation. */
    public void showItemPopMenu(final int index, final MessageInfo info, View view) {
        // The menu holds only a delete item in this stub, whereas TUIKit's long-press menu also
        // offers copy for text messages and recall for the user's own recent messages.
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(item -> {
            TIMMessage msg = info.getTIMMessage();
            msg.remove();
            if (index >= 0 && index < mMessages.size() && mMessages.get(index).getTIMMessage() == msg) {
                mMessages.remove(index);
            } else {
                for (int i = mMessages.size() - 1; i >= 0; i--) {
                    if (mMessages.get(i).getTIMMessage() == msg) {
                        mMessages.remove(i);
                    }
                }
            }
            getAdapter().notifyDataSetChanged();
            return true;
        });
        menu.show();
    }

    private void scrollToBottom() {
        if (!mMessages.isEmpty()) {
            scrollToPosition(mMessages.size() - 1);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class MessageAdapter extends Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.END | Gravity.TOP);
            row.setPadding(dp(10), dp(6), dp(10), dp(6));
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout content = new RelativeLayout(parent.getContext());
            row.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView avatar = new ImageView(parent.getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            avatarParams.leftMargin = dp(8);
            row.addView(avatar, avatarParams);
            return new RowHolder(row, content, avatar);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            MessageInfo info = mMessages.get(position);
            holder.content.removeAllViews();
            if (mAvatarRes != 0) {
                holder.avatar.setVisibility(View.VISIBLE);
                holder.avatar.setImageResource(mAvatarRes);
            } else {
                holder.avatar.setVisibility(View.GONE);
            }
            TIMMessage msg = info.getTIMMessage();
            TIMElem elem = msg.getElementCount() > 0 ? msg.getElement(0) : null;
            if (elem instanceof TIMTextElem) {
                holder.addMessageContentView(textBubble(((TIMTextElem) elem).getText()));
            } else if (mCustomDrawListener != null) {
                mCustomDrawListener.onDraw(holder, info, position + 1);
            } else {
                holder.addMessageContentView(textBubble("[自定义消息]"));
            }
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        private TextView textBubble(String text) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextSize(15);
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundColor(0xFFA0E75A);
            tv.setPadding(dp(10), dp(8), dp(10), dp(8));
            tv.setMaxWidth(dp(240));
            return tv;
        }
    }

    private static class RowHolder extends ViewHolder implements ICustomMessageViewGroup {

        final RelativeLayout content;
        final ImageView avatar;

        RowHolder(View row, RelativeLayout content, ImageView avatar) {
            super(row);
            this.content = content;
            this.avatar = avatar;
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }
    }
}
