/*
 * Places one fixed-size ImageView per entry at the entry's x and y, given as left and top margins.
 * Loading each image is handed to the image listener with the entry's index, and a click reports
 * that same index. The image listener must be set before setItem(), since it is called only while
 * the views are built.
 */
package com.weldano.sunmobile.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.weldano.sunmobile.autolayout.AutoRelativeLayout;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 按坐标摆放图片的布局
 */
public class CustomRelativeLayout extends AutoRelativeLayout {
	/** 点击事件带被点击的index参数
	 */
	public interface OnItemClickListener {
		void onItemClickListener(int position);
	}

	/** 图片加载函数，参数为图片的index
	 */
	public interface ItemImgListener {
		 void loadItemImg(int position);
	}

	private OnItemClickListener onItemClickListener;
	private ItemImgListener itemImgListener;
	/**
	 * Kept as given, not copied, so later changes to the caller's list affect it.
	 */
	private List<ItemEntity> itemEntityList;

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CustomRelativeLayout(Context context) {
		super(context);
		initView();
	}

	private void initView() {

	}

	/**
	 * 设置图片坐标
	 */
	public void setItem(List<ItemEntity> itemEntityList) {
		// A null list leaves the current views unchanged, while an empty list clears them.
		if (null != itemEntityList) {
			this.itemEntityList = itemEntityList;
			// Child views are added in list order, so child i matches entry i.
			removeAllViews();
			for (int i = 0; i < itemEntityList.size(); ++i) {
				ImageView imgView = new ImageView(getContext());
				LayoutParams imgParams = new LayoutParams(AutoUtils.getPercentWidthSize(85), AutoUtils.getPercentWidthSize(87));
				imgParams
						.setMargins(itemEntityList.get(i).x, itemEntityList.get(i).y, 0, 0);
				addView(imgView, imgParams);

				//调用图像加载函数
				if (null != itemImgListener) {
					itemImgListener.loadItemImg(i);
				}

				final int position = i;
				imgView.setOnClickListener(new OnClickListener() {
					@Override public void onClick(View v) {
						// The listener is read at click time, so it may be set after setItem().
						if (null != onItemClickListener) {
							onItemClickListener.onItemClickListener(position);
						}
					}
				});
			}
		}
	}

	static public class ItemEntity {
		//自定义绘制的内容

		//绘制起点
		public int x;
		public int y;
	}

	public ItemImgListener getItemImgListener() {
		return itemImgListener;
	}

	public void setItemImgListener(ItemImgListener itemImgListener) {
		this.itemImgListener = itemImgListener;
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
