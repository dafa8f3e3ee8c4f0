/*
 * Connects WithdrawalEndActivity to three clickable views in its layout. Each view is looked up in
 * the given root, cast to its widget type, stored on the activity, and given a debounced listener
 * that calls the activity's onViewClicked. The binding also keeps its own reference to each of
 * these views so that unbind can detach the listeners later. Build it only after the activity's
 * layout is inflated, and call unbind at most once, because a second call throws.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class WithdrawalEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null here means the binding has already been
   * released.
   */
  private WithdrawalEndActivity target;

  private View ivFinishView;

  private View tvRecordView;

  private View tvBackPreviousView;

  public WithdrawalEndActivity_ViewBinding(WithdrawalEndActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalEndActivity_ViewBinding(final WithdrawalEndActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if iv_finish is absent from source, so a layout without it fails
    // when the binding is built rather than on the first click.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener drops a click that arrives while another is pending, so a double
    // tap calls onViewClicked once. All three views share that one handler, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_previous, "field 'tvBackPrevious' and method 'onViewClicked'");
    target.tvBackPrevious = Utils.castView(view, R.id.tv_back_previous, "field 'tvBackPrevious'", TextView.class);
    tvBackPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalEndActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tvRecord = null;
    target.tvBackPrevious = null;

    // Each anonymous listener captures target, so clearing the listeners keeps the views from
    // holding on to the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvBackPreviousView.setOnClickListener(null);
    tvBackPreviousView = null;

    super.unbind();
  }
}
