/*
 * Binds a ListZFBActivity's RecyclerView and bind card and routes clicks on either one to
 * onViewClicked through debounced listeners. unbind tears down in reverse order: activity fields
 * first, then listeners, then the base binding.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class ListZFBActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ListZFBActivity target;

  private View recyclerViewView;
  private View cvBindView;

  public ListZFBActivity_ViewBinding(ListZFBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base constructor runs before any lookup here, and unbind calls the base last, so teardown
   * reverses setup.
   */
  public ListZFBActivity_ViewBinding(final ListZFBActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup or the cast throw with the quoted field
    // description.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    ListZFBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cvBind = null;

    // The views were kept in fields so the listeners can still be removed after the activity's own
    // references are nulled above.
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
    cvBindView.setOnClickListener(null);
    cvBindView = null;

    super.unbind();
  }
}
