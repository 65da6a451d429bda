/*
 * Shows persoNnum avatar slots with a female-styled layout. Users from a UserModel list fill slots
 * by position, and the remaining slots get a female placeholder. The item count is persoNnum and
 * does not depend on the list length. onBindViewHolder checks each position against both the slot
 * count and the list size before reading a user. An optional click listener is attached only if it
 * was set before the row binds.
 */
package com.solbevia.yuezu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.util.List;

public class GalleryAllGirlDynamicModelAdapter extends RecyclerView.Adapter<GalleryAllGirlDynamicModelAdapter.ViewHolder>
{

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Slot count returned by getItemCount. It may be larger or smaller than the user list.
     */
    private int persoNnum;
    private List<UserModel> userModels;

    public GalleryAllGirlDynamicModelAdapter(Context context, List<UserModel> list, int persoNnum)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.userModels = list;
        this.persoNnum = persoNnum;
    }

    @Override
    public int getItemCount()
    {
        return persoNnum ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_dynamic_join_girl_friends, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mHeadImg = (ImageView) view
                .findViewById(R.id.invite_friends_img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {

        // With a null or empty list, the image and background are left untouched, keeping the
        // inflated layout or a recycled row's previous content.
        if (userModels != null)
        {
            if (userModels.size() != 0)
            {
                // Checks both bounds. With persoNnum 4 and 6 users, positions 0 to 3 all show
                // users. With persoNnum 6 and 4 users, positions 4 and 5 fall to the placeholder.
                if (position < persoNnum && position < userModels.size() )
                {
                    PicassoUtil.load(mContext, viewHolder.mHeadImg, userModels.get(position).thumbHeadImg);
                    // Sex 1 gets the male ring and every other value gets the female ring.
                    viewHolder.mHeadImg.setBackground(userModels.get(position).sex == 1 ? mContext.getResources().getDrawable(R.mipmap.man_yy_icon) : mContext.getResources().getDrawable(R.mipmap.woman_yy_icon));
                }
                else
                {
                    viewHolder.mHeadImg.setImageResource(R.mipmap.woman_yy_icon);
                    // Clears any ring a recycled holder kept from a filled slot, so empty slots
                    // show only the placeholder.
                    viewHolder.mHeadImg.setBackground(null);
                }
            }
        }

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
