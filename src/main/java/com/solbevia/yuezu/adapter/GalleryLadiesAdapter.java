/*
 * Lists LadiesModel entries as rows showing an avatar, a sex icon and a user name, one row per
 * entry. The constructor stores the list along with a type value. onCreateViewHolder inflates the
 * row and caches its three views. onBindViewHolder fills them from the entry's user. A click
 * listener, if set before binding, receives the tapped row and its position.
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
import com.solbevia.yuezu.model.LadiesModel;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.util.List;

public class GalleryLadiesAdapter extends RecyclerView.Adapter<GalleryLadiesAdapter.ViewHolder>
{

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list, not a copy. getItemCount and onBindViewHolder read it directly, so the
     * adapter needs a notify call after the list changes.
     */
    private List<LadiesModel> ladiesModels;
    private int type;




    public GalleryLadiesAdapter(Context context, List<LadiesModel> list, int type)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.ladiesModels = list;
        this.type = type;
    }

    @Override
    public int getItemCount()
    {
        return ladiesModels.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_location_invite_friends, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        // All three views come from the same inflated row and are stored in the holder for reuse
        // when rows are recycled.
        viewHolder.mHeadImg = (ImageView) view
                .findViewById(R.id.invite_friends_img);
        viewHolder.sexImg = (ImageView) view.findViewById(R.id.invite_friends_sex);
        viewHolder.mTxt = (TextView) view
                .findViewById(R.id.invite_friends_text);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {

        PicassoUtil.load(mContext, viewHolder.mHeadImg, ladiesModels.get(position).user.thumbHeadImg);
        // Sex 1 shows the male symbol, and any other value, including 0, shows the female symbol.
        viewHolder.sexImg.setImageResource(ladiesModels.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
        // The user name is shown as given, so a null name leaves the text empty.
        viewHolder.mTxt.setText(ladiesModels.get(position).user.userName);

        // A row bound before the listener was set gets no click handler until it binds again.
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView mHeadImg;
        ImageView sexImg;
        TextView mTxt;

        public ViewHolder(View arg0)
        {
            super(arg0);
        }

    }



    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);

    }
}
