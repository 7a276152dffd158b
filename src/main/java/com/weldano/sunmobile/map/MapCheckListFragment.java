/*
 * Draws one challenge card: a background image with checkpoint icons placed on it, where tapping
 * an unlocked checkpoint opens StudyInfoActivity. initData waits for the background view's first
 * pre-draw. Then init loads the image, getCustomWH measures the view, and fillData scales each
 * checkpoint position into customrl. On resume, the state of the last tapped checkpoint is fetched
 * from the server. When it becomes 2, the next checkpoint is set to 1, and a popup offers to
 * continue either on this card or, through MapNextTolMsgEvent, on the activity's next card. A
 * toNextToll call that arrives before fillData is remembered and replayed.
 */
package com.weldano.sunmobile.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.map.MapActionImpl;
import com.weldano.sunmobile.model.api.MapCheckStateApiResponse;
import com.weldano.sunmobile.model.app.map.MapCheckListEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.StudyInfoActivity;
import com.weldano.sunmobile.utils.eventbus.MapNextTolMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CustomRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 挑战卡详情
 */
public class MapCheckListFragment extends BaseFragment {

    @Bind(R.id.customrl)
    CustomRelativeLayout customrl;

    @Bind(R.id.check_iv_bg)
    ImageView checkIvBg;

    private MapCheckListEntity mapCheckListEntity;
    private MapActionImpl mapAction;
    private List<CustomRelativeLayout.ItemEntity> itemEntityList;

    /**
     * Checkpoint last tapped. onResume refreshes its state, and null means nothing has been tapped
     * yet.
     */
    private MapCheckListEntity.CheckpointListBean clickItem;

    private AppPopupWindow mPopupWindow;

    /**
     * Checkpoint x and y values are divided by these before being multiplied by the measured view
     * size. For example, x 148.5 lands at half of customW.
     */
    private float bgW = 297;
    private float bgH = 528;

    private float customW;
    private float customH;

    private int mapId;

    /**
     * Makes init run only on the first pre-draw. The listener stays registered and returns true so
     * drawing continues.
     */
    private boolean hasDraw;

    /**
     * Index of the last tapped checkpoint. It starts at -1, so toNextToll's selPosi + 1 begins at
     * checkpoint 0.
     */
    private int selPosi = -1;
    /**
     * Set when toNextToll runs before itemEntityList is filled; fillData then calls toNextToll
     * again.
     */
    private boolean isGoNextToll = false;

    /**
     * Both values go into the arguments bundle, which initWidget reads back under the same keys.
     */
    public static MapCheckListFragment newInstance(int mapId, MapCheckListEntity mapCheckListEntity) {
        MapCheckListFragment f = new MapCheckListFragment();
        Bundle b = new Bundle();
        b.putInt("mapId", mapId);
        b.putSerializable("mapCheckList", mapCheckListEntity);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.map_frag_checklist;
    }

    @Override
    public void initWidget() {
        mapId = getArguments().getInt("mapId");
        mapCheckListEntity = (MapCheckListEntity) getArguments().getSerializable("mapCheckList");
    }

