/*
 * Shows the user's photo wall as a grid with an add tile at position 0, the photos already on the
 * server next, and the locally picked photos after them. Creating the activity requests the server
 * photo list, and the 1198 reply builds the adapter and the tap menus. Adding a photo first sets
 * type to 1 (normal) or 2 (private), then opens the camera or the gallery picker. Camera shots
 * queue their path and type in Bimp's shared lists, and loading() decodes queued paths on a worker
 * thread. The confirm button uploads the decoded photos in one batch per type, and a successful
 * 1194 reply clears the queue. Bimp.drr, Bimp.drrType and Bimp.bmp are read by the same index
 * throughout, with Bimp.max counting how many paths have been decoded.
 */
package com.solbevia.yuezu.activity.myself;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.PhotoModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.topic.Bimp;
import com.solbevia.yuezu.topic.FileUtils;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.topic.PhotoActivity;
import com.solbevia.yuezu.topic.TestPicActivity;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.NoScrollGridView;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//个人照片墙
public class PersonPhotoWall extends BaseActivity {
    @Bind(R.id.noScrollgridview)
    NoScrollGridView noScrollgridview;
    @Bind(R.id.photo_wall_linear)
    LinearLayout photoWallLinear;
    /**
     * Stays null until the photo list reply arrives, which is why onRestart checks it before
     * updating.
     */
    public GridAdapter adapter;
    private TextView rightText;
    /**
     * The one client all of this activity's requests go through.
     */
    public AsyncHttpClient mClient;
    /**
     * Rebuilt on every confirm tap, and files[i] comes from the same index i of Bimp.drr and
     * Bimp.drrType.
     */
    public File[] files;
    /**
     * Server photos, set by the 1198 reply; the adapter places them at grid positions 1 to size,
     * so the add tile keeps position 0.
     */
    private List<PhotoModel> MyPhotoList;
    /**
     * Type chosen in the last add menu (1 normal, 2 private). It is 0 before any choice and after
     * a successful upload, and it is queued with each camera shot and passed to the gallery
     * picker.
     */
    private int type;
    /**
     * Target file of the pending camera shot, written by photo() before the camera starts and read
     * back in onActivityResult.
     */
    private String path = "";
    private final static int TAKE_PICTURE=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        ButterKnife.bind(this);
        BaseInit();
        // Kept so the confirm tap can disable the button until an upload reply or a failure
        // enables it again.
        rightText = (TextView) findViewById(R.id.actionbar_right_text);
        mClient = new AsyncHttpClient();
        ActionBar.setTitle(this, "照片墙");
        ActionBar.showBack(this, "返回");
        ActionBar.setRightText(this, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps while an upload is in flight; the 1194 reply and the 1194
                // failure path both enable it again.
                rightText.setClickable(false);
                // Sized by the decoded bitmaps rather than the queued paths, so only paths
                // loading() has already processed get a file here.
                files = new File[Bimp.bmp.size()];
                for (int i = 0; i < Bimp.bmp.size(); i++) {
                    // Takes the name between the last slash and the last dot, so
                    // /x/MyPicture/123.jpg gives 123. loading() saved the decoded bitmap under the
                    // same name, and the upload reads it from FileUtils.SDPATH with a .JPEG
                    // extension.
                    String fileName = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
                    files[i] = new File(FileUtils.SDPATH + fileName + ".JPEG");
                }
                // The upload takes one type for all its files, so the normal (1) and the private
                // (2) photos go up in a batch each, with the type each was added as
                // (Bimp.drrType). With none picked, the empty batch goes with the last choice.
                if (files.length == 0) {
                    UserApi.userPhotoUploads(mClient, new PersonPhotoWallHandler(), files, type);
                }
                for (int t = 1; t <= 2; t++) {
                    List<File> batch = new ArrayList<>();
                    for (int i = 0; i < files.length; i++) {
                        // Types [1, 2, 1] send files 0 and 2 in the type 1 batch and file 1 in the
                        // type 2 batch.
                        if (Bimp.drrType.get(i) == t) {
                            batch.add(files[i]);
                        }
                    }
                    // A type with no photos sends no request.
                    if (batch.size() != 0) {
                        UserApi.userPhotoUploads(mClient, new PersonPhotoWallHandler(), batch.toArray(new File[0]), t);
                    }
                }
            }
        });
        // Only asks for the server photos; the grid exists only once the 1198 reply is handled.
        UserApi.userPhotoMy(mClient, new PersonPhotoWallHandler(), 0);
    }

    public String getString(String s) {
        String path = null;
        if (s == null) {
            return "";
        }
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    @Override
    protected void onRestart() {
        // On return from the camera, the picker or a viewer, update() decodes any newly queued
        // paths. Before the photo list arrives there is no adapter, so nothing loads.
        if (adapter != null) {
            adapter.update();
        }
        super.onRestart();
    }

    /**
     * Starts the camera with its output set to a new file named by the current milliseconds. The
     * file goes under MyPicture on external storage when that is mounted, else under the system
     * root directory.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.setAction("android.media.action.IMAGE_CAPTURE");
        // 判断存储卡是否可以用，可用进行存储
        StringBuffer sDir = new StringBuffer();
        String rootPath;
        if (hasSDcard()) {
            sDir.append(Environment.getExternalStorageDirectory() + "/MyPicture/");

        } else {
            rootPath = Environment.getRootDirectory().getPath();
            sDir.append(rootPath + "/MyPicture/");
        }
        File fileDir = new File(sDir.toString());
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // 把文件地址转换成Uri格式
        File file = new File(fileDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Saved before launching because the camera writes the image into this file, so the result
        // intent is not needed to find it.
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 跳转回调
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * True only for the MEDIA_MOUNTED state, so a read-only or missing card counts as absent.
     */
    public static boolean hasSDcard() {
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 (TAKE_PICTURE) is handled, and a cancelled shot queues nothing.
        switch (requestCode) {
            case 0://调用相机拍照
                if (resultCode == Activity.RESULT_OK) {
                    // Only queues the path and its type. The bitmap is decoded by loading() when
                    // the activity restarts and onRestart calls update().
                    Bimp.drr.add(path);
                    Bimp.drrType.add(type);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; // 视图容器
        /**
         * Only stored and returned here; getView does not read it.
         */
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Returns at once; the grid refreshes through the handler as each queued bitmap is added.
         */
        public void update() {
            loading();
        }

        @Override
        public int getCount() {
                return (Bimp.bmp.size() + 1) + MyPhotoList.size();

        }

        @Override
        public Object getItem(int arg0) {

            return null;
        }

        @Override
        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled view carries its holder in its tag, so the id lookups run only once per
            // inflated item.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.imageSi = (ImageView) convertView.findViewById(R.id.item_grida_image_si);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused));
            }
            else if (position <= MyPhotoList.size()) {
                // Server photo at position p is MyPhotoList index p - 1, and its icon URL is
                // loaded through PicassoUtil.
                PicassoUtil.load(PersonPhotoWall.this,holder.image,MyPhotoList.get(position -1).icon);
                // The imageSi marker shows only for type 2, the private photos.
                holder.imageSi.setVisibility(MyPhotoList.get(position -1).type == 2 ? View.VISIBLE : View.GONE);
            }
            else {
                // Local index is the position minus the server count minus the add tile, and the
                // same index gives the photo's type in Bimp.drrType.
                holder.image.setImageBitmap(Bimp.bmp.get(position - MyPhotoList.size() - 1));
                holder.imageSi.setVisibility(Bimp.drrType.get(position - MyPhotoList.size() - 1) == 2 ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView imageSi;
        }

        /**
         * A no-argument Handler is bound to the Looper of the thread that creates the adapter.
         * Messages posted by the loading worker are therefore handled on that thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Refreshes the activity's current adapter field, which is assigned before
                        // update() is first called.
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Works through Bimp.drr from index Bimp.max. Each path is decoded by
         * Bimp.revitionImageSize, added to Bimp.bmp and saved by FileUtils.saveBitmap under its
         * file name, and then Bimp.max advances. With 3 paths and max 1, indexes 1 and 2 are
         * decoded, each posting a refresh, and one more refresh is posted when max reaches 3.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.drr.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            try {
                                String path = Bimp.drr.get(Bimp.max);
                                System.out.println(path);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                Bimp.bmp.add(bm);
                                // Same name rule the confirm tap uses to find this saved file
                                // again.
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(bm, "" + newStr);
                                // Advanced only after the bitmap is added, so the next pass takes
                                // the following path.
                                Bimp.max += 1;
                                Message message = new Message();
                                message.what = 1;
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

    /**
     * One handler class serves every request, and requestAction tells the replies apart: 1194 is
     * the upload, 1198 the photo list and 1196 the delete.
     */
    class PersonPhotoWallHandler extends BaseAsyncHttpResponseHandler {
        /**
         * Set only on handlers made for a delete request; all other handlers leave it null.
         */
        PhotoModel delPhoto;

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1194:
                    // Enabled again for every upload reply, whether the code reports success or an
                    // error.
                    rightText.setClickable(true);
                    if (code == 0) {
                        showString(PersonPhotoWall.this, "上传成功");
                        // A successful upload empties the local queue: bitmaps, paths, types and
                        // the load cursor. It also resets type to 0.
                        Bimp.bmp = new ArrayList<Bitmap>();
                        Bimp.drr.clear();
                        Bimp.max = 0;
                        Bimp.drrType = new ArrayList<Integer>();
                        type = 0;
                    } else {
                        showString(PersonPhotoWall.this, msg);
                    }
                    break;
                case 1198:
                    if (data != null) {
                        // For this action, data is cast to the list of the user's photos.
                        MyPhotoList = (List<PhotoModel>) data;
                        Bimp.bmp = new ArrayList<Bitmap>();
                        Bimp.drrType = new ArrayList<Integer>();
                        // The field is assigned before update(), because the loading thread's
                        // handler refreshes through the field.
                        adapter = new GridAdapter(PersonPhotoWall.this);
                        adapter.update();
                        noScrollgridview.setAdapter(adapter);
                        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                hideInput();
                                if (position == 0) {
                                    // ConfiemTrueClickListener handles the first option and
                                    // ConfiemClickListener the second, so here the first means
                                    // normal and the second means private.
                                    new MyConfirmWindow(PersonPhotoWall.this, photoWallLinear, "添加照片", "普通照片", "私密照片") {
                                        @Override
                                        public void ConfiemTrueClickListener() {
                                            // 1 marks a normal photo and 2 (below) a private one.
                                            // The choice is recorded with each photo picked, and
                                            // the upload sends each photo under its own.
                                            type = 1;
                                            new MyConfirmWindow(PersonPhotoWall.this, photoWallLinear, "选择图片路径", "拍照", "图库") {
                                                @Override
                                                public void ConfiemTrueClickListener() {
                                                    photo();
                                                }

                                                @Override
                                                public void ConfiemClickListener() {
                                                    // The gallery picker receives picNum 20 and the type
                                                    // just chosen.
                                                    startActivity(new Intent(PersonPhotoWall.this, TestPicActivity.class).putExtra("picNum", 20).putExtra("type", type));
                                                }
                                            };
                                        }

                                        @Override
                                        public void ConfiemClickListener() {
                                            type = 2;
                                            new MyConfirmWindow(PersonPhotoWall.this, photoWallLinear, "选择图片路径", "拍照", "图库") {
                                                @Override
                                                public void ConfiemTrueClickListener() {
                                                    photo();
                                                }

                                                @Override
                                                public void ConfiemClickListener() {
                                                    startActivity(new Intent(PersonPhotoWall.this, TestPicActivity.class).putExtra("picNum", 20).putExtra("type", type));
                                                }
                                            };
                                        }
                                    };
                                } else {
                                    // Any tile past the add tile offers view and delete, and each
                                    // action branches on whether the position falls in the server
                                    // range 1 to MyPhotoList.size().
                                    new MyConfirmWindow(PersonPhotoWall.this, photoWallLinear, "操作", "查看大图", "删除") {
                                        @Override
                                        public void ConfiemTrueClickListener() {
                                            if (position > MyPhotoList.size()) {
                                                Intent intent = new Intent(PersonPhotoWall.this, PhotoActivity.class);
                                                // PhotoActivity gets the local index under ID, so
                                                // position 5 with 3 server photos gives 1.
                                                intent.putExtra("ID", position - MyPhotoList.size() - 1);
                                                startActivity(intent);
                                            } else {
                                                String[] urls = {MyPhotoList.get(position -1).icon};
                                                // A server photo opens on its own in
                                                // MyPhotoActivity, as a one-URL array shown from
                                                // index 0.
                                                startActivity(new Intent(PersonPhotoWall.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", 0));
                                            }
                                        }

                                        @Override
                                        public void ConfiemClickListener() {
                                            if (position > MyPhotoList.size()) {
                                                int localIndex = position - MyPhotoList.size() - 1;
                                                // The same index is removed from all three Bimp
                                                // lists and Bimp.max drops by one, which keeps them
                                                // aligned. update() then finds nothing pending and
                                                // only posts a refresh.
                                                Bimp.bmp.remove(localIndex);
                                                Bimp.drr.remove(localIndex);
                                                Bimp.drrType.remove(localIndex);
                                                Bimp.max -= 1;
                                                adapter.update();
                                            } else {
                                                // Each delete request carries the photo that is
                                                // removed when its reply 1196 succeeds.
                                                PersonPhotoWallHandler delHandler = new PersonPhotoWallHandler();
                                                delHandler.delPhoto = MyPhotoList.get(position -1);
                                                // The photo stays in MyPhotoList until the 1196
                                                // reply succeeds.
                                                UserApi.userPhotoDel(mClient, delHandler, MyPhotoList.get(position -1).photoId);
                                            }
                                        }
                                    };
                                }

                            }
                        });
                    } else {
                        showString(msg);
                    }
                    break;
                case 1196:
                    if (code == 0) {
                        showString(PersonPhotoWall.this, "删除成功");
                        // Removes the photo carried by this delete request.
                        MyPhotoList.remove(delPhoto);
                        adapter.notifyDataSetChanged();
                    } else {
                        showString(PersonPhotoWall.this, msg);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A failed upload enables the confirm button just as a reply does, and every failure
            // shows its message.
            if (requestAction == 1194) {
                rightText.setClickable(true);
            }
            showString(PersonPhotoWall.this, msg);
        }
    }


}
