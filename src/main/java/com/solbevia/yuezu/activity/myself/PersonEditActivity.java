/*
 * Shows the logged-in user's profile, loaded through getObjectFromSD, lets each field be edited in
 * a child screen, and manages a public and a private photo album. Every child screen is started
 * with request code TAKE_PICTURE, and onActivityResult tells edits apart by result code: it
 * updates the text and userModel, uploads a new avatar, or refreshes an album adapter. Picked
 * photos wait in Bimp's static lists until Save, which uploads the public batch and then the
 * private one. PersonEditHandler receives every UserApi response and dispatches on its request
 * action.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.custom.vg.list.CustomListView;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.adapter.GalleryPhotoAdapter;
import com.solbevia.yuezu.adapter.GalleryPrivatePhotoAdapter;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.EditPhotoModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.TagModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.topic.Bimp;
import com.solbevia.yuezu.topic.FileUtils;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.topic.PhotoActivity;
import com.solbevia.yuezu.topic.TestPicActivity;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.MainSexangleAdapter;
import com.solbevia.yuezu.view.MyScrollView;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料修改页面
 */
public class PersonEditActivity extends BaseActivity {
    /**
     * Request code shared by every child screen and the camera. Because it never varies,
     * onActivityResult identifies what came back by resultCode, so each child has to return its
     * own distinct code.
     */
    private static final int TAKE_PICTURE = 0;
    @Bind(R.id.person_edte_img)
    ImageView personEdteImg;
    @Bind(R.id.person_edte_nickname)
    TextView personEdteNickname;
    @Bind(R.id.person_edte_sex)
    TextView personEdteSex;
    @Bind(R.id.person_edte_job)
    TextView personEdteJob;
    @Bind(R.id.person_edte_feeling)
    TextView personEdteFeeling;
    @Bind(R.id.person_edte_signature)
    TextView personEdteSignature;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.person_edte_age)
    TextView personEdteAge;
    @Bind(R.id.person_edte_personality_label)
    LinearLayout personEdtePersonalityLabel;
    @Bind(R.id.person_edit_myself_signature)
    LinearLayout personEditMyselfSignature;
    @Bind(R.id.person_edit_myself_nickname)
    LinearLayout personEditMyselfNickname;
    @Bind(R.id.person_edit_myself_job)
    LinearLayout personEditMyselfJob;
    @Bind(R.id.person_edit_myself_feeling)
    LinearLayout personEditMyselfFeeling;
    @Bind(R.id.person_edit_head_portrait)
    RelativeLayout personEditHeadPortrait;
    @Bind(R.id.person_edit_myself_age)
    LinearLayout personEditMyselfAge;
    @Bind(R.id.person_edit_myself_adress)
    LinearLayout personEditMyselfAdress;
    @Bind(R.id.person_edte_province)
    TextView personEdteProvince;
    @Bind(R.id.friend_details_tag)
    CustomListView friendDetailsTag;
    /**
     * Single HTTP client reused for every UserApi call on this screen; onCreate creates it before
     * any request is made.
     */
    public AsyncHttpClient mClient;
    @Bind(R.id.person_edit_linear)
    RelativeLayout personEditLinear;
    @Bind(R.id.friend_details_tag_linear)
    LinearLayout friendDetailsTagLinear;
    /**
     * Profile read in onCreate. Nickname, signature, job, emotion and age results write into it as
     * well as into the views, while address, tag and avatar results leave it as loaded.
     */
    public UserModel userModel;
    @Bind(R.id.vip_level)
    ImageView vipLevel;
    @Bind(R.id.person_age)
    TextView personAge;
    @Bind(R.id.person_sex_linear)
    LinearLayout personSexLinear;
    @Bind(R.id.person_photo_simple)
    RecyclerView personPhotoSimple;
    @Bind(R.id.person_photo_private)
    RecyclerView personPhotoPrivate;
    @Bind(R.id.photo_wall)
    LinearLayout photoWall;
    @Bind(R.id.myself_person_edit_scrollview)
    MyScrollView myselfPersonEditScrollview;

    /**
     * Album data from the 11981 response. The adapters' item positions are mapped back onto its
     * simplessList and privateList when a photo is viewed or deleted.
     */
    private EditPhotoModel editPhotoModel;
    /**
     * Last values returned by child screens. changAge holds the age as text and is parsed into
     * userModel.age.
     */
    public String changeNickName, changeSignature, changeJob, changeEmotion, changeCity, changeProvince, changeCounty, changAge;
    /**
     * Tag list handed to TagActivity. It stays null until the first tag click copies
     * userModel.tagList, and a result with code 3 replaces it afterwards.
     */
    public List<TagModel> melist;
    /**
     * files is the public upload batch and pfiles the private one, both built by uploadFiles from
     * Bimp's pending path lists.
     */
    private File[] files, pfiles;

    /**
     * The upload files of the first count picked paths: each path's base name placed under
     * FileUtils.SDPATH with a ".JPEG" extension, e.g. ".../MyPicture/123.jpg" becomes SDPATH +
     * "123.JPEG". A path with no "." after its last "/" makes substring throw.
     */
    private static File[] uploadFiles(List<String> paths, int count) {
        File[] upload = new File[count];
        // A count larger than paths.size() makes get throw IndexOutOfBoundsException, and a count
        // smaller than the list leaves the later paths out.
        for (int i = 0; i < count; i++) {
            // lastIndexOf("/") is -1 for a bare name, so the substring then starts at 0; for
            // example, "123.jpg" gives "123".
            String Str = paths.get(i).substring(paths.get(i).lastIndexOf("/") + 1, paths.get(i).lastIndexOf("."));
            upload[i] = new File(FileUtils.SDPATH + Str + ".JPEG");
        }
        return upload;
    }
    /**
     * Both adapters stay null until the album response arrives, yet result codes 9, 10 and -1 call
     * loading() on them.
     */
    private GalleryPhotoAdapter mAdapter;
    private GalleryPrivatePhotoAdapter pmAdapter;
    private List<Bitmap> sbmp = new ArrayList<>();
    private List<Bitmap> pbmp = new ArrayList<>();
    /**
     * Camera output path, set by photo() before the camera starts. The -1 branch reads it because
     * the shot is written to this file rather than returned in the Intent.
     */
    private String path = "";
    /**
     * Marks which batch the pending 1194 response belongs to: false for public photos sent as type
     * 1, true for private ones sent as type 2.
     */
    private boolean isP;
    /**
     * Chooses where a camera shot goes on result -1: 1 adds it to the public picks, 2 to the
     * private picks, and 0 or any other value makes it the new avatar.
     */
    private int isPhoto;
    /**
     * Set when an album photo is tapped. 1 means a 1196 delete response refers to the public list,
     * and any other value means the private list.
     */
    private int isPhotoDel;
    /**
     * List index, equal to the adapter position minus one, of the server photo whose delete
     * request is in flight; the 1196 response reads it back.
     */
    private int thispPsition;
    @Bind(R.id.person_account_num)
    TextView personAccountNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_edit);
        mClient = new AsyncHttpClient();
        // Must follow setContentView, because binding looks each id up in the inflated layout and
        // throws if any bound view is missing.
        ButterKnife.bind(this);
        ActionBar.setFragmentBackgroundTransparency(this, 255);
        ActionBar.showFragmentBack(this, "返回");
        // Save uploads pending picks with the public ones first. If there are public picks, only
        // that batch is sent now and the 1194 response then chains the private batch. With no
        // pending picks the screen just closes, and no text edits are sent from here.
        ActionBar.setFragmentRightText(this, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Bimp.drr != null && Bimp.drr.size() > 0) {
                    isP = false;
                    files = uploadFiles(Bimp.drr, Bimp.bmp.size());
                    UserApi.userPhotoUploads(mClient, new PersonEditHandler(), files, 1);
                } else if (Bimp.pdrr != null && Bimp.pdrr.size() > 0) {
                    isP = true;
                    pfiles = uploadFiles(Bimp.pdrr, Bimp.pbmp.size());
                    UserApi.userPhotoUploads(mClient, new PersonEditHandler(), pfiles, 2);
                } else {
                    finish();
                }
            }
        });
        ActionBar.setFragmentBackgroundBlack(this, 0);

        // Fades the action bar in as the page scrolls. Alpha is t + 1 below 255 and 255 from there
        // on: t = 100 gives 101, and t = 300 gives 255. It starts at 0 from the call above.
        myselfPersonEditScrollview.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t < 255) {
                    ActionBar.setFragmentBackgroundBlack(PersonEditActivity.this, t + 1);
                } else {
                    ActionBar.setFragmentBackgroundBlack(PersonEditActivity.this, 255);
                }
            }
        });


        FragmentSuspend();

        // The stored object is cast straight to UserModel, and everything below reads from it.
        userModel = (UserModel) getObjectFromSD("LOGIN_PERSON.dat");
        ActionBar.setFragmentTitle(this, userModel.userName);
        PicassoUtil.load(getBaseContext(), personEdteImg, userModel.thumbHeadImg);

        personEdteNickname.setText(userModel.userName);
        // A sex value of 1 shows 男 and every other value shows 女; the same test picks the badge
        // drawable and the age color further down.
        personEdteSex.setText(userModel.sex == 1 ? "男" : "女");
        personEdteAge.setText(userModel.age + "岁");
        personEdteFeeling.setText(userModel.emotion);
        personAccountNum.setText("乐号:" + userModel.account);
        // Only addresses of two or three parts are shown, joined by single spaces: {A, B, C} gives
        // "A B C". Any other length leaves the layout's own text.
        if (userModel.addr != null && !userModel.addr.equals("") && userModel.addr.length != 0) {
            if (userModel.addr.length == 3) {
                personEdteProvince.setText(userModel.addr[0] + " " + userModel.addr[1] + " " + userModel.addr[2]);
            } else if (userModel.addr.length == 2) {
                personEdteProvince.setText(userModel.addr[0] + " " + userModel.addr[1]);
            }
        }

        // The tag row is hidden for a null or empty tag list, and an adapter is set only when
        // there are tags to show.
        friendDetailsTagLinear.setVisibility((userModel.tagList != null && userModel.tagList.size() > 0) ? View.VISIBLE : View.GONE);
        if (userModel.tagList != null && userModel.tagList.size() > 0) {
            friendDetailsTag.setDividerHeight(10);
            friendDetailsTag.setDividerWidth(10);
            friendDetailsTag.setAdapter(new MainSexangleAdapter(this, userModel.tagList));
        }

        // The badge is cleared first, so a level outside 1 to 6 shows none. Levels 1 to 3 map to
        // the v icons and 4 to 6 to the h icons.
        vipLevel.setImageResource(0);
        if (userModel.Lv == 1) {
            vipLevel.setImageResource(R.mipmap.icon_v1);
        } else if (userModel.Lv == 2) {
            vipLevel.setImageResource(R.mipmap.icon_v2);
        } else if (userModel.Lv == 3) {
            vipLevel.setImageResource(R.mipmap.icon_v3);
        } else if (userModel.Lv == 4) {
            vipLevel.setImageResource(R.mipmap.icon_h1);
        } else if (userModel.Lv == 5) {
            vipLevel.setImageResource(R.mipmap.icon_h2);
        } else if (userModel.Lv == 6) {
            vipLevel.setImageResource(R.mipmap.icon_h3);
        }

        personSexLinear.setBackground(userModel.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
        personAge.setTextColor(userModel.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        personAge.setText("" + userModel.age);

        // A null work value leaves the layout's own text in place.
        if (userModel.work != null) {
            personEdteJob.setText(userModel.work);
        }

        personEdteSignature.setText(userModel.signature);

        // Each RecyclerView gets its own horizontal LinearLayoutManager, because one manager can
        // be attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personPhotoSimple.setLayoutManager(linearLayoutManager);

        LinearLayoutManager PrivatelinearLayoutManager = new LinearLayoutManager(this);
        PrivatelinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personPhotoPrivate.setLayoutManager(PrivatelinearLayoutManager);

        // Requests the user's albums. The 11981 response builds both adapters, so album taps and
        // album results depend on it having arrived.
        UserApi.userPhotoMe(mClient, new PersonEditHandler(), 0L);
    }


    /**
     * Every child screen is started for a result with the same request code, and the child's
     * result code later selects the branch in onActivityResult.
     */
    @OnClick({R.id.person_edte_personality_label, R.id.change_img, R.id.person_edit_myself_nickname, R.id.person_edit_myself_age, R.id.person_edit_myself_job, R.id.person_edit_myself_adress, R.id.person_edit_myself_feeling, R.id.person_edit_myself_signature, R.id.person_edit_head_portrait})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_edte_personality_label:

                // The first tag click seeds the list from the profile, and later clicks reuse
                // whatever TagActivity last returned.
                if (melist == null) {
                    melist = userModel.tagList;
                }

                startActivityForResult(new Intent(this, TagActivity.class).putExtra("melist", (Serializable) melist), TAKE_PICTURE);
                break;

            case R.id.change_img:
                // Choosing the camera sets isPhoto to 0 so the shot becomes the avatar. Choosing
                // the gallery starts TestPicActivity with picNum 1.
                new MyConfirmWindow(PersonEditActivity.this, personEditLinear, "选择图片路径", "拍照", "图库") {
                    @Override
                    public void ConfiemTrueClickListener() {
                        isPhoto = 0;
                        photo();
                    }

                    @Override
                    public void ConfiemClickListener() {
                        startActivityForResult(new Intent(PersonEditActivity.this, TestPicActivity.class).putExtra("picNum", 1), TAKE_PICTURE);
                    }
                };
                break;

            case R.id.person_edit_myself_nickname:
                // Edit code 1 and the current nickname go to the shared text editor; codes 4 and 3
                // below do the same for job and signature.
                startActivityForResult(new Intent(PersonEditActivity.this, PersonEditMessageActivity.class).putExtra("edit", 1).putExtra("nickname", personEdteNickname.getText().toString()), TAKE_PICTURE);
                break;

            case R.id.person_edit_myself_age:
                startActivityForResult(new Intent(PersonEditActivity.this, PersonSetAgeActivity.class).putExtra("age", userModel.age), TAKE_PICTURE);
                break;

            case R.id.person_edit_myself_job:
                startActivityForResult(new Intent(PersonEditActivity.this, PersonEditMessageActivity.class).putExtra("edit", 4).putExtra("job", personEdteJob.getText().toString()), TAKE_PICTURE);
                break;
            case R.id.person_edit_myself_adress:
                // The address and emotion pickers get only a type extra and no current value.
                startActivityForResult(new Intent(PersonEditActivity.this, PersonEditChoiceAdressActivity.class).putExtra("type", 0), TAKE_PICTURE);
                break;
            case R.id.person_edit_myself_feeling:
                startActivityForResult(new Intent(PersonEditActivity.this, PersonEditChoiceEmotionActivity.class).putExtra("type", 2), TAKE_PICTURE);
                break;
            case R.id.person_edit_myself_signature:
                startActivityForResult(new Intent(PersonEditActivity.this, PersonEditMessageActivity.class).putExtra("edit", 3).putExtra("signature", personEdteSignature.getText().toString()), TAKE_PICTURE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only TAKE_PICTURE results are handled. Positive codes are edits returned by child
        // screens, and -1 is Activity.RESULT_OK from the camera. 0, RESULT_CANCELED, matches no
        // case and sends no broadcast.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE) {
            switch (resultCode) {
                case 9://个人相册 更新
                    // Codes 9 and 10 only call loading() on the public or private adapter; the
                    // picks themselves sit in Bimp's lists.
                    mAdapter.loading();
                    break;

                case 10://私人尺度 更新
                    pmAdapter.loading();
                    break;

                case 1://设置头像
                    // The returned path is shown at once and uploaded as the avatar, and the 1081
                    // response reports whether the upload succeeded.
                    if (data.getStringExtra("ImageUri") != null) {
                        PicassoUtil.load(PersonEditActivity.this, personEdteImg, new File(data.getStringExtra("ImageUri")), R.mipmap.icon_default_head_thumb);
                        UserApi.ChangeAvator(mClient, new PersonEditHandler(), new File(data.getStringExtra("ImageUri")));
                    }
                    break;
                case 2: //设置昵称
                    changeNickName = data.getStringExtra("changenickname");
                    personEdteNickname.setText(changeNickName);
                    userModel.userName = changeNickName;
                    break;
                case 3://个性标签
                    // Tags only update melist; the tag view on this screen and userModel.tagList
                    // keep their old contents.
                    melist = (List<TagModel>) data.getSerializableExtra("melist");
                    break;
                case 4://设置个签
                    changeSignature = data.getStringExtra("changesignature");
                    personEdteSignature.setText(changeSignature);
                    userModel.signature = changeSignature;
                    break;
                case 5://设置职业
                    changeJob = data.getStringExtra("changejob");
                    personEdteJob.setText(changeJob);
                    userModel.work = changeJob;
                    break;
                case 6://设置情感
                    changeEmotion = data.getStringExtra("changeEmotion");
                    personEdteFeeling.setText(changeEmotion);
                    userModel.emotion = changeEmotion;
                    break;
                case 7://设置地址
                    // Only the displayed text and changeProvince change, and userModel.addr keeps
                    // the old address.
                    changeProvince = data.getStringExtra("province");
                    personEdteProvince.setText(changeProvince);
                    break;
                case 8:
                    changAge = data.getStringExtra("changeage");
                    personEdteAge.setText(changAge);
                    // parseInt throws NumberFormatException unless the returned text is a plain
                    // integer: "25" parses, but "25岁" does not.
                    userModel.age = Integer.parseInt(changAge);
                    break;
                case -1:
                    // A public or private shot is appended to its pending paths, and that upload
                    // batch is rebuilt over every pending path; two earlier picks plus this shot
                    // give three files.
                    if (isPhoto == 1) {
                        Bimp.drr.add(path);
                        mAdapter.loading();
                        files = uploadFiles(Bimp.drr, Bimp.drr.size());
                    } else if (isPhoto == 2) {
                        Bimp.pdrr.add(path);
                        pmAdapter.loading();
                        pfiles = uploadFiles(Bimp.pdrr, Bimp.pdrr.size());
                    } else {
                        // For an avatar shot, the local file is previewed, the bitmap from
                        // Bimp.revitionImageSize is saved under the shot's base name, and the
                        // upload reads that copy: .../MyPicture/12345.jpg is saved as 12345 and
                        // sent as SDPATH + "12345.JPEG".
                        PicassoUtil.load(this, personEdteImg, new File(path), R.mipmap.icon_default_head_thumb);
                        // An empty path means photo() never set one, so nothing is saved or
                        // uploaded.
                        if (path != null && !path.equals("")) {
                            try {
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(bm, "" + newStr);
                                UserApi.ChangeAvator(mClient, new PersonEditHandler(), new File(FileUtils.SDPATH + newStr + ".JPEG"));
                            } catch (IOException e) {
                                e.printStackTrace();
                                showString(PersonEditActivity.this, "头像设置失败！");
                            }
                        } else {
                            showString(PersonEditActivity.this, "拍照获取失败！");
                        }
                    }
                    break;
            }

            // Every positive result code, including tags and album refreshes, broadcasts the
            // Updata action. The camera's -1 does not, so an avatar taken with the camera is
            // announced only by the 1081 response.
            if (resultCode > 0) {
                Intent intent = new Intent();
                intent.setAction(MyBroadcastAction.getInitialize().Updata);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * 调用相机拍照
     */
    public void photo() {
        // The file name is the current time in milliseconds, so each shot gets a new file. path is
        // stored before the camera starts because, with EXTRA_OUTPUT set, the camera writes to
        // that file and onActivityResult must find it there.
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        StringBuffer sDir = new StringBuffer();
        // 判断是否挂载了sdcard
        if (hasSDcard()) {
            sDir.append(Environment.getExternalStorageDirectory()
                    + "/MyPicture/");
        } else {
            // Without mounted external storage, the MyPicture folder is placed under the system
            // root directory instead.
            String dataPath = Environment.getRootDirectory().getPath();
            sDir.append(dataPath + "/MyPicture/");
        }
        // 指定图片保存路径
        File fileDir = new File(sDir.toString());
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, String.valueOf(System.currentTimeMillis())
                + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    public static boolean hasSDcard() {
        String status = Environment.getExternalStorageState();
        // Returns true only when the storage state is MEDIA_MOUNTED, so read-only or absent
        // storage returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets Bimp's static pick lists and counters before closing, so unsent picks do not carry
     * over to the next screen that uses Bimp. This runs on every finish, including the one after a
     * successful save.
     */
    @Override
    public void finish() {
        Bimp.pbmp = new ArrayList<>();
        Bimp.pdrr = new ArrayList<>();
        Bimp.bmp = new ArrayList<>();
        Bimp.drr = new ArrayList<>();
        Bimp.pmax = 0;
        Bimp.max = 0;
        super.finish();
    }


    /**
     * A new handler is created for each request. All of them share the activity's state and tell
     * responses apart by requestAction.
     */
    class PersonEditHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(PersonEditActivity.this, msg);
        }

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1081: //设置头像回调
                    // A null data object is ignored. succ true broadcasts Updata and confirms the
                    // change, and false shows the server message.
                    if (data != null) {
                        SuccModel avator = (SuccModel) data;
                        if (avator.succ) {
                            Intent intent = new Intent();
                            intent.setAction(MyBroadcastAction.getInitialize().Updata);
                            sendBroadcast(intent);
                            showString(PersonEditActivity.this, "修改成功");
                        } else {
                            showString(PersonEditActivity.this, msg);
                        }
                    }
                    break;
                case 11981://获取用户相册
                    // Adapter position 0 is the add tile, positions 1 to size are server photos at
                    // list index position - 1, and higher positions are local picks at Bimp index
                    // position - size - 1. With 3 server photos, position 2 is server photo 1 and
                    // position 5 is local pick 1.
                    editPhotoModel = (EditPhotoModel) data;

                    mAdapter = new GalleryPhotoAdapter(PersonEditActivity.this, editPhotoModel.simplessList, 0);
                    mAdapter.setOnItemClickLitener(new GalleryPhotoAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            if (position == 0) {
                                new MyConfirmWindow(PersonEditActivity.this, personEditLinear, "选择图片路径", "拍照", "相册") {
                                    @Override
                                    public void ConfiemTrueClickListener() {
                                        isPhoto = 1;
                                        photo();
                                    }

                                    @Override
                                    public void ConfiemClickListener() {
                                        startActivityForResult(new Intent(PersonEditActivity.this, TestPicActivity.class).putExtra("picNum", 9).putExtra("isPhoto", 1), TAKE_PICTURE);
                                    }
                                };
                            } else {
                                // Recorded when the photo is tapped, so the 1196 response knows
                                // which list to edit, even if the user then only views the photo.
                                isPhotoDel = 1;
                                new MyConfirmWindow(PersonEditActivity.this, personEdtePersonalityLabel, "操作", "查看大图", "删除") {
                                    @Override
                                    public void ConfiemTrueClickListener() {
                                        // A local pick opens PhotoActivity with its Bimp index as
                                        // ID, and a server photo opens MyPhotoActivity with its
                                        // single URL at index 0.
                                        if (position > editPhotoModel.simplessList.size()) {
                                            Intent intent = new Intent(PersonEditActivity.this, PhotoActivity.class);
                                            intent.putExtra("ID", (position - editPhotoModel.simplessList.size() - 1));
                                            startActivity(intent);
                                        } else {
                                            String[] urls = {editPhotoModel.simplessList.get(position - 1).icon};
                                            startActivity(new Intent(PersonEditActivity.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", 0));
                                        }
                                    }

                                    @Override
                                    public void ConfiemClickListener() {
                                        if (position > editPhotoModel.simplessList.size()) {
                                            int localIndex = position - editPhotoModel.simplessList.size() - 1;
                                            // bmp and drr lose the same index so bitmaps and paths
                                            // stay aligned, and max drops by one to match.
                                            Bimp.bmp.remove(localIndex);
                                            Bimp.drr.remove(localIndex);
                                            Bimp.max -= 1;
                                            mAdapter.loading();
                                        } else {
                                            // Only server photos trigger a request, and their row
                                            // is removed when the 1196 response arrives, not here.
                                            thispPsition = position - 1;
                                            UserApi.userPhotoDel(mClient, new PersonEditHandler(), editPhotoModel.simplessList.get(position - 1).photoId);
                                        }
                                    }
                                };
                            }
                        }
                    });
                    personPhotoSimple.setAdapter(mAdapter);

                    // The private album mirrors the public one, using privateList, the pbmp, pdrr
                    // and pmax values, type 2 and isPhotoDel 2.
                    pmAdapter = new GalleryPrivatePhotoAdapter(PersonEditActivity.this, editPhotoModel.privateList, 0);
                    pmAdapter.setOnItemClickLitener(new GalleryPrivatePhotoAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            if (position == 0) {
                                new MyConfirmWindow(PersonEditActivity.this, personEditLinear, "选择图片路径", "拍照", "相册") {
                                    @Override
                                    public void ConfiemTrueClickListener() {
                                        isPhoto = 2;
                                        photo(); //手机拍照
                                    }

                                    @Override
                                    public void ConfiemClickListener() {
                                        startActivityForResult(new Intent(PersonEditActivity.this, TestPicActivity.class).putExtra("picNum", 9).putExtra("isPhoto", 2), TAKE_PICTURE);
                                    }
                                };
                            } else {
                                isPhotoDel = 2;
                                new MyConfirmWindow(PersonEditActivity.this, personEdtePersonalityLabel, "操作", "查看大图", "删除") {
                                    @Override
                                    public void ConfiemTrueClickListener() {
                                        if (position > editPhotoModel.privateList.size()) {
                                            Intent intent = new Intent(PersonEditActivity.this, PhotoActivity.class);
                                            intent.putExtra("ID", (position - editPhotoModel.privateList.size() - 1));
                                            startActivity(intent);
                                        } else {
                                            String[] urls = {editPhotoModel.privateList.get(position - 1).icon};
                                            startActivity(new Intent(PersonEditActivity.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", 0));
                                        }
                                    }

                                    @Override
                                    public void ConfiemClickListener() {
                                        if (position > editPhotoModel.privateList.size()) {
                                            int localIndex = position - editPhotoModel.privateList.size() - 1;
                                            Bimp.pbmp.remove(localIndex);
                                            Bimp.pdrr.remove(localIndex);
                                            Bimp.pmax -= 1;
                                            pmAdapter.loading();
                                        } else {
                                            thispPsition = position - 1;
                                            UserApi.userPhotoDel(mClient, new PersonEditHandler(), editPhotoModel.privateList.get(position - 1).photoId);
                                        }
                                    }
                                };
                            }
                        }
                    });
                    personPhotoPrivate.setAdapter(pmAdapter);

                    break;
                // After the public batch (isP false), its Bimp state is reset and the pending
                // private picks, if any, go next as type 2. The screen closes only once the last
                // batch succeeds. If succ is false, the picks stay pending and the screen stays open.
                case 1194://多图上传
                    SuccModel succModel = (SuccModel) data;
                    if (succModel.succ) {
                        if (!isP) {
                            Bimp.bmp = new ArrayList<>();
                            Bimp.drr = new ArrayList<>();
                            Bimp.max = 0;
                            if (Bimp.pdrr != null && Bimp.pdrr.size() > 0) {
                                isP = true;
                                pfiles = uploadFiles(Bimp.pdrr, Bimp.pdrr.size());
                                UserApi.userPhotoUploads(mClient, new PersonEditHandler(), pfiles, 2);
                            } else {
                                showString(PersonEditActivity.this, "保存成功");
                                finish();
                            }
                        } else {
                            Bimp.pbmp = new ArrayList<>();
                            Bimp.pdrr = new ArrayList<>();
                            Bimp.pmax = 0;
                            showString(PersonEditActivity.this, "保存成功");
                            finish();
                        }
                    }
                    break;
                case 1196://删除用户照片
                    // Success here is code 0 rather than a SuccModel flag. The stored index
                    // removes the row from the list isPhotoDel selected, and the adapter is then
                    // notified and reloaded.
                    if (code == 0) {
                        if (isPhotoDel == 1) {
                            showString(PersonEditActivity.this, "删除成功");
                            editPhotoModel.simplessList.remove(thispPsition);
                            mAdapter.notifyItemRemoved(thispPsition);
                            mAdapter.loading();
                        } else {
                            showString(PersonEditActivity.this, "删除成功");
                            editPhotoModel.privateList.remove(thispPsition);
                            pmAdapter.notifyItemRemoved(thispPsition);
                            pmAdapter.loading();
                        }
                    } else showString(PersonEditActivity.this, msg);
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen makes the action bar fully opaque again, undoing the scroll fade.
        ActionBar.setFragmentBackgroundBlack(PersonEditActivity.this, 255);
    }
}