    @Override
    public void initData() {
        // Without a card nothing loads, and mapAction stays null, which also makes onResume return
        // early.
        if (mapCheckListEntity == null) {
            return;
        }

        mapAction = new MapActionImpl(this);
        itemEntityList = new ArrayList<>();
        // The background view has no measured size until layout, so loading waits for its first
        // pre-draw.
        checkIvBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasDraw) {
                    init();
                    hasDraw = true;
                }
                return true;
            }
        });
    }

    private void init() {
        // The bitmap arrives through a callback, and only after it is set is the view measured and
        // the checkpoints placed.
        ImageLoad.getInstance().displayImage(getContext(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Stretches the image to the view's exact bounds, so positions scaled by the
                // view's width and height line up with the picture.
                checkIvBg.setScaleType(ImageView.ScaleType.FIT_XY);
                checkIvBg.setImageBitmap(bitmap);
                getCustomWH();
            }
        }, mapCheckListEntity.getImg(), R.drawable.default_course_270, R.drawable.default_course_270);
    }

    private void getCustomWH() {
        customW = checkIvBg.getMeasuredWidth();
        customH = checkIvBg.getMeasuredHeight();
        MyLog.e("custom width " + customW + "--------height " + customH);

        fillData();
    }

    private void fillData() {
        customrl.setOnItemClickListener(new CustomRelativeLayout.OnItemClickListener() {
            @Override
            public void onItemClickListener(int item) {
                goToMapItem(item);
            }
        });

        // Takes customrl's child at the checkpoint's index and casts it to ImageView, so children
        // must be ImageViews in checkpoint order. State 0 loads the checkpoint image with
        // map_default_lock as its fallback drawables; any other state clears the child to
        // transparent.
        customrl.setItemImgListener(new CustomRelativeLayout.ItemImgListener() {
            @Override
            public void loadItemImg(int item) {
                MapCheckListEntity.CheckpointListBean bean = mapCheckListEntity.getCheckpointList().get(item);
                ImageView imageView = (ImageView) customrl.getChildAt(item);
                if (bean.getState() == 0) {
                    ImageLoad.getInstance().displayImage(getContext(), imageView, mapCheckListEntity.getCheckpointList().get(item).getPointimg(), R.drawable.map_default_lock, R.drawable.map_default_lock);
                } else {
                    imageView.setImageResource(R.color.transparent);
                }
            }
        });

        // Scale checkpoint positions from the reference background size to the measured view size
        for (int i = 0; i < mapCheckListEntity.getCheckpointList().size(); i++) {
            MapCheckListEntity.CheckpointListBean bean = mapCheckListEntity.getCheckpointList().get(i);
            CustomRelativeLayout.ItemEntity itemEntity = new CustomRelativeLayout.ItemEntity();
            // For example, smallimgx 99 with customW 594 gives 99 / 297 * 594 = 198; the cast
            // truncates any fraction.
            itemEntity.x = (int) (bean.getSmallimgx() / bgW * customW);
            itemEntity.y = (int) (bean.getSmallimgy() / bgH * customH);
            MyLog.e("filldata x = " + itemEntity.x + " --------y = " + itemEntity.y);
            itemEntityList.add(itemEntity);
        }
        customrl.setItem(itemEntityList);

        // Replays a toNextToll that came before the list existed.
        if (isGoNextToll) {
            toNextToll();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    private void goToMapItem(int item) {
        selPosi = item;
        // clickItem and selPosi are set even for a locked checkpoint, so onResume later queries
        // its state as well.
        clickItem = mapCheckListEntity.getCheckpointList().get(item);
        customrl.getItemImgListener().loadItemImg(item);
        // State 0 is treated as locked and only shows a toast. Any other state opens the course
        // with the isMap and mapId extras.
        if (clickItem.getState() == 0) {
            ToastUtil.showToast(getContext(), R.string.dialog_toll_lock);
        } else {
            CourseEntity courseEntity = new CourseEntity();
            courseEntity.setCourseId(clickItem.getActivityid());
            Intent intent = new Intent(getContext(), StudyInfoActivity.class);
            intent.putExtra("Course", courseEntity);
            intent.putExtra("isMap", true);
            intent.putExtra("mapId", mapId);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips when nothing has been tapped or when initData returned early.
        if (clickItem == null || mapAction == null) {
            return;
        }
        mapAction.getPointState(clickItem.getCheckpointid(), new IActionCallbackListener<MapCheckStateApiResponse>() {
            @Override
            public void onSuccess(MapCheckStateApiResponse object, Object... data) {
                // Once a checkpoint has reached state 2, later resumes leave it alone and do not
                // show the popup for it again.
                if (clickItem.getState() != 2) {
                    clickItem.setState(object.getState());
                    if (clickItem.getState() == 2) {
                        // For example, selPosi 3 with 4 items gives nextPosi 4, which is not below
                        // 4, so the popup leads to the next card instead of the next checkpoint.
                        int nextPosi = selPosi + 1;
                        if (nextPosi < itemEntityList.size()) {
                            mapCheckListEntity.getCheckpointList().get(nextPosi).setState(1);
                            customrl.getItemImgListener().loadItemImg(nextPosi);
                            showNextView(false, nextPosi);
                        } else {
                            showNextView(true, 0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }

    private void showNextView(final boolean nextPage, final int nextPosi) {
        // A single popup is reused, but the listener is replaced on each call so it captures the
        // current nextPage and nextPosi.
        if (mPopupWindow == null) {
            mPopupWindow = new AppPopupWindow();
        }
        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View view) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View view, String... data) {
                toNextToll(nextPage, nextPosi);
            }
        });
        mPopupWindow.showJudgePopupContent(getActivity().getWindow(), R.string.dialog_enroll_title, getString(R.string.dialog_next_toll), R.string.dialog_wait, R.string.dialog_togo);
    }

    private void toNextToll(boolean nextPage, int nextPosi) {
        // false stays on this card and opens checkpoint nextPosi. true asks the activity, which
        // subscribes to the event, to move to its next card.
        if (!nextPage) {
            goToMapItem(nextPosi);
        } else {
            EventBus.getDefault().post(new MapNextTolMsgEvent());
        }
    }

    /**
     * 进入下一关
     */
    public void toNextToll() {
        // An empty list means fillData has not run yet because the image is still loading, so the
        // request is saved for fillData.
        if (itemEntityList.size() == 0) {
            isGoNextToll = true;
            return;
        }
        int nextPosi = selPosi + 1;
        if (nextPosi < itemEntityList.size()) {
            mapCheckListEntity.getCheckpointList().get(nextPosi).setState(1);
            customrl.getItemImgListener().loadItemImg(nextPosi);
            goToMapItem(nextPosi);
        } else {
            EventBus.getDefault().post(new MapNextTolMsgEvent());
        }
    }

}
