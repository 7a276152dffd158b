/*
 * Builds and shows one popup per instance: the show methods inflate a content view on their first
 * call, cache it in mView and hand it to showPopup, which creates the PopupWindow once, dims the
 * host window to half opacity and restores it on dismiss. The content views are a menu with up to
 * two option rows and a cancel row, a title-plus-message confirmation, an edit box with an emoji
 * filter, and a share card. Button taps go to the single OnClickPopupListener from setListener,
 * and most paths then call dismiss. Since mView and mPopupWindow are only built while null, the
 * first show call fixes the content; later calls of the message methods can only swap the message
 * through mContentViewHolder.
 */
package com.weldano.sunmobile.base.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.utils.PermissionHelper;
import com.weldano.sunmobile.utils.SelectPicUtil;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.StrUtil;

public class AppPopupWindow {
    /**
     * Type for getCameraView under which the two option rows open the camera or the album picker
     * instead of calling the listener.
     */
    private static final String TYPE_GET_CAMERA = "camera";
    /**
     * Any type other than TYPE_GET_CAMERA, including this one and the empty string, makes the
     * option rows report to the listener.
     */
    private static final String TYPE_SET_DEGREE = "degree";
    /**
     * Created by the first showPopup call and reused afterwards, keeping the content view it was
     * created with.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set by the first show call; every show method skips building a view while this is non-null.
     */
    private View mView;
    /**
     * Stays null for the menu, edit and share views, so the message-swap step in the show methods
     * is skipped for them.
     */
    private DialogContentViewHolder mContentViewHolder;//提示框有可能换文字提示

