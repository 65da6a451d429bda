/*
 * Base list fragment that inflates a layout holding a swipe-refresh wrapper around a list, then
 * fills it with entries of type E, either from debug data or through the subclass's getDate
 * request. Subclasses supply the row layout, row binding and click handling, and MyListBaseAdapter
 * is rebuilt over the shared list field whenever data arrives. A scroll listener sets isGetMore
 * and calls getMoreDate when scrolling stops at the end after a full page. MyFragmentListHandler
 * then appends to or replaces the list according to that flag. Some responses are also serialized
 * to files under MyApplication.filesDir, and getObjectFromSD reads them back.
 */
package com.solbevia.yuezu.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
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
 * 附近界面基础Fragment
 */
public abstract class NearbyFragment<E> extends BaseSupportFragment implements NearbyFragmentInterface<E> {

    public View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params are not resolved against container;
        // ButterKnife then fills swipeRefresh and listList from this view.
        view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_list,null);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before list and asyncHttpClient are assigned below, so any values init puts in
        // them are overwritten.
        init();
        list = new ArrayList<E>();
        asyncHttpClient = new AsyncHttpClient();
        listList.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow = false;
            int firstVisibleItem;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading more fires only once scrolling stops with the end reached; clearing
                // isLastRow afterwards blocks another load until onScroll sets it again.
                if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isGetMore=true;
                    getMoreDate();
                    isLastRow = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem=firstVisibleItem;
                // The end counts only when the last adapter item, footer included, is on screen
                // and list.size() is a whole number of pages: with the default 20, a list of 40
                // qualifies but 37 does not, and an empty list also passes the modulo test.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    if(list.size()% getItemPageNum()==0) {
                        isLastRow = true;
                    }
                }
                // Pull-to-refresh is enabled only while position 0 is the first visible item, and
                // then only if AllowRefresh returns true.
                if(firstVisibleItem==0){
                    swipeRefresh.setEnabled(AllowRefresh());
                }
                else{
                    swipeRefresh.setEnabled(false);
                }
                if(footerView!=null) {
                    // The footer shows only when the rows do not all fit on screen and the list
                    // length is a whole number of pages, the same page test used for loading more.
                    if (visibleItemCount != totalItemCount && list.size() % getItemPageNum() == 0) {
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Stays disabled until onScroll first decides from the scroll position.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                if(isDebug()){
                    list=getDebugData();
                    listList.setAdapter(new MyListBaseAdapter());
                }
                else {
                    // Clearing isGetMore makes MyFragmentListHandler replace the list instead of
                    // appending.
                    isGetMore = false;
                    getRefreshDate();
                }
                swipeRefresh.setRefreshing(false);
            }
        });
        // addHeaderView is called twice, so an override that builds a new view on every call gives
        // different instances to the check and to the add.
        if(addHeaderView()!=null) {
            listList.addHeaderView(addHeaderView());
        }
        // A subclass can assign footerView beforehand, for example in init, to supply its own
        // footer; otherwise the default loading footer is inflated.
        if(footerView==null){
            footerView=LayoutInflater.from(getActivity()).inflate(R.layout.footerview_load,null);
        }
        // Header and footer are added before any setAdapter call, which older ListView versions
        // require.
        listList.addFooterView(footerView);
        if(isDebug()){
            list=getDebugData();
            listList.setAdapter(new MyListBaseAdapter());
        }
        else {
            isGetMore = false;
            getDate();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, swipeRefresh and listList are null until the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public List<E> getDebugData() {
        return null;
    }

    /**
     * Without an override, reaching the end only sets isGetMore.
     */
    public void getMoreDate(){}
    /**
     * By default a refresh repeats the initial load; the caller has already cleared isGetMore, so
     * the results replace the list.
     */
    public void getRefreshDate(){
        getDate();
    }
    public abstract void getDate();
    /**
     * Used as a modulo divisor, so it must not be zero.
     */
    public int getItemPageNum(){return 20;}

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.list_list)
    public ListView listList;
    /**
     * Read by the adapter, the scroll listener and the response handler; replaced on refresh and
     * appended to on load-more.
     */
    public List<E> list;
    public boolean isGetMore;
    public AsyncHttpClient asyncHttpClient;
    public View footerView;
    @Override
    public View addHeaderView() {
        return null;
    }

    public boolean AllowRefresh(){
        return true;
    }


    /**
     * Reads the outer list field on every call, so a replaced list shows at the next getCount.
     */
    public class MyListBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(final int position) {
            // Returns the boxed position, not the entry; code that needs the entity must index
            // list.
            return position;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound through setConvertView, so it must reset everything it
            // sets.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(getItemView(), parent, false);
            }
            setConvertView(convertView,list.get(position));
            // A fresh listener is attached on each bind, so a recycled row reports the entry at
            // its current position.
            convertView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(list.get(position));
                }
            });
            return convertView;
        }

    }

    /**
     * 界面Listview的View
     *
     * @return 界面Listview的View的资源ID
     */
    public abstract int getItemView();

    /**
     * 点击Item，里面写跳转
     *
     * @param entity 点击的实体
     */
    public abstract void itemOnClick(E entity);

    /**
     * listView 里各项的View加载
     *
     * @param view      当前Item的View
     * @param eTntity 实体类
     */
    public abstract void setConvertView(View view, E eTntity);


    public class MyFragmentListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if(data!=null){
                List<E> thisList= (List<E>) data;
                try {
                    if (isGetMore) {
                        for (E item : (List<E>)data) {
                            list.add(item);
                        }
                    } else {
                        list = (List<E>) data;
                    }
                    listList.setAdapter(new MyListBaseAdapter());
                    // After a replace this selects index 0; appending 20 entries to 40 gives 60 -
                    // 20 = 40, the first new entry.
                    listList.setSelection(list.size() - thisList.size());
                    // requestAction picks the cache file, and codes not listed are not cached;
                    // case 1038 saves data itself rather than the merged list.
                    switch (requestAction) {
                        case 1000:
                            saveObject2SD("NEARBY_PLACE.dat", list);
                            break;
                        case 1048:
                            saveObject2SD("NEARBY_PERSON.dat", list);
                            break;
                        case 10004001:
                            saveObject2SD("NEARBY_DYNAMIC.dat", list);
                            break;
                        case 1038:
                            saveObject2SD("LOGIN_PERSON.dat", data);
                            break;
                    }
                }catch (Exception e){
                    showString(getActivity(),"数据异常");
                }
            }
            else{
                // With no data, a msg equal to this login prompt opens LoginActivity; any other
                // message is shown to the user.
                if (msg.equals("请先登陆")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                else{
                    showString(getActivity(),msg);
                }
            }

        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Writes o with Java serialization to filePath under MyApplication.filesDir; o and everything
     * it holds must be Serializable. Errors are printed, not thrown, so callers cannot tell
     * whether the save worked.
     */
    public static void saveObject2SD(String filePath, Object o) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File sdk = MyApplication.filesDir;
        File file = new File(sdk, filePath);
        try {
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(o);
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
     * Reads one object written by saveObject2SD, which the caller must cast; a missing or
     * unreadable file yields null, the same result as a stored null.
     */
    public static Object getObjectFromSD(String filePath) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File sdk = MyApplication.filesDir;
        File file = new File(sdk, filePath);
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            return ois.readObject();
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
}
