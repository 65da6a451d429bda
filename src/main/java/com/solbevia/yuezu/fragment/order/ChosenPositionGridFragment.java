/*
 * Lets the user pick a seat at a place from a grid and routes the choice according to the launch
 * type. onViewCreated reads placeModel, adviserModel and type from the host activity's Intent and
 * requests the seat list for placeModel.placeId. ChosenPositionGridFragmentHandler stores the
 * returned list and attaches the adapter. Tapping a free cell calls clickOnAndroid, which either
 * returns the seat to the caller or opens LocatingInformationActivity. When that screen answers
 * with result 1, onActivityResult closes the host.
 */
package com.solbevia.yuezu.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.PersonLiquorActivity;
import com.solbevia.yuezu.activity.order.LocatingInformationActivity;
import com.solbevia.yuezu.activity.order.PlaceOrderActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.fragment.main.BaseFragment;
import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PositionModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.ViewHolder;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public class ChosenPositionGridFragment extends BaseFragment {

    private GridView chosenPositionGrid;

    private List<PositionModel> positionModelList;

    private AsyncHttpClient mClient;

    private PlaceModel placeModel;
    private AdviserModel adviserModel;
    /**
     * Types 1 and 2 hand the seat back to the caller. Any other value, including the default 0
     * when the extra is absent, opens the booking screen.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_chosen_position_grid,null);
        chosenPositionGrid = (GridView) view.findViewById(R.id.chosen_position_grid);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClient = new AsyncHttpClient();
        // The launching Intent must carry placeModel, because placeModel.placeId is read below;
        // adviserModel is only passed along and may be null.
        placeModel = (PlaceModel) getActivity().getIntent().getSerializableExtra("placeModel");
        adviserModel = (AdviserModel) getActivity().getIntent().getSerializableExtra("adviserModel");
        type = getActivity().getIntent().getIntExtra("type",0);
        // The request is asynchronous, so the grid stays empty until the handler's onSuccess
        // attaches an adapter.
        LocationApi.SeatsList(mClient,new ChosenPositionGridFragmentHandler(), placeModel.placeId);
    }

    /**
     * 跳转到订座信息
     * */
    public void clickOnAndroid(PositionModel positionModel) {
        // type 1 sets result code 6 with place, seat and adviser, then finishes the host. For
        // example, with type=1 a tap on seat A sends A straight back without opening another
        // screen.
        if (type == 1){
            Intent intent = new Intent(getActivity(), LocatingInformationActivity.class)
                    .putExtra("placeModel",placeModel)
                    .putExtra("positionModel",positionModel)
                    .putExtra("adviserModel",adviserModel);
            getActivity().setResult(6,intent);
            getActivity().finish();
        }else if (type == 2){
            // type 2 sets result code 2 with only positionModel attached, then finishes the host.
            Intent intent = new Intent(getActivity(), PersonLiquorActivity.class)
                    .putExtra("positionModel",positionModel);
            getActivity().setResult(2,intent);
            getActivity().finish();
        }else {
            Intent intent = new Intent(getActivity(), LocatingInformationActivity.class)
                    .putExtra("placeModel",placeModel)
                    .putExtra("positionModel",positionModel)
                    .putExtra("adviserModel",adviserModel);
            // Request code 0 is the code onActivityResult checks to recognise the reply from this
            // screen.
            startActivityForResult(intent, 0);
        }
    }

    /**返回以后finish*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 0 is passed up as code 1 and closes the host; other codes
        // keep the grid open.
        if (requestCode==0){
            switch (resultCode){
                case 1:
                    getActivity().setResult(1, new Intent(getActivity(), PlaceOrderActivity.class));
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An adapter is attached only once positionModelList is non-empty. getItem returns the
     * position rather than the model.
     */
    class ChosenPositionGridFragmentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return positionModelList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_chosen_position_grid,null);
            }
            LinearLayout linear = ViewHolder.get(convertView,R.id.chosen_position_grid_linear);
            TextView name = ViewHolder.get(convertView,R.id.chosen_position_grid_name);
            TextView desc = ViewHolder.get(convertView,R.id.chosen_position_grid_desc);
            TextView lowestMoney = ViewHolder.get(convertView,R.id.chosen_position_grid_lowest_money);
            TextView typeDesc = ViewHolder.get(convertView,R.id.chosen_position_grid_type_desc);

            // state 0 means the seat can be booked, so it gets the available background and a
            // working click; any other state gets the red background.
            linear.setBackground(positionModelList.get(position).state==0?getResources().getDrawable(R.drawable.arc_kexuanfangtai):getResources().getDrawable(R.drawable.red_arc));
            name.setText(positionModelList.get(position).seatsName);
            desc.setText(positionModelList.get(position).areaDesc);
            // Concatenating with an empty string turns lowestMoney into a String, so setText takes
            // the CharSequence overload.
            lowestMoney.setText(""+positionModelList.get(position).lowestMoney);
            typeDesc.setText(positionModelList.get(position).typeDesc);
            // A new listener is set on every bind, so a recycled cell acts on its current position
            // and not on the one it was first made for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positionModelList.get(position).state==0){
                        clickOnAndroid(positionModelList.get(position));
                    }else {
                        // A booked seat only shows a message and never reaches clickOnAndroid.
                        showString(getActivity(),"该房台已被预订");
                    }

                }
            });

            return convertView;
        }
    }

    class ChosenPositionGridFragmentHandler extends BaseAsyncHttpResponseHandler{
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null){
                // data is cast unchecked to the seat list. A null result or an empty list leaves
                // the grid with no adapter.
                positionModelList = (List<PositionModel>) data;
                if (positionModelList.size() > 0){
                    chosenPositionGrid.setAdapter(new ChosenPositionGridFragmentAdapter());
                }
            }
        }

        /**
         * Failures are ignored, so the grid simply stays empty.
         */
        @Override
        public void onFailure(int requestAction, int code, String msg) {

        }
    }
}
