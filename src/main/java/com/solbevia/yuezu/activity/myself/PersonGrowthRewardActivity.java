/*
 * Builds a list screen with an inflated header and a fragment-style action bar whose background
 * darkens as the list scrolls. isDebug returns true and getDebugData builds the rows locally.
 * getDate sends no request, and setConvertView binds nothing into the rows.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.LayoutInflater;
import android.view.View;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.model.BubbleModel;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;
import java.util.List;




public class PersonGrowthRewardActivity extends ListViewActivity<BubbleModel>
{
    @Override
    public boolean isDebug()
    {
        return true;
    }

    List<BubbleModel> bubbleModels;
    BubbleModel bubbleModel;

    @Override
    public List<BubbleModel> getDebugData()
    {
        bubbleModels = new ArrayList<>();
        // Runs for i from 0 through 13 inclusive, so 14 rows are made, each with the same type
        // text.
        for (int i = 0; i <= 13; i++)
        {
            bubbleModel = new BubbleModel();
            bubbleModel.type = "消费";
            bubbleModels.add(bubbleModel);
        }
        return bubbleModels;
    }

    @Override
    public void getDate()
    {

    }

    @Override
    public int getItemView()
    {
        return R.layout.item_gift_exchange;
    }

    @Override
    public void setConvertView(View convertView, BubbleModel item)
    {

    }

    @Override
    public void itemOnClick(BubbleModel item)
    {

    }

    @Override
    public void init()
    {
        ActionBar.showFragmentBack(this, "返回");
        ActionBar.setFragmentTitle(this, "成长豆");
        ActionBar.setFragmentRightText(this, "充值", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });

        FragmentSuspend();
    }

    @Override
    public View addHeaderView()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.top_growth_reward, null);
        return view;
    }

    @Override
    public void onListViewScroll()
    {
        // Prints each scroll offset to standard output.
        System.out.println(getScrollY(0) + "------------------");
        // The value passed is the scroll offset plus 1, capped at 255: an offset of 0 gives 1, 254
        // gives 255, and 400 gives 255.
        if (255 > getScrollY(0))
            ActionBar.setFragmentBackgroundBlack(this, getScrollY(0) + 1);
        else
            ActionBar.setFragmentBackgroundBlack(this, 255);
    }
}
