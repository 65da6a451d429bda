/*
 * Builds a list screen of thirteen identical placeholder rows. isDebug answers true, getDebugData
 * fills the inherited list with StringModel entries, and getDate sends no request. Each row reuses
 * the red-packet record layout, but only its nickname text is set. The scroll position drives the
 * action bar background through ActionBar.setFragmentBackgroundBlack, capped at 255, and pausing
 * the screen sets it back to 255.
 */
package com.solbevia.yuezu.activity.interaction;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.model.StringModel;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;

import java.util.ArrayList;
import java.util.List;

public class InteractionAuctionActivity extends ListViewActivity<StringModel> {
    private View HeaderView;

    @Override
    public void init() {
        FragmentSuspend();
        ActionBar.setFragmentTitle(InteractionAuctionActivity.this, "拍拍乐");
        ActionBar.showFragmentBack(InteractionAuctionActivity.this, "返回");
    }
    @Override
    public View addHeaderView() {
        HeaderView = LayoutInflater.from(this).inflate(R.layout.top_interaction_auction,null);
        return HeaderView;
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public List<StringModel> getDebugData() {
        // Replaces the inherited list field rather than appending to it, so repeated calls still
        // yield exactly thirteen rows.
        list=new ArrayList<>();
        for (int i = 0; i<13;i++){
            StringModel s=new StringModel();
            s.string="王宝强";
            list.add(s);
        }
        return list;
    }

    @Override
    public void getDate() {

    }

    @Override
    public int getItemView() {
        return R.layout.item_redpacketrecord;
    }

    @Override
    public void setConvertView(View convertView, StringModel item) {
        CornerImageView interactionRedpacketsAvatar= ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_avatar);
        TextView interactionRedpacketsNick=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_nick);
        TextView interactionRedpacketsMoney=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_money);
        TextView interactionRedpacketsDate=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_date);
        // Only the nickname is bound. The avatar, amount and date views are looked up but keep
        // whatever the layout defines.
        interactionRedpacketsNick.setText(item.string);
    }

    @Override
    public void itemOnClick(StringModel item) {

    }

    @Override
    public void onListViewScroll() {
        System.out.println(getScrollY(0) + "------------------");
        // The scroll offset is passed through unchanged below 255 and capped at 255 from there on,
        // e.g. 120 gives 120 and 600 gives 255.
        if (getScrollY(0) < 255) {
            ActionBar.setFragmentBackgroundBlack(InteractionAuctionActivity.this, getScrollY(0));
        }else {
            ActionBar.setFragmentBackgroundBlack(InteractionAuctionActivity.this, 255);
        }
    }
    @Override
    protected void onPause() {
        // Resets the background to the 255 cap on pause, the same value a list scrolled far down
        // reaches.
        ActionBar.setFragmentBackgroundBlack(InteractionAuctionActivity.this, 255);
        super.onPause();
    }
}
