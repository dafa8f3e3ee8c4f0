/*
 * Binds a BaseActivity's title TextView from the given root view and clears it on unbind; subclass
 * bindings chain to it. unbind works once: a second call throws because target is already cleared.
 */
package com.lt.zhongshangliancai.base;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binding of the base's own view, the title; the subclasses' bindings chain to it.
 */
public class BaseActivity_ViewBinding implements Unbinder {

    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
        // Throws with the field description in its message when R.id.title is missing or is not a
        // TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) {
            // A second unbind reaches this throw because the first cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
    }
}
