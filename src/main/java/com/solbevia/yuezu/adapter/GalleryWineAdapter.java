/*
 * Shows ordered goods, one row per GoodsModel, each with the first product image, the goods name
 * and the quantity. onCreateViewHolder inflates the row and caches its three views, and
 * onBindViewHolder fills them from the entry at the bound position. An optional listener receives
 * the row view and its bind-time position on click.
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
import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.util.List;

public class GalleryWineAdapter extends RecyclerView.Adapter<GalleryWineAdapter.ViewHolder>{

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    private Context mContext;

    private List<GoodsModel> goodsModels;
    private int type;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list is stored by reference, so changes made by the caller appear after a notify call.
     */
    public GalleryWineAdapter(Context context, List<GoodsModel> goodsModelList, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.goodsModels = goodsModelList;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return goodsModels.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_order_wine, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.orderWineImg = (ImageView) v.findViewById(R.id.order_wine_img);
        viewHolder.orderWineName = (TextView) v.findViewById(R.id.order_wine_name);
        viewHolder.orderWineNum = (TextView) v.findViewById(R.id.order_wine_num);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The image is loaded only when imgs has at least one entry. Otherwise the view is
        // cleared.
        if(goodsModels.get(i).imgs != null && goodsModels.get(i).imgs.length != 0){
            PicassoUtil.load(mContext, viewHolder.orderWineImg, goodsModels.get(i).imgs[0]);
        } else {
            // Recycled holders keep their old drawable, so clearing it stops a row with no images
            // from showing a previous row's picture.
            viewHolder.orderWineImg.setImageDrawable(null);
        }
        viewHolder.orderWineName.setText(goodsModels.get(i).goodsName);
        // The quantity is shown after an asterisk, e.g. num 3 displays "*3".
        viewHolder.orderWineNum.setText("*" + goodsModels.get(i).num);
        //监听器的监听事件；
        if (mOnItemClickLitener != null) {
            // The click passes the bind-time position i, and a listener set after binding only
            // applies to rows bound afterwards.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView orderWineImg;
        TextView orderWineName;
        TextView orderWineNum;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //设置一个回调接口；
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
