/*
 * Lists followed users from a list of MyFollowModel, one row per entry, showing each user's
 * avatar, a sex icon and the user name. Rows are inflated once in onCreateViewHolder, which caches
 * the three views in the ViewHolder. onBindViewHolder fills them from the entry's user on every
 * rebind, and an optional click listener reports the tapped row's position.
 */
package com.solbevia.yuezu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.util.List;

public class GallerySignPrettyAdapter extends RecyclerView.Adapter<GallerySignPrettyAdapter.ViewHolder>{

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    private Context mContext;

    private List<MyFollowModel> prettyModel;
    private int type;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list reference is kept, not copied here, so getItemCount follows later changes to it
     * once the caller notifies the adapter.
     */
    public GallerySignPrettyAdapter(Context context, List<MyFollowModel> prettyModelList,int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.prettyModel = prettyModelList;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return prettyModel.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_location_invite_friends, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.mHeadImg = (ImageView) v.findViewById(R.id.invite_friends_img);
        viewHolder.sexImg = (ImageView) v.findViewById(R.id.invite_friends_sex);
        viewHolder.mTxt = (TextView) v.findViewById(R.id.invite_friends_text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Each entry must carry a non-null user, since all three views read from it.
        PicassoUtil.load(mContext,viewHolder.mHeadImg,prettyModel.get(i).user.thumbHeadImg);
        // Only sex == 1 picks the male icon, and any other value, such as 0 or 2, shows the female
        // icon.
        viewHolder.sexImg.setImageResource(prettyModel.get(i).user.sex == 1 ? R.mipmap.icon_sex_male:R.mipmap.icon_sex_female);
        viewHolder.mTxt.setText(prettyModel.get(i).user.userName);
        //监听器的监听事件；
        if (mOnItemClickLitener != null) {
            // The position i is fixed when the row is bound, and rows bound before
            // setOnItemClickLitener get no listener until they are bound again.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mHeadImg;
        TextView mTxt;
        ImageView sexImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //设置一个回调接口；
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
