/*
 * Shows a paged list of nearby invitation posts under a grid of category cells, and lets the user
 * filter posts and apply to, leave, cancel or dissolve each one. getDate first fetches the
 * categories with its own client. On success NearbyInviteHandler fills the grid, selects cell 0
 * and requests the posts with the current sex, sort and category values. Picking a category, a sex
 * in the search popup or a filter result requests the list again with both paging values at zero,
 * while getMoreDate pages on the lastTime or distance of the row bound most recently. Row buttons
 * store their item in model before sending a request, and NearbyDynamicListHandler updates that
 * item and refreshes the list when the server reports success.
 */
package com.solbevia.yuezu.fragment.find;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.DynamicDetailsInviteNewActivity;
import com.solbevia.yuezu.activity.find.FindScreenActivity;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonEditChoiceEmotionActivity;
import com.solbevia.yuezu.adapter.GalleryNearbyInviteBoyAdapter;
import com.solbevia.yuezu.adapter.GalleryNearbyInviteGirlAdapter;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.api.HomeApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.SlideShowModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.model.UserSearchModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyOnePopupWindow;
import com.solbevia.yuezu.popupwindow.MyThreePopupWindow;
import com.solbevia.yuezu.utils.MyLocationManager;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.CornerImageView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses list, listList, asyncHttpClient and myListBaseAdapter without declaring them, so they come
 * from ListSupportFragment or one of its ancestors.
 */
public class NearbyInviteListFragment extends ListSupportFragment<DynamicModel> {
    /**
     * Categories from the enum library reply. Cells 0 to 3 show entries 0 to 3, and in the
     * expanded grid a cell n above 4 shows entry n - 1, because cell 4 is always the fold toggle.
     */
    private List<SlideShowModel> slideShowModels;

    /**
     * 0 is set by the first choice in the search popup, and a filter result sets whatever getSex
     * returns.
     */
    public int sex;// 1:男 2：女
    /**
     * True while the category grid shows every entry. False limits it to five cells, the fifth
     * being the toggle.
     */
    private boolean isMore;
    /**
     * Grid cell position of the selected category, not the entry index. Each getView marks only
     * this cell in the map.
     */
    private int type;
    /**
     * Used only for the category request in getDate. List and row requests go through the
     * inherited asyncHttpClient.
     */
    private AsyncHttpClient httpClient;

    /**
     * Cell position to selected flag, seeded with one key per expanded cell (entries + 1), with
     * cell 0 true. setMapValue rewrites only existing keys, so this size fixes which cells can be
     * marked.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private inviteTypeAdapter adapter = new inviteTypeAdapter();
    /**
     * Category value sent with every list request: the chosen entry's code parsed as an int, or 0
     * when that code is 4000.
     */
    private int inviteType;
    /**
     * Paging value for any sortType other than 2. It is copied from each row as it is bound, so it
     * holds the value of the row bound most recently.
     */
    private long lastTime;
    /**
     * Paging value for sortType 2, parsed from the distance text of the row bound most recently.
     */
    private double distance;
    public LinearLayout searchLinear;
    /**
     * Set from the latest successful apply reply. itemOnClick passes the item's own partakerId
     * instead.
     */
    private int partakerId;
    private MyListBaseAdapter mListBaseAdapter;

    /**
     * Filter returned with result code 10. Only its sex is applied to the request.
     */
    private UserSearchModel userSearchModel;
    /**
     * Request code for the filter screen. It equals the literal 1 that itemOnClick uses for the
     * detail screen.
     */
    private static final int APPLY_CODE = 1;
    public SuccModel succ;
    /**
     * The item of the last row action. Each reply handler captures it when created.
     */
    private DynamicModel model;
    /**
     * 2 makes getMoreDate page by distance, and any other value pages by lastTime.
     */
    private int sortType;
    View view;
    /**
     * Category grid inside the list header. It stays empty until the category reply sets its
     * adapter.
     */
    private GridView inviteGv;

