/*
 * Shows a list of AdviserModel entries as RecyclerView rows, each with an avatar, a sex icon and a
 * user name, and passes taps to an optional listener. The constructor keeps the caller's list, and
 * getItemCount reads its size. onCreateViewHolder inflates a row and caches its three views in the
 * ViewHolder. onBindViewHolder fills those views from the entry's user. The listener is read only
 * when a row binds, so set it before rows bind if they are to respond.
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
import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.util.List;

public class GalleryAdviserAdapter extends RecyclerView.Adapter<GalleryAdviserAdapter.ViewHolder>
{

    /**
     * Stays null until setOnItemClickLitener is called. While it is null, bound rows get no click
     * handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is the caller's list, not a copy. The count and every bind read it live, so the adapter
     * must be notified after the list changes.
     */
    private List<AdviserModel> adviserList;

    public GalleryAdviserAdapter(Context context, List<AdviserModel> list)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        adviserList = list;
    }

    @Override
    public int getItemCount()
    {
        return adviserList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_place_home_adviser, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The views are looked up once per inflated row and kept in the holder, so binding does
        // not search the layout again.
        viewHolder.mHeadImg = (ImageView) view
                .findViewById(R.id.item_place_home_adviser_head);
        viewHolder.sexImg = (ImageView) view.findViewById(R.id.item_place_home_adviser_sex);
        viewHolder.mTxt = (TextView) view
                .findViewById(R.id.item_place_home_adviser_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        PicassoUtil.load(mContext, viewHolder.mHeadImg, adviserList.get(position).user.thumbHeadImg);
        // Sex 1 selects the male icon. Any other value, such as 0 or 2, shows the female icon.
        viewHolder.sexImg.setImageResource(adviserList.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
        viewHolder.mTxt.setText(adviserList.get(position).user.userName);
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports the position captured when this row was last bound, rather than one
                    // looked up at tap time.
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