    /**
     * Inflates the option menu. A 0 id for title, camera or album hides that row; for example
     * showCommentPopup passes 0, 0 and a text id, so only the second option row and the cancel row
     * appear, and tapping that row calls onSureClick with an empty content array.
     */
    private View getCameraView(final Activity activity, int title, final int camera, final int album, final String type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.include_camera_popup, null);
        TextView tvTitlePopup = (TextView) view.findViewById(R.id.tv_title_popup);
        TextView tvCameraPhoto = (TextView) view.findViewById(R.id.tv_camera_popup);
        TextView tvCameraAlbum = (TextView) view.findViewById(R.id.tv_album_popup);
        TextView tvCameraCancel = (TextView) view.findViewById(R.id.tv_cancel_popup);
        View line1 = view.findViewById(R.id.v_line_1);
        View line2 = view.findViewById(R.id.v_line_2);
        //判断是否显示标题内容
        if (title == 0) {
            // The first divider goes with the title, so no line is left above the first option.
            tvTitlePopup.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else {
            tvTitlePopup.setText(title);
            tvTitlePopup.setVisibility(View.VISIBLE);
        }
        //为0时隐藏第一个选项
        if (camera == 0) {
            line2.setVisibility(View.GONE);
            tvCameraPhoto.setVisibility(View.GONE);
        } else {
            tvCameraPhoto.setText(camera);
            tvCameraPhoto.setVisibility(View.VISIBLE);
        }
        //为0时隐藏第二个选项
        if (album == 0) {
            tvCameraAlbum.setVisibility(View.GONE);
        } else {
            tvCameraAlbum.setText(album);
            tvCameraAlbum.setVisibility(View.VISIBLE);
        }
        tvCameraPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity captured here is the one from the first show call, because the view
                // is cached. Outside camera type the first row maps to onCancelClick, as in
                // showSelectPopup and showDegreePopup.
                if (TYPE_GET_CAMERA.equals(type)) {
                    SelectPicUtil.getByCamera(activity);
                } else {
                    if (listener != null) {
                        listener.onCancelClick(v);
                    }
                }
                // Dismisses after either branch, also when no listener is set.
                dismiss();
            }
        });
        tvCameraAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside camera type the second row maps to onSureClick, called without content
                // strings.
                if (TYPE_GET_CAMERA.equals(type)) {
                    SelectPicUtil.getByAlbum(activity);
                } else {
                    if (listener != null) {
                        listener.onSureClick(v);
                    }
                }
                dismiss();
            }
        });
        // The cancel row only closes the popup and never notifies the listener.
        tvCameraCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Holds the cancel and confirm buttons that every dialog holder in this class shares; each
     * subclass adds its own bound fields.
     */
    public static class DialogViewHolder {
        @Bind(R.id.tv_cancel_dialog)
        TextView tvCancelDialog;
        @Bind(R.id.tv_sure_dialog)
        TextView tvSureDialog;

        /**
         * ButterKnife.bind picks the binder for the runtime class, so a subclass's fields are also
         * bound here, before the subclass constructor body runs.
         */
        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * getTitleViewPopup also wraps the same inflated view in a DialogContentViewHolder so the
     * message can be changed later.
     */
    static class DialogTitleViewHolder extends DialogViewHolder {
        @Bind(R.id.tv_title_dialog)
        TextView tvTitleDialog;
        @Bind(R.id.tv_content_dialog)
        TextView tvContentDialog;

        DialogTitleViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Needs only the message and the two buttons, so it can wrap both the content layout and the
     * title layout.
     */
    static class DialogContentViewHolder extends DialogViewHolder {
        @Bind(R.id.tv_content_dialog)
        TextView tvContentDialog;

        DialogContentViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Edit variant; on confirm the listener gets the trimmed text of this box.
     */
    static class DialogEditViewHolder extends DialogViewHolder {
        @Bind(R.id.et_content_dialog)
        EditText etContentDialog;

        DialogEditViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Labels both buttons from string ids and wires them to the listener. etContent is null for
     * message dialogs and the dialog's own edit box otherwise. An exception, for example from an
     * unknown string id, is logged and leaves the later steps undone, so buttons may stay unwired.
     */
    private void initJudgeView(DialogViewHolder dialogViewHolder, @StringRes final int cancelId, @StringRes final int sureId, final EditText etContent, final boolean dismissAfterSure) {
        try {
            dialogViewHolder.tvCancelDialog.setText(cancelId);
            dialogViewHolder.tvSureDialog.setText(sureId);
            dialogViewHolder.tvCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消按钮
                    if (listener != null) {
                        // Both the listener call and dismiss depend on a listener being set;
                        // clearing the text below runs either way.
                        listener.onCancelClick(v);
                        dismiss();
                    }
                    // Clearing matters because the view is cached, so old input would show again
                    // on the next show.
                    if (etContent != null) {
                        etContent.getText().clear();
                    }
                }
            });
            dialogViewHolder.tvSureDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // For message dialogs str stays null, and since its static type is String,
                        // onSureClick receives a one-element array holding null rather than an
                        // empty array.
                        String str = null;
                        if (etContent != null) {
                            // Whitespace-only input trims to an empty string, which is still
                            // passed on.
                            str = etContent.getText().toString().trim();
                        }
                        listener.onSureClick(v, str);
                        // With dismissAfterSure false the popup stays up and keeps its text, so
                        // the caller has to call dismiss itself.
                        if (dismissAfterSure) {
                            dismiss();
                            if (etContent != null) {
                                etContent.getText().clear();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            MyLog.e(e);
        }
    }

    /**
     * Inflates the share card with fixed cancel and confirm labels. An empty content leaves the
     * title text unset, and an empty img hides the image instead of loading it. The view is
     * returned even if a step throws, so a partly set up card can still be shown.
     */
    private View initJudgeShareView(Context context, String content, String img, boolean dismissAfterSure) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_include_share, null);
        try {
            // Constructing the holder binds all views and installs the emoji filter on the comment
            // box.
            ShareViewHolder shareViewHolder = new ShareViewHolder(view);
            shareViewHolder.tvCancelDialog.setText(R.string.dialog_cancel);
            shareViewHolder.tvSureDialog.setText(R.string.dialog_sure);
            if (!StrUtil.isEmpty(content)) {
                shareViewHolder.tvShareContentTitle.setText(content);
            }
            if (!StrUtil.isEmpty(img)) {
                ImageLoad.getInstance().displayImage(context, shareViewHolder.ivShareContentImg, img, R.drawable.include_course_default, R.drawable.include_course_default);
            } else {
                shareViewHolder.ivShareContentImg.setVisibility(View.GONE);
            }
            // Passing the card's comment box makes confirm deliver its trimmed text and cancel
            // clear it.
            initJudgeView(shareViewHolder, R.string.dialog_cancel, R.string.dialog_sure, shareViewHolder.etContentDialog, dismissAfterSure);
        } catch (Exception e) {
            MyLog.e(e);
        }
        return view;
    }

    /**
     * Overload that always dismisses after confirm.
     */
    private View initJudgeShareView(Context context, String content, String img) {
        return initJudgeShareView(context, content, img, true);
    }

    /**
     * Share card holder: container, image, title and a comment box that filters emoji.
     */
    static class ShareViewHolder extends DialogViewHolder {
        @Bind(R.id.ll_share_content)
        LinearLayout llShareContent;
        @Bind(R.id.iv_share_content_img)
        ImageView ivShareContentImg;
        @Bind(R.id.tv_share_content_title)
        TextView tvShareContentTitle;
        @Bind(R.id.et_content_dialog)
        EditText etContentDialog;

        ShareViewHolder(View view) {
            super(view);
            // Runs after super(view) has bound etContentDialog, so the field is set here.
            // setFilters replaces the whole filter array, so any filters the layout declared for
            // this box are dropped.
            etContentDialog.setFilters(new InputFilter[]{new EMoJiInputFilter(view.getContext())});
        }
    }

    /**
     * 用于初始化弹出菜单及设置部分属性
     *
     * @param v      ，最终要放在popupWindow上面的View
     * @param isFlag , 默认一般都是true，要求点击popupWindow周围的地方能够dismiss是popupWindow，为false时，则不能够响应
     */
    private void initPopupWindow(View v, boolean isFlag) {
        //宽度填满屏幕，高度自适应内容，第三个参数focusable为true
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Only this branch sets a background; the constructor above already made the window
        // focusable either way.
        if (isFlag) {
            //因为想点击dismiss，所以要让popupWindow获得事件
            mPopupWindow.setFocusable(true);
            //设置背景，点击外部时才能关闭
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    /**
     * @param window  window
     * @param v       v
     * @param gravity gravity
     * @param x       x
     * @param y       y
     * @param isFlag  isFlag
     */
    private void showPopup(final Window window, View v, int gravity, int x, int y, boolean isFlag) {
        // With a null window nothing is shown and no popup is created.
        if (window != null) {
            // v is only used while no popup exists; once created, the first content view stays.
            if (mPopupWindow == null) {
                initPopupWindow(v, isFlag);
            }
            // Dims the host before showing; the dismiss listener registered there restores it.
            setWindowParams(window);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            //设置共享此窗口拥有焦点的软输入模式。这可以是控制软输入区域的位置，并在显示键盘时选择应用程序的哪个主要操作，由软件输入参数中的值定义。
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Anchored to the decor view, so gravity and offsets refer to the whole window; BOTTOM
            // with CENTER_HORIZONTAL and 0, 0 puts the menu at the bottom edge.
            mPopupWindow.showAtLocation(window.getDecorView(), gravity, x, y);
        }
    }

    /**
     * Same as the other overload, but anchored to a given view. showAtLocation takes only the
     * anchor's window token, so position still comes from gravity and x, y.
     */
    private void showPopup(final Window window, View view, View v, int gravity, int x, int y, boolean isFlag) {
        if (window != null) {
            if (mPopupWindow == null) {
                initPopupWindow(v, isFlag);
            }
            setWindowParams(window);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            //设置共享此窗口拥有焦点的软输入模式。这可以是控制软输入区域的位置，并在显示键盘时选择应用程序的哪个主要操作，由软件输入参数中的值定义。
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.showAtLocation(view, gravity, x, y);
        }
    }

    /**
     * Uses one LayoutParams object for the dimming and for the restore, so the dismiss listener
     * writes alpha 1 back onto the same attributes it changed. Each call replaces the earlier
     * dismiss listener.
     */
    private void setWindowParams(final Window window) {
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * 拍照或相册选择
     *
     * @param activity Activity
     */
    public void showCameraPopup(Activity activity) {
        // Only the first call builds the camera menu, so the click handlers keep that call's
        // activity.
        if (mView == null) {
            mView = getCameraView(activity, R.string.popup_photo_choice, R.string.popup_camera_photo, R.string.popup_camera_album, TYPE_GET_CAMERA);
        }
        // Runs on every show before the popup appears; its outcome does not stop the popup from
        // showing.
        PermissionHelper.verifyCameraPermissions(activity);
        showPopup(activity.getWindow(), mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    /**
     * 拍照或相册选择，显示在指定的View上
     *
     * @param activity 上下文
     */
    public void showCameraPopup(Activity activity, View parentView) {
        if (mView == null) {
            mView = getCameraView(activity, R.string.popup_photo_choice, R.string.popup_camera_photo, R.string.popup_camera_album, TYPE_GET_CAMERA);
        }
        PermissionHelper.verifyCameraPermissions(activity);
        // parentView is only the anchor; mView is the content.
        showPopup(activity.getWindow(), parentView, mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    /**
     * 选择数量
     *
     * @param activity Activity
     */
    public void showSelectPopup(Activity activity) {
        if (mView == null) {
            // The empty type makes the two rows call onCancelClick and onSureClick instead of
            // opening the camera or album.
            mView = getCameraView(activity, R.string.popup_photo_num, R.string.popup_camera_photo, R.string.popup_camera_album, "");
        }
        PermissionHelper.verifyCameraPermissions(activity);
        showPopup(activity.getWindow(), mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    /**
     * @param activity Activity
     */
    public void showDegreePopup(Activity activity) {
        // TYPE_SET_DEGREE acts like any non-camera type: first row to onCancelClick, second to
        // onSureClick. No permission check here.
        if (mView == null) {
            mView = getCameraView(activity, R.string.popup_set_degree, R.string.popup_group_open, R.string.popup_group_private, TYPE_SET_DEGREE);
        }
        showPopup(activity.getWindow(), mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    //************************************提示框***********************************************//
    private View getTitleViewPopup(Context context, @StringRes int title, @StringRes int content, @StringRes int cancelId, @StringRes int sureId) {
        // Resolves the message id to a string and delegates.
        return getTitleViewPopup(context, title, context.getResources().getString(content), cancelId, sureId);
    }

    /**
     * Binds the view twice: as a title holder that sets title, message and buttons, and as a
     * content holder kept in mContentViewHolder for later message changes. Exceptions are
     * swallowed and the view is returned either way.
     */
    private View getTitleViewPopup(Context context, @StringRes int title, String content, @StringRes int cancelId, @StringRes int sureId) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_include_title, null);
        try {
            DialogTitleViewHolder dialogTitleViewHolder = new DialogTitleViewHolder(view);
            dialogTitleViewHolder.tvTitleDialog.setText(title);
            dialogTitleViewHolder.tvContentDialog.setText(content);
            // 保留内容控件, 以后的 show 调用可以换文字
            mContentViewHolder = new DialogContentViewHolder(view);
            // etContent is null, so confirm passes a single null string and nothing is cleared.
            initJudgeView(dialogTitleViewHolder, cancelId, sureId, null, true);
        } catch (Exception e) {
        }
        return view;
    }

    private View getContentViewPopup(Context context, CharSequence content, @StringRes int cancelId, @StringRes int sureId) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_include_content, null);
        try {
            mContentViewHolder = new DialogContentViewHolder(view);
            mContentViewHolder.tvContentDialog.setText(content);
            initJudgeView(mContentViewHolder, cancelId, sureId, null, true);
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Edit dialog: hint from a string id, emoji filter on input, confirm returns the trimmed text
     * and clears the box after dismissing.
     */
    private View getEditViewPopup(Context context, @StringRes int hint, @StringRes int cancelId, @StringRes int sureId) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_include_edit, null);
        try {
            DialogEditViewHolder dialogEditViewHolder = new DialogEditViewHolder(view);
            dialogEditViewHolder.etContentDialog.setHint(hint);
            dialogEditViewHolder.etContentDialog.setFilters(new InputFilter[]{new EMoJiInputFilter(context)});
            initJudgeView(dialogEditViewHolder, cancelId, sureId, dialogEditViewHolder.etContentDialog, true);
        } catch (Exception e) {
        }
        return view;
    }

    //判断弹出框popup点击事件
    public interface OnClickPopupListener {
        /**
         * Called for the cancel button of a dialog and for the first option row of a non-camera
         * menu.
         */
        void onCancelClick(View view);

        /**
         * content holds the trimmed edit text for edit and share dialogs, one null element for
         * message dialogs, and nothing for menu rows.
         */
        void onSureClick(View view, String... content);
    }

    /**
     * Read at click time, so a listener set after show still receives the taps.
     */
    private OnClickPopupListener listener;

    /**
     * isDelete only counts on the first call; either way just the second option row and cancel
     * appear, and tapping that row calls onSureClick.
     */
    public void showCommentPopup(Activity activity, boolean isDelete) {
        if (mView == null) {
            if (isDelete) {
                mView = getCameraView(activity, 0, 0, R.string.popup_comment_delete, "");
            } else {
                mView = getCameraView(activity, 0, 0, R.string.popup_comment_reply, "");
            }
        }
        showPopup(activity.getWindow(), mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    /**
     * Centered title dialog with isFlag false, so no background is set; the message stays as built
     * because this method never touches mContentViewHolder.
     */
    public void showJudgePopup(Window window) {
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), R.string.dialog_create_success, R.string.dialog_add_member, R.string.dialog_cancel, R.string.dialog_promptly_add);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * Same pattern as showJudgePopup with other title, message and button ids.
     */
    public void showDeleteGoodsPopup(Window window) {
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), R.string.dialog_delete_goods, R.string.dialog_delete_goods_sure, R.string.dialog_cancel, R.string.popup_comment_delete);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    public void showExchangeGoodsPopup(Window window) {
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), R.string.dialog_exchange_goods, R.string.dialog_exchange_goods_sure, R.string.dialog_cancel, R.string.dialog_sure);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * Same pattern; the confirm button uses dialog_sure.
     */
    public void showCancelGoodsPopup(Window window) {
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), R.string.dialog_cancel_goods, R.string.dialog_cancel_goods_sure, R.string.dialog_cancel, R.string.dialog_sure);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * res is the title id; the message id is resolved to text before delegating.
     */
    public void showJudgePopupContent(Window window, int res, @StringRes int contentRes) {
        String content = window.getContext().getResources().getString(contentRes);
        showJudgePopupContent(window, res, content);
    }

    /**
     * Fills in popup_comment_delete as the title id.
     */
    public void showJudgePopupContent(Window window, @StringRes int contentRes) {
        String content = window.getContext().getResources().getString(contentRes);
        showJudgePopupContent(window, R.string.popup_comment_delete, content);
    }

    /**
     * Resolves the message id and delegates to the CharSequence overload.
     */
    public void showJudgeTextPopupContent(Window window, @StringRes int contentRes) {
        String content = window.getContext().getResources().getString(contentRes);
        showJudgeTextPopupContent(window, content);
    }

    /**
     * On the first call the message is built in and then set again; later calls only swap the
     * message, because title and button ids are ignored once mView exists. Example: title A with
     * message X, then title B with message Y, shows title A with message Y.
     */
    public void showJudgePopupContent(Window window, int res, CharSequence content, int cancelId, int sureId) {
        if (mView == null) {
            // A null content throws here on the first call, since toString is called on it.
            mView = getTitleViewPopup(window.getContext(), res, content.toString(), cancelId, sureId);
        }
        if (mContentViewHolder != null) {
            mContentViewHolder.tvContentDialog.setText(content);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * Same as above with dialog_cancel and dialog_sure as button labels.
     */
    public void showJudgePopupContent(Window window, int res, CharSequence content) {
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), res, content.toString(), R.string.dialog_cancel, R.string.dialog_sure);
        }
        if (mContentViewHolder != null) {
            mContentViewHolder.tvContentDialog.setText(content);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * 显示发布确认提示框
     *
     * @param window  Window
     * @param content 提示内容
     */
    public void showJudgeTextPopupContent(Window window, CharSequence content) {
        // The dialog_post id serves as both title and confirm label.
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), R.string.dialog_post, content.toString(), R.string.dialog_cancel, R.string.dialog_post);
        }
        if (mContentViewHolder != null) {
            mContentViewHolder.tvContentDialog.setText(content);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * content is a string id here, handed to setText(int) on the reuse path.
     */
    public void showJudgeTextPopupContent(Window window, int res, int content) {
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), res, content, R.string.dialog_cancel, R.string.dialog_post);
        }
        if (mContentViewHolder != null) {
            mContentViewHolder.tvContentDialog.setText(content);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * 输入审核理由
     *
     * @param window Window
     */
    public void showJudgePopupReason(Window window) {
        // Approval reason dialog: confirm passes the trimmed input to onSureClick, then dismisses
        // and clears the box.
        if (mView == null) {
            mView = getEditViewPopup(window.getContext(), R.string.hint_input_approval_reason, R.string.dialog_cancel, R.string.dialog_sure);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * @param window Window
     */
    public void showJudgePopupRefuse(Window window) {
        // Refusal variant, with dialog_refuse on the confirm button.
        if (mView == null) {
            mView = getEditViewPopup(window.getContext(), R.string.hint_refused_reason_input, R.string.dialog_cancel, R.string.dialog_refuse);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * Title dialog whose confirm button uses dialog_collect_add.
     */
    public void showJudgePopupCollect(Window window) {
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), R.string.dialog_collect_tag, R.string.dialog_collect_hint_content, R.string.dialog_cancel, R.string.dialog_collect_add);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * 分享操作
     *
     * @param window        window
     * @param content       content
     * @param img           img
     * @param dismissAfterSure dismissAfterSure
     */
    public void showJudgePopupShare(Window window, String content, String img, boolean dismissAfterSure) {
        // content, img and dismissAfterSure only take effect on the first call, when the card is
        // built.
        if (mView == null) {
            mView = initJudgeShareView(window.getContext(), content, img, dismissAfterSure);
        }
        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    /**
     * @param window  window
     * @param content content
     * @param img     img
     */
    public void showJudgePopupShare(Window window, String content, String img) {
        // Defaults to dismissing after confirm.
        showJudgePopupShare(window, content, img, true);
    }

    /**
     * 关闭弹出框
     */
    public void dismiss() {
        // Does nothing before the first show or while hidden; a real dismissal triggers the
        // listener from setWindowParams, which restores full opacity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 点击事件
     *
     * @param listener 点击事件
     */
    public void setListener(OnClickPopupListener listener) {
        // Replaces any earlier listener; passing null makes the dialog buttons stop notifying and
        // stop dismissing.
        this.listener = listener;
    }
}
