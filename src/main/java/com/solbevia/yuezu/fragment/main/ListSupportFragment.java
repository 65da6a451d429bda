/*
 * Base for fragments that show a paged list of E items with pull-to-refresh and load-more on
 * scroll. onViewCreated calls init, creates the list, client and adapter, and wires the scroll and
 * refresh listeners. It then adds the optional header and the loading footer, and either shows
 * debug data or calls getDate. MyFragmentListHandler.onSuccess replaces or extends list depending
 * on isGetMore, re-sets the adapter and caches some results through saveObject2SD. The shared
 * state is list (rows shown), thisList (last page received), PageNum (size of the last refreshed
 * page) and isGetMore.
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
import android.widget.ImageView;
import android.widget.ListView;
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

/**
 * 带有列表的页面的基类
 */
public abstract class ListSupportFragment<E> extends BaseSupportFragment implements ListInterface<E> {
    /**
     * Set to the size of a refreshed page; the scroll listener only arms load-more when the last
     * page received had exactly this many rows.
     */
    public int PageNum;
    /**
     * Rows read by MyListBaseAdapter on every call; a refresh replaces this reference and a
     * load-more appends to it.
     */
    public List<E> list;
    public View footerView;
    public View view;
    /**
     * True while the pending response belongs to a load-more, so onSuccess appends instead of
     * replacing.
     */
    public boolean isGetMore;
    @Bind(R.id.list_list)
    public ListView listList;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.fragment_list_default_pic)
    public ImageView fragmentListDefaultPic;
    @Bind(R.id.liveIconIv)
    public ImageView liveIconIv;
    public AsyncHttpClient asyncHttpClient;
    public MyListBaseAdapter myListBaseAdapter;

    @Bind(R.id.fragment_list_default_text)
    public TextView fragment_list_default_text;

    public boolean AllowRefresh() {
        return true;
    }

    /**
     * Starts empty while PageNum starts at 0, so the load-more size check passes before the first
     * response arrives.
     */
    private List<E> thisList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_list, null);
        // Fills the @Bind fields through the generated ViewBinder; onViewCreated relies on them
        // being non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before list, asyncHttpClient and myListBaseAdapter are created, so an override
        // cannot use them on first creation.
        init();
        list = new ArrayList<>();
        asyncHttpClient = new AsyncHttpClient();
        myListBaseAdapter = new MyListBaseAdapter();
        listList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Armed by onScroll when the bottom is reached; cleared only after a load-more has
            // been triggered.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: 20 rows loaded, user stops at the bottom: isGetMore becomes true and
                // getMoreDate is called once. With 8 rows or fewer, nothing happens.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&list.size()>8) {
                    isGetMore = true;
                    getMoreDate();
                    isLastRow = false;
                }
            }

            int firstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                onListViewScroll();
                // 滚动到底部且上一次返回的记录数等于首页记录数时才允许加载更多
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && PageNum == thisList.size()) {
                    isLastRow = isLastRow();
                }
                // Pull-to-refresh is possible only while the first item is visible, and only if
                // AllowRefresh agrees.
                if (firstVisibleItem == 0) {
                    swipeRefresh.setEnabled(AllowRefresh());
                } else {
                    swipeRefresh.setEnabled(false);
                }
                if (footerView != null) {
                    // The footer shows only when rows overflow the screen, the hook agrees, the
                    // last page was full and more than 8 rows exist. It stays hidden while PageNum
                    // is 0.
                    if (visibleItemCount != totalItemCount && isLastRow() && thisList.size() >= PageNum&&list.size()>8) {
                        footerView.setVisibility(PageNum == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Starts disabled; onScroll at the top or a handler callback enables it.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                if (isDebug()) {
                    // getDebugData returns null by default, so a subclass that turns on isDebug
                    // must override it, because getCount calls list.size().
                    list = getDebugData();
                    listList.setAdapter(myListBaseAdapter);
                } else {
                    isGetMore = false;
                    getRefreshDate();
                }
                // The spinner is turned off as soon as getRefreshDate returns; the handler also
                // turns it off when the response arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
        // Header and footer are both added before any setAdapter call in this method.
        if (addHeaderView() != null) {
            listList.addHeaderView(addHeaderView());
        }
        // A subclass may supply its own footerView beforehand, for example in init; the default
        // layout is inflated only when none was set.
        if(footerView==null){
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footerview_load, null);
        }

        listList.addFooterView(footerView);
        if (isDebug()) {
            list = getDebugData();
            listList.setAdapter(myListBaseAdapter);
        } else {
            isGetMore = false;
            getDate();
        }
    }

    /**
     * fragment 销毁时候的事件
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the handler's swipeRefresh null check relies on this to drop
        // responses that arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * fragment 创建时候的事件
     */
    @Override
    public void init() {
    }

    @Override
    public List<E> getDebugData() {
       return null;
    }

    /**
     * Called with isGetMore already true; subclasses that page override this to request the next
     * page.
     */
    public void getMoreDate() {
    }

    /**
     * Hook consulted both for arming load-more and for showing the footer; default always allows.
     */
    public boolean isLastRow() {
        return true;
    }


    public int getItemPageNum() {
        return 20;
    }

    /**
     * 刷新列表
     */
    public void getRefreshDate() {
        // The caller has already cleared isGetMore, so the response replaces list.
        getDate();
    }

    public abstract void getDate();

    public abstract int getItemView();

    public abstract void itemOnClick(E itemDetail);

    public abstract void setConvertView(View convertView, E itemDetail);

    @Override
    public boolean isDebug() {
        return false;
    }

    public void onListViewScroll() {
    }

    @Override
    public View addHeaderView() {
        return null;
    }


    /**
     * Estimates the scroll offset as first visible position times that child's height minus its
     * top. Example: position 3, height 100, top -40 gives 340. Assumes equal row heights and
     * returns 0 when no child exists at that index.
     */
    public int getScrollY(int firstVisibleItem) {
        View c = listList.getChildAt(firstVisibleItem);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listList.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * Reads the outer list field on every call, so after list is reassigned, calling setAdapter
     * again shows the new rows.
     */
    public class MyListBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the element; use list.get for the item.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so setConvertView must reset every part of the row it changes.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(getItemView(), parent, false);
            }
            setConvertView(convertView, list.get(position));
            // A new listener is attached on every bind; it reads list at click time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnClick(list.get(position));
                }
            });
            return convertView;
        }
    }

    public class MyFragmentListHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int stateCode, String msg, Object data) {
            // A null swipeRefresh means the view was unbound, so the response is ignored.
            if (swipeRefresh == null) {
                return;
            }
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            // A null data value is treated as a server message instead of a page.
            if (data!=null){
                thisList= (List<E>) data;
                footerView.setVisibility(View.GONE);
                if (thisList.size() == 0) {
                    // An empty page on refresh empties the list; on load-more it only ends the
                    // load-more and keeps the existing rows.
                    if (!isGetMore) {
                        list = thisList;
                        listList.setAdapter(myListBaseAdapter);
                    } else {
                        isGetMore = false;
                    }
                } else {
                    try {
                        // PageNum is left unchanged here, so further load-more needs each new page
                        // to match the first page's size.
                        if (isGetMore) {
                            for (E item : (List<E>) data) {
                                list.add(item);
                            }
                        } else {
                            // After a refresh, list and thisList are the same object until the
                            // next response reassigns thisList.
                            list = thisList;
                            PageNum = list.size();
                        }
                        listList.setAdapter(myListBaseAdapter);
                        // Scrolls to the first new row. Example: appending 20 rows to 20 selects
                        // row 20; after a refresh both sizes match, so it selects 0.
                        listList.setSelection(list.size() - thisList.size());
                        // 按请求类型将数据缓存到应用私有目录
                        switch (requestAction) {
                            case 1000:
                                saveObject2SD("NEARBY_PLACE.dat", list);
                                break;
                            case 1038:
                                saveObject2SD("LOGIN_PERSON.dat", data);
                                break;
                            case 1048:
                                saveObject2SD("NEARBY_PERSON.dat", list);
                                break;
                            case 10004001:
                                saveObject2SD("NEARBY_DYNAMIC.dat", list);
                                break;
                        }

                    } catch (Exception e) {
                        // Any exception while appending, rebinding or caching is reported through
                        // showString; list may already have been changed.
                        showString(getActivity(), "数据异常");
                    }
                }
            }else{
                // msg must be non-null here, because equals is called on it.
                if (msg.equals("请先登陆")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // 已存在的登录页移到前台
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    showString(getActivity(),msg);
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int stateCode, String errorMessage) {
            if (swipeRefresh == null) {
                return;
            }
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            // 需要登陆 重定向到登陆界面
            if (errorMessage.equals("请先登陆")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // 已存在的登录页移到前台
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                showString(getActivity(), errorMessage);
            }
        }
    }


    /**
     * 保存对象到应用私有目录
     */
    public static void saveObject2SD(String savePath, Object data) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File sdcardDir = MyApplication.filesDir;

        File saveFile = new File(sdcardDir, savePath);
        try {
            fos = new FileOutputStream(saveFile);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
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

    /**
     * 从应用私有目录获取对象
     */
    public static Object getObjectFromSD(String savePath) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File sdcardDir = MyApplication.filesDir;
        File saveFile = new File(sdcardDir, savePath);
        Object object = null;
        try {
            fis = new FileInputStream(saveFile);
            ois = new ObjectInputStream(fis);
            object = ois.readObject();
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
        return object;
    }

}
