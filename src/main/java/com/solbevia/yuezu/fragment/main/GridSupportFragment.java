/*
 * Base fragment for a paged grid with pull-to-refresh: onViewCreated wires the adapter and the
 * scroll and refresh listeners, then starts the first load through the subclass's getDate or shows
 * getDebugData. MyFragmentListHandler handles replies by replacing list on a first load or
 * refresh, or appending to it when isGetMore was set by scrolling to the bottom. It then rebinds
 * the adapter, restores the scroll position and, for some request actions, serializes the result
 * into the app files directory. The scroll listener and the handler share list, thisList, PageNum,
 * isGetMore and mFirstVisibleItem, so another page is requested only after the latest batch had
 * PageNum items.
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

public abstract class GridSupportFragment<E> extends BaseSupportFragment implements ListInterface<E> {

    /**
     * Items shown by MyListBaseAdapter; getCount and getView read it directly, so it must be
     * non-null whenever the adapter is set.
     */
    public List<E> list;
    /**
     * True from a load-more trigger until a reply is handled; it decides whether a non-empty reply
     * is appended or replaces list.
     */
    public boolean isGetMore = false;
    /**
     * Set true on pull-to-refresh; the base getRefreshDate sets it back to false right after
     * getDate returns.
     */
    public boolean isRefresh = false;
    /**
     * Size of list after the last replacing load, e.g. a first page of 20 gives 20, so a later
     * batch of 20 allows another load-more but a batch of 7 does not.
     */
    public int PageNum;
    /**
     * Last first-visible position seen in onScroll, reapplied after setAdapter moves the grid back
     * to the top.
     */
    private int mFirstVisibleItem;
    /**
     * Latest batch received by the handler; its size is compared with PageNum before load-more is
     * allowed.
     */
    private List<E> thisList = new ArrayList<>();
    public View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife then fills swipeRefresh and listList from this view, so those fields exist
        // only after this call.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_girdview, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Bind(R.id.swipe_refresh_grid_activity)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.fragment_grid)
    public GridView listList;

    public AsyncHttpClient asyncHttpClient;
    public MyListBaseAdapter myListBaseAdapter;

    /**
     * Issues the request for a first load or refresh; called from onViewCreated and
     * getRefreshDate.
     */
    public abstract void getDate();

    /**
     * Called with the element at the clicked cell's position.
     */
    public abstract void itemOnClick(E t);

    /**
     * Layout resource inflated for each new grid cell.
     */
    public abstract int getItemView();

    /**
     * Fills a newly inflated or recycled cell with the given element.
     */
    public abstract void setConvertView(View convertView, E t);

    @Override
    public void init() {

    }

    /**
     * When true, onViewCreated and onRefresh show getDebugData instead of requesting data.
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    ;

    @Override
    public List<E> getDebugData() {
        return null;
    }

    ;

    /**
     * Called by the scroll listener after isGetMore is already true; the base version requests
     * nothing.
     */
    public void getMoreDate() {
        //加载更多选项的方法重写此代码
    }

    public void getRefreshDate() {
        //下拉刷新的方法重写此代码
        getDate();
        isRefresh = false;
    }

    public int getItemPageNum() {
        return 20;
    }

    /**
     * Its result is stored in the scroll listener's flag when the bottom is reached; returning
     * false prevents load-more.
     */
    public boolean isLastRow() {
        return true;
    }

    /*
     * header视图
     * */
    @Override
    public View addHeaderView() {
        return null;
    }

    /*
    * 允许下拉刷新
    *
    * */
    public boolean AllowRefresh() {
        return true;
    }

    public class MyFragmentListHandler extends BaseAsyncHttpResponseHandler {


        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // After onDestroyView unbinds, swipeRefresh is null, so a late reply returns without
            // touching views.
            if (swipeRefresh == null) {
                return;
            }
            // Stops the spinner and re-enables the gesture that the scroll listener may have
            // disabled.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);

            if (data != null) {
                // The reply is taken as a list of E and kept as the latest batch for the PageNum
                // check.
                thisList = (List<E>) data;
                if (thisList.size() == 0) {
                    // An empty first load or refresh shows an empty grid, while an empty load-more
                    // only clears the flag and keeps the items already shown.
                    if (!isGetMore) {
                        list = thisList;
                        listList.setAdapter(myListBaseAdapter);
                    } else {
                        isGetMore = false;
                    }
                } else {
                    try {

                        // Load-more appends to the existing list; otherwise the batch replaces it
                        // and sets the page size used to detect further pages.
                        if (isGetMore) {
                            for (E entity : (List<E>) data) {
                                list.add(entity);
                            }
                        } else {
                            list = thisList;
                            PageNum = list.size();
                        }
                        // setAdapter returns the grid to the top, so the saved first visible
                        // position is restored.
                        listList.setAdapter(myListBaseAdapter);
                        listList.setSelection(mFirstVisibleItem);
                        // Listed actions cache the result under fixed file names; one action
                        // stores the raw reply instead of the accumulated list, and other actions
                        // are not cached.
                        switch (requestAction) {
                            case 1048:
                                GridSupportFragment.saveObject2SD("NEARBY_PERSON.dat", list);
                                break;
                            case 10004001:
                                GridSupportFragment.saveObject2SD("NEARBY_DYNAMIC.dat", list);
                                break;
                            case 1000:
                                GridSupportFragment.saveObject2SD("NEARBY_PLACE.dat", list);
                                break;
                            case 1038:
                                GridSupportFragment.saveObject2SD("LOGIN_PERSON.dat", data);
                                break;
                        }
                    } catch (Exception e) {
                        // Any exception thrown in this block, such as an element of the wrong
                        // type, is shown as a data error message.
                        showString(getActivity(), "数据异常");
                    }
                }
            } else {
                // A reply whose message equals the login prompt opens LoginActivity;
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
                // one.
                if (msg.equals("请先登陆")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    showString(getActivity(), msg);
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
            if (msg.equals("请先登陆")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                showString(getActivity(), msg);
            }
        }

    }

    public class MyListBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the element; callers reach elements through list.get.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells and inflates only when none is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(getItemView(), parent, false);
            }
            setConvertView(convertView, list.get(position));
            // The listener is set again on every call so a recycled cell clicks the element at its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnClick(list.get(position));
                }
            });
            return convertView;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before list, the HTTP client and the adapter are created, so an override must
        // not use them.
        init();
        list = new ArrayList<>();
        asyncHttpClient = new AsyncHttpClient();
        myListBaseAdapter = new MyListBaseAdapter();
        listList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set when the bottom is reached and consumed once scrolling stops.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // For example, with 20 items and the bottom reached, the request fires when the
                // fling settles; clearing the flag stops repeated requests on later idle events.
                if (isLastRow && scrollState == SCROLL_STATE_IDLE && list.size() > 8) {
                    isGetMore = true;
                    getMoreDate();
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstVisibleItem = firstVisibleItem;
                onListViewScroll();
                //重点-判断滑动到最后一个且加载完了最后几个才去更多

                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && PageNum == thisList.size()) {
                    isLastRow = isLastRow();
                }
                // Pull-to-refresh is allowed only at the top so it does not take over upward
                // scrolling.
                if (firstVisibleItem == 0) {
                    swipeRefresh.setEnabled(AllowRefresh());
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });

        // Starts disabled; the first onScroll at the top enables it if AllowRefresh returns true.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefresh.setRefreshing(true);
                        if (isDebug()) {
                            list = getDebugData();
                            listList.setAdapter(myListBaseAdapter);
                            swipeRefresh.setRefreshing(false);
                        } else {
                            // A refresh replaces the list, so any pending load-more mode is
                            // cleared first.
                            isGetMore = false;
                            isRefresh = true;
                            getRefreshDate();
                        }
                    }
                });
        if (isDebug()) {
            list = getDebugData();
            listList.setAdapter(myListBaseAdapter);
        } else {
            isGetMore = false;
            isRefresh = false;
            getDate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the handler's null checks rely on.
        ButterKnife.unbind(this);
    }

    // serializable.dat 这个存在手机中的名字，可以随便取
    public static void saveObject2SD(String path, Object serializeableObject) {

        // Serializes the object to path under MyApplication.filesDir, overwriting any existing
        // file; failures, including a non-Serializable object, are only printed, so callers cannot
        // tell whether it was written.
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File sdCard = MyApplication.filesDir;
        File file = new File(sdCard, path);
        try {
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(serializeableObject);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 先关闭对象流，保证缓冲数据写入文件
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads back an object written by saveObject2SD, or returns null if the file is missing or
     * unreadable; callers must cast the result.
     */
    public static Object getObjectFromSD(String path) {

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File sdCard = MyApplication.filesDir;
        File file = new File(sdCard, path);
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            Object obj = ois.readObject();
            return obj;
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
        return null;
    }

    /**
     * Estimates the grid's vertical scroll from one visible child, assuming rows of equal height:
     * with first visible position 3, child height 200 and top -50 it returns 650. The position is
     * a child index among visible views, and 0 is returned when no such child exists.
     */
    public int getScrollY(int position) {
        View view = listList.getChildAt(position);
        if (view == null) {
            return 0;
        }
        int firstVisiblePostion = listList.getFirstVisiblePosition();
        int top = view.getTop();
        int scrollY = -top + firstVisiblePostion * view.getHeight();
        return scrollY;
    }

    /**
     * 列表滚动时回调，子类可重写
     */
    public void onListViewScroll() {

    }

}
