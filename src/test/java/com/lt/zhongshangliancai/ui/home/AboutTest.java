/*
 * Checks the About screen reached from the Mine tab. After signing in, the tab's version label
 * must settle. About then shows the current and latest versions and opens the agreement and
 * privacy pages in a WebView. Its version row pops a dialog whose confirm queues a single download
 * when the server has a newer version. The server's "versions" array decides the case, and
 * removing its second entry makes the latest version equal to the app's own.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.ui.activity.AboutActivity;
import com.lt.zhongshangliancai.ui.login.AgreementActivity;
import com.lt.zhongshangliancai.ui.main.MineFragment;
import com.lt.zhongshangliancai.view.CustomDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** About: the server's version against the app's, the agreement and privacy pages, the download. */
public class AboutTest extends HomeTestCase {

    /** Opens About from the Mine tab once the tab's version label reads version. */
    private AboutActivity about(String version) throws Exception {
        signIn("13800000001");
        // Granted in advance, because one test expects a DownloadManager request to be queued.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View mine = tab(main(), MineFragment.class);
        // The label depends on the server's versions, e.g. "发现新版本" when a newer one exists, or
        // "1.0" when it does not.
        waitUntil(() -> text(mine, R.id.tv_version).equals(version));
        click(mine, R.id.ll_about_us);
        return openStarted(AboutActivity.class);
    }

    private String page(AboutActivity about, int row, String title) {
        click(about, row);
        AgreementActivity page = openStarted(AgreementActivity.class);
        assertEquals(title, text(page, R.id.title));
        // Returns the URL the page's WebView loaded last, which callers compare with the Constants
        // page addresses.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Taps the version row and returns the message of the dialog it shows, after tapping 确定. */
    private String checkVersion(AboutActivity about) {
        click(about, R.id.ll_version_update);
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.tv_custom_dialog_exit).performClick();
        // The message is read from the dialog's decor view after the tap, through the same Dialog
        // reference.
        return text(shown.getWindow().getDecorView(), R.id.tv_custom_dialog_message);
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedForDownload() throws Exception {
        AboutActivity about = about("发现新版本");
        waitUntil(() -> text(about, R.id.tv_version_new).equals("当前版本1  最新版本2"));
        assertEquals(Constants.PROTOCOL, page(about, R.id.ll_agreement, "服务协议"));
        assertEquals(Constants.PRIVACY, page(about, R.id.ll_privacy_statement, "隐私政策"));

        assertEquals("检测到最新版本,是否更新？", checkVersion(about));
        // Confirming must queue exactly one request, whose URI is built from server.url() plus the
        // APK path.
        confirm();
        DownloadManager downloads = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.url() + "download/merchant-1.1.0.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void theSameVersionOnTheServerOffersNothing() throws Exception {
        // Dropping entry 1 leaves no newer version than the app's, so the label reads "已是最新版本1.0".
        server.data().root().getAsJsonArray("versions").remove(1);
        AboutActivity about = about("1.0");
        waitUntil(() -> text(about, R.id.tv_version_new).equals("已是最新版本1.0"));

        assertEquals("没有检测到最新版本！", checkVersion(about));
        // The latest dialog must still be a CustomDialog, so the no-update case opened no dialog
        // of another type.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }
}
