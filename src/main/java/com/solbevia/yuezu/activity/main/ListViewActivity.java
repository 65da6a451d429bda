/*
 * A base activity that shows a paged list of E in a ListView, with pull-to-refresh and a footer
 * for loading more. Subclasses supply the row layout, data loading (getDate for the first page,
 * getMoreDate for later pages), row binding and click handling. onCreate binds the views, creates
 * the list and the adapter, wires the scroll and refresh listeners, adds the header and footer,
 * and then starts the first load. Results come back through MyActivityListHandler, which replaces
 * or extends list depending on isGetMore, resets the adapter and ends the refresh state. PageNum
 * and thisList hold the size of the first page and the most recent page, and the scroll listener
 * uses them to decide whether more data may exist.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 列表的activity
 */
public abstract class ListViewActivity<E> extends BaseActivity  implements ListInterface<E> {


    /**
     * Starts disabled and is enabled only while the first item is at the top and no refresh is
     * running.
     */
    @Bind(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;//下拉刷新

    @Bind(R.id.activity_list_actionbar)
    public LinearLayout activity_list_actionbar;

    /**
     * When true, the next successful result is appended to list; when false, it replaces list. It
     * is cleared before each getDate call.
     */
    public boolean isGetMore; //是否加载下一页

    public AsyncHttpClient asyncHttpClient;

    @Bind(R.id.activity_list)
    public ListView activityList;//listview控件


    @Bind(R.id.activity_list_linear)
    public RelativeLayout activityListLinear;

    @Bind(R.id.fragment_list_default_pic)
    public ImageView fragmentListDefaultPic;

    /**
     * Holds the adapter's data. A refresh assigns a new list to this field rather than clearing
     * the old one, and the adapter always reads the current field.
     */
    public List<E> list;

    public ListViewActivity<E>.MylistBaseAdapter mAdapter;

    /**
     * When true, clicking a row calls notifyDataSetChanged after itemOnClick, so changes made by
     * the click are redrawn.
     */
    public boolean isUpdata;

    /**
     * If this is still null after init(), onCreate inflates footerview_load. Setting it in init()
     * therefore replaces the default footer.
     */
    public View footerView;//加载视图

    @Bind(R.id.activity_list_selfhelp)
    public TextView activityListSelfhelp;

    public abstract int getItemView();

    public abstract void getDate();

    public abstract void itemOnClick(E e);

    public abstract void setConvertView(View convertView, E e);

    /**
     * Called instead of the two-argument overload only when HavePosition() returns true.
     */
    public void setConvertView(View convertView, E e, int position) {

    }

    /**
     * Copied into the isGetMore field just before getMoreDate runs. Returning false makes the
     * load-more result replace the list instead of extending it.
     */
    public boolean isGetMore() {
        return true;
    }

    @Override
    public View addHeaderView() {
        return null;
    }

    /**
     * Estimates how far the list has scrolled, assuming every row has the height of the child at
     * index. For example, first visible position 3, row height 100 and child top -40 give 40 + 300
     * = 340. Returns 0 when no child exists at index.
     */
    public int getScrollY(int index) {
        View c = activityList.getChildAt(index);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = activityList.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    public boolean HavePosition() {
        return false;
    }

    public void onListViewScroll() {

    }

    public boolean AllowRefresh() {
        return true;
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);

        ButterKnife.bind(this);

        list = new ArrayList<E>();
        mAdapter = new MylistBaseAdapter();

        asyncHttpClient = new AsyncHttpClient();

        init();

        // 滑到底部且停止滑动时加载下一页
        activityList.setOnScrollListener(new AbsListView.OnScrollListener() {
            int firstVisibleItem;
            // Set when the bottom of a full page comes into view; cleared once load-more has been
            // triggered.
            boolean isLastRow = false;


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only if the bottom was reached, scrolling has stopped, no refresh is
                // running and more than 10 items are already loaded.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !swipeRefresh.isRefreshing() && list.size() > 10) {
                    isGetMore = isGetMore();
                    getMoreDate();
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                onListViewScroll();

                this.firstVisibleItem = firstVisibleItem;
                // Bottom reached: for example, 15 + 6 == 21 total items. The check counts only
                // when the last page is as large as the first page, which means more data may
                // exist.
                if (firstVisibleItem + visibleItemCount == totalItemCount
                        && totalItemCount > 0
                        && thisList.size() == PageNum) {
                    isLastRow = isLastRow();
                }
                // Pull-to-refresh is only offered at the very top, so a downward drag in the
                // middle of the list scrolls instead of refreshing.
                if (firstVisibleItem == 0 && !swipeRefresh.isRefreshing()) {
                    swipeRefresh.setEnabled(AllowRefresh());
                } else {
                    swipeRefresh.setEnabled(false);
                }
                if (footerView != null) {
                    // Hides the footer when all rows fit on screen, the subclass says no last row,
                    // the last page was short (for example 12 items against PageNum 20), or 8 or
                    // fewer items are loaded.
                    if (visibleItemCount == totalItemCount || (!isLastRow()) || thisList.size() < PageNum || list.size() <= 8) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        // PageNum stays 0 until a first non-empty page arrives, and then the
                        // footer stays hidden.
                        footerView.setVisibility(PageNum == 0 ? View.GONE : View.VISIBLE);
                    }
                }

            }
        });

