/*
 * Lists the bet records for the bet passed in the intent under "interactBet", fetched with
 * InteractionApi.interactBetInfo, under a header where the user types a pick into three fields and
 * submits it as one string. Typing one character moves focus forward through MyTextChangeWatcher,
 * and the delete key moves it back through keyListener. Both find fields by their 1-based tags
 * through getEditTextFromIndex. onClick on pushTv sends the joined text with interactBetRecord,
 * and InteractionHandler reports the outcome and clears the fields. The action bar background
 * follows the scroll offset, capped at 255.
 */
package com.solbevia.yuezu.activity.interaction;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.InteractionApi;
import com.solbevia.yuezu.model.PlaceInteractBetDetailModel;
import com.solbevia.yuezu.model.PlaceInteractBetModel;
import com.solbevia.yuezu.model.PlaceInteractBetSuccessModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 描述:每日幸运星
 */

public class InteractionIGKbetActivity extends ListViewActivity<PlaceInteractBetDetailModel> implements View.OnClickListener {
    private View HeaderView;
    private AsyncHttpClient asyncHttpClient;
    /**
     * Set in init from the intent. addHeaderView reads its openPrizeDate and getDate reads its
     * betid, so init must have run before either.
     */
    private PlaceInteractBetModel interactBet;
    private EditText oneEt;
    private EditText twoEt;
    private EditText threeEt;
    private TextView pushTv;
    private TextView sjTv;
    private LinearLayout shcLl;
    /**
     * Overwritten by each successful submit reply that carries data.
     */
    private PlaceInteractBetSuccessModel placeInteractBetSuccessModel;
    private View.OnKeyListener keyListener =new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // On a delete key press, focus jumps to the field whose tag is one lower, e.g. tag 3
            // gives index 2, which is twoEt. The listener is attached only to twoEt and threeEt,
            // so the index is 1 or 2 and never maps to null. Returning false lets the field still
            // handle the delete itself.
            if (keyCode== KeyEvent.KEYCODE_DEL&&event.getAction()==KeyEvent.ACTION_DOWN) {
                v.clearFocus();
                EditText editText= getEditTextFromIndex(Integer.parseInt(String.valueOf(v.getTag()))-1);
                editText.requestFocus();
            }
            return false;
        }
    };

    @Override
    public void init() {
        asyncHttpClient=new AsyncHttpClient();
        interactBet=(PlaceInteractBetModel)getIntent().getSerializableExtra("interactBet");
        FragmentSuspend();
        ActionBar.showFragmentBack(InteractionIGKbetActivity.this, "返回");
        ActionBar.setFragmentTitle(InteractionIGKbetActivity.this, "每日幸运星");
    }
    @Override
    public View addHeaderView() {
        HeaderView = LayoutInflater.from(this).inflate(R.layout.top_interaction_igkbet,null);
        oneEt=(EditText) HeaderView.findViewById(R.id.oneEt);
        twoEt=(EditText) HeaderView.findViewById(R.id.twoEt);
        threeEt=(EditText) HeaderView.findViewById(R.id.threeEt);
        // Tags 1 to 3 match the numbers getEditTextFromIndex accepts, and keyListener reads them
        // back to find the previous field.
        oneEt.setTag(1);
        twoEt.setTag(2);
        threeEt.setTag(3);
        oneEt.addTextChangedListener(new MyTextChangeWatcher(1));
        twoEt.addTextChangedListener(new MyTextChangeWatcher(2));
        threeEt.addTextChangedListener(new MyTextChangeWatcher(3));
        twoEt.setOnKeyListener(keyListener);
        threeEt.setOnKeyListener(keyListener);
        pushTv=(TextView) HeaderView.findViewById(R.id.pushTv);

        sjTv=(TextView) HeaderView.findViewById(R.id.sjTv);
        sjTv.setText(interactBet.openPrizeDate+"开奖");
        oneEt.setOnClickListener(this);
        twoEt.setOnClickListener(this);
        threeEt.setOnClickListener(this);
        pushTv.setOnClickListener(this);
        return HeaderView;
    }

    /**
     * Advances focus when the watched field ends up holding exactly one character: index 1 moves
     * to twoEt, index 2 moves to threeEt, and index 3 stops because there is no fourth field.
     * Pasting two characters leaves a length of 2, so focus stays where it is.
     */
    class MyTextChangeWatcher implements TextWatcher {
        private int index;
        public MyTextChangeWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (null != s && 1 == s.length() && index < 3) {
                getEditTextFromIndex(index).clearFocus();
                getEditTextFromIndex(index + 1).requestFocus();
            }
        }
    }
    /**
     * Maps a 1-based field number to its EditText; any other number returns null.
     */
    private EditText getEditTextFromIndex(int index) {
        EditText editText = null;
        switch (index) {
            case 1:
                editText = oneEt;
                break;
            case 2:
                editText = twoEt;
                break;
            case 3:
                editText = threeEt;
                break;
        }
        return editText;
    }
    @Override
    public int getItemView() {
        return R.layout.item_redpacketrecord;
    }

    @Override
    public void setConvertView(View convertView, PlaceInteractBetDetailModel item) {
        CornerImageView interactionRedpacketsAvatar= ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_avatar);
        TextView interactionRedpacketsNick=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_nick);
        TextView interactionRedpacketsMoney=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_money);
        TextView interactionRedpacketsDate=ViewHolderUtil.ViewHolder.get(convertView,R.id.interaction_redpackets_date);
        PicassoUtil.load(this,interactionRedpacketsAvatar,item.user.headImg);
        interactionRedpacketsNick.setText(item.user.userName);
        // Concatenating with an empty string turns recordTime into text whatever its type.
        interactionRedpacketsDate.setText(""+item.recordTime);
    }

    @Override
    public void getDate() {
        // Requests the record list for interactBet.betid. The reply goes to the inherited
        // MyActivityListHandler, not to InteractionHandler.
        InteractionApi.interactBetInfo(asyncHttpClient, new MyActivityListHandler(), interactBet.betid);
    }

    @Override
    public void itemOnClick(PlaceInteractBetDetailModel item) {

    }
    @Override
    public void onListViewScroll() {
        System.out.println(getScrollY(0) + "------------------");
        if (getScrollY(0) < 255) {
            ActionBar.setFragmentBackgroundBlack(this, getScrollY(0));
        } else {
            ActionBar.setFragmentBackgroundBlack(this, 255);
        }
    }

    @Override
    public boolean isLastRow() {
        return false;
    }

    //处理下注请求的结果
    private class InteractionHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                // For action 1168 with data, the success message is shown and pushTv changes to
                // "已下注", then execution falls into the 1169 case. That case stores the data again
                // and empties all three fields. Without data, only msg is shown and the fields
                // keep their text.
                case 1168:
                    if (data!=null){
                        placeInteractBetSuccessModel=(PlaceInteractBetSuccessModel)data;
                        showString("下注成功");
                        pushTv.setText("已下注");
                    }else {
                        showString(msg);
                        break;
                    }
                    // 继续执行下面的分支,清空输入框
                case 1169:
                    if (data!=null){
                        placeInteractBetSuccessModel=(PlaceInteractBetSuccessModel)data;
                        oneEt.setText("");
                        twoEt.setText("");
                        threeEt.setText("");
                    }else {
                        showString(msg);
                    }
                    break;
            }
        }
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Only action 1168 shows its failure message; failures for any other action are
            // ignored.
            switch (requestAction) {
                case 1168:
                    showString(msg);
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pushTv:
                // Submits only when all three fields are non-empty, e.g. 1, 2 and 3 are sent as
                // the single string "123".
                if (!oneEt.getText().toString().equals("")&&!twoEt.getText().toString().equals("")&&!threeEt.getText().toString().equals("")) {
                    InteractionApi.interactBetRecord(asyncHttpClient,new InteractionHandler(),interactBet.betid,oneEt.getText().toString()+twoEt.getText().toString()+threeEt.getText().toString());
                } else {
                    showString("请先输入三合彩");
                }
                break;
        }
    }
}
