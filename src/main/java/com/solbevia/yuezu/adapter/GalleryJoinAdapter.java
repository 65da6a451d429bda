/*
 * Shows one circular avatar for each DynamicJoinModel entry, drawn from the entry's user. The row
 * count is the list size. Each bind loads the user's thumbnail and sets a background ring chosen
 * by sex. The click listener is optional and attaches only to rows that bind after it is set.
 */
package com.solbevia.yuezu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.util.List;

public class GalleryJoinAdapter extends RecyclerView.Adapter<GalleryJoinAdapter.ViewHolder>
{

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list, held by reference. Entries and their user must be non-null, because
     * binding dereferences user directly.
     */
    private List<DynamicJoinModel> joinModels;




    public GalleryJoinAdapter(Context context, List<DynamicJoinModel> joinModels)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.joinModels = joinModels;
    }

    @Override
    public int getItemCount()
    {
        return joinModels.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_dynamic_join_friends, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The avatar view is cached in the holder so each bind can reach it without another
        // lookup.
        viewHolder.mHeadImg = (ImageView) view
                .findViewById(R.id.invite_friends_img);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        // PicassoUtil loads the thumbnail into the view, and the background ring is set separately
        // just below.
        PicassoUtil.load(mContext, viewHolder.mHeadImg, joinModels.get(position).user.thumbHeadImg);
        // Sex 1 selects the male ring drawable, and any other value selects the female one.
        viewHolder.mHeadImg.setBackground(joinModels.get(position).user.sex == 1 ? mContext.getResources().getDrawable(R.mipmap.man_yy_icon) : mContext.getResources().getDrawable(R.mipmap.woman_yy_icon));


        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Passes the row view and the position captured at bind time.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView mHeadImg;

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
