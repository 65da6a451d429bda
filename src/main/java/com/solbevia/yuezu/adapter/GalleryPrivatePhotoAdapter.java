/*
 * Shows a photo grid where position 0 is a fixed icon, the next rows are remote thumbnails from
 * mDatas, and the rest are bitmaps held in the static list Bimp.pbmp. loading() starts a
 * background thread that reads paths from Bimp.pdrr, beginning at the index Bimp.pmax. For each
 * path it decodes the bitmap with Bimp.revitionImageSize, posts it onto pbmp on the handler's
 * thread, and saves it with FileUtils.saveBitmap. It then advances pmax and sends message 2 to
 * refresh the grid. Because getItemCount and onBindViewHolder read the same static Bimp state, the
 * position layout changes whenever that state changes.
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
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.PhotoModel;
import com.solbevia.yuezu.topic.Bimp;
import com.solbevia.yuezu.topic.FileUtils;
import com.solbevia.yuezu.utils.PicassoUtil;

import java.io.IOException;
import java.util.List;

public class GalleryPrivatePhotoAdapter extends RecyclerView.Adapter<GalleryPrivatePhotoAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;

    private Context mContext;

    private List<PhotoModel> mDatas;
    private int type;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so the
     * adapter must be created on a looper thread, normally the main thread. That is what makes the
     * refreshes sent from loading() run where RecyclerView allows them; message 2 triggers a full
     * notifyDataSetChanged.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    GalleryPrivatePhotoAdapter.this.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private GalleryPrivatePhotoAdapter adapter;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryPrivatePhotoAdapter(Context context, List<PhotoModel> datats, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the icon at position 0. For example, 3 entries in mDatas and 2
        // bitmaps in pbmp give 6 rows: 0 is the icon, 1 to 3 are mDatas, and 4 to 5 are pbmp.
        return Bimp.pbmp.size() + mDatas.size() + 1;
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
        if (i == 0) {
            viewHolder.mImg.setImageResource(R.mipmap.photo_icon);
        } else if (i <= mDatas.size()) {
            PicassoUtil.load(mContext, viewHolder.mImg, mDatas.get(i - 1).thumbIcon);
        } else {
            // Skips the icon and the mDatas rows. With mDatas size 3, position 4 maps to pbmp
            // index 4 - 3 - 1 = 0.
            viewHolder.mImg.setImageBitmap(Bimp.pbmp.get(i - mDatas.size() - 1));
        }
        //监听器的监听事件；
        if (mOnItemClickLitener != null) {
            // The listener reports the position captured at bind time, and it is only attached
            // when a listener was set before this row was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTxt;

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
                // The only break is the branch where pmax has caught up with the size of pdrr,
                // which sends a final refresh before the thread ends.
                while (true) {
                    if (Bimp.pmax == Bimp.pdrr.size()) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                        break;
                    } else {
                        try {
                            // pmax is the index of the next path to handle, and it advances only
                            // after the bitmap has been decoded and saved.
                            String path = Bimp.pdrr.get(Bimp.pmax);
                            System.out.println(path);
                            final Bitmap bm = Bimp.revitionImageSize(path);
                            // The add is posted rather than done here so that pbmp changes on the
                            // same thread where onBindViewHolder reads it, and
                            // notifyDataSetChanged runs on the main thread.
                            handler.post(new Runnable() {
                                public void run() {
                                    Bimp.pbmp.add(bm);
                                    GalleryPrivatePhotoAdapter.this.notifyDataSetChanged();
                                }
                            });
                            // Takes the file name between the last slash and the last dot, e.g.
                            // "/dir/abc.jpg" gives "abc". The path needs an extension after its
                            // last slash, since otherwise substring throws.
                            String newStr = path.substring(
                                    path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            FileUtils.saveBitmap(bm, "" + newStr);
                            Bimp.pmax += 1;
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
