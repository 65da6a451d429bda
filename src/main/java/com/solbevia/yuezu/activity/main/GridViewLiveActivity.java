/*
 * Base screen showing a grid of items of type E, with pull-to-refresh at the top and loading of
 * further pages at the bottom. onCreate binds the views, creates the list, adapter and HTTP
 * client, calls init, wires the scroll and refresh listeners, and then loads either debug data or
 * the first page through the subclass's getDate. Responses handled by MyActivityListHandler either
 * replace list or append a page to it, depending on isGetMore, and then reset the refresh spinner.
 * The adapter reads the shared list field on every call, so a reassigned list shows only after
 * setAdapter or notifyDataSetChanged.
 */
package com.solbevia.yuezu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.fragment.main.ListInterface;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class GridViewLiveActivity<E> extends BaseActivity implements ListInterface<E> {

    public AsyncHttpClient asyncHttpClient;
    @Bind(R.id.activity_list_linear)
    public RelativeLayout activityListLinear;
    @Bind(R.id.activity_list)
    public GridView activityList;
    @Bind(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.liveIconIv)
    public ImageView liveIconIv;
    @Bind(R.id.liveTipsTv)
    public TextView liveTipsTv;
    //上拉加载更多用的
    public View footerView;

    /**
     * True while the pending request fetches a further page; the handler then appends to list
     * instead of replacing it.
     */
    public boolean isGetMore;
    public List<E> list;
    public MylistBaseAdapter mAdapter;
    /**
     * When true, clicking an item also calls notifyDataSetChanged after itemOnClick.
     */
    public boolean isUpdata;
    /**
     * The most recently received page; its size is compared with PageNum to judge whether another
     * page may exist.
     */
    private List<E> thisList = new ArrayList<>();
    /**
     * Size of the first page from a replacing load; it stays 0 until one arrives.
     */
    private int PageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_live);
        // Must run before anything touches activityList or swipeRefresh, which are null until
        // bound.
        ButterKnife.bind(this);
        list = new ArrayList<>();
        mAdapter = new MylistBaseAdapter();
        asyncHttpClient = new AsyncHttpClient();
        // footerView is inflated further down only if it is still null, so a footer assigned by
        // then is kept.
        init();
        activityList.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;
            private int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断ListView最后一个Item是否完全显示出来（最后一个item可见,且ListView不能再向下滚动）
                if (isLastRow && scrollState == 0 && !swipeRefresh.isRefreshing() && list.size() > 10) {
                    isGetMore = isGetMore();
                    getMoreDate();

                    // Cleared so that a single stop at the bottom starts only one load.
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                onListViewScroll();
                this.firstVisibleItem = firstVisibleItem;
                // The last row counts only when the final item is visible and the latest page was
                // as large as the first. For example, a first page of 20 followed by another page
                // of 20 allows more, but a page of 12 does not.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && thisList.size() == PageNum) {
                    isLastRow = isLastRow();
                }
                //下拉刷新的条件, 滚动到第一个位置, 并且并不是正在刷新状态, 则允许下拉刷新, 否则一律不允许
                if (firstVisibleItem != 0 || swipeRefresh.isRefreshing()) {
                    swipeRefresh.setEnabled(false);
                } else {
                    // Pull-to-refresh is possible only at the top of the grid, when no refresh is
                    // running, and only if AllowRefresh agrees.
                    swipeRefresh.setEnabled(AllowRefresh());
                }
                //设置加载更多显隐
                if (footerView != null) {
                    // The footer shows when the items do not fit on one screen, the latest page
                    // was full and more than 8 items are listed. A PageNum of 0 keeps it hidden.
                    if (visibleItemCount != totalItemCount && isLastRow() && thisList.size() >= PageNum && list.size() > 8) {
                        footerView.setVisibility(PageNum == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        //下拉刷新
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Disabled while refreshing to block a second pull; the handler enables it again.
                swipeRefresh.setEnabled(false);
                if (isDebug()) {
                    list = getDebugData();
                    activityList.setAdapter(mAdapter);
                } else {
                    // Clearing the flag makes the handler replace the list rather than append to
                    // it.
                    isGetMore = false;
                    getDate();
                }
            }
        });
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footerview_load, null);
        }
        if (isDebug()) {
            list = getDebugData();
            activityList.setAdapter(mAdapter);
        } else {
            isGetMore = false;
            getDate();
        }
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public List<E> getDebugData() {
        return null;
    }

    public void getMoreDate() {
    }

    public int getItemPageNum() {
        return 20;
    }

    public boolean isLastRow() {
        return true;
    }

    public void setConvertView(View convertView, E item, int position) {
    }

    public boolean isGetMore() {
        return true;
    }

    @Override
    public View addHeaderView() {
        return null;
    }

    public abstract int getItemView();

    public abstract void getDate();

    /**
     * Estimates the scroll offset by assuming every row is as tall as this child. For example,
     * with first visible position 3, height 200 and top -50, it returns 50 + 600 = 650.
     * current_pos indexes visible children, and the method returns 0 if there is none at that
     * index.
     */
    public int getScrollY(int current_pos) {
        View c = activityList.getChildAt(current_pos);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = activityList.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + (c.getHeight() * firstVisiblePosition);
    }

    public void onListViewScroll() {
    }

    public boolean AllowRefresh() {
        return true;
    }

    public abstract void itemOnClick(E item);

    /**
     * Deserializes one object from the app's files directory. Any failure, such as a missing file
     * or an unreadable stream, is only printed, and null is returned.
     */
    public static Object getObjectFromSD(String fileName) {
        Object object = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File root = MyApplication.filesDir;
        File file = new File(root, fileName);
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            object = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {    //确保流被关闭
            // Each stream is closed separately, so a failure while closing one does not skip the
            // other.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    public boolean HavePosition() {
        return false;
    }

    /**
     * For request action 1098, the data is also written to SOLBEVIA_ADDRESS.dat before it is
     * shown.
     */
    public class MyActivityListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                if (requestAction == 1098) {
                    saveObject2SD("SOLBEVIA_ADDRESS.dat", data);
                }
                // A non-empty list is appended or replaces the current one. For example, 20 shown
                // plus a page of 20 gives 40, and setSelection(40 - 20) moves to the first new
                // item; a replacing load selects 0.
                if (data instanceof List && !((List) data).isEmpty()) {
                    thisList = (List<E>) data;
                    if (isGetMore) {
                        for (E d : (List<E>) data) {
                            list.add(d);
                        }
                    } else {
                        list = thisList;
                        PageNum = list.size();
                    }
                    activityList.setAdapter(mAdapter);
                    activityList.setSelection(list.size() - thisList.size());
                } else {
                    // With an empty list or a single object, thisList is cleared, so the last-row
                    // check fails until a full page arrives again.
                    thisList = new ArrayList<>();
                    footerView.setVisibility(View.GONE);
                    if (isGetMore) {
                        isGetMore = false;
                    } else {
                        list = new ArrayList<>();
                        // A single non-list object is shown as a one-item grid, while an empty
                        // list shows an empty grid.
                        if (!(data instanceof List)) {
                            list.add((E) data);
                        }
                        activityList.setAdapter(mAdapter);
                    }

                }
            } else {
                // With no data, the user sees the message, or "无数据" if there is none; the "请先登陆"
                // message opens the login screen instead.
                if (msg == null) {
                    showString(GridViewLiveActivity.this, "无数据");
                } else if (msg.equals("请先登陆")) {
                    Intent intent = new Intent(GridViewLiveActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else
                    showString(GridViewLiveActivity.this, msg);
            }
            // Every success path ends here and re-enables pull-to-refresh.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            if (msg.equals("请先登陆")) {
                Intent intent = new Intent(GridViewLiveActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else
                showString(GridViewLiveActivity.this, msg);
            // Refresh is reset on failure as well, so the spinner does not stay on.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
        }
    }

    public abstract void setConvertView(View convertView, E item);

    /**
     * Each call reads the activity's current list field, not a copy of it.
     */
    public class MylistBaseAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return list.size();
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
                // A new item view is inflated only when no recycled view is passed in.
                view = LayoutInflater.from(getBaseContext()).inflate(getItemView(), viewGroup, false);
            }
            // HavePosition picks the overload that also receives the position.
            if (HavePosition()) {
                setConvertView(view, list.get(i), i);
            } else {
                setConvertView(view, list.get(i));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures index i and looks the item up in list when the click
                    // happens.
                    itemOnClick(list.get(i));
                    if (isUpdata) {
                        MylistBaseAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            return view;
        }
    }
}
