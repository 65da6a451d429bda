/*
 * Abstract activity that shows a pull-to-refresh list with page-by-page loading. onCreate binds
 * the views, creates the backing list and adapter, wires the scroll and refresh listeners, adds
 * header and footer, then loads the first page through the subclass's getDate. Responses come back
 * through MyActivityListHandler, which either replaces the list or appends to it, depending on
 * isGetMore. The handler also records the last page in thisList and the first page size in
 * PageNum, and the scroll listener compares the two to decide when to load more. Subclasses supply
 * the item layout, the row binding and the click handling.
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
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.fragment.main.ListInterface;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class GridViewActivity<E> extends BaseActivity implements ListInterface<E> {

    @Bind(R.id.activity_list)
    public ListView activityList;
    @Bind(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.fragment_list_default_pic)
    public ImageView fragmentListDefaultPic;

    public View footerView;

    public AsyncHttpClient asyncHttpClient;

    /**
     * Set only when a non-append response brings a non-empty list, to that list's size, and stays
     * 0 until then. Example: a first page of 20 gives 20, so a later page of 20 counts as full and
     * a page of 7 does not.
     */
    private int PageNum;

    //是否为加载更多（追加到当前列表）
    public boolean isGetMore;

    /**
     * Backs the adapter; it is replaced on refresh and appended to on load-more.
     */
    public List<E> list;
    /**
     * When true, an item click also calls notifyDataSetChanged after itemOnClick, so changes made
     * to the item are redrawn.
     */
    public boolean isUpdata;
    /**
     * Holds the most recent page from the handler, or an empty list after an empty or non-list
     * response.
     */
    private List<E> thisList = new ArrayList<>();

    public MylistBaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        // Must follow setContentView so the bound fields are non-null before the listeners below
        // use them.
        ButterKnife.bind(this);
        list = new ArrayList<>();
        mAdapter = new MylistBaseAdapter();

        asyncHttpClient = new AsyncHttpClient();
        init();
        activityList.setOnScrollListener(new AbsListView.OnScrollListener() {
            int firstVisibleItem;
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires only once scrolling stops at the end, no refresh is running and
                // more than 10 items are loaded. With 20 items it fires, with 9 it does not.
                // isGetMore is set first so the handler appends instead of replacing.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !swipeRefresh.isRefreshing()
                        && list.size() > 10) {
                    isGetMore = isGetMore();
                    getMoreDate();
                    //重置
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onListViewScroll();

                this.firstVisibleItem = firstVisibleItem;

                // Checks for the end of the list, e.g. first visible 10 plus 10 visible equals 20
                // total, where the total counts header and footer. The last page must also be
                // full, so a short page stops further loads. Once set, the flag stays true until
                // onScrollStateChanged consumes it.
                if ((firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0)
                        && (thisList.size() == PageNum)) {
                    //已经最后一项
                    isLastRow = isLastRow();
                }

                // 当滚动到第一个Item，并且没有正在刷新时 打开下拉刷新
                if (firstVisibleItem == 0 && !swipeRefresh.isRefreshing()) {
                    // Pull-to-refresh is only possible at the top, and only if AllowRefresh
                    // permits it.
                    swipeRefresh.setEnabled(AllowRefresh());
                } else {
                    swipeRefresh.setEnabled(false);
                }
                if (footerView != null) {
                    // The footer is hidden when everything fits on screen, the last page was
                    // short, or 8 or fewer items are loaded. Otherwise it is shown, unless PageNum
                    // is still 0 because no full load has happened.
                    if (visibleItemCount == totalItemCount || !isLastRow()
                            || thisList.size() < PageNum
                            || list.size() <= 8) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(PageNum == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });

        // Stays disabled until a scroll at the top or a response enables it again.
        swipeRefresh.setEnabled(false);
        //下拉刷新控件
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Disabling stops a second pull while this one runs; the handler enables it again
                // when the response arrives.
                swipeRefresh.setEnabled(false);

                if (isDebug()) {
                    list = getDebugData();
                    activityList.setAdapter(mAdapter);
                } else {
                    isGetMore = false;
                    getDate();
                }
            }
        });
        // Header and footer are added before any setAdapter call, which older ListView versions
        // require.
        if (addHeaderView() != null) {
            activityList.addHeaderView(addHeaderView());
        }

        // A subclass may already have assigned footerView in init().
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footerview_load, null);
        }

        activityList.addFooterView(footerView);

        if (isDebug()) {
            list = getDebugData();
            activityList.setAdapter(mAdapter);
        } else {
            isGetMore = false;
            getDate();
        }
    }

    /**
     * 调试模式 返回调试数据
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * 调试数据
     */
    @Override
    public List<E> getDebugData() {
        return null;
    }

    /**
     * 自定义 列表 滑动
     */
    public void onListViewScroll() {

    }

    /**
     * 自定义每页数量
     */
    public int getItemPageNum() {
        return 20;
    }

    /**
     * 获取列表加载更多
     */
    public void getMoreDate() {
    }

    /**
     * 是否到底部
     */
    public boolean isLastRow() {
        return true;
    }

    /**
     * 根据屏幕滑动滚动
     */
    public int getScrollY(int scrollyPosition) {
        View c = activityList.getChildAt(scrollyPosition);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = activityList.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * When true, the adapter calls the three-argument setConvertView instead of the abstract
     * two-argument one.
     */
    public boolean HavePosition() {
        return false;
    }

    /**
     * 是否获取到更多
     */
    public boolean isGetMore() {
        return true;
    }

    /**
     * 添加Header
     */
    @Override
    public View addHeaderView() {
        return null;
    }

    /**
     * 是否显示下拉刷新
     */
    public boolean AllowRefresh() {
        return true;
    }

    /**
     * 获取数据方法
     */
    public abstract void getDate();

    public class MylistBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Reads the field on each call, so replacing list and calling setAdapter shows the new
            // data.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the element.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Inflates only when no row is being recycled; a recycled row is rebound in place.
                convertView = LayoutInflater.from(getBaseContext()).inflate(
                        getItemView(), parent, false);
            }
            if (HavePosition()) {
                setConvertView(convertView, list.get(position), position);
            } else {
                setConvertView(convertView, list.get(position));
            }
            // A new listener is set on every bind so the captured position matches the row's
            // current item.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemOnClick(list.get(position));

                    if (isUpdata) {
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

    }

    //得到对应的view布局
    public abstract int getItemView();

    /**
     * 设置对应的View
     */
    public void setConvertView(View convertView, E item, int position) {

    }

    //设置对应的View
    public abstract void setConvertView(View convertView, E item);

    //每条点击事件
    public abstract void itemOnClick(E item);

    public class MyActivityListHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {

            if (data != null) {
                String DataFileName = null;
                // For request action 1098, the data is also written to a file before the list is
                // updated.
                if (requestAction == 1098) {
                    DataFileName = "SOLBEVIA_" + "ADDRESS" + ".dat";
                }
                if (DataFileName != null) {
                    saveObject2SD(DataFileName, data);
                }
                // An empty or non-list response empties thisList, which fails the full-page check
                // and stops further load-more. In append mode the existing list is kept and only
                // the flag is cleared. Otherwise the list becomes empty, or holds the single
                // non-list object.
                if (!(data instanceof List) || ((List) data).isEmpty()) {
                    thisList = new ArrayList<E>();
                    footerView.setVisibility(View.GONE);
                    if (isGetMore) {
                        isGetMore = false;
                    } else {
                        list = new ArrayList<E>();
                        if (!(data instanceof List)) {
                            list.add((E) data);
                        }
                        activityList.setAdapter(mAdapter);
                    }


                } else {
                    thisList = (List<E>) data;

                    if (isGetMore) {
                        for (E e : (List<E>) data) {
                            list.add(e);
                        }

                    } else {
                        // On refresh, list and thisList become the same object, and PageNum
                        // records the first page size.
                        list = thisList;
                        PageNum = list.size();
                    }

                    activityList.setAdapter(mAdapter);
                    // setAdapter resets scrolling, so this jumps to the first new row. Example: 20
                    // appended onto 20 selects 20; a refresh selects 0.
                    activityList.setSelection(list.size() - thisList.size());
                }
            } else {
                if (msg == null) {
                    showString(GridViewActivity.this, "无数据");
                } else if (msg.equals("请先登陆")) {
                    // REORDER_TO_FRONT brings an existing login activity forward instead of
                    // stacking a new one.
                    Intent intent = new Intent(GridViewActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    showString(GridViewActivity.this, msg);
                }
            }

            //结束下拉刷新
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {

            if (msg.equals("请先登陆")) {
                Intent intent = new Intent(GridViewActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                showString(GridViewActivity.this, msg);
            }

            //结束下拉刷新
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);

        }
    }

    /**
     * Reads one serialized object from a file in MyApplication.filesDir. Any exception, such as a
     * missing file or an unreadable class, is printed and null is returned. Both streams are
     * closed in finally, each in its own try.
     */
    public static Object getObjectFromSD(String fileName) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object result = null;
        try {
            File state = MyApplication.filesDir;
            File file = new File(state, fileName);
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            result = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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
        return result;
    }

    @Override
    protected void onPause() {
        // Sets the action bar background with 255 before the superclass pause runs.
        ActionBar.setFragmentBackgroundBlack(GridViewActivity.this, 255);
        super.onPause();
    }
}
