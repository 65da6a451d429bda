/*
 * Shows a paged list of nearby posts and lets the user filter, like, share, report, delete and
 * join them. List data comes from DynamicApi.List through MyFragmentListHandler into the base
 * ListSupportFragment's list, and setConvertView binds each post to a row, building a
 * MyGridAdapter for its pictures and a MyParticipantGridAdapter for its join grid. The type and
 * sex fields are passed to every list request, so a refresh, a page load and a filter change all
 * ask for the same kind of post. Delete, join and like requests report back through
 * NearbyDynamicListHandler, which reads the model and thisitem fields that are set just before
 * those requests are sent. The filter and detail screens return through onActivityResult, which
 * either reloads the list or replaces one post in it.
 */
package com.solbevia.yuezu.fragment.find;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.DynamicDetailsActivity;
import com.solbevia.yuezu.activity.find.FindScreenActivity;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonEditChoiceEmotionActivity;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.model.UserSearchModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyOnePopupWindow;
import com.solbevia.yuezu.popupwindow.MySharePopupWindow;
import com.solbevia.yuezu.popupwindow.MyThreePopupWindow;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.MyLocationManager;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil.ViewHolder;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.SquareImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class NearbyDynamicListFragment extends ListSupportFragment<DynamicModel> {

    /**
     * Request code for the detail screen opened from itemOnClick; onActivityResult also accepts
     * this value as a result code, which is how the detail screen hands back an updated post.
     */
    public static final int REQUEST_DETAIL = 0x110;

    /**
     * Joined count of the row bound most recently; setConvertView resets it for each row before
     * writing the participant header.
     */
    public int participantNum = 0;
    /**
     * Capacity of the row bound most recently, boys plus girls asked for; setConvertView sets it
     * to 0 for a post without info.
     */
    public int participantSum = 0;
    /**
     * Search area in the host activity's action bar; it is looked up and given its filter listener
     * only when the nearby-page broadcast arrives.
     */
    public LinearLayout searchLinear;


    /**
     * Sex filter sent with every list request; it stays 0 until a filter screen returns result 10.
     */
    private int sex;
    /**
     * Paging cursor: getMoreDate copies the last loaded post's lastTime here and sends it, while
     * every first-page load sends 0 instead.
     */
    private long lastTime;
    /**
     * Participant adapter of the row bound last; the failure path of NearbyDynamicListHandler
     * calls notifyDataSetChanged on this one adapter.
     */
    private MyParticipantGridAdapter mAdapter;

    /**
     * Post-type filter sent with every list request; the search popup sets it to 0, 3 or 1, and
     * result 10 from the filter screen replaces it.
     */
    private int type = 0;
    /**
     * Post picked for deletion; NearbyDynamicListHandler copies this field when it is constructed,
     * so it has to be assigned before that handler is created.
     */
    private DynamicModel model;
    private int isGreat;
    private UserSearchModel userSearchModel;
    /**
     * These three views belong to the join slot the user tapped or the pending slot bound last;
     * onFailure uses them to put that slot back to its add state.
     */
    private CornerImageView thisitemDynamicImage;
    private CornerImageView thisitemDynamicImageState;
    private ImageView thisitemDynamicSexImage;
    /**
     * Adapter created in init and attached only when getDate restores the list from the cache; a
     * successful delete refreshes it together with the inherited myListBaseAdapter.
     */
    private ListSupportFragment<DynamicModel>.MyListBaseAdapter mListBaseAdapter;

    /**
     * Waits 300 ms on a worker thread and then sends message 1, so getRefreshDate runs through
     * mHandle on that handler's thread rather than on the worker.
     */
    @Override
    public void MyBroadcastMainPost(Intent intent) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // An interrupt only cuts the wait short; the refresh message is still sent.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // what = 1 is the only value mHandle acts on.
                Message msg = new Message();
                msg.what = 1;
                mHandle.sendMessage(msg);
            }
        }.start();

    }

    /**
     * Acts only when the broadcast's pagerInt extra is 2, with 0 taken when the extra is absent;
     * it then finds the search layout in the host activity and binds a filter popup to it,
     * replacing any earlier listener.
     */
    @Override
    public void MyBroadcastSearchNearby(Intent intent) {
        if (intent.getIntExtra("pagerInt", 0) == 2) {
            searchLinear = (LinearLayout) getActivity().findViewById(R.id.actionbar_nearby_search);
            searchLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first three choices each set type and reload from cursor 0 with the
                    // current sex: the whole list maps to 0, the first named choice to 3 and
                    // "普通动态" to 1. The custom choice opens FindScreenActivity with request code 0,
                    // and its result is handled in onActivityResult.
                    new MyThreePopupWindow(getActivity(), listList, "按动态类型筛选", "深夜来一发", "普通动态", "自定义") {
                        @Override
                        public void allClickListener() {
                            type = 0;
                            DynamicApi.List(asyncHttpClient, new MyFragmentListHandler(), type, sex, 0);
                        }

                        @Override
                        public void oneClickListener() {
                            type = 3;
                            DynamicApi.List(asyncHttpClient, new MyFragmentListHandler(), type, sex, 0);
                        }

                        @Override
                        public void twoClickListener() {
                            type = 1;
                            DynamicApi.List(asyncHttpClient, new MyFragmentListHandler(), type, sex, 0);
                        }

                        @Override
                        public void threeClickListener() {
                            startActivityForResult(new Intent(getActivity(), FindScreenActivity.class).putExtra("type", 2), 0);
                        }
                    };
                }
            });
        }
    }

    /**
     * Sets the picture shown for an empty list and creates the adapter that getDate uses when
     * restoring from the cache.
     */
    @Override
    public void init() {
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_dynamic);
        mListBaseAdapter = new MyListBaseAdapter();
    }

    /**
     * Without a cached NEARBY_DYNAMIC.dat it asks for the location and fetches the first page;
     * with one, it restores the cached list and attaches mListBaseAdapter without any network
     * request, so newer posts only appear after a refresh.
     */
    @Override
    public void getDate() {
        if (getObjectFromSD("NEARBY_DYNAMIC.dat") == null) {
            MyLocationManager.getLocation(getActivity(), 300, 1);
            DynamicApi.List(asyncHttpClient, new MyFragmentListHandler(), type, sex, 0);
        } else {
            list = (List<DynamicModel>) getObjectFromSD("NEARBY_DYNAMIC.dat");
            listList.setAdapter(mListBaseAdapter);
        }
    }

    /**
     * A refresh always asks for the location again and reloads from cursor 0 with the current type
     * and sex filters.
     */
    @Override
    public void getRefreshDate() {
        MyLocationManager.getLocation(getActivity(), 300, 1);
        DynamicApi.List(asyncHttpClient, new MyFragmentListHandler(), type, sex, 0);
    }

    /**
     * Needs a non-empty list, since on an empty one get(size - 1) becomes get(-1) and throws; the
     * next page is requested with the last post's lastTime as the cursor.
     */
    @Override
    public void getMoreDate() {
        lastTime = list.get(list.size() - 1).lastTime;
        DynamicApi.List(asyncHttpClient, new MyFragmentListHandler(), type, sex, lastTime);
    }

    /**
     * Page size of 10 reported to the base list class.
     */
    @Override
    public int getItemPageNum() {
        return 10;
    }

    /**
     * Clearing the empty-list picture here hides it whenever the base class asks for the row
     * layout.
     */
    @Override
    public int getItemView() {
        fragmentListDefaultPic.setImageResource(0);

        return R.layout.item_nearby_dynamic;
    }

    /**
     * Binds one post to a row: looks up its views, chooses the report or delete action, builds the
     * picture and participant grids, wires the share, like, comment and avatar taps, then fills in
     * the texts. Every listener captures this item, so a tap acts on the post that was bound to
     * the row at that moment.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setConvertView(View convertView, final DynamicModel item) {
        LinearLayout gridViewLinear = (LinearLayout) ViewHolder.get(convertView, R.id.item_dynamic_grid_image_linear);
        LinearLayout dynamicSiteLinear = (LinearLayout) ViewHolder.get(convertView, R.id.item_dynamic_site_linear);
        LinearLayout dynamicSiteLinearX = (LinearLayout) ViewHolder.get(convertView, R.id.item_dynamic_site_linear_x);
        LinearLayout dynamicSiteLinearYue = (LinearLayout) ViewHolder.get(convertView, R.id.item_dynamic_site_linear_yue);
        GridView gridView = (GridView) ViewHolder.get(convertView, R.id.item_dynamic_grid_image);
        GridView dynamicGridFriend = (GridView) ViewHolder.get(convertView, R.id.item_dynamic_grid_friend);
        ImageView dynamicHeadImg = (ImageView) ViewHolder.get(convertView, R.id.item_dynamic_headImg);
        TextView dynamicName = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_name);
        TextView dynamicTime = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_time);
        TextView dynamicAgeText = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_age_text);
        ImageView dynamicAgeImage = (ImageView) ViewHolder.get(convertView, R.id.item_dynamic_age_image);
        TextView dynamicContent = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_content);
        ImageView dynamicLogo = (ImageView) ViewHolder.get(convertView, R.id.item_dynamic_logo);
        TextView dynamicPlaceName = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_placeName);
        TextView dynamicAvgMoney = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_avgMoney);
        TextView dynamicAddress = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_address);
        TextView dynamicBoyNum = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_boyNum);
        TextView dynamicBoyAge = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_boyAge);
        TextView dynamicGirlNum = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_girlNum);
        TextView dynamicGirlAge = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_girlAge);
        TextView dynamicGridFriendNum = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_grid_friend_num);
        TextView dynamicWineAgreement = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_wineAgreement);
        TextView dynamicPayAgreement = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_payAgreement);
        TextView dynamicSpendMoney = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_spendMoney);
        TextView dynamicDistance = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_distance);
        final TextView dynamicCommentNum = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_message_num);
        final TextView dynamicGreatNum = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_like_num);
        final TextView dynamicSharesNum = (TextView) ViewHolder.get(convertView, R.id.item_dynamic_shares_num);
        ImageView dynamicCommentImage = (ImageView) ViewHolder.get(convertView, R.id.item_dynamic_message_image);
        final ImageView dynamicGreatImage = (ImageView) ViewHolder.get(convertView, R.id.item_dynamic_like_image);
        ImageView dynamicSharesImage = (ImageView) ViewHolder.get(convertView, R.id.item_dynamic_shares_image);
        LinearLayout itemDynamicShare = (LinearLayout) ViewHolder.get(convertView, R.id.item_dynamic_share);
        LinearLayout itemDynamicLike = (LinearLayout) ViewHolder.get(convertView, R.id.item_dynamic_like);
        LinearLayout itemDynamicMessage = (LinearLayout) ViewHolder.get(convertView, R.id.item_dynamic_message);

        LinearLayout reportBtn = (LinearLayout) ViewHolder.get(convertView, R.id.report_btn);//举报

        RecyclerView itemDynamicJoinPerson = (RecyclerView) ViewHolder.get(convertView, R.id.item_dynamic_join_person);
        // A new horizontal layout manager is created and set on every bind of the row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemDynamicJoinPerson.setLayoutManager(linearLayoutManager);


        // With no logged-in user cached, either null or equal to "", the menu offers only "举报"
        // (report), which opens PersonEditChoiceEmotionActivity with type 5 and the post id.
        if (getObjectFromSD("LOGIN_PERSON.dat") == null || getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
            reportBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyOnePopupWindow(getActivity(), listList, "操作", "举报") {
                        @Override
                        public void oneClickListener() {
                            startActivity(new Intent(getActivity(), PersonEditChoiceEmotionActivity.class).putExtra("type", 5).putExtra("dynamicId", item.dynamicId));
                        }
                    };
                }
            });
        } else {
            // The logged-in user's own posts get "删除" (delete) instead of report, and other users'
            // posts fall to the report branch below. The cached object is cast to UserModel here,
            // so the cache must hold a UserModel whenever it is neither null nor "".
            if (item.user.userId == ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userId) {
                reportBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MyOnePopupWindow(getActivity(), listList, "操作", "删除") {
                            @Override
                            public void oneClickListener() {
                                // The post is kept in the model field so the 1102 success branch
                                // can remove it from list. Each handler captures it when created,
                                // so a second delete before the first response does not change it.
                                model = item;
                                DynamicApi.del(asyncHttpClient, new NearbyDynamicListHandler(), item.dynamicId);
                            }
                        };
                    }
                });
            } else {
                reportBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MyOnePopupWindow(getActivity(), listList, "操作", "举报") {
                            @Override
                            public void oneClickListener() {
                                startActivity(new Intent(getActivity(), PersonEditChoiceEmotionActivity.class).putExtra("type", 5).putExtra("dynamicId", item.dynamicId));
                            }
                        };
                    }
                });
            }
        }

        // With imgs null no adapter is set; an empty array gets an adapter with zero cells, and in
        // both cases the picture area is hidden below.
        if (item.imgs != null) {
            gridView.setAdapter(new MyGridAdapter(item.imgs, item.thumbImgs));
        }

        // Three cases: a join list gives its size as the joined count, info without a join list
        // gives 0 joined, and no info also zeroes the capacity. Each case builds a fresh adapter
        // for this row and stores it in mAdapter.
        if (item.info != null) {
            if (item.info.joinList != null) {
                participantNum = item.info.joinList.size();
                mAdapter = new MyParticipantGridAdapter(item.info.joinList, item);
                dynamicGridFriend.setAdapter(mAdapter);
            } else {
                participantNum = 0;
                mAdapter = new MyParticipantGridAdapter(new ArrayList<DynamicJoinModel>(), item);
                dynamicGridFriend.setAdapter(mAdapter);
            }
        } else {
            participantNum = 0;
            participantSum = 0;
            mAdapter = new MyParticipantGridAdapter(new ArrayList<DynamicJoinModel>(), item);
            dynamicGridFriend.setAdapter(mAdapter);
        }


        // The picture area is visible only when imgs is non-null and has at least one entry.
        gridViewLinear.setVisibility(item.imgs != null && item.imgs.length != 0 ? View.VISIBLE : View.GONE);
        dynamicCommentImage.setImageResource(R.mipmap.icon_place_activity_message);
        dynamicGreatImage.setImageResource(item.isGreat == 1 ? R.mipmap.praised1_y : R.mipmap.icon_praise1);
        dynamicSharesImage.setImageResource(R.mipmap.icon_place_activity_share);


        // Opens the share popup and raises the share count in the model and on screen at once,
        // whatever the share later reports.
        itemDynamicShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getShares(item, v);
                item.sharesNum++;
                dynamicSharesNum.setText("" + item.sharesNum);
            }
        });

        // Likes are optimistic: the request is sent first, then the icon and count change straight
        // away, and undoGreat reverts them if the server reports failure. For example greatNum 4
        // shows 5 on tap and drops back to 4 if the call fails. An already liked post only shows a
        // message.
        itemDynamicLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isGreat == 0) {
                    DynamicApi.Great(asyncHttpClient, new NearbyDynamicListHandler() {
                        @Override
                        public void onSuccess(int requestAction, int code, String msg, Object data) {
                            // Null data and succ false both count as failure; super then shows the
                            // server message or opens login when data is null.
                            if (data == null || !((SuccModel) data).succ) {
                                undoGreat();
                            }
                            super.onSuccess(requestAction, code, msg, data);
                        }

                        // super is not called here, so the join-slot restore in the base onFailure
                        // does not run for likes.
                        @Override
                        public void onFailure(int requestAction, int code, String msg) {
                            undoGreat();
                            if (msg.equals("请先登陆")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            } else {
                                showString(getActivity(), msg);
                            }
                        }

                        private void undoGreat() {
                            item.isGreat = 0;
                            item.greatNum--;
                            dynamicGreatImage.setImageResource(R.mipmap.icon_praise1);
                            dynamicGreatNum.setText("" + item.greatNum);
                        }
                    }, item.dynamicId);
                    dynamicGreatImage.setImageResource(R.mipmap.praised1_y);
                    item.isGreat = 1;
                    item.greatNum++;
                    dynamicGreatNum.setText("" + item.greatNum);
                } else {
                    showString(getActivity(), "你已点赞了!");
                }
            }
        });

        // The comment icon opens details without a request code, so changes made there never reach
        // onActivityResult, unlike a tap on the row through itemOnClick.
        itemDynamicMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DynamicDetailsActivity.class).putExtra("dynamic", item));
            }
        });

        // Only type 2 shows the dynamicSiteLinearYue block; type 1 and every other value hide it.
        if (item.type == 1) {
            dynamicSiteLinearYue.setVisibility(View.GONE);
        } else if (item.type == 2) {
            dynamicSiteLinearYue.setVisibility(View.VISIBLE);
        } else {
            dynamicSiteLinearYue.setVisibility(View.GONE);
        }

        PicassoUtil.load(getActivity(), dynamicHeadImg, item.user.thumbHeadImg);
        // The avatar opens the poster's profile with their id, follow state, name, the post's
        // distance and the post's date.
        dynamicHeadImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NearbyPersonDetailsActivity.class).putExtra("userId", item.user.userId).putExtra("isFollow", item.user.isFollow).putExtra("userName", item.user.userName).putExtra("userDistance", item.distance).putExtra("userDate", item.date));
            }
        });


        // The place block and its logo appear only when the post has info with a place; otherwise
        // both place layouts are hidden.
        if (item.info != null && item.info.place != null) {
            dynamicSiteLinear.setVisibility(View.VISIBLE);
            dynamicSiteLinearX.setVisibility(View.VISIBLE);
            PicassoUtil.load(getActivity(), dynamicLogo, item.info.place.thumbLogo);
        } else {
            dynamicSiteLinear.setVisibility(View.GONE);
            dynamicSiteLinearX.setVisibility(View.GONE);
        }

        // Names longer than six characters are cut and marked, so "abcdefgh" shows as "abcdef...";
        // an empty name clears the text. userName must not be null, since equals is called on it.
        if (!item.user.userName.equals("")) {
            if (item.user.userName.length() > 6) {
                dynamicName.setText(item.user.userName.substring(0, 6) + "...");
            } else {
                dynamicName.setText(item.user.userName);
            }
        } else {
            dynamicName.setText("");
        }
        dynamicTime.setText(item.date + "·");
        dynamicDistance.setText(item.distance + "km");
        dynamicAgeText.setText(item.user.age + "");
        // Sex 1 picks the boy colour and icon; any other value picks the girl ones.
        dynamicAgeText.setTextColor(item.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        dynamicAgeImage.setImageResource(item.user.sex == 1 ? R.mipmap.icon_sex_boy : R.mipmap.icon_sex_girl);
        dynamicContent.setText(item.content);
        if (item.info != null && item.info.place != null) {
            dynamicPlaceName.setText(item.info.place.placeName);
            dynamicAvgMoney.setText("人均:￥" + item.info.place.avgMoney);
            dynamicAddress.setText(item.info.place.streetAddr);
            dynamicPlaceName.setText(item.info.place.placeName);
        }

        // appointed is read without a check, so it must be non-null whenever info is.
        if (item.info != null) {
            dynamicBoyNum.setText(item.info.appointed.boyNum + "男");
            dynamicBoyAge.setText(item.info.appointed.boyMinAge + "-" + item.info.appointed.boyMaxAge);
            dynamicGirlNum.setText(item.info.appointed.girlNum + "女");
            dynamicGirlAge.setText(item.info.appointed.girlMinAge + "-" + item.info.appointed.girlMaxAge);
            dynamicWineAgreement.setText(item.info.appointed.wineAgreement);
            dynamicPayAgreement.setText(item.info.appointed.payAgreement);
            dynamicSpendMoney.setText(item.info.appointed.spendAgreement);
            // The capacity is the number of boys plus girls asked for. The participant adapters
            // work out the same capacity from their own post to decide whether an add cell is shown.
            participantSum = item.info.appointed.boyNum + item.info.appointed.girlNum;
            // participantNum was set from the join list above, so 2 joined with 3 boys and 2 girls
            // asked for reads 参与者（2/5).
            dynamicGridFriendNum.setText("参与者（" + participantNum + "/" + participantSum + ")");
        }

        dynamicCommentNum.setText("" + item.commentNum);
        dynamicGreatNum.setText("" + item.greatNum);
        dynamicSharesNum.setText("" + item.sharesNum);
    }

    /**
     * Each of the five platform choices shares the same text, the post content, the same title and
     * the same link, Config.API + "share/" + dynamicId + "/dynamic"; for id 42 the link ends in
     * "share/42/dynamic". Results of every share go to umShareListener.
     */
    private void getShares(final DynamicModel item, View v) {
        new MySharePopupWindow(getActivity(), v) {

            @Override
            public void QQZoneListener() {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

            @Override
            public void WXZoneListener() {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

            @Override
            public void WXListener() {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

            @Override
            public void WBListener() {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }

            @Override
            public void QQListener() {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(item.content)
                        .withTitle("聚哪乐")
                        .withTargetUrl(Config.API + "share/" + item.dynamicId + "/dynamic")
                        .share();
            }
        };

    }

    /**
     * Uses REQUEST_DETAIL so the details screen can send back an updated post that
     * onActivityResult puts into the list.
     */
    @Override
    public void itemOnClick(DynamicModel item) {
        startActivityForResult(new Intent(getActivity(), DynamicDetailsActivity.class).putExtra("dynamic", item), REQUEST_DETAIL);
    }

    /**
     * Join grid of one post. Its participantNum and participantSum shadow the fragment fields and
     * are fixed when the adapter is built, so they describe only this post; while the post is not
     * full, one cell is the add cell.
     */
    class MyParticipantGridAdapter extends BaseAdapter {
        public List<DynamicJoinModel> participantModelArray = new ArrayList<DynamicJoinModel>();
        public DynamicModel dynamicModel;
        private int participantNum;
        private int participantSum;

        public MyParticipantGridAdapter(List<DynamicJoinModel> participantModelArray, DynamicModel dynamicModel) {
            this.participantModelArray = participantModelArray;
            this.dynamicModel = dynamicModel;
            this.participantNum = participantModelArray.size();
            // Capacity is 0 without info, so a post with no info and an empty list is 0 of 0 and
            // shows no cells.
            this.participantSum = dynamicModel.info != null ? dynamicModel.info.appointed.boyNum + dynamicModel.info.appointed.girlNum : 0;
        }

        @Override
        public int getCount() {
            // Reads participantNum and participantSum, which this adapter takes from its own post
            // when it is built. If
            // the post is full, only the joined people are shown. Otherwise there is one extra
            // "add" cell, and the grid is capped at four cells. For example, 2 joined of 5 gives 3
            // cells, and 5 joined of 8 gives 4 cells. The null check only runs once the two counts
            // differ.
            return participantNum == participantSum ? participantModelArray.size() : participantModelArray == null ? 1 : participantModelArray.size() <= 3 ? participantModelArray.size() + 1 : 4;
        }


        /**
         * Both getItem and getItemId just return the position; cells read participantModelArray
         * directly.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled cell when given one, otherwise inflates item_dynamic_person; the cell
         * then shows either a participant or the add cell.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dynamic_person, null);
            }
            final CornerImageView itemDynamicImage = ViewHolder.get(view, R.id.item_dynamic_person);
            final CornerImageView itemDynamicImageState = ViewHolder.get(view, R.id.item_dynamic_person_state);
            final ImageView itemDynamicSexImage = ViewHolder.get(view, R.id.item_dynamic_person_sex);
            if (participantNum < participantSum) {
                // The add cell sits at index min(size, 3), right after the shown participants: 2
                // joined of 5 puts it at index 2, and 5 joined of 8 puts it at index 3, so only
                // the first three participants appear.
                if (i == (participantModelArray.size() <= 3 ? participantModelArray.size() : 3)) {
                    // Logged in, not applied and not taking part: the add icon is shown, and a tap
                    // puts the user's own avatar and sex icon in the slot, disables further taps,
                    // shows the overlay and sends the join request.
                    if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("") && dynamicModel.isApply == 0 && dynamicModel.isPartaker == 0) {
                        itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                        itemDynamicSexImage.setImageResource(0);
                        itemDynamicImage.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login is checked again at tap time, since the cache can change
                                // after the cell was bound.
                                if (getObjectFromSD("LOGIN_PERSON.dat") == null || getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    return;
                                }
                                itemDynamicImage.setClickable(false);
                                PicassoUtil.load(getActivity(), itemDynamicImage, ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).thumbHeadImg);
                                itemDynamicSexImage.setImageResource(((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
                                thisitemDynamicImageState = itemDynamicImageState;
                                thisitemDynamicImage = itemDynamicImage;
                                thisitemDynamicSexImage = itemDynamicSexImage;
                                // setAlpha(200) uses the 0–255 scale, so the overlay is mostly
                                // opaque but not fully.
                                thisitemDynamicImageState.setAlpha(200);
                                thisitemDynamicImageState.setVisibility(View.VISIBLE);
                                DynamicApi.PartakerReapply(asyncHttpClient, new NearbyDynamicListHandler(), dynamicModel.dynamicId);
                            }
                        });
                    } else if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("") && dynamicModel.isApply == 1 && dynamicModel.isPartaker == 0) {
                        // Applied but not yet a participant: the user's avatar is shown under the
                        // overlay and the slot cannot be tapped; its views are also stored as the
                        // slot to restore on failure.
                        PicassoUtil.load(getActivity(), itemDynamicImage, ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).thumbHeadImg);
                        itemDynamicSexImage.setImageResource(((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
                        thisitemDynamicImageState = itemDynamicImageState;
                        thisitemDynamicImage = itemDynamicImage;
                        thisitemDynamicSexImage = itemDynamicSexImage;
                        thisitemDynamicImageState.setAlpha(200);
                        thisitemDynamicImageState.setVisibility(View.VISIBLE);
                        itemDynamicImage.setClickable(false);
                    } else if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("") && dynamicModel.isPartaker == 1) {
                        // Already a participant: the add cell's image is hidden.
                        itemDynamicImage.setVisibility(View.GONE);
                        itemDynamicSexImage.setImageResource(0);
                    } else {
                        // Every other case, including being logged out, shows the add icon; a tap
                        // then checks Constant.LOGIN_TOKEN rather than the cache and goes to login
                        // when it is null or "".
                        itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                        itemDynamicSexImage.setImageResource(0);
                        itemDynamicImage.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Constant.LOGIN_TOKEN == null || Constant.LOGIN_TOKEN.equals("")) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    return;
                                }
                                itemDynamicImage.setClickable(false);
                                PicassoUtil.load(getActivity(), itemDynamicImage, ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).thumbHeadImg);
                                itemDynamicSexImage.setImageResource(((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
                                // The tapped slot's views are remembered here so that onFailure
                                // can put the add icon back and hide the overlay.
                                thisitemDynamicImageState = itemDynamicImageState;
                                thisitemDynamicImage = itemDynamicImage;
                                thisitemDynamicSexImage = itemDynamicSexImage;
                                thisitemDynamicImageState.setAlpha(200);
                                thisitemDynamicImageState.setVisibility(View.VISIBLE);
                                DynamicApi.PartakerReapply(asyncHttpClient, new NearbyDynamicListHandler(), dynamicModel.dynamicId);
                            }
                        });
                    }
                } else {
                    // Participant cells before the add cell load headImg, while the full-post
                    // branch below loads thumbHeadImg.
                    PicassoUtil.load(getActivity(), itemDynamicImage, participantModelArray.get(i).user.headImg);
                    itemDynamicSexImage.setImageResource(participantModelArray.get(i).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
                }
            } else {
                PicassoUtil.load(getActivity(), itemDynamicImage, participantModelArray.get(i).user.thumbHeadImg);
                itemDynamicSexImage.setImageResource(participantModelArray.get(i).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            }
            return view;
        }
    }

    /**
     * Picture grid of one post: cells show thumbnails, and a tap opens MyPhotoActivity with the
     * full image array and the tapped index. thumbImgs must be at least as long as img, since the
     * count comes from img.
     */
    class MyGridAdapter extends BaseAdapter {

        public String[] img;
        public String[] thumbImgs;

        public MyGridAdapter(String[] img, String[] thumbImgs) {
            this.img = img;
            this.thumbImgs = thumbImgs;
        }

        @Override
        public int getCount() {
            return img.length;
        }


        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dynamic_image, null);
            }

            SquareImageView itemDynamicImage = ViewHolder.get(view, R.id.item_dynamic_image);

            PicassoUtil.load(getActivity(), itemDynamicImage, thumbImgs[i], R.mipmap.ic_launcher);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MyPhotoActivity.class).putExtra("urls", img).putExtra("index", i));
                }
            });
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's view bindings for this fragment after the base teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Every result goes to UMShareAPI first so the share library can finish its callbacks, then
     * the filter and detail results are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Request 0 is the filter screen, REQUEST_DETAIL a post's details. Result 1 or 3 reloads
        // with the current filters. Result 10 carries a UserSearchModel whose dynamic type and sex
        // become the new filters. Result REQUEST_DETAIL carries an updated post.
        if (requestCode == 0 || requestCode == REQUEST_DETAIL) {
            if (resultCode == 1 || resultCode == 3) {
                DynamicApi.List(asyncHttpClient, new MyFragmentListHandler(), type, sex, 0);
            }

            switch (resultCode) {
                case 10:
                    // Result 10 requires data carrying a userSearchModel extra; its getDongtai
                    // value becomes type, its sex becomes the sex filter, and the list reloads
                    // from cursor 0.
                    userSearchModel = (UserSearchModel) data.getSerializableExtra("userSearchModel");
                    type = userSearchModel.getDongtai();
                    sex = userSearchModel.getSex();
                    DynamicApi.List(asyncHttpClient, new MyFragmentListHandler(), type, sex, 0);
                    break;
                case REQUEST_DETAIL: {
                    if (data.getSerializableExtra("dynamic") != null) {
                        DynamicModel model = (DynamicModel) data.getSerializableExtra("dynamic");
                        // Every post with the matching id is replaced, not only the first, and
                        // then the inherited adapter redraws the list.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).dynamicId == model.dynamicId) {
                                list.set(i, model);
                            }
                        }
                        myListBaseAdapter.notifyDataSetChanged();
                    }

                }
            }
        }
    }

    /**
     * Handles the replies to delete, join and like requests. A reply with succ true shows a
     * message chosen by action code: 1069 gives "申请成功" (applied), 1102 gives "删除成功" (deleted) and
     * removes the post. Other codes and succ false do nothing, while null data shows the server
     * message or opens login.
     */
    class NearbyDynamicListHandler extends BaseAsyncHttpResponseHandler {
        /**
         * Copied when the handler is built, so each delete request keeps its own post even if the
         * fragment field changes before the reply.
         */
        private final DynamicModel model = NearbyDynamicListFragment.this.model;

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                if (((SuccModel) data).succ) {
                    switch (requestAction) {
                        case 1069: {
                            showString(getActivity(), "申请成功");
                        }
                        break;
                        case 1102: {
                            showString(getActivity(), "删除成功");
                            // Removes the captured post from the list by equality, then redraws
                            // both adapters that may be showing the list.
                            list.remove(model);
                            mListBaseAdapter.notifyDataSetChanged();
                            myListBaseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // msg must be non-null here and in onFailure, since equals is called on it.
                if (msg.equals("请先登陆")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    showString(getActivity(), msg);
                }

            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                // Redraws the last built participant grid and puts the stored slot back to the add
                // icon with no sex icon and no overlay, each view only if one has been stored.
                mAdapter.notifyDataSetChanged();
                if (thisitemDynamicImage != null) {
                    thisitemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                }
                if (thisitemDynamicSexImage != null) {
                    thisitemDynamicSexImage.setImageResource(0);
                }
                if (thisitemDynamicImageState != null) {
                    thisitemDynamicImageState.setVisibility(View.GONE);
                }
                showString(getActivity(), msg);
            }
        }
    }

    /**
     * Reports each share outcome with a message; on error the throwable's message is also logged
     * when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            showString(getActivity(), "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showString(getActivity(), "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showString(getActivity(), "分享取消了");

        }
    };

    /**
     * Created with the fragment, so the Handler is bound to the Looper of the thread that
     * constructs the fragment, and the delayed refresh from MyBroadcastMainPost runs there.
     */
    private Handler mHandle = new mHandle();

    class mHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getRefreshDate();
            }
        }
    }
}
