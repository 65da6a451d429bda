/*
 * Shows avatars for a UserModel list, one per user, in one of two modes fixed when the adapter is
 * built. With type 1, avatars load through PicassoUtil.loadBlur and no background ring is set.
 * With any other type, the plain avatar loads with a ring chosen by sex. The count is the list
 * size, and taps go to an optional listener set before binding.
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

public class GalleryModelAdapter extends RecyclerView.Adapter<GalleryModelAdapter.ViewHolder>
{

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    private Context mContext;
    private LayoutInflater mInflater;
    private List<UserModel> userModels;
    /**
     * Read on every bind but never changed after construction, so all rows share one display mode.
     */
    private int type;




    public GalleryModelAdapter(Context context, List<UserModel> list, int type)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.userModels = list;
        this.type = type;
    }

    @Override
    public int getItemCount()
    {
        return userModels.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_dynamic_join_friends, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mHeadImg = (ImageView) view
                .findViewById(R.id.invite_friends_img);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        if (type == 1)
        {//1代表头像虚化
            // The blurred branch sets no background, so the layout's own background stays in
            // place.
            PicassoUtil.loadBlur(mContext, viewHolder.mHeadImg, userModels.get(position).thumbHeadImg);
        }
        else
        {
            PicassoUtil.load(mContext, viewHolder.mHeadImg, userModels.get(position).thumbHeadImg);
            // This mode uses the yuan_man and yuan_woman drawables. Sex 1 selects the male one,
            // and any other value selects the female one.
            viewHolder.mHeadImg.setBackground(userModels.get(position).sex == 1 ? mContext.getResources().getDrawable(R.mipmap.yuan_man) : mContext.getResources().getDrawable(R.mipmap.yuan_woman));
        }


        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Gives the listener the row view and the position recorded when the row was
                    // bound.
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
