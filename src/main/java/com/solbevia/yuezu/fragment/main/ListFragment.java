/*
 * Provides a base for screens that show one list of items loaded over HTTP. Subclasses supply the
 * row layout, bind each item to a row, handle clicks and start loads. MyFragmentListHandler takes
 * each response and either replaces list (refresh) or appends to it (isGetMore), then resets the
 * adapter. For some request codes it also caches the result through saveObject2SD. onViewCreated
 * wires the scroll paging, pull-to-refresh and footer, then triggers the first load.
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
import android.widget.LinearLayout;
import android.widget.ListView;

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
 * E is the item type; list is what the adapter shows, and thisList holds the items of the most
 * recent response.
 */
public abstract class ListFragment<E> extends BaseFragment implements ListInterface<E> {

    public AsyncHttpClient asyncHttpClient;

    @Bind(R.id.list_list)
    public ListView listList;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    public List<E> list;
    public ListFragment<E>.MyListBaseAdapter myListBaseAdapter;
    public View view;
    public View footerView;
    /**
     * Starts empty so the size checks in onScroll work before any response arrives.
     */
    private List<E> thisList = new ArrayList<>();
    /**
     * Size of list after the last replacing response; paging continues only while a response
     * returns exactly this many items.
     */
    public int PageNum;
    /**
     * True while the pending request is a load-more, so the handler appends instead of replacing.
     */
    public boolean isGetMore;
    @Bind(R.id.fragment_list_default_pic)
    public ImageView fragmentListDefaultPic;
    @Bind(R.id.ll)
    public LinearLayout ll;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_list, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before list, asyncHttpClient and the adapter are created, so an override
        // cannot rely on them.
        init();
        list = new ArrayList<>();
        asyncHttpClient = new AsyncHttpClient();
        myListBaseAdapter = new MyListBaseAdapter();
        listList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set when the bottom is reached and another page may exist; consumed once the scroll
            // settles.
            boolean isLastRow = false;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Load-more fires only with more than 8 rows loaded; otherwise isLastRow stays
                    // set.
                    if (list.size() > 8) {
                        isGetMore = true;
                        getMoreDate();
                        isLastRow = false;
                    }


                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                onListViewScroll();
                // Example: a first page of 20 gives PageNum 20, so reaching the end after a
                // 20-item response sets isLastRow, while a load-more that returned 7 stops further
                // paging.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
                    if (PageNum == thisList.size()) {
                        isLastRow = isLastRow();
                    }
                }
                // Pull-to-refresh is possible only while the first row is at the top, and only if
                // AllowRefresh permits.
                if (firstVisibleItem == 0) {
                    swipeRefresh.setEnabled(AllowRefresh());
                } else {
                    swipeRefresh.setEnabled(false);
                }
                if (footerView != null) {
                    // The footer shows only when the rows overflow the screen, the latest response
                    // was at least PageNum items, more than 8 rows are loaded and PageNum is
                    // nonzero.
                    if ((visibleItemCount != totalItemCount) && isLastRow() && (thisList.size() >= PageNum) && list.size() > 8) {
                        footerView.setVisibility(PageNum != 0 ? View.VISIBLE : View.GONE);
                    }else{
                        footerView.setVisibility(View.GONE);
                    }
                }

            }
        });
        // Starts disabled; onScroll and both handler callbacks enable it later.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is cleared right after the call returns; the handler also clears
                // it when the response arrives.
                swipeRefresh.setRefreshing(true);
                if (isDebug()) {
                    list = getDebugData();
                    listList.setAdapter(myListBaseAdapter);
                } else {
                    isGetMore = false;
                    getRefreshDate();
                }
                swipeRefresh.setRefreshing(false);
            }
        });
        // Header and footer are added before any adapter is set here; on older platform versions
        // ListView refuses headers added after setAdapter.
        if (addHeaderView() != null) {
            listList.addHeaderView(addHeaderView());
        }
        // A footer set by a subclass in init is kept; onDestroyView nulls it so a recreated view
        // inflates a fresh one.
        if (footerView == null) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and MyFragmentListHandler checks for that to drop
        // responses that arrive after the view is gone.
        ButterKnife.unbind(this);
        footerView = null;
    }

    @Override
    public void init() {
    }

    public abstract void getDate();

    public abstract int getItemView();

    public abstract void setConvertView(View convertView, E item);

    public abstract void itemOnClick(E item);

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

    public void getRefreshDate() {
        getDate();
    }

    public int getItemPageNum() {
        return 20;
    }

    /**
     * Returning false stops load-more and keeps the footer hidden.
     */
    public boolean isLastRow() {
        return true;
    }

    @Override
    public View addHeaderView() {
        return null;
    }

    public boolean AllowRefresh() {
        return true;
    }

    /**
     * Serializes the object to a file named path under MyApplication.filesDir, replacing any
     * earlier content. Errors are printed and swallowed, so the caller gets no failure signal.
     */
    public static void saveObject2SD(String path, Object file) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File ff = MyApplication.filesDir;
        File file1 = new File(ff, path);
        try {
            fos = new FileOutputStream(file1);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(file);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * Reads back one object written by saveObject2SD; any error yields null, so callers must
     * null-check before casting.
     */
    public static Object getObjectFromSD(String path) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File ff = MyApplication.filesDir;
        File file = new File(ff, path);
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            Object temp = ois.readObject();
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;

    }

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
            // Recycled rows keep their old content, so setConvertView must set every view it uses.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(getItemView(), parent, false);
            }
            setConvertView(convertView, list.get(position));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(list.get(position));
                }
            });

            return convertView;
        }
    }

    /**
     * Treats data as a List<E> and updates list, the adapter, the footer and the refresh control
     * from it.
     */
    public class MyFragmentListHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data){
            if (swipeRefresh == null) {
                return;
            }
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            if (data != null) {
                // thisList always takes the newest response, which onScroll compares with PageNum.
                thisList = (List<E>) data;
                footerView.setVisibility(View.GONE);
                // An empty refresh shows an empty list; an empty load-more only clears isGetMore
                // and leaves list unchanged.
                if (thisList.size() == 0) {
                    if (!isGetMore) {
                        list = thisList;

                        listList.setAdapter(myListBaseAdapter);
                    } else {
                        isGetMore = false;
                    }
                } else {
                    try {
                        // 上拉加载更多时追加到现有列表
                        if (isGetMore) {
                            for (E item : (List<E>) data) {
                                list.add(item);
                            }
                        } else {
                            // A replacing response also resets PageNum, so the refreshed size
                            // becomes the page size used for paging.
                            list = thisList;
                            PageNum = list.size();
                        }
                        listList.setAdapter(myListBaseAdapter);
                        // Example: 20 loaded plus 20 appended selects row 20, the first new item,
                        // while a refresh selects row 0.
                        listList.setSelection(list.size()-thisList.size());

                        // Only these request codes write a cache; the first one saves the raw
                        // response, and the others save the merged list.
                        switch (requestAction) {
                            case 1038:
                                ListFragment.saveObject2SD("LOGIN_PERSON.dat", data);
                                break;
                            case 1000:
                                saveObject2SD("NEARBY_PLACE.dat", list);
                                break;
                            case 1048:
                                saveObject2SD("NEARBY_PERSON.dat", list);
                                break;
                            case 10004001:
                                saveObject2SD("NEARBY_DYNAMIC.dat", list);
                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        // Any exception while applying the data is reported through showString
                        // rather than rethrown.
                        showString(getActivity(), "数据异常");
                    }
                }
            } else if (msg.equals("请先登陆")) {
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            } else {
                showString(getActivity(), msg);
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
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            } else {
                showString(getActivity(), msg);
            }
        }
    }

    /**
     * Estimates the scroll offset from the child at index pos, treating every row above it as that
     * child's height. Example: first visible position 3, height 100 and top -40 give 40 + 300 =
     * 340. Returns 0 when there is no child at pos.
     */
    public int getScrollY(int pos) {
        View c = listList.getChildAt(pos);
        if (c == null) {
            return 0;
        }
        int firstVisPos = listList.getFirstVisiblePosition();
        int top = c.getTop();
        //首个可见项之前各项的高度之和减去该项的顶部偏移，即已滑动的距离
        return -top + c.getHeight() * (firstVisPos);
    }

    /**
     * Called on every onScroll event before the paging checks; it does nothing by default.
     */
    public void onListViewScroll() {

    }


}
