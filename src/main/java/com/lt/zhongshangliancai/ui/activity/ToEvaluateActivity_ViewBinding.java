/*
 * Binds the evaluation screen's views from a root view into fields of the activity and sends
 * clicks on the close and upload images to the activity's one onViewClicked method. The
 * constructor looks up each view by resource id, casts it to the field's type, and keeps the two
 * clickable views so that unbind can later remove their listeners. unbind may run only once per
 * binding: it nulls the activity's fields, detaches the listeners, then lets the base binding
 * release its own views.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;
import com.lt.zhongshangliancai.view.MyRatingBar.MyRatingBar;

public class ToEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ToEvaluateActivity target;

  private View ivFinishClickView;
  private View ivUpLoadClickView;

  public ToEvaluateActivity_ViewBinding(ToEvaluateActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ToEvaluateActivity_ViewBinding(final ToEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source tree or the view has the
    // wrong type; the quoted string names the field in that error.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvShopEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_shop_evaluate, "field 'tvShopEvaluate'", TextView.class);
    target.tvSaleEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_sale_evaluate, "field 'tvSaleEvaluate'", TextView.class);
    target.rbSaleEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_sale_evaluate, "field 'rbSaleEvaluate'", MyRatingBar.class);
    target.tvFaithfulDegree = Utils.findRequiredViewAsType(source, R.id.tv_faithful_degree, "field 'tvFaithfulDegree'", TextView.class);
    target.rbFaithfulDegree = Utils.findRequiredViewAsType(source, R.id.rb_faithful_degree, "field 'rbFaithfulDegree'", MyRatingBar.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched untyped first so one reference can be cast into the field and also kept in
    // ivFinishClickView for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishClickView = view;
    // The debouncing listener drops rapid repeat clicks; both images share onViewClicked, which
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upLoad, "field 'ivUpLoad' and method 'onViewClicked'");
    target.ivUpLoad = Utils.castView(view, R.id.iv_upLoad, "field 'ivUpLoad'", ImageView.class);
    ivUpLoadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToEvaluateActivity target = this.target;
    // A second call finds target already null and throws, so the fields are never released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.recyclerView = null;
    target.tvShopEvaluate = null;
    target.tvSaleEvaluate = null;
    target.rbSaleEvaluate = null;
    target.tvFaithfulDegree = null;
    target.rbFaithfulDegree = null;
    target.tvShopName = null;
    target.etEvaluate = null;
    target.tvTitle = null;
    target.ivFinish = null;
    target.ivUpLoad = null;

    // The anonymous listeners capture the activity, so they are detached to stop the views from
    // keeping it reachable.
    ivFinishClickView.setOnClickListener(null);
    ivFinishClickView = null;
    ivUpLoadClickView.setOnClickListener(null);
    ivUpLoadClickView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
