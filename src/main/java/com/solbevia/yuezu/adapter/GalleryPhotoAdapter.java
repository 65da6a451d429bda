/*
 * Shows an album as one list in three parts: a fixed add tile, the server photos of mDatas and the
 * bitmaps in the shared Bimp.bmp. getItemCount and onBindViewHolder must keep the same layout, and
 * any change to either list needs a notify call. loading() runs a thread that walks Bimp.drr from
 * index Bimp.max, decodes each path into a bitmap, hands it to the main thread to append to
 * Bimp.bmp, saves it through FileUtils and advances Bimp.max, refreshing the list after each path
 * and once more at the end.
 */
package com.solbevia.yuezu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.PhotoModel;
import com.solbevia.yuezu.topic.Bimp;
import com.solbevia.yuezu.topic.FileUtils;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.io.IOException;
import java.util.List;

/**
 * The twin of GalleryPrivatePhotoAdapter for the simple (public) album: one add tile at
 * position 0, then mDatas thumbnails, then the local picks of Bimp.bmp, in that order.
 * loading() decodes the new paths of Bimp.drr (from Bimp.max on) into Bimp.bmp.
 */
public class GalleryPhotoAdapter extends RecyclerView.Adapter<GalleryPhotoAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    private Context mContext;

    private List<PhotoModel> mDatas;
    private int type;

    /** Message 2 refreshes the list on the main thread while loading() works in the background. */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Other message codes only reach the base class; the handler runs on the looper of the
            // thread that built the adapter.
            switch (msg.what) {
                case 2:
                    GalleryPhotoAdapter.this.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryPhotoAdapter(Context context, List<PhotoModel> datats, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The 1 is the add tile; for example 3 server photos and 2 local bitmaps give 6 rows.
        return Bimp.bmp.size() + mDatas.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_ladies_photo_wall, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.mImg = (ImageView) v.findViewById(R.id.ladies_img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Position 0 is the tile, 1 to mDatas.size() is server photo i - 1, and the rest is local
        // bitmap i - mDatas.size() - 1; with 3 server photos, position 5 shows Bimp.bmp index 1.
        if (i == 0) {
            viewHolder.mImg.setImageResource(R.mipmap.photo_icon);
        } else if (i <= mDatas.size()) {
            PicassoUtil.load(mContext, viewHolder.mImg, mDatas.get(i - 1).thumbIcon);
        } else {
            viewHolder.mImg.setImageBitmap(Bimp.bmp.get(i - mDatas.size() - 1));
        }
        //监听器的监听事件；
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Callers get the raw position and must apply the same mapping to tell the
                    // tile, a server photo and a local bitmap apart.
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

    public void loading() {
        new Thread(new Runnable() {
            public void run() {
                while (true) {
                    // Bimp.max counts the paths already decoded; once it reaches the size of drr
                    // nothing is left, and one last refresh is sent before the thread ends.
                    if (Bimp.max == Bimp.drr.size()) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                        break;
                    } else {
                        try {
                            String path = Bimp.drr.get(Bimp.max);
                            final Bitmap bm = Bimp.revitionImageSize(path);
                            // The bitmap is appended on the main thread, where getItemCount reads
                            // Bimp.bmp; it is posted before the refresh message below, so the
                            // refresh already counts it.
                            handler.post(new Runnable() {
                                public void run() {
                                    Bimp.bmp.add(bm);
                                }
                            });
                            // The file name without folder or extension, such as pic01 from
                            // /a/b/pic01.jpg, names the saved copy.
                            String newStr = path.substring(
                                    path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            FileUtils.saveBitmap(bm, "" + newStr);
                            // Advanced only after the save, so a path counts as done once its
                            // bitmap is both queued and saved.
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

}