    @Override
    public void MyBroadcastMainPost(Intent intent) {
        MyLocationManager.getLocation(getActivity(), 300, 1);
        DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(), sex, 0, 0, sortType, inviteType);
    }

    @Override
    public void MyBroadcastSearchNearby(Intent intent) {
        // A missing pagerInt extra counts as 0, so the button is wired unless another page number
        // arrives. The view belongs to the activity's action bar, and setting a new listener
        // replaces any earlier one.
        if (intent.getIntExtra("pagerInt", 0) == 0) {
            searchLinear = (LinearLayout) getActivity().findViewById(R.id.actionbar_nearby_search);
            searchLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first three choices set sex to 0, 1 or 2 and request the list with zero
                    // paging values. The fourth opens the filter screen, whose result code 10 is
                    // handled in onActivityResult.
                    new MyThreePopupWindow(getActivity(), listList, "筛选", "男", "女", "自定义") {
                        @Override
                        public void allClickListener() {
                            sex = 0;
                            DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                    sex, 0, 0, sortType, inviteType);
                        }

                        @Override
                        public void oneClickListener() {
                            sex = 1;
                            DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                    sex, 0, 0, sortType, inviteType);
                        }

                        @Override
                        public void twoClickListener() {
                            sex = 2;
                            DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                    sex, 0, 0, sortType, inviteType);
                        }

                        @Override
                        public void threeClickListener() {
                            startActivityForResult(new Intent(getActivity(), FindScreenActivity.class)
                                            .putExtra("type", 1),
                                    APPLY_CODE);
                        }
                    };
                }
            });
        }
    }

    @Override
    public void init() {
        // getDate uses this client, so init has to run before it. The empty-list picture set here
        // is cleared again by getItemView.
        httpClient = new AsyncHttpClient();
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_dynamic);
        mListBaseAdapter = new MyListBaseAdapter();
    }

    @Override
    public View addHeaderView() {
        // The header and its grid are kept in fields so the category reply can attach the grid
        // adapter later.
        view = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_nearby_invite_new_top, null);
        inviteGv = (GridView) view.findViewById(R.id.inviteGv);
        return view;
    }

    @Override
    public void getDate() {
        // Only the categories are requested here. The first post request is sent from
        // NearbyInviteHandler once they arrive, so posts never load while that reply is failing.
        HomeApi.helpEnumLibrary(httpClient, new NearbyInviteHandler(), 40);
    }

    @Override
    public void getMoreDate() {
        // With sortType 2 and a last bound row at "3.5" km, this sends lastTime 0 and distance
        // 3.5. With any other sortType and a lastTime of 1500, it sends 1500 and distance 0.
        DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(), sex, (sortType == 2 ? 0 : lastTime),
                (sortType == 2 ? distance : 0), sortType, inviteType);
    }

    @Override
    public int getItemPageNum() {
        return 10;
    }

    @Override
    public int getItemView() {
        // Resource id 0 removes the empty-list picture that init set.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_nearby_invite_new;
    }

    @TargetApi(16)
    @Override
    public void setConvertView(View convertView, final DynamicModel item) {
        // Sets text and listeners on each row view it uses, then advances the fragment's paging
        // values as a side effect, so binding order affects getMoreDate.
        CornerImageView headIv = ViewHolder.get(convertView, R.id.headIv);
        TextView nicknameTv = ViewHolder.get(convertView, R.id.nicknameTv);
        TextView timeStartTv = ViewHolder.get(convertView, R.id.timeStartTv);
        TextView typeTv = ViewHolder.get(convertView, R.id.typeTv);
        TextView distanceTv = ViewHolder.get(convertView, R.id.distanceTv);
        LinearLayout reportLl = ViewHolder.get(convertView, R.id.reportLl);
        ImageView view = ViewHolder.get(convertView, R.id.reportIv);
        RelativeLayout sexRl = ViewHolder.get(convertView, R.id.sexRl);
        ImageView sexIv = ViewHolder.get(convertView, R.id.sexIv);
        TextView ageTv = ViewHolder.get(convertView, R.id.ageTv);
        TextView titleTv = ViewHolder.get(convertView, R.id.titleTv);
        TextView barNameTv = ViewHolder.get(convertView, R.id.barNameTv);
        TextView timeTv = ViewHolder.get(convertView, R.id.timeTv);
        TextView totalNumTv = ViewHolder.get(convertView, R.id.totalNumTv);
        RecyclerView girlLl = ViewHolderUtil.ViewHolder.get(convertView, R.id.girlLl);
        RecyclerView boyLl = ViewHolderUtil.ViewHolder.get(convertView, R.id.boyLl);
        LinearLayout layout = ViewHolder.get(convertView, R.id.iconLl);
        ImageView iconIv = ViewHolder.get(convertView, R.id.iconIv);
        TextView modeTypeTv = ViewHolder.get(convertView, R.id.modeTypeTv);

        // A tap on the avatar opens the poster's detail page with the user fields plus the post's
        // distance and date.
        PicassoUtil.load(getActivity(), headIv, item.user.thumbHeadImg);
        headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NearbyPersonDetailsActivity.class)
                        .putExtra("userId", item.user.userId)
                        .putExtra("isFollow", item.user.isFollow)
                        .putExtra("userName", item.user.userName)
                        .putExtra("userDistance", item.distance)
                        .putExtra("userDate", item.date));
            }
        });

        // Names longer than six UTF-16 units are cut to six plus an ellipsis, so "abcdefgh" shows
        // as "abcdef...". An empty name shows as empty.
        if (!item.user.userName.equals("")) {
            if (item.user.userName.length() > 6) {
                nicknameTv.setText(item.user.userName.substring(0, 6) + "...");
            } else {
                nicknameTv.setText(item.user.userName);
            }
        } else {
            nicknameTv.setText("");
        }
        timeStartTv.setText(item.date + "·");
        distanceTv.setText(item.distance + "km");
        typeTv.setText(item.info.appointed.payAgreement);
        // When the stored login user is the post's author, the row menu offers dissolve through
        // unlay. Everyone else, including a user with no stored login, gets the report choice.
        if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("") && item.user.userId == (((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userId)) {
            reportLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyOnePopupWindow(getActivity(), listList, "操作", "解散") {
                        @Override
                        public void oneClickListener() {
                            model = item;
                            DynamicApi.unlay(asyncHttpClient, new NearbyDynamicListHandler(), item.dynamicId);
                        }
                    };
                }
            });
        } else {
            reportLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyOnePopupWindow(getActivity(), listList, "操作", "举报") {
                        @Override
                        public void oneClickListener() {
                            // The report screen receives type 5 and the post's dynamicId.
                            startActivity(new Intent(getActivity(), PersonEditChoiceEmotionActivity.class).putExtra("type", 5).putExtra("dynamicId", item.dynamicId));
                        }
                    };
                }
            });
        }

        ageTv.setText("" + item.user.age);
        // Any sex value other than 1 gets the female icon and background.
        sexIv.setImageResource(item.user.sex == 1 ? R.mipmap.man : R.mipmap.woman);
        sexRl.setBackgroundResource(item.user.sex == 1 ? R.drawable.sex_boy_arc : R.drawable.sex_girl_arc);
        titleTv.setText(item.content);
        // Without place info, a fixed placeholder text is shown instead of a place name.
        if (item.info == null || item.info.place == null)
            barNameTv.setText("暂无选择场所");
        else
            barNameTv.setText(item.info.place.placeName);
        // Joined count over total slots. With 3 joiners, boyNum 2 and girlNum 4, this shows
        // "(3/6)".
        totalNumTv.setText("(" + item.info.joinList.size() + "/" + (item.info.appointed.boyNum + item.info.appointed.girlNum) + ")");
        timeTv.setText(item.info.beginTime + " 集合");

        // Each strip gets its own horizontal manager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager linearLayoutGirlManager = new LinearLayoutManager(getActivity());
        linearLayoutGirlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        girlLl.setLayoutManager(linearLayoutGirlManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        boyLl.setLayoutManager(linearLayoutManager);

        List<UserModel> boyUserModelList = new ArrayList<>(); // 男
        List<UserModel> girlUserModelList = new ArrayList<>(); // 女

        // A joiner whose user.sex is 1 goes to the boy strip, and any other value goes to the girl
        // strip. Each adapter also receives that side's slot count, for example 2 boys against a
        // boyNum of 3.
        for (DynamicJoinModel applyList : item.info.joinList) {
            if (applyList.user.sex == 1) {
                boyUserModelList.add(applyList.user);
            } else {
                girlUserModelList.add(applyList.user);
            }
        }
        boyLl.setAdapter(new GalleryNearbyInviteBoyAdapter(getActivity(), boyUserModelList, item.info.appointed.boyNum));
        girlLl.setAdapter(new GalleryNearbyInviteGirlAdapter(getActivity(), girlUserModelList, item.info.appointed.girlNum));

        // INVISIBLE keeps the image's space in the layout, so rows with and without a picture stay
        // the same size.
        if (item.thumbImgs.length > 0) {
            PicassoUtil.load(getActivity(), iconIv, item.thumbImgs[0]);
            iconIv.setVisibility(View.VISIBLE);
        } else {
            iconIv.setVisibility(View.INVISIBLE);
        }

        // The states are checked in order. An author who is a partaker gets dissolve behind a
        // confirm popup, another partaker gets exit, an applicant gets cancel, and anyone else
        // gets apply. Exit and cancel send partakerId, while dissolve and apply send dynamicId.
        if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")
                && item.user.userId == (((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userId)
                && item.isPartaker == 1) {
            modeTypeTv.setText("解散活动");
            modeTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MyOnePopupWindow(getActivity(), listList, "操作", "解散") {
                        @Override
                        public void oneClickListener() {
                            // The clicked item is kept in model so the response handler can update
                            // that same object. Each handler captures it when created, so a second
                            // click before the reply does not change it.
                            model = item;
                            DynamicApi.unlay(asyncHttpClient, new NearbyDynamicListHandler(), item.dynamicId);
                        }
                    };
                }
            });
        } else if (item.isPartaker == 1) {
            modeTypeTv.setText("退出活动");
            modeTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model = item;
                    DynamicApi.exit(asyncHttpClient, new NearbyDynamicListHandler(), item.partakerId);
                }
            });
        } else if (item.isApply == 1) {
            modeTypeTv.setText("取消申请");
            modeTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model = item;
                    DynamicApi.PartakerRecant(asyncHttpClient, new NearbyDynamicListHandler(), item.partakerId);
                }
            });
        } else {
            modeTypeTv.setText("我感兴趣");
            modeTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model = item;
                    DynamicApi.PartakerReapply(asyncHttpClient, new NearbyDynamicListHandler(), item.dynamicId);
                }
            });
        }
        // Overwritten on every bind, so getMoreDate uses whichever row was bound last.
        lastTime = item.lastTime;
        // item.distance has to be numeric text here, or Double.parseDouble throws
        // NumberFormatException.
        distance = Double.parseDouble(item.distance);
    }

    @Override
    public void itemOnClick(DynamicModel item) {
        // Sends the item's partakerId as well, which an apply reply may have set on this item
        // after the row was first loaded.
        startActivityForResult(new Intent(getActivity(), DynamicDetailsInviteNewActivity.class).putExtra("dynamic", item).putExtra("partakerId", item.partakerId), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the detail screen and the filter screen use request code 1, so the result code
        // tells them apart. A result of 1 replaces the item, 2 (dissolved) and 3 remove it, and 10
        // applies a new filter. Each of these results must carry its extra, or the cast target is
        // null.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    model = (DynamicModel) data.getSerializableExtra("model");
                    // Entries are matched by dynamicId, and every entry with that id is replaced
                    // by the returned model.
                    for (int i = 0; i < list.size(); i++) {
                        if ((list.get(i).dynamicId) == (model.dynamicId)) {
                            list.set(i, model);
                        }
                    }
                    myListBaseAdapter.notifyDataSetChanged();
                    break;
                case 10:
                    // Only the sex of the returned filter is used. The request keeps the current
                    // sort and category, with zero paging values.
                    userSearchModel = (UserSearchModel) data.getSerializableExtra("userSearchModel");
                    sex = userSearchModel.getSex();
                    DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(), sex, 0, 0, sortType, inviteType);
                    break;
                case 2:
                case 3:
                    model = (DynamicModel) data.getSerializableExtra("model");
                    // Entries are matched by dynamicId, as in the replace case above.
                    for (int i = 0; i < list.size(); i++) {
                        if ((list.get(i).dynamicId) == (model.dynamicId)) {
                            list.remove(i);
                        }
                    }
                    myListBaseAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public boolean isLastRow() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Adapter that shows a head image for each join record whose own sex field, not the user's, is
     * 1 or 2, and hides the image otherwise. getItem returns the position rather than the record.
     */
    private class HeadAdapter extends BaseAdapter {
        List<DynamicJoinModel> joinList;

        public HeadAdapter(List<DynamicJoinModel> joinList) {
            super();
            this.joinList = joinList;
        }

        @Override
        public int getCount() {
            return joinList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_nearby_invite_new_head, null);
            }
            CornerImageView headPersonIv = ViewHolder.get(convertView, R.id.headPersonIv);

            if (joinList.get(position).sex == 1 && joinList.size() > 0) {
                PicassoUtil.load(getActivity(), headPersonIv, joinList.get(position).user.thumbHeadImg);
            } else if (joinList.get(position).sex == 2 && joinList.size() > 0) {
                PicassoUtil.load(getActivity(), headPersonIv, joinList.get(position).user.thumbHeadImg);
            } else {
                headPersonIv.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }


    /**
     * Only position ends up true among keys 0 to map.size() - 1, and no key is added. With keys 0
     * to 5 and position 3, only key 3 is true. A position at or past the size leaves every key
     * false.
     */
    private void setMapValue(Map<Integer, Boolean> map, int position) {
        for (int i = 0; i < map.size(); i++) {
            if (i == position) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }
        }
    }

    /**
     * Header grid of categories with a fold toggle in cell 4. Clicking a category cell stores its
     * position in type, sets inviteType, requests the list and redraws the grid.
     */
    class inviteTypeAdapter extends BaseAdapter {
        Map<Integer, Boolean> map;

        public void setMap(Map<Integer, Boolean> map) {
            this.map = map;
        }

        @Override
        public int getCount() {
            // With 7 entries, the collapsed grid gives 5 cells (four entries and the toggle) and
            // the expanded grid gives 8.
            return isMore ? slideShowModels.size() + 1 : 5;
        }

        @Override
        public Object getItem(final int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_nearby_invite_new_top_item, null);
            }

            ImageView itemIv = ViewHolderUtil.ViewHolder.get(convertView, R.id.itemIv);
            TextView itemTv = ViewHolderUtil.ViewHolder.get(convertView, R.id.itemTv);
            // The stored selection is applied again on every cell bind, so the highlight follows
            // type after any redraw.
            setMapValue(map, type);
            // This branch covers the collapsed grid and an expanded grid with at most four
            // entries, where cell positions map straight to entries.
            if (getCount() <= 5) {
                if (position == 4) {
                    // The icon and label follow isMore. A click flips it, and the redraw picks up
                    // the new cell count from getCount.
                    itemIv.setBackgroundResource(!isMore ? R.mipmap.icon_yy_add_up : R.mipmap.icon_yy_add_down);
                    itemTv.setText(isMore ? "收起" : "更多");
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isMore = !isMore;
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    PicassoUtil.load(getActivity(), itemIv, slideShowModels.get(position).icon);
                    itemTv.setText(slideShowModels.get(position).name);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setMapValue(map, position);
                            type = position;
                            // An entry whose code is 4000 sends inviteType 0, and any other entry
                            // sends its parsed code. A code that is not numeric makes parseInt
                            // throw NumberFormatException.
                            if (Integer.parseInt(slideShowModels.get(position).code) == 4000) {
                                inviteType = 0;
                                DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                        sex, 0, 0, sortType, inviteType);
                            } else {
                                inviteType = Integer.parseInt(slideShowModels.get(position).code);
                                DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                        sex, 0, 0, sortType, inviteType);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // Expanded grid with five or more entries. Cells below 4 map straight to entries,
                // cell 4 is the toggle, and higher cells are shifted by one, so cell 6 shows entry
                // 5.
                if (position == 4) {
                    itemIv.setBackgroundResource(!isMore ? R.mipmap.icon_yy_add_up : R.mipmap.icon_yy_add_down);
                    itemTv.setText(isMore ? "收起" : "更多");
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isMore = !isMore;
                            notifyDataSetChanged();
                        }
                    });
                } else if (position < 4) {
                    PicassoUtil.load(getActivity(), itemIv, slideShowModels.get(position).icon);
                    itemTv.setText(slideShowModels.get(position).name);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setMapValue(map, position);
                            type = position;
                            if (Integer.parseInt(slideShowModels.get(position).code) == 4000) {
                                inviteType = 0;
                                DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                        sex, 0, 0, sortType, inviteType);
                            } else {
                                inviteType = Integer.parseInt(slideShowModels.get(position).code);
                                DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                        sex, 0, 0, sortType, inviteType);
                            }
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    PicassoUtil.load(getActivity(), itemIv, slideShowModels.get(position - 1).icon);
                    itemTv.setText(slideShowModels.get(position - 1).name);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setMapValue(map, position);
                            // type stores the cell, not the entry index position - 1, because the
                            // selection map is keyed by cell.
                            type = position;
                            if (Integer.parseInt(slideShowModels.get(position - 1).code) == 4000) {
                                inviteType = 0;
                                DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                        sex, 0, 0, sortType, inviteType);
                            } else {
                                inviteType = Integer.parseInt(slideShowModels.get(position - 1).code);
                                DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(),
                                        sex, 0, 0, sortType, inviteType);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            // map.get result is unboxed, so the cell's key has to exist in the map. The selected
            // cell's label gets the orange background, and the others get none.
            if (map.get(position)) {
                itemTv.setBackgroundResource(R.drawable.orange_arc);
            } else {
                itemTv.setBackgroundResource(0);
            }
            return convertView;
        }
    }

    /**
     * Handles only the category reply. Any other request action is ignored.
     */
    private class NearbyInviteHandler extends BaseAsyncHttpResponseHandler {

        public NearbyInviteHandler() {
            super();
        }

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 10014003:
                    if (data != null) {
                        // Order on data: store the entries, refresh the location, request the
                        // posts, seed the selection map, then attach the grid adapter.
                        slideShowModels = (List<SlideShowModel>) data;
                        MyLocationManager.getLocation(getActivity(), 300, 1);
                        DynamicApi.InviteList(asyncHttpClient, new MyFragmentListHandler(), sex, 0, 0, sortType, inviteType);
                        for (int i = 0; i < slideShowModels.size() + 1; i++) {
                            if (i == 0) {
                                map.put(i, true);
                            } else {
                                map.put(i, false);
                            }
                        }
                        inviteGv.setAdapter(adapter);
                        // getView reads the adapter's map, so it has to be set before any cell is
                        // drawn. From here on the fragment and the adapter share the same map
                        // object.
                        adapter.setMap(map);
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no data, the login prompt message shows a toast and opens
                        // LoginActivity. Any other message is only shown.
                        if (msg.equals("请先登陆")) {
                            showString(getActivity(), "请先登陆");
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            showString(getActivity(), msg);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            if (msg.equals("请先登陆")) {
                showString(getActivity(), "请先登陆");
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                showString(getActivity(), msg);
            }
        }
    }

    /**
     * Reply handler for the row actions. Only a SuccModel whose succ is true changes anything, and
     * the request action decides which flag of the captured item changes.
     */
    class NearbyDynamicListHandler extends BaseAsyncHttpResponseHandler {
        private final DynamicModel model = NearbyInviteListFragment.this.model;

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null && !data.equals("")) {
                if (((SuccModel) data).succ == true) {
                    switch (requestAction) {
                        case 1103:
                            showString(getActivity(), "解散成功");
                            // Removes by the captured object rather than by position, so rows
                            // added or removed since the click do not matter.
                            list.remove(model);
                            myListBaseAdapter.notifyDataSetChanged();
                            break;
                        // On an apply success, the returned partakerId is copied both to the item,
                        // which itemOnClick passes on to the detail screen, and to the fragment
                        // field.
                        case 1069:
                            showString(getActivity(), "申请成功");
                            model.partakerId = ((SuccModel) data).partakerId;
                            partakerId = model.partakerId;
                            // After this, the next bind shows the cancel-application button unless
                            // the item is also a partaker.
                            model.isApply = 1;
                            myListBaseAdapter.notifyDataSetChanged();
                            break;
                        case 1200:
                            showString(getActivity(), "取消申请成功");
                            // With isApply back to 0 and no partaker flag, the next bind shows the
                            // apply button again.
                            model.isApply = 0;
                            myListBaseAdapter.notifyDataSetChanged();
                            break;
                        case 1106:
                            showString(getActivity(), "退出活动成功");
                            // isApply is left as it was, so the next bind shows cancel if it is
                            // still 1, or apply otherwise.
                            model.isPartaker = 0;
                            myListBaseAdapter.notifyDataSetChanged();
                            break;
                        case 1102:
                            showString(getActivity(), "删除成功");
                            // Only redraws. The list itself is left unchanged.
                            myListBaseAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                } else {
                    showString(getActivity(), msg);
                }
            } else {
                // Here the login prompt opens LoginActivity without the toast that
                // NearbyInviteHandler shows first.
                if (msg.equals("请先登陆")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    showString(getActivity(), msg);
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Same rule as a reply with no data: the login prompt opens LoginActivity, and any
            // other message is shown.
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                showString(getActivity(), msg);
            }
        }
    }

}
