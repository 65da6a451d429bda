/*
 * Binds a list of PhotoModel to RecyclerView rows that each show one thumbnail loaded through
 * PicassoUtil, and hands a click to an optional listener with the row's position. The list is held
 * by reference, so changes the owner makes show after a notify call.
 */
package com.solbevia.yuezu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.PhotoModel;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.util.List;

/**
 * Horizontal photo wall of a user: one thumbnail per PhotoModel. type 0 is the simple wall,
 * 1 the private wall; both show the thumbnails and report clicks by position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    private Context mContext;

    private List<PhotoModel> mDatas;
    private int type;

    /**
     * Only rows bound after this call get the listener; rows bound before keep none until they are
     * bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryAdapter(Context context, List<PhotoModel> datats, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // One row per photo; an empty list shows nothing, and the list must not be null.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_ladies_photo_wall, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // The image view is found once here and kept in the holder, so binding does no view
        // search.
        viewHolder.mImg = (ImageView) v.findViewById(R.id.ladies_img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        PicassoUtil.load(mContext, viewHolder.mImg, mDatas.get(i).thumbIcon);
        //监听器的监听事件；
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //设置一个回调接口；
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