        // Stays off until a response handler turns it back on.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                swipeRefresh.setRefreshing(true);
                // Disabling the layout during a refresh stops another pull from starting a second
                // request. Both handler callbacks enable it again.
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


        if (addHeaderView() != null) {
            activityList.addHeaderView(addHeaderView());
        }

        // Runs after init(), so a footer set by the subclass is kept.
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footerview_load, null);
        }

        // The footer is added before any setAdapter call.
        activityList.addFooterView(footerView);

        if (isDebug()) {
            list = getDebugData();
            activityList.setAdapter(mAdapter);
        } else {
            isGetMore = false;
            getDate();
        }

    }


    @Override
    public List<E> getDebugData() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * Size of the most recent replacing load, used as the size of a full page. Appending loads do
     * not change it.
     */
    private int PageNum;
    /**
     * Holds only the most recently received page, not the whole list.
     */
    private List<E> thisList = new ArrayList<E>();

    public class MylistBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the element; row code reads list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Inflates a row only when no recycled view is given; otherwise the old row is
            // rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(
                        getItemView(), parent, false);
            }

            if (HavePosition()) {
                setConvertView(convertView,
                        list.get(position), position);
            } else {
                setConvertView(convertView, list.get(position));
            }

            // A new listener is set on every bind, so a recycled row never keeps the position of
            // its previous item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Reads list at click time, so the element comes from whatever list the field
                    // holds then.
                    itemOnClick(list.get(position));
                    if (isUpdata) {
                        notifyDataSetChanged();
                    }
                }

            });

            return convertView;
        }
    }

    public int getItemPageNum() {
        return 20;
    }

    /**
     * Hook for loading the next page; isGetMore is already set when the scroll listener calls it.
     */
    public void getMoreDate() {

    }

    /**
     * Checked both when marking the bottom row and when showing the footer; returning false
     * disables load-more and hides the footer.
     */
    public boolean isLastRow() {
        return true;
    }

    /**
     * Applies a request's result to list and the adapter, then ends the refresh state on success
     * and on failure.
     */
    public class MyActivityListHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int resultCode, String resultMsg, Object resultObject) {

            // A null result leaves the list unchanged. It shows a message, or opens LoginActivity
            // for the login message, and then ends the refresh.
            if (resultObject == null) {
                if (resultMsg == null) {
                        showString(ListViewActivity.this, "无数据");

                } else if (resultMsg.equals("请先登陆")){
                    Intent intent = new Intent(ListViewActivity.this,LoginActivity.class);
                    // REORDER_TO_FRONT brings an existing LoginActivity forward instead of
                    // stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }else {
                    showString(ListViewActivity.this, resultMsg);
                }
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);
                return;

            }

            // For request action 1098, the result is also passed to saveObject2SD under a fixed
            // file name.
            if (requestAction == 1098) {
                saveObject2SD("SOLBEVIA_ADDRESS.dat", resultObject);
            }

            if (resultObject instanceof List && !((List<?>) resultObject).isEmpty()) {
                // In replace mode list becomes this same object, so the selection below is 0 (the
                // top). When appending 20 items to 20, the selection is 40 - 20 = 20, the first
                // new row.
                thisList = (List<E>) resultObject;
                if (isGetMore) {
                    for (E e : (List<E>) resultObject) {
                        list.add(e);
                    }
                } else {
                    list = thisList;
                    PageNum = list.size();
                }
                // Setting the adapter again rebuilds the rows from the current list.
                activityList.setAdapter(mAdapter);
                activityList.setSelection((list.size() - thisList.size()));
            } else {
                thisList = new ArrayList<E>();
                footerView.setVisibility(View.GONE);

                // An empty page during load-more ends load-more and keeps the existing items.
                if (isGetMore) {
                    isGetMore = false;
                } else {
                    list = new ArrayList<E>();
                    // A single non-list result is shown as a one-item list; an empty list result
                    // clears the list.
                    if (!(resultObject instanceof List)) {
                        list.add((E) resultObject);
                    }
                    activityList.setAdapter(mAdapter);
                }
            }

            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);

        }

        @Override
        public void onFailure(int requestAction, int resultCode, String message) {
            if (message.equals("请先登陆")){
                Intent intent = new Intent(ListViewActivity.this,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }else {
                showString(ListViewActivity.this, message);
            }
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);

        }

    }

    /**
     * Reads one serialized object from a file in MyApplication.filesDir. Any failure, such as a
     * missing file or unreadable data, is printed and returns null.
     */
    public static Object getObjectFromSD(String fileName) {

        Object obj = null;
        File sdCardDir = MyApplication.filesDir;
        File file = new File(sdCardDir, fileName);
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, each in its own try, so a failure on the first
            // close does not skip the second.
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
        return (obj == null ? null : obj);

    }

    @Override
    protected void onPause() {

        ActionBar.setFragmentBackgroundBlack(this, 255);
        super.onPause();
    }
}
