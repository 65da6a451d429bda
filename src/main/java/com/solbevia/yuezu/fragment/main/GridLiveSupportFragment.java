/*
 * Abstract fragment that shows a paged grid of items with pull-to-refresh and load-more on scroll;
 * subclasses supply the item layout, bind each item, handle clicks and start requests.
 * onCreateView inflates the layout and binds views. onViewCreated then creates the list, HTTP
 * client and adapter, wires the scroll and refresh listeners, and starts the first load through
 * getDate, or uses debug data. Responses reach MyFragmentListHandler, which replaces or appends to
 * list depending on isGetMore, records PageNum, rebinds the adapter and restores the scroll
 * position. The scroll listener compares PageNum with the last response, thisList, to decide
 * whether another page may exist. Two static helpers serialize objects to and from files.
 */
package com.solbevia.yuezu.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class GridLiveSupportFragment<E> extends BaseSupportFragment implements ListInterface<E> {

    @Bind(R.id.fragment_grid)
    public GridView listList;

    //是否正在刷新
    public boolean isRefresh;
    //是否是获取更多信息
    public boolean isGetMore;
    //网络请求工具
    public AsyncHttpClient asyncHttpClient;

    @Bind(R.id.swipe_refresh_grid_activity)
    SwipeRefreshLayout swipeRefresh;

    @Bind(R.id.liveIconIv)
    public ImageView liveIconIv;

    @Bind(R.id.liveTipsTv)
    public TextView liveTipsTv;


    public View view;

    /**
     * Backing data for the adapter: replaced by a first load or refresh, appended to during
     * load-more, or taken from getDebugData in debug mode.
     */
    public List<E> list;

    //list的适配器
    public MyListBaseAdapter myListBaseAdapter;

    //第一条展示的下标
    private int mFirstVisibleItem;

    //获取item的界面
    public abstract int getItemView();

    public abstract void itemOnClick(E e);

    /**
     * 调用的逻辑需要重写
     *
     * @param convertView
     */
       public abstract void setConvertView(View convertView, E e);


    /**
     * 进行 网络 或者 本地数据的获取
     */
    public abstract void getDate();

    @Override
    public void init() {    // 初始化
    }

    @Override
    public boolean isDebug() {    //是否是测试环境
        return false;
    }

    @Override
    public List<E> getDebugData() {   // 测试数据
        return null;
    }

    /**
     * Empty by default; the scroll listener sets isGetMore before calling it, so the handler
     * appends the response instead of replacing list.
     */
    public void getMoreDate() {

    }

    public void getRefreshDate() {
        getDate();
        // isRefresh is true only while getDate runs on this path: onRefresh sets it just before
        // the call and it is cleared right after getDate returns.
        isRefresh = false;
    }

    // 获取每一个条目的页数  如果满足则进入 获取更多    -------- 如果不需要则不写
    public int getItemPageNum() {
        return 20;
    }

    //添加头部
    @Override
    public View addHeaderView() {
        return null;
    }

    //是否是下拉刷新允许刷新的地段
    public boolean AllowRefresh() {
        return true;
    }

    // 上一次展示的数据的数目
    public int PageNum;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife fills the @Bind fields from this view; those
        // fields stay null until then.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_livegirdview, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before list, asyncHttpClient and myListBaseAdapter are assigned below.
        init();
        //初始化 控件 以及 变量
        list = new ArrayList<>();
        asyncHttpClient = new AsyncHttpClient();

        myListBaseAdapter = new MyListBaseAdapter();


        //设置地下翻页监听
        listList.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                //判断都到底不 以及 页面是什么状态
                if (isLastRow && scrollState == SCROLL_STATE_IDLE && list.size() > 8) {
                    // Load-more fires only when scrolling stops after the bottom was reached and
                    // more than eight items are shown; clearing isLastRow makes one bottom reach
                    // trigger one request.
                    isGetMore = true;
                    getMoreDate();
                    isLastRow = false;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                // Saved so the response handler can restore this position after it resets the
                // adapter.
                mFirstVisibleItem = firstVisibleItem;
                //滑动监听
                onListViewScroll();

                //是否滑到底部
                if (firstVisibleItem + visibleItemCount  == totalItemCount
                        && totalItemCount > 0 && PageNum == thisList.size()) {
                    // The bottom counts only when the last response matched the last full load.
                    // For example, with PageNum 20, a response of 20 items allows another request,
                    // while a response of 5 stops further requests.
                    isLastRow = isLastRow();
                }

                //第一条数据显示时才允许下拉刷新
                if (firstVisibleItem == 0) {
                    // Pull-to-refresh is possible only with the first item at the top, and then
                    // only if AllowRefresh agrees.
                    swipeRefresh.setEnabled(AllowRefresh());
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });

        //默认关闭下拉刷新
        swipeRefresh.setEnabled(false);


        // Refresh starts disabled; onScroll or a handler response enables it.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // 判断 是否是  开发测试环境
                if (isDebug()) {
                    list = getDebugData();
                    listList.setAdapter(myListBaseAdapter);
                } else {
                    // Clearing isGetMore makes the handler replace list rather than append.
                    isGetMore = false;
                    isRefresh = true;
                    getRefreshDate();
                }

                // The spinner stops as soon as the request is started, because getRefreshDate does
                // not wait; the handler clears it again when the response arrives.
                swipeRefresh.setRefreshing(false);
            }
        });

        // 判断 是否是  开发测试环境
        if (isDebug()) {
            // In debug mode no request is made; the debug list is shown at once.
            list = getDebugData();
            listList.setAdapter(myListBaseAdapter);
        } else {
            //获取数据
            isGetMore = false;
            isRefresh = false;
            getDate();
        }

    }

    //滑动回调
    public void onListViewScroll() {
    }

    //列表适配器
    public class MyListBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // A new item view is inflated only when the grid has none to recycle; recycled
                // views are refilled by setConvertView.
                convertView = LayoutInflater.from(getActivity()).inflate(getItemView(), parent, false);
            }


            setConvertView(convertView, list.get(position));

            //设置点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is read from list when clicked, not when the view was bound.
                    itemOnClick(list.get(position));
                }
            });

            return convertView;
        }
    }

    //最后展示的页面
    private List<E> thisList = new ArrayList<>();

    //设置是否是末尾行
    public boolean isLastRow() {
        return true;
    }


    //网络请求响应处理
    public class MyFragmentListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object dataobject) {
            // swipeRefresh is null after ButterKnife.unbind in onDestroyView, so a response that
            // arrives after the view is gone is dropped.
            if (swipeRefresh == null) {
                return;
            }
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            // A null payload only stops the spinner and enables refresh.
            if (dataobject != null) {

                //保存本次返回的数据
                thisList = (List<E>) dataobject;

                // An empty first load or refresh replaces list, which empties the grid; during
                // load-more list is kept and only the flag is reset. In both cases the empty-state
                // icon and tip are shown.
                if (thisList.size() == 0) {

                    //列表数据为0 的情况下
                    if (!isGetMore) {
                        list = thisList;
                        listList.setAdapter(myListBaseAdapter);
                    } else {
                        //关闭loading
                        isGetMore = false;
                    }

                    liveIconIv.setImageResource(R.mipmap.icon_live);
                    liveTipsTv.setText("暂无场所开启现场直播");

                } else {
                    //设置 需要展示的 list
                    try {


                        // Load-more appends to the current list. Otherwise list is replaced and
                        // PageNum records its size, which later responses are compared against in
                        // onScroll.
                        if (isGetMore) {
                            //追加数据
                            for (E e : (List<E>) dataobject) {
                                list.add(e);
                            }
                        } else {

                            list = thisList;
                            //获取
                            PageNum = list.size();

                        }
                        // Setting the adapter again resets the scroll position, so setSelection
                        // moves back to the first item seen at the last scroll.
                        listList.setAdapter(myListBaseAdapter);
                        listList.setSelection(mFirstVisibleItem);
                    } catch (Exception e) {
                        // Any exception while updating the list or grid shows an error message
                        // instead.
                        showString(getActivity(),"数据异常");
                    }

                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            if (swipeRefresh == null) {
                return;
            }
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);

            // The login-required message opens LoginActivity, reusing an existing instance through
            // REORDER_TO_FRONT; any other message is shown to the user.
            if (msg.equals("请先登陆")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                //给出弹窗消息
                showString(getActivity(), msg);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the handler's null check on swipeRefresh relies
        // on.
        ButterKnife.unbind(this);
    }

    /**
     * 数据缓存到应用私有目录
     *
     * @param filename
     * @param obj
     */
    public static void saveObject2SD(String filename, Object obj) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // Writes obj with Java serialization to the named file in MyApplication.filesDir,
            // overwriting any earlier file; obj must be Serializable, and failures are only
            // printed, so the caller gets no signal.
            File sdCard = MyApplication.filesDir;
            File dirFile = new File(sdCard, filename);
            fos = new FileOutputStream(dirFile);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Object getObjectFromSD(String filename) {
        FileInputStream fis = null;
        Object obj = null;
        ObjectInputStream ois = null;
        try {
            // Returns null if the file is missing or unreadable or names a class that cannot be
            // loaded, because every exception is caught and printed; the caller must cast the
            // result.
            File sdCard = MyApplication.filesDir;
            File dirFile = new File(sdCard, filename);
            fis = new FileInputStream(dirFile);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }

    /**
     * Estimates the scroll offset in pixels as the first visible position times a child's height,
     * minus that child's top, assuming equal row heights: position 3, height 100 and top -40 give
     * 340. Returns 0 when there is no child at the given index.
     */
    public int getScrollY(int firstVisibleItem) {
        View c = listList.getChildAt(firstVisibleItem);
        if (c == null) {
            return 0;
        }
        int firstVisiblePostion = listList.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePostion * c.getHeight();
    }
}
