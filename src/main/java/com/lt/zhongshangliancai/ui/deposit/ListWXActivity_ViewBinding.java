/*
 * Binds a ListWXActivity's RecyclerView and bind card and gives each a debounced click listener
 * that forwards to onViewClicked. unbind clears both fields, detaches both listeners and then
 * calls the base unbind.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class ListWXActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ListWXActivity target;

  private View recyclerViewView;
  private View cvBindView;

  public ListWXActivity_ViewBinding(ListWXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListWXActivity_ViewBinding(final ListWXActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The RecyclerView is bound with a click listener like any other view and stored as
    // recyclerViewView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredView throws with the quoted description if cv_bind is absent, and castView
    // throws if the view is not a CardView.
    view = Utils.findRequiredView(source, R.id.cv_bind, "field 'cvBind' and method 'onViewClicked'");
    target.cvBind = Utils.castView(view, R.id.cv_bind, "field 'cvBind'", CardView.class);
    cvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ListWXActivity target = this.target;
    // target is nulled right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cvBind = null;

    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
    cvBindView.setOnClickListener(null);
    cvBindView = null;

    super.unbind();
  }
}
