/*
 * Binds a ListYHKActivity's RecyclerView and bind card; both get debounced click listeners that
 * pass the tapped view to onViewClicked. unbind nulls the two activity fields, removes the two
 * listeners through the views it kept, then calls the base unbind.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class ListYHKActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ListYHKActivity target;

  private View recyclerViewView;
  private View cvBindView;

  /**
   * With the decor view as the root, the activity's content must be inflated before this
   * constructor runs.
   */
  public ListYHKActivity_ViewBinding(ListYHKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListYHKActivity_ViewBinding(final ListYHKActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    // The listener captures the final target, which is why unbind must detach it to drop the
    // view's reference to the activity.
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
    ListYHKActivity target = this.target;
    // Throws on a second call because the line below clears target the first time.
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
