/*
 * Shows a wishing well: a header grid of wished gifts above a paged list of wishes that were
 * realized. With type 1 it shows the wishes of the user given by userId, and tapping a wish opens
 * a popup to realize it. Otherwise it shows the viewer's own wishes, a right-bar button opens a
 * popup for making a wish, and tapping a wish asks to delete it. getDate loads the first page of
 * both lists with cursor 0. getMoreDate pages the realized list, and the grid's scroll listener
 * pages the wishes, each using the last item's lastTime as the cursor. MyBroadcastGift updates the
 * wish grid after a wish is realized or made.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.GiftApi;
import com.solbevia.yuezu.model.GiftModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.GiftChoiceWishPopupWindow;
import com.solbevia.yuezu.popupwindow.GiveGiftPopupWindow;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class WishwellChangeActivity extends ListViewActivity<GiftModel> {

    /**
     * Defaults to 0 when the intent has no extra; in type 1 it names whose wishes and realized
     * gifts are loaded.
     */
    private int userId = 0;
    private LinearLayout realizeListLayout, wishListLayout;
    private GridView giftWishGirdView;
    /**
     * giftWishList is everything shown in the grid, while thisgiftWishList is only the page the
     * server returned last; the paging check and the selection offset use the latter.
     */
    private List<GiftModel> giftWishList, thisgiftWishList = new ArrayList<GiftModel>();
    private int giftRecordId;
    private long lastTime;
    private int type;
    private GiftWishListAdapter myAdapter;
    private GiftModel giftModel;
    /**
     * True only between a scroll-triggered page request and its response, telling the handler to
     * append rather than replace; it is reset on an empty result, after appending and on failure.
     */
    private boolean isgetMore;
    /**
     * Grid position of the wish last tapped in type 1; the "getgift" broadcast removes the wish at
     * this position.
     */
    private int givePosition = 0;

    @Override
    public void init() {
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_wish);
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getIntExtra("userId", 0);
        BaseInit();
        ActionBar.setTitle(this, "许愿池");
        ActionBar.showBack(this, "返回");
        myAdapter = new GiftWishListAdapter();
        // For type 1 the right-bar text is empty and its listener does nothing, so no wish can be
        // made on another user's well.
        if (type == 1) {
            ActionBar.setRightText(this, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            ActionBar.setRightText(this, "许愿", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GiveGiftPopupWindow(WishwellChangeActivity.this, v, 1, false) {
                        @Override
                        public int getPopupWindowView() {
                            return R.layout.popupwindow_inposition_givegift;
                        }
                    };
                }
            });
        }
    }

    /**
     * 添加头部视图
     *
     * @return
     */
    @Override
    public View addHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_wishingwell, null);
        giftWishGirdView = (GridView) view.findViewById(R.id.gift_wish_list);
        realizeListLayout = (LinearLayout) view.findViewById(R.id.realize_list);
        wishListLayout = (LinearLayout) view.findViewById(R.id.wish_list);
        giftWishGirdView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int firstVisibleItem;
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only once scrolling settles after the end was reached. It
                // passes the last wish's lastTime as the cursor and sets isgetMore so the handler
                // appends instead of replacing.
                if (isLastRow && scrollState == SCROLL_STATE_IDLE) {
                    isgetMore = true;
                    GiftApi.GiftWishList(asyncHttpClient, new GiftWishHandler(), userId,
                            giftWishList.get(giftWishList.size() - 1).lastTime);
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                // Paging is armed only when the grid is scrolled to its end and the last page held
                // a nonzero multiple of 15 wishes, so a page of 15 allows another request and a
                // page of 9 does not.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0 &&
                        thisgiftWishList.size() != 0 && thisgiftWishList.size() % 15 == 0) {
                    isLastRow = true;
                }
            }
        });
        return view;
    }

    @Override
    public void getDate() {
        // Cursor 0 asks for the first page of both lists; the realized list uses the other-user
        // request only in type 1.
        GiftApi.GiftWishList(asyncHttpClient, new GiftWishHandler(), userId, 0);
        if (type == 1) {
            GiftApi.RealizeOther(asyncHttpClient, new MyActivityListHandler(), userId, 0);
        } else {
            GiftApi.RealizeMy(asyncHttpClient, new MyActivityListHandler(), 0);
        }

    }


    @Override
    public void getMoreDate() {
        // The lastTime of the last realized gift already shown is the cursor for the next page.
        lastTime = list.get(list.size() - 1).lastTime;
        if (type == 1) {
            GiftApi.RealizeOther(asyncHttpClient, new MyActivityListHandler(), userId, lastTime);
        } else {
            GiftApi.RealizeMy(asyncHttpClient, new MyActivityListHandler(), lastTime);
        }
    }

    @Override
    public int getItemView() {
        // Clears the empty-state picture set in init before returning the row layout.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_my_profit_gift;
    }

    /**
     * 设置数据
     *
     * @param view
     * @param item
     */
    @Override
    public void setConvertView(View view, GiftModel item) {
        ImageView giftImg = (ImageView) ViewHolderUtil.ViewHolder.get(view, R.id.gift_img);
        TextView giftName = (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.gift_name);
        TextView giftNum = (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.gift_num);
        ImageView giveHeadImg = (ImageView) ViewHolderUtil.ViewHolder.get(view, R.id.give_head_img);
        TextView giveName = (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.give_name);
        TextView giveTime = (TextView) ViewHolderUtil.ViewHolder.get(view, R.id.give_time);
        // Any bound realized-gift row makes the realized section visible.
        realizeListLayout.setVisibility(View.VISIBLE);

        PicassoUtil.load(this, giftImg, item.img);
        giftName.setText(item.giftName);
        giftNum.setText(item.giftNum + "个");
        if (item.headImg != null) {
            PicassoUtil.load(this, giveHeadImg, item.headImg);
        }
        giveName.setText(item.giveUserName);
        giveTime.setText(item.giveTime);

    }

    @Override
    public void itemOnClick(GiftModel item) {
    }

    @Override
    public void MyBroadcastGift(Intent intent) {
        // The "getgift" name marks a realized wish, which is removed at givePosition; any other
        // name means a new wish, carried in the "gift" extra.
        if (intent.getStringExtra("name").equals("getgift")) {
            showString(this, "实现成功");
            giftWishList.remove(givePosition);
            myAdapter.notifyDataSetChanged();
        } else {
            showString(this, "许愿成功");
            GiftModel giftModel = (GiftModel) intent.getSerializableExtra("gift");
            // Builds a new list with the new wish first and the existing wishes after it in their
            // order, then rebinds the adapter so the grid shows the new wish at the top.
            List<GiftModel> giftWishListNow = new ArrayList<>();
            giftWishListNow.add(giftModel);
            if (giftWishList == null) {
                giftWishList = new ArrayList<>();
            } else {
                for (GiftModel gift :
                        giftWishList) {
                    giftWishListNow.add(gift);
                }
            }
            giftWishList = giftWishListNow;
            giftWishGirdView.setAdapter(myAdapter);
            wishListLayout.setVisibility(View.VISIBLE);
            fragmentListDefaultPic.setImageResource(0);
        }
    }

    private class GiftWishHandler extends BaseAsyncHttpResponseHandler {
        /**
         * Set only on the handler created for a delete request, so each delete response knows
         * which wish it removed; handlers for list loads leave it at 0.
         */
        int delId;

        @Override
        public void onSuccess(int requestAction, int code, String message, Object obj) {
            switch (requestAction) {
                case 1023:
                    // An empty or null page ends a scroll-triggered load and leaves the grid and
                    // its current wishes untouched.
                    if (obj == null || ((List<GiftModel>) obj).size() == 0) {
                        isgetMore = false;
                        return;
                    }
                    thisgiftWishList = (List<GiftModel>) obj;
                    if (isgetMore) {
                        for (GiftModel gift :
                                thisgiftWishList) {
                            giftWishList.add(gift);
                        }
                        isgetMore = false;
                    } else {
                        giftWishList = thisgiftWishList;
                    }
                    giftWishGirdView.setAdapter(myAdapter);
                    // Scrolls to the first wish of the page just received: with 15 wishes shown
                    // and 15 appended, 30 − 15 puts the selection at 15, and a first load gives 0.
                    giftWishGirdView.setSelection(giftWishList.size() - thisgiftWishList.size());
                    wishListLayout.setVisibility(View.VISIBLE);
                    fragmentListDefaultPic.setImageResource(0);
                    break;
                // Delete result. On success the wish this request deleted (delId) is removed from
                // giftWishList and the grid is refreshed. The empty state returns if no wishes are
                // left.
                case 1026:
                    SuccModel succModel = (SuccModel) obj;
                    if (succModel.succ) {
                        for (int i = 0; i < giftWishList.size(); i++) {
                            if (giftWishList.get(i).giftGiveId == delId) {
                                giftWishList.remove(i);
                                break;
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                        if (giftWishList.size() == 0) {
                            wishListLayout.setVisibility(View.GONE);
                            fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_wish);
                        }
                        Toast.makeText(WishwellChangeActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(WishwellChangeActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String message) {
            // Clears the append flag so that the next first-page load after a failed page request
            // replaces the list.
            isgetMore = false;
            showString(WishwellChangeActivity.this, message);
        }
    }

    /**
     * Reads giftWishList on every call, so assigning a new list to that field and then rebinding
     * or notifying shows it.
     */
    class GiftWishListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return giftWishList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position; the click listeners read the wish
            // directly from giftWishList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(WishwellChangeActivity.this).inflate(R.layout.item_gift_wish_gridview, null);
            }
            ImageView giftImg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_img);
            TextView giftName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_name);
            PicassoUtil.load(WishwellChangeActivity.this, giftImg, giftWishList.get(position).img);
            giftName.setText(giftWishList.get(position).giftName);
            // The listener is set again on every bind, so a recycled view always acts on its
            // current position.
            if (type == 1) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftModel = giftWishList.get(position);
                        givePosition = position;
                        // The popup receives the tapped wish; a realization comes back as the
                        // "getgift" broadcast, which uses givePosition to drop the wish.
                        new GiftChoiceWishPopupWindow(WishwellChangeActivity.this, v, giftModel, true) {
                            @Override
                            public int getPopupWindowView() {
                                return R.layout.popupwindow_realize_wish;

                            }

                            @Override
                            public void oneClick() {

                            }

                            @Override
                            public void twoClick() {

                            }

                            @Override
                            public void threeClick() {

                            }
                        };
                    }
                });
            } else {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the record id at tap time. The confirm callback deletes that id
                        // on the server, and the row is removed locally once that succeeds.
                        giftRecordId = giftWishList.get(position).giftGiveId;
                        new MyConfirmWindow(getBaseContext(), v, "删除该愿望", "确定", "取消") {
                            @Override
                            public void ConfiemTrueClickListener() {
                                // A fresh handler per delete request pairs each request with the
                                // id it deletes.
                                GiftWishHandler delHandler = new GiftWishHandler();
                                delHandler.delId = giftRecordId;
                                GiftApi.GiftDel(asyncHttpClient, delHandler, giftRecordId);

                            }

                            @Override
                            public void ConfiemClickListener() {
                            }
                        };
                    }
                });
            }
            return convertView;
        }
    }

}
