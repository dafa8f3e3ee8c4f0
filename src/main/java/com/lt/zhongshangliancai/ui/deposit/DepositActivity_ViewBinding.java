/*
 * Binds a DepositActivity's tab strip, its NoScrollViewPager and two clickable views, a finish
 * icon and a record label, both of which forward taps to onViewClicked. unbind reverses this: it
 * clears the four fields, detaches both listeners and then calls the base unbind.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;
import com.lt.zhongshangliancai.view.NoScrollViewPager;

public class DepositActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepositActivity target;

  private View ivFinishView;
  private View tvRecordView;

  /**
   * Searches the whole window through the decor view, so the content view must be set first.
   */
  public DepositActivity_ViewBinding(DepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The cast is to the custom NoScrollViewPager, so the layout element must be that class or a
    // subclass, or the lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // Debounced, so rapid repeat taps are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DepositActivity target = this.target;
    // Guards against a second unbind; the next line makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivFinish = null;
    target.tvRecord = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;

    super.unbind();
  }
}
