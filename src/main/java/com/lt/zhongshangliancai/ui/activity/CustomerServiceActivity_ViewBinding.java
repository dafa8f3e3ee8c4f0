/*
 * Butter Knife view binding for CustomerServiceActivity. The constructor finds the required view
 * with id chatLayout under the source view and assigns it to target.chatLayout, and unbind clears
 * that field and the base bindings.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class CustomerServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CustomerServiceActivity target;

    public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
        // The one-argument form binds against the window's decor view, so the whole activity
        // layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
        super(target, source);
        this.target = target;

        target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chatLayout, "field 'chatLayout'", ChatLayout.class);
    }

    @Override
    public void unbind() {
        CustomerServiceActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatLayout = null;

        super.unbind();
    }
}
