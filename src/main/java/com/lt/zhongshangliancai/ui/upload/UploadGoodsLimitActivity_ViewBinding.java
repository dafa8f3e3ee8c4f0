/*
 * Looks up the widgets of an UploadGoodsLimitActivity screen by resource id, stores each one in a
 * field of that activity, and hooks the clickable ones so that each tap calls the activity's
 * single onViewClicked(View) handler. The two-argument constructor does all lookups and wiring in
 * one pass, after the base binding has run for the same target and source. Each clickable view is
 * also kept in a private field of this binding so unbind can detach its listener later. unbind may
 * run only once: it nulls the activity's fields and this binding's view references, then hands off
 * to the base class.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

/**
 * Holds the bound activity plus one reference per clickable view. The view fields are private, so
 * only unbind reaches them after construction.
 */
public class UploadGoodsLimitActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Set in the constructor and cleared first in unbind. A null here is the only sign that the
	 * bindings were already cleared.
	 */
	private UploadGoodsLimitActivity target;
	/**
	 * This field and the next fourteen each hold one clickable view found in the constructor. They
	 * are kept so unbind can remove exactly the listeners that were attached.
	 */
	private View view2131296731;
	private View view2131296724;
	private View view2131296756;
	private View view2131296739;
	private View view2131296665;
	private View view2131296755;
	private View view2131296764;
	private View view2131296722;
	private View view2131296420;
	private View view2131297233;
	private View view2131296297;
	private View view2131296414;
	private View view2131297057;
	private View view2131296637;
	private View view2131296648;

	/**
	 * Uses the activity window's decor view as the root to search. The activity's content must
	 * already be in place, or the required lookups throw.
	 */
	public UploadGoodsLimitActivity_ViewBinding(UploadGoodsLimitActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * source is the root under which every id below is searched. The target's fields are written
	 * directly, so they must be visible to this class.
	 */
	public UploadGoodsLimitActivity_ViewBinding(UploadGoodsLimitActivity target, View source) {
		// Runs first so the base class binds its own views before this class binds the activity's.
		super(target, source);

		this.target = target;

		// A reused scratch variable. Each clickable widget is first fetched as a plain View, then
		// cast into the activity's typed field, stored in its private field, and finally given a
		// listener.
		View view;
		// findRequiredViewAsType throws if the id is absent under source or the view is not of the
		// given class. The quoted text only feeds that error message.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
		target.tvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.tv_goods_classify, "field 'tvGoodsClassify'", TextView.class);
		// This id needs both a field and a click handler, so it is fetched once as a View and then
		// cast, not looked up twice.
		view = Utils.findRequiredView(source, R.id.ll_goods_classify, "field 'llGoodsClassify' and method 'onViewClicked'");
		target.llGoodsClassify = Utils.castView(view, R.id.ll_goods_classify, "field 'llGoodsClassify'", LinearLayout.class);
		view2131296731 = view;
		// DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
		// main-thread pass, so a fast double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All fifteen listeners forward to this same method, so the handler can tell the
				// taps apart only through v.
				target.onViewClicked(v);
			}
		});
		target.tvFirstClassify = Utils.findRequiredViewAsType(source, R.id.tv_first_classify, "field 'tvFirstClassify'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_first_classify, "field 'llFirstClassify' and method 'onViewClicked'");
		target.llFirstClassify = Utils.castView(view, R.id.ll_first_classify, "field 'llFirstClassify'", LinearLayout.class);
		view2131296724 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvSecondClassify = Utils.findRequiredViewAsType(source, R.id.tv_second_classify, "field 'tvSecondClassify'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_second_classify, "field 'llSecondClassify' and method 'onViewClicked'");
		target.llSecondClassify = Utils.castView(view, R.id.ll_second_classify, "field 'llSecondClassify'", LinearLayout.class);
		view2131296756 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_goods_unit, "field 'llGoodsUnit' and method 'onViewClicked'");
		target.llGoodsUnit = Utils.castView(view, R.id.ll_goods_unit, "field 'llGoodsUnit'", LinearLayout.class);
		view2131296739 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// This image has no paired text view; the image itself is the tap target.
		view = Utils.findRequiredView(source, R.id.iv_surface_plot, "field 'ivSurfacePlot' and method 'onViewClicked'");
		target.ivSurfacePlot = Utils.castView(view, R.id.iv_surface_plot, "field 'ivSurfacePlot'", ImageView.class);
		view2131296665 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_sales_area, "field 'tvSalesArea'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_sales_area, "field 'llSalesArea' and method 'onViewClicked'");
		target.llSalesArea = Utils.castView(view, R.id.ll_sales_area, "field 'llSalesArea'", LinearLayout.class);
		view2131296755 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
		target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
		view2131296764 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
		target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
		view2131296722 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// From here to recyclerBannerImg and llBanner the views are bound as fields only, with no
		// click handling.
		target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
		target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
		// The fl_sku id fills the field llSku, typed as FrameLayout; the field name is used as it
		// stands.
		target.llSku = Utils.findRequiredViewAsType(source, R.id.fl_sku, "field 'llSku'", FrameLayout.class);
		target.recyclerBannerImg = Utils.findRequiredViewAsType(source, R.id.recycler_banner_img, "field 'recyclerBannerImg'", RecyclerView.class);
		target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
		// Although detailImg is a SubsamplingScaleImageView, its taps still go through the shared
		// handler.
		view = Utils.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onViewClicked'");
		target.detailImg = Utils.castView(view, R.id.detail_img, "field 'detailImg'", SubsamplingScaleImageView.class);
		view2131296420 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
		// tvRight, addImg and deleteImg each get the same field-plus-listener treatment as the
		// rows above.
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
		target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
		view2131297233 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
		target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
		view2131296297 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
		target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
		view2131296414 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// flDetail and the four edit fields after it are bound for reading only; no listener is
		// attached to them here.
		target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
		target.etMinBuyNum = Utils.findRequiredViewAsType(source, R.id.et_minBuyNum, "field 'etMinBuyNum'", EditText.class);
		target.etMaxBuyNum = Utils.findRequiredViewAsType(source, R.id.et_maxBuyNum, "field 'etMaxBuyNum'", EditText.class);
		target.etStartFreight = Utils.findRequiredViewAsType(source, R.id.et_startFreight, "field 'etStartFreight'", EditText.class);
		target.etIncFreight = Utils.findRequiredViewAsType(source, R.id.et_incFreight, "field 'etIncFreight'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_add_sku, "field 'tvAddSku' and method 'onViewClicked'");
		target.tvAddSku = Utils.castView(view, R.id.tv_add_sku, "field 'tvAddSku'", TextView.class);
		view2131297057 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
		target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
		view2131296637 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The iv_key_import id fills the field tvKeyImport, cast as ImageView. The description
		// string names that field, so a failed lookup points straight to it.
		view = Utils.findRequiredView(source, R.id.iv_key_import, "field 'tvKeyImport' and method 'onViewClicked'");
		target.tvKeyImport = Utils.castView(view, R.id.iv_key_import, "field 'tvKeyImport'", ImageView.class);
		view2131296648 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Releases everything the constructor bound, then the base class's bindings.
	 */
	@Override
	public void unbind() {
		// The local copy lets the method null this.target early and still clear the activity's
		// fields through it.
		UploadGoodsLimitActivity target = this.target;
		// A second call finds target null and throws here. Each binding must therefore be paired
		// with exactly one unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the field resets, so a later call fails fast at the check above even if
		// something below throws.
		this.target = null;

		// Nulling the activity's fields drops its hold on the view tree. After unbind, any use of
		// one of these fields shows up as a NullPointerException instead of touching a stale view.
		target.tabLayout = null;
		target.etGoodsName = null;
		target.tvGoodsClassify = null;
		target.llGoodsClassify = null;
		target.tvFirstClassify = null;
		target.llFirstClassify = null;
		target.tvSecondClassify = null;
		target.llSecondClassify = null;
		target.tvGoodsUnit = null;
		target.llGoodsUnit = null;
		target.ivSurfacePlot = null;
		target.tvSalesArea = null;
		target.llSalesArea = null;
		target.tvStartTime = null;
		target.llStartTime = null;
		target.tvEndTime = null;
		target.llEndTime = null;
		target.llInfo = null;
		target.recyclerSku = null;
		target.llSku = null;
		target.recyclerBannerImg = null;
		target.llBanner = null;
		target.detailImg = null;
		target.llDetail = null;
		target.tvRight = null;
		target.addImg = null;
		target.deleteImg = null;
		target.flDetail = null;
		target.etMinBuyNum = null;
		target.etMaxBuyNum = null;
		target.etStartFreight = null;
		target.etIncFreight = null;
		target.tvAddSku = null;
		target.ivFinish = null;
		target.tvKeyImport = null;

		// Each listener captured target. Removing it breaks the path from view to activity through
		// the anonymous class. The field is nulled afterwards so this binding keeps no view
		// either. The order mirrors the constructor's, but nothing depends on it.
		view2131296731.setOnClickListener(null);
		view2131296731 = null;
		view2131296724.setOnClickListener(null);
		view2131296724 = null;
		view2131296756.setOnClickListener(null);
		view2131296756 = null;
		view2131296739.setOnClickListener(null);
		view2131296739 = null;
		view2131296665.setOnClickListener(null);
		view2131296665 = null;
		view2131296755.setOnClickListener(null);
		view2131296755 = null;
		view2131296764.setOnClickListener(null);
		view2131296764 = null;
		view2131296722.setOnClickListener(null);
		view2131296722 = null;
		view2131296420.setOnClickListener(null);
		view2131296420 = null;
		view2131297233.setOnClickListener(null);
		view2131297233 = null;
		view2131296297.setOnClickListener(null);
		view2131296297 = null;
		view2131296414.setOnClickListener(null);
		view2131296414 = null;
		view2131297057.setOnClickListener(null);
		view2131297057 = null;
		view2131296637.setOnClickListener(null);
		view2131296637 = null;
		view2131296648.setOnClickListener(null);
		view2131296648 = null;

		// Runs last, so the base class clears its own bindings only after this class's fields and
		// listeners are released.
		super.unbind();
	}
}
