/*
 * Builds and fills one page of the guide carousel. createView inflates main_adp_guide and keeps
 * its ViewHolder in a field. UpdateUI then shows the given drawable resource on that page. Only on
 * the page whose position equals lastPage does it show the button that ends the guide.
 */
package com.weldano.sunmobile.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.main.LoginActivity;
import com.weldano.sunmobile.utils.eventbus.GuideMsgEvent;
import com.weldano.sunmobile.utils.widget.convenientbanner.holder.Holder;

import org.greenrobot.eventbus.EventBus;

public class GuideHolderView implements Holder<Integer> {
    /**
     * Only the holder from the most recent createView call is kept, so UpdateUI fills whichever
     * view this instance created last.
     */
    private ViewHolder viewHolder;
    private int lastPage;

    public GuideHolderView(int lastPage) {
        this.lastPage = lastPage;
    }

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.main_adp_guide,null);
        viewHolder = new ViewHolder(view);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, @DrawableRes Integer data) {
        // With lastPage 2, position 2 shows the button and positions 0 and 1 hide it; the else
        // branch also hides a button that an earlier update made visible.
        if(lastPage == position){
            viewHolder.btnTryGuide.setVisibility(View.VISIBLE);
            viewHolder.btnTryGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the first-user state, opens LoginActivity with isShowWelcome set to
                    // true, then posts GuideMsgEvent on the default EventBus for any subscriber.
                    AppActionImpl.saveFirstUser(context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("isShowWelcome",true);
                    context.startActivity(intent);
                    EventBus.getDefault().post(new GuideMsgEvent());
                }
            });
        }else{
            viewHolder.btnTryGuide.setVisibility(View.GONE);
        }
        // data is unboxed to an int resource id, so a null Integer would throw
        // NullPointerException.
        viewHolder.ivImgGuide.setImageResource(data);
    }

    static class ViewHolder {

        @Bind(R.id.iv_img_guide)
        ImageView ivImgGuide;
        @Bind(R.id.btn_try_guide)
        ImageButton btnTryGuide;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
