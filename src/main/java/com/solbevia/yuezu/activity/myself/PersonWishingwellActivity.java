/*
 * Shows a grid of gift wishes for one user, loaded in pages from the server, with type 1 and other
 * types giving different row actions. onCreate reads userId and type, wires the scroll and
 * pull-to-refresh listeners and requests the first page. GiftWishHandler receives list and delete
 * responses and rewrites giftWishList, which the adapter reads through the field. Paging shares
 * state across these parts: getView sets lastTime from the last drawn row, the scroll listener
 * sends it as the cursor, and isgetMore tells the handler to append rather than replace.
 * MyBroadcastGift edits the list after popup broadcasts.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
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
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 许愿池
 */
public class PersonWishingwellActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate.
     */
    @Bind(R.id.gift_wish_list)
    GridView giftWishGirdView;
    /**
     * Rebuilt and set on every list response, so it is null until the first one arrives.
     */
    public GiftWishListAdapter myAdapter;
    /**
     * Every row shown: replaced on refresh or first load, appended to when paging, and rebuilt
     * with a new wish in front by MyBroadcastGift.
     */
    List<GiftModel> giftWishList = new ArrayList<GiftModel>();
    /**
     * Only the most recent page; its size decides whether scrolling to the end may ask for another
     * page.
     */
    List<GiftModel> thisgiftWishList = new ArrayList<GiftModel>();
    public AsyncHttpClient asyncHttpClient;
    public View footerView;
    /**
     * User whose wishes are listed; 0 when the intent carries no extra.
     */
    public int userId = 0;
    /**
     * 1 makes rows open the choice popup, while any other value shows the 许愿 action and makes rows
     * deletable.
     */
    public int type;
    /**
     * Paging cursor sent with next-page requests; 0 is sent for a fresh load.
     */
    public long lastTime;
    /**
     * True from sending a next-page request until its response or failure is handled.
     */
    public boolean isgetMore;
    @Bind(R.id.wishingwell_swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Row index last tapped in type 1 mode; MyBroadcastGift removes this index on a getgift
     * broadcast.
     */
    public int givePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishingwell);
        ButterKnife.bind(this);
        userId = getIntent().getIntExtra("userId", 0);
        type = getIntent().getIntExtra("type", 0);
        asyncHttpClient = new AsyncHttpClient();
        BaseInit();
        ActionBar.setTitle(this, "许愿池");
        ActionBar.showBack(this, "返回");
        // In type 1 the right action has empty text and a listener that does nothing.
        if (type == 1) {
            ActionBar.setRightText(this, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else ActionBar.setRightText(this, "许愿", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup instance is not kept; it only overrides its layout.
                new GiveGiftPopupWindow(PersonWishingwellActivity.this, v, 1, false) {
                    @Override
                    public int getPopupWindowView() {
                        return R.layout.popupwindow_inposition_givegift;
                    }
                };
            }
        });
        giftWishGirdView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int firstVisibleItem;
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only one request per idle event at the end: isLastRow is cleared once the
                // request is sent.
                if (isLastRow && scrollState == SCROLL_STATE_IDLE) {
                    isgetMore = true;
                    GiftApi.GiftWishList(asyncHttpClient, new GiftWishHandler(), userId, lastTime);
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                // The end counts as reached when the last item is visible, e.g. first 10 + visible
                // 5 == total 15. The latest page must hold a nonzero multiple of 15 rows, so a
                // page of 15 allows another request while a page of 8 ends paging.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0 //没有数据不让加载
                        && thisgiftWishList.size() != 0 && thisgiftWishList.size() % 15 == 0) {
                    isLastRow = true;
                }
                // Pull-to-refresh works only with the first row at the top, so it does not take
                // over upward scrolls.
                if (firstVisibleItem == 0) {
                    swipeRefresh.setEnabled(true);
                } else swipeRefresh.setEnabled(false);
            }
        });
        // Stays off until the first onScroll call enables it.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Cursor 0 with isgetMore false makes the handler replace the whole list.
                GiftApi.GiftWishList(asyncHttpClient, new GiftWishHandler(), userId, 0);
            }
        });
        GiftApi.GiftWishList(asyncHttpClient, new GiftWishHandler(), userId, 0);
    }

    @Override
    public void MyBroadcastGift(Intent intent) {
        // A getgift broadcast drops the row at givePosition; any other name puts the gift from the
        // "gift" extra in front of the list.
        if (intent.getStringExtra("name").equals("getgift")) {
            showString(this, "实现成功");
            giftWishList.remove(givePosition);
            myAdapter.notifyDataSetChanged();
        } else {
            showString(this, "许愿成功");
            GiftModel giftModel = (GiftModel) intent.getSerializableExtra("gift");
            // A new list is built rather than inserting in place; the adapter reads the field, so
            // a notify is enough once the field points at it.
            List<GiftModel> giftWishListNow = new ArrayList<GiftModel>();
            giftWishListNow.add(giftModel);
            for (GiftModel gift : giftWishList) {
                giftWishListNow.add(gift);
            }
            giftWishList = giftWishListNow;
            if (myAdapter != null) myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves both the list request (1023) and the delete request (1026); delId is set only on
     * handlers made for a delete.
     */
    private class GiftWishHandler extends BaseAsyncHttpResponseHandler {
        int delId;

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1023:
                    swipeRefresh.setRefreshing(false);
                    thisgiftWishList = (List<GiftModel>) data;
                    // Appends the page when paging, otherwise the page becomes the whole list.
                    if (isgetMore) {
                        for (GiftModel gift : thisgiftWishList) {
                            giftWishList.add(gift);
                        }
                        isgetMore = false;
                    } else giftWishList = thisgiftWishList;
                    // A new adapter resets the grid to the top, so setSelection jumps to the first
                    // new row: 15 old + 15 new rows gives 30 - 15 = 15, and a replaced list gives
                    // 0.
                    myAdapter = new GiftWishListAdapter();
                    giftWishGirdView.setAdapter(myAdapter);
                    giftWishGirdView.setSelection(giftWishList.size() - thisgiftWishList.size());
                    break;
                // The row is removed from the local list only after the server confirms the
                // delete, and the grid is then redrawn.
                case 1026:
                    SuccModel succ = (SuccModel) data;
                    if (succ.succ) {
                        // Removes only the first row whose giftId matches delId.
                        for (int i = 0; i < giftWishList.size(); i++) {
                            if (giftWishList.get(i).giftId == delId) {
                                giftWishList.remove(i);
                                break;
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                        Toast.makeText(PersonWishingwellActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(PersonWishingwellActivity.this, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Clearing isgetMore makes the next list response replace the list, and the spinner is
            // stopped.
            isgetMore = false;
            swipeRefresh.setRefreshing(false);
            showString(PersonWishingwellActivity.this, msg);
        }
    }

    /**
     * Every method reads the activity's giftWishList field, so replacing that list and notifying
     * shows the new rows.
     */
    class GiftWishListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return giftWishList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the GiftModel.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled views keep their old click listener until it is replaced below.
            if (convertView == null) {
                convertView = View.inflate(PersonWishingwellActivity.this, R.layout.item_gift_wish_gridview, null);
            }
            ImageView giftImg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_img);
            TextView giftName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_name);
            PicassoUtil.load(PersonWishingwellActivity.this, giftImg, giftWishList.get(position).img);
            giftName.setText(giftWishList.get(position).giftName);
            // the last item's time is used as the paging cursor
            if (position == giftWishList.size() - 1) lastTime = giftWishList.get(position).lastTime;
            if (type == 1) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen gift and its index are stored in activity fields for the
                        // popup and for the later getgift broadcast.
                        giftModel = giftWishList.get(position);
                        givePosition = position;
                        new GiftChoiceWishPopupWindow(PersonWishingwellActivity.this, v, giftModel, true) {
                            @Override
                            public void oneClick() {
                            }

                            @Override
                            public void twoClick() {
                            }

                            @Override
                            public void threeClick() {
                            }

                            @Override
                            public int getPopupWindowView() {
                                return R.layout.popupwindow_realize_wish;
                            }
                        };
                    }
                });
            } else {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in a field, so the confirm button deletes the most recently
                        // tapped row.
                        giftRecordId = giftWishList.get(position).giftId;
                        new MyConfirmWindow(getBaseContext(), v, "删除该愿望", "确定", "取消") {
                            @Override
                            public void ConfiemTrueClickListener() {
                                // The row leaves the local list and the grid redraws when the
                                // 1026 response succeeds.
                                GiftWishHandler delHandler = new GiftWishHandler();
                                // Each delete gets its own handler, so the 1026 response knows
                                // which giftId to remove.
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

    public String giftImg;
    public String giftPrice;
    public String giftName;
    /**
     * giftId of the row last tapped for deletion, read when the confirm button is pressed.
     */
    public int giftRecordId;
    /**
     * Gift of the row last tapped in type 1 mode, handed to the choice popup.
     */
    GiftModel giftModel;
}
