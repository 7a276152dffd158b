/*
 * A share panel pinned to the bottom of the screen that prepares a WeChat webpage share and sends
 * it to a chat or to Moments, or posts a class-share event. Callers start it through a
 * jumpIntentShare overload, which puts the title, url, content and image url, and optionally PNG
 * bytes of a bitmap, into intent extras. onCreate reads those extras and gets a bitmap, either by
 * decoding the bytes or by loading the image url through simpleTarget. Once a bitmap is ready it
 * hands the content to the WechatShareManager. The WeChat buttons then share whatever content that
 * manager last prepared.
 */
package com.weldano.sunmobile.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.utils.eventbus.ShareMsgEvent;
import com.weldano.sunmobile.utils.util.AppManager;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享界面
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.btn_share_wechart)
    Button btnShareWechart;
    @Bind(R.id.btn_share_friend)
    Button btnShareFriend;
    @Bind(R.id.btn_share_class)
    Button btnShareClass;
    @Bind(R.id.btn_share_exit)
    Button btnShareExit;
    /**
     * Obtained with getInstance using the application context; webchatShare reads back the content
     * that getShareContentWebpag(title, content, url, bitmap) gave it.
     */
    private WechatShareManager mWechatShareManager;
    private String url,title,content,imageUrl;
    /**
     * Share thumbnail, taken from the intent bytes, the loaded image or, if loading fails, the app
     * logo; it stays null if none of these succeeds.
     */
    private Bitmap mBitmap;
    /**
     * Comes from the "shareType" extra and is forwarded in ShareMsgEvent for a class share; it is
     * null when the caller used the overload without a flag.
     */
    private String mShareType;
    public final static String SHARE_TYP_COURSE = "share_course";//课程


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.share_board);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // Anchors the dialog window at the bottom, as wide as the display, with a height of 410
        // scaled by AutoUtils.getPercentWidthSize.
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        window.setLayout(width, AutoUtils.getPercentWidthSize(410));//设置宽度,高度
        mWechatShareManager = WechatShareManager.getInstance(getApplicationContext());
        // These keys match those written by jumpIntentShare; an absent extra reads as null.
        mShareType = getIntent().getStringExtra("shareType");
        imageUrl = getIntent().getStringExtra("image");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        //bitmap
        if(StrUtil.isEmpty(imageUrl)){
            // With no image url, the panel falls back to the PNG bytes from a bitmap overload. If
            // the bytes are missing or fail to decode, mBitmap stays null and no content is
            // prepared here.
            byte[] bitmapByte = getIntent().getByteArrayExtra("bitmapByte");
            if(bitmapByte!=null){
                mBitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
            }
            if(mBitmap!=null){
                mWechatShareManager.getShareContentWebpag(title,content,url,mBitmap);
            }
        }else  if (imageUrl.startsWith("http")){
            // An http or https url is loaded as given; any other value is treated as a path after
            // ApiConstants.API_URL, so "img/a.png" becomes API_URL + "img/a.png". The result
            // arrives later in simpleTarget.
            ImageLoad.getInstance().displayThumbnailImage(ShareActivity.this, simpleTarget,imageUrl);
        }else{
            ImageLoad.getInstance().displayThumbnailImage(ShareActivity.this, simpleTarget, ApiConstants.API_URL+imageUrl);
        }
        // Listeners are attached last; onClick tells the four buttons apart by view id.
        btnShareExit.setOnClickListener(this);
        btnShareFriend.setOnClickListener(this);
        btnShareWechart.setOnClickListener(this);
        btnShareClass.setOnClickListener(this);
    }

    /**
     * Receives the image requested in onCreate. On success it uses the loaded bitmap; on failure
     * it decodes the app logo instead. Either way it stores the bitmap in mBitmap and prepares the
     * webpage content from the current title, content and url.
     */
    private SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            if(bitmap!=null){
                mBitmap = bitmap;
                mWechatShareManager.getShareContentWebpag(title,content,url,mBitmap);
            }
        }
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            if(mBitmap!=null){
                mWechatShareManager.getShareContentWebpag(title,content,url,mBitmap);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both WeChat buttons go through webchatShare and differ only in flag. The class button
        // posts ShareMsgEvent on the default EventBus and closes the panel, and the exit button
        // only closes it.
        switch (v.getId()) {
            //分享到朋友圈
            case R.id.btn_share_wechart:
                webchatShare(true, mBitmap);
                break;
            //分享给朋友
            case R.id.btn_share_friend:
                webchatShare(false, mBitmap);
                break;
            //分享到班级
            case R.id.btn_share_class:
                //分享到班级
                EventBus.getDefault().post(new ShareMsgEvent(mShareType));
                finish();
                break;
            //退出
            case R.id.btn_share_exit:
                finish();
                break;
        }
    }

    /**
     * 分享
     *
     * @param flag true 分享到朋友圈 ；else 分享给朋友
     * @param bitmap 分享的图片
     */
    private void webchatShare(boolean flag, Bitmap bitmap) {
        try {
            // A toast is shown if WeChat is not installed, and the panel then stays open so
            // another option can be chosen.
            boolean isWxInstalled = mWechatShareManager.getWXApi().isWXAppInstalled();
            if (isWxInstalled) {
                // Flag false passes 1 and flag true passes 0 to shareByWebchat, matching the
                // friend and Moments buttons in onClick; the panel closes after a share is sent.
                if(!flag){
                    mWechatShareManager.shareByWebchat(mWechatShareManager.getShareContentWebpag(),1);
                }else{
                    mWechatShareManager.shareByWebchat(mWechatShareManager.getShareContentWebpag(),0);
                }
                finish();
            } else {
                ToastUtil.showToast(getApplicationContext(), R.string.share_cue);
            }
        } catch (Exception e) {
            // Any exception from the install check or the share becomes a generic error toast, and
            // the panel stays open.
            ToastUtil.showToast(getApplicationContext(), R.string.share_unknown);
        } finally{
            //让系统执行一次回收
            System.gc();
        }
    }


     /**
     * 调用分享界面
     *
     * @param context
     * @param flag  分享类型
     * @param image the image url 用图片url
     *
     * @param title   the title
     * @param url     the url
     * @param content the content
     */
    public static void jumpIntentShare(Context context, String flag,String image, String title, String url, String content) {
        // This is the image-url variant: it puts no bitmap bytes, so onCreate must load the image
        // from the url. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the
        // panel.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("shareType",flag);
        intent.putExtra("image", image);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 调用分享界面
     *
     * @param context
     * @param image the image url 用图片url
     * @param title   the title
     * @param url     the url
     * @param content the content
     * @param bitmap the bitmap
     */
    public static void jumpIntentShare(Context context, String image, String title, String url, String content,Bitmap bitmap) {
        // Compresses the bitmap to PNG bytes to pass it as an extra; PNG ignores the quality value
        // 100. If compress throws, for example on a null bitmap, bitmapByte stays null. Unlike the
        // other overloads it sets no shareType and no FLAG_ACTIVITY_NEW_TASK, so mShareType is
        // null in the started panel. onCreate reads the bytes only when image is empty.
        byte[] bitmapByte = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bitmapByte = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("image", image);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        intent.putExtra("bitmapByte", bitmapByte);
        context.startActivity(intent);
    }

    /**
     * 调用分享界面
     *
     * @param context
     * @param flag the flag
     * @param image the image url 用图片url
     * @param title   the title
     * @param url     the url
     * @param content the content
     * @param bitmap the bitmap
     */
    public static void jumpIntentShare(Context context, String flag, String image, String title, String url, String content,Bitmap bitmap) {
        // Works like the previous overload, but also puts the shareType extra and adds
        // FLAG_ACTIVITY_NEW_TASK.
        byte[] bitmapByte = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bitmapByte = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("shareType",flag);
        intent.putExtra("image", image);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        intent.putExtra("bitmapByte", bitmapByte);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        // Unbinds the views, which nulls the button fields, and passes this activity to
        // AppManager.finishActivity, pairing with addActivity in onCreate.
        super.onDestroy();
        ButterKnife.unbind(this);
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * 公开课分享的url
     * @param courseId
     * @param courseType      0代表未开课，1代表已开课，2代表直播中
     * @return
     */
    public static String getShareUrl(int courseId,int courseType){
        // Converts the numeric id to a string and delegates to the String overload.
        return  getShareUrl(Integer.toString(courseId),courseType);
    }


    /**
     * 公开课分享的url
     * @param courseId
     * @param courseType      0代表未开课，1代表已开课，2代表直播中
     * @return
     */
    public static String getShareUrl(String courseId,int courseType){
        // Appends the detail action with the id and a type chosen by courseType: 0 gives
        // LIVE_ANNOUNCE, 1 gives LIVE_LOOKBACK and 2 gives LIVE. For example, id "42" with type 2
        // yields API_URL + "interfaceapi/weixin/share!detail.action?id=42&type=LIVE". Any other
        // courseType returns API_URL alone.
        String result=ApiConstants.API_URL;
        switch (courseType){
            case 0:
                result=result+"interfaceapi/weixin/share!detail.action?id=" + courseId+"&type=LIVE_ANNOUNCE";
                break;
            case 1:
                result=result+"interfaceapi/weixin/share!detail.action?id=" + courseId+"&type=LIVE_LOOKBACK";
                break;
            case 2:
                result=result+"interfaceapi/weixin/share!detail.action?id=" + courseId+"&type=LIVE";
                break;
        }
        return result;
    }
}
