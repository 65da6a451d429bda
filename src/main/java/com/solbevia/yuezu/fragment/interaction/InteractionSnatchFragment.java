/*
 * Shows one of three item lists, chosen by the integer type from the fragment arguments: all
 * items, items the user joined, or items with prize results. The base list fragment calls getDate
 * to fetch rows, builds each row from getItemView's layout through setConvertView, and sends taps
 * to itemOnClick. setArguments must run before loading so that type is set. init reads an optional
 * place from the host activity's intent, and that place narrows the requests.
 */
package com.solbevia.yuezu.fragment.interaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.regex.Pattern;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.interaction.InteractionSnatchDetailsActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.api.HomeApi;
import com.solbevia.yuezu.api.InteractionApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.PlaceInteractIndianaModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.SnatchModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;

public class InteractionSnatchFragment extends ListSupportFragment<PlaceInteractIndianaModel> {

    /**
     * 0：所有 1：参与 2：得奖
     **/
    public int type;
    /**
     * Null when the host intent carries no placeModel. In that case the all list uses the
     * home-wide request and the other two lists send place id 0.
     */
    public PlaceModel placeModel;
    TextView inpositionSnatchCommit;
    private long lastTime;
    private SnatchModel snatchModel;

    /**
     * Refetches when the user switches to this page while its view is already shown. The fetch
     * runs before the base class records the new hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisible() && isVisibleToUser) {
            getDate();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void init() {
        placeModel = (PlaceModel) getActivity().getIntent().getSerializableExtra("placeModel");
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Bundle.getInt returns 0 for a missing key, so arguments without a type fall back to the
        // all list.
        type = bundle.getInt("type");
    }

    @Override
    public void getDate() {
        // Only case 0 switches endpoint on whether a place is known. Cases 1 and 2 always use the
        // interaction API, with place id 0 as the fallback.
        switch (type) {
            case 0:
                if (placeModel != null)
                    InteractionApi.interactIndianaList(asyncHttpClient, new MyFragmentListHandler(), placeModel.placeId, lastTime);
                else
                    HomeApi.interactIndianaAll(asyncHttpClient, new MyFragmentListHandler(), lastTime);
                break;
            case 1:
                InteractionApi.interactIndianaPartaker(asyncHttpClient, new MyFragmentListHandler(), placeModel != null ? placeModel.placeId : 0, lastTime);
                break;
            case 2:
                InteractionApi.interactIndianaPrize(asyncHttpClient, new MyFragmentListHandler(), placeModel != null ? placeModel.placeId : 0, lastTime);
                break;
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_interaction_snatch;
    }

    @Override
    public void setConvertView(View convertView, final PlaceInteractIndianaModel placeInteractIndianaModel) {
        ImageView inpositionSnatchImage = (ImageView) ViewHolder.get(convertView, R.id.inposition_snatch_image);
        TextView inpositionSnatchName = (TextView) ViewHolder.get(convertView, R.id.inposition_snatch_name);
        TextView inpositionSnatchState = (TextView) ViewHolder.get(convertView, R.id.inposition_snatch_state);
        TextView inposition_snatch_code_tips = (TextView) ViewHolder.get(convertView, R.id.inposition_snatch_code_tips);
        TextView inpositionSnatchCode = (TextView) ViewHolder.get(convertView, R.id.inposition_snatch_code);
        TextView inpositionSnatchPlace = (TextView) ViewHolder.get(convertView, R.id.inposition_snatch_place);
        TextView inpositionSnatchNum = (TextView) ViewHolder.get(convertView, R.id.inposition_snatch_num);
        TextView titleTv = (TextView) ViewHolder.get(convertView, R.id.titleTv);
        inpositionSnatchCommit = (TextView) ViewHolder.get(convertView, R.id.inposition_snatch_commit);
        ProgressBar inpositionSnatchProgressBar = (ProgressBar) ViewHolder.get(convertView, R.id.inposition_snatch_progressbar);

        // The all list shows the commit button and blanks state and code. The joined list shows
        // the draw state. Any other type shows the prize result.
        if(type==0) {
            inpositionSnatchState.setText("");
            inpositionSnatchCode.setText("");
            inpositionSnatchCommit.setVisibility(View.VISIBLE);
        }else if (type==1){
            // State 1 reads not started, 2 in progress, 9 drawing and 3 drawn. Any other code
            // reads disabled. The commit button is hidden in every case.
            if (placeInteractIndianaModel.state==1) {
                inpositionSnatchState.setText("夺宝未开始");
                inpositionSnatchCommit.setVisibility(View.GONE);
            } else if(placeInteractIndianaModel.state==2){
                inpositionSnatchState.setText("夺宝进行中");
                inpositionSnatchCommit.setVisibility(View.GONE);
            }else if(placeInteractIndianaModel.state==9){
                inpositionSnatchState.setText("正在开奖中");
                inpositionSnatchCommit.setVisibility(View.GONE);
            }else if(placeInteractIndianaModel.state==3){
                inpositionSnatchState.setText("夺宝已开奖");
                inpositionSnatchCommit.setVisibility(View.GONE);
            }else{
                inpositionSnatchState.setText("该夺宝已禁用");
                inpositionSnatchCommit.setVisibility(View.GONE);
            }
        }else{
            // Cleared first because recycled row views keep the text of the row they showed
            // before.
            inposition_snatch_code_tips.setText("");
            inpositionSnatchCode.setText("");
            // openPrizeState 0 reads not drawn, 1 reads won, and anything else reads drawing. Each
            // branch shows the code label only when prizeCode is non-empty.
            if (placeInteractIndianaModel.openPrizeState==0) {
                inpositionSnatchState.setText("夺宝未开奖");
                if(!placeInteractIndianaModel.prizeCode.equals("")){
                    inposition_snatch_code_tips.setText("中奖码：");
                    inpositionSnatchCode.setText(placeInteractIndianaModel.prizeCode);
                }
                inpositionSnatchCommit.setVisibility(View.GONE);
            } else if(placeInteractIndianaModel.openPrizeState==1){
                inpositionSnatchState.setText("恭喜您中奖啦!");
                if(!placeInteractIndianaModel.prizeCode.equals("")){
                    inposition_snatch_code_tips.setText("中奖码：");
                    inpositionSnatchCode.setText(placeInteractIndianaModel.prizeCode);
                }
                inpositionSnatchCommit.setVisibility(View.GONE);
            }else{
                inpositionSnatchState.setText("夺宝开奖中");
                if(!placeInteractIndianaModel.prizeCode.equals("")){
                    inposition_snatch_code_tips.setText("中奖码：");
                    inpositionSnatchCode.setText(placeInteractIndianaModel.prizeCode);
                }
                inpositionSnatchCommit.setVisibility(View.GONE);
            }

        }
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. With targetNum 100 and betNum 30 the bar is 30% full.
        inpositionSnatchProgressBar.setMax(placeInteractIndianaModel.targetNum);
        inpositionSnatchProgressBar.setProgress(placeInteractIndianaModel.betNum);
        inpositionSnatchName.setText(placeInteractIndianaModel.goods.goodsName);
        // Shows the title text after the first occurrence of the goods name. The name is matched
        // literally, and the text is empty when nothing follows it. Example: title
        // "Watch Round 5" with name "Watch" gives "Round 5".
        String[] titleParts = placeInteractIndianaModel.title.split(Pattern.quote(placeInteractIndianaModel.goods.goodsName));
        titleTv.setText(titleParts.length > 1 ? titleParts[1].trim() : "");
        // Loads the first thumbnail, so goods must carry at least one image URL.
        PicassoUtil.load(getActivity(), inpositionSnatchImage, placeInteractIndianaModel.goods.thumbImgs[0]);
        inpositionSnatchPlace.setText("单价：" + placeInteractIndianaModel.goods.price + "元");
        // For betNum 30, targetNum 100 and money 1 this reads 30/100(1元/份).
        inpositionSnatchNum.setText(placeInteractIndianaModel.betNum + "/" + placeInteractIndianaModel.targetNum + "(" + placeInteractIndianaModel.money + "元/份)");
    }

    @Override
    public void itemOnClick(PlaceInteractIndianaModel placeInteractIndianaModel) {
        // A non-null, non-empty stored login object counts as logged in. Otherwise the tap opens
        // the login screen instead of the item.
        if(getObjectFromSD("LOGIN_PERSON.dat")!=null&&!getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
            // Only state -1 shows the disabled message. Every other state opens the details screen
            // keyed by indianaId.
            if (placeInteractIndianaModel.state==-1) {
                showString(getActivity(),"该夺宝已被禁用");
            } else {
                ActionBar.setTitleBlack(getActivity(), 255);
                startActivity(new Intent(getActivity(), InteractionSnatchDetailsActivity.class).putExtra("indianaId", placeInteractIndianaModel.indianaId));
            }
        }else{
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the layout the base class inflated. onDestroyView releases the binding after the
        // base teardown.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isLastRow() {
        return false;
    }


}
