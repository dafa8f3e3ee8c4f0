/*
 * Shows one of two web documents in a WebView, and the same tag picks both the URL and the title.
 * The base activity's loading state starts before loadUrl and ends whenever a page finishes. Back
 * steps through the page history before leaving, and onDestroy stops and destroys the WebView.
 */
package com.lt.zhongshangliancai.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.comm.Constants;

import butterknife.BindView;

/**
 * 服务协议 / 隐私政策: int extra "tag" 0 shows the service agreement, 1 the privacy policy.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected CharSequence getTitleContent() {
        return getTag() == 1 ? "隐私政策" : "服务协议";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page instead of handing off to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including pages reached through links, and ends
                // the loading state each time.
                stopLoading();
            }
        });
        startLoading();
        webView.loadUrl(getTag() == 1 ? Constants.PRIVACY : Constants.PROTOCOL);
    }

    /** Missing extras or key give 0, the service agreement. */
    private int getTag() {
        return getIntent().getExtras() != null ? getIntent().getExtras().getInt("tag") : 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the WebView has history; once it has none, the normal handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
