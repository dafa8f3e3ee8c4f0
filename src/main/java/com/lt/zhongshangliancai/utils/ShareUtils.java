/*
 * Shares to a WeChat chat. Each public method builds a page URL with query parameters and a title,
 * then calls send. send checks that WeChat is installed, registers the app id, wraps the URL in a
 * web page message with an optional JPEG thumbnail shrunk toward 32 KB, and sends it to a chat.
 * The five goods methods differ only in the label added to the title. Failures end in a toast, not
 * an exception.
 */
package com.lt.zhongshangliancai.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lt.zhongshangliancai.comm.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a goods or the shop to a WeChat chat as a web page card, the given bitmap as its picture.
 * goodsType is one of Constants.*_GOODS_TYPE.
 */
public class ShareUtils {

    /** Pages that open a shared goods or shop (placeholder host, like Constants.PRIVACY). */
    private static final String SHARE_HOST = "http://www.company.example/share/";
    /** WeChat refuses thumbnails above 32 KB. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    public static void WXshareCs(Activity activity, String shopName, String goodsId, int goodsType, Bitmap bitmap) {
        shareGoods(activity, shopName, goodsId, goodsType, bitmap, "批发商品");
    }

    public static void WXshareFullRedu(Activity activity, String shopName, String goodsId, int goodsType, Bitmap bitmap) {
        shareGoods(activity, shopName, goodsId, goodsType, bitmap, "满减商品");
    }

    public static void WXshareSendFull(Activity activity, String shopName, String goodsId, int goodsType, Bitmap bitmap) {
        shareGoods(activity, shopName, goodsId, goodsType, bitmap, "满送商品");
    }

    public static void WXshareLimat(Activity activity, String shopName, String goodsId, int goodsType, Bitmap bitmap) {
        shareGoods(activity, shopName, goodsId, goodsType, bitmap, "限时抢购");
    }

    public static void WXshareGroup(Activity activity, String shopName, String goodsId, int goodsType, Bitmap bitmap) {
        shareGoods(activity, shopName, goodsId, goodsType, bitmap, "拼团商品");
    }

    public static void WXshareShop(Activity activity, String shopName, String shopId, Bitmap bitmap) {
        String url = Uri.parse(SHARE_HOST + "shop").buildUpon()
                .appendQueryParameter("shopId", shopId)
                .build().toString();
        send(activity, url, nonNull(shopName), "欢迎光临本店，好货等你来选", bitmap);
    }

    /**
     * The title joins the shop name and the label. For example, shop "小店" with kind "满减商品" gives
     * "小店·满减商品", and a null shop name gives "·满减商品".
     */
    private static void shareGoods(Activity activity, String shopName, String goodsId, int goodsType, Bitmap bitmap, String kind) {
        // appendQueryParameter encodes each value, so characters such as & or spaces in an id stay
        // inside their own parameter.
        String url = Uri.parse(SHARE_HOST + "goods").buildUpon()
                .appendQueryParameter("goodsId", goodsId)
                .appendQueryParameter("goodsType", String.valueOf(goodsType))
                .build().toString();
        send(activity, url, nonNull(shopName) + "·" + kind, "点击查看商品详情", bitmap);
    }

    private static void send(Activity activity, String url, String title, String description, Bitmap bitmap) {
        // A null activity ends the share without any toast.
        if (activity == null) {
            return;
        }
        if (!GlobalUtils.isWeixinAvilible(activity)) {
            ToastUtils.showShort("请先安装微信客户端");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.WX_APP_ID, true);
        // The app id is registered before sendReq, on every share.
        api.registerApp(Constants.WX_APP_ID);

        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        if (bitmap != null) {
            message.thumbData = thumbBytes(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-stamped transaction gives each request its own id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends the card to a chat rather than elsewhere.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // false means the request could not be handed to WeChat. What the user then does in WeChat
        // is not reported here.
        if (!api.sendReq(req)) {
            ToastUtils.showShort("分享失败");
        }
    }

    /** JPEG bytes of the bitmap, scaled down and compressed until under the thumbnail limit. */
    private static byte[] thumbBytes(Bitmap bitmap) {
        // First the JPEG quality is lowered, then the size is halved, each step only while the
        // bytes are still over the limit.
        Bitmap thumb = bitmap;
        byte[] bytes = compress(thumb, 90);
        int quality = 90;
        // Quality steps go 90, 70, 50, 30. The loop stops at 30 even if the result is still too
        // large.
        while (bytes.length > THUMB_MAX_BYTES && quality > 30) {
            quality -= 20;
            bytes = compress(thumb, quality);
        }
        // Halving keeps the aspect ratio. For example, a 400 px wide image tries 200, then 100,
        // then 50 and stops there, returning whatever size that gives.
        while (bytes.length > THUMB_MAX_BYTES && thumb.getWidth() > 50) {
            thumb = Bitmap.createScaledBitmap(thumb, thumb.getWidth() / 2, thumb.getHeight() / 2, true);
            bytes = compress(thumb, quality);
        }
        return bytes;
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
