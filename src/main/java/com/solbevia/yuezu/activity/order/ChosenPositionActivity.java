/*
 * Lets the user pick a position by switching one container between an image view and a grid list,
 * each held by its own fragment. onCreate builds the action bar and then puts the image fragment
 * in first. The right-hand action bar text toggles the view: its click handler reads and flips
 * isImage, swaps in the other fragment and relabels the button. The label always names the view a
 * tap would switch to, not the one on screen. Each fragment is created on its first use and then
 * kept in its field.
 */
package com.solbevia.yuezu.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.fragment.order.ChosenPositionGridFragment;
import com.solbevia.yuezu.fragment.order.ChosenPositionImageFragment;
import com.solbevia.yuezu.view.ActionBar;

public class ChosenPositionActivity extends BaseActivity{
    /**
     * True while the image fragment is meant to be on screen; the click handler reads it to choose
     * a branch, then flips it.
     */
    private boolean isImage;
    private ChosenPositionImageFragment chosenPositionImageFragment;
    private ChosenPositionGridFragment chosenPositionGridFragment;
    /**
     * Kept so the click handler can relabel the action bar button on each toggle.
     */
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_position);
        ButterKnife.bind(this);
        // Looked up only after setContentView, because the view comes from the layout that call
        // inflates.
        rightText= (TextView) findViewById(R.id.actionbar_right_text);
        isImage=true;
        ActionBar.showBack(this,"返回");
        ActionBar.setTitle(this, "选择位置");
        // isImage was set true just above, so the first label is "房台列表", the name of the grid view
        // a tap leads to.
        ActionBar.setRightText(this, isImage ? "房台列表" : "房台平面图", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the image view a tap goes to the grid, and the label then offers the floor
                // plan again.
                if (isImage){
                    isImage=false;
                    rightText.setText("房台平面图");
                    // Each fragment is created once and kept. Replace swaps it into the
                    // container each time, so only one fragment sits in the container.
                    if (chosenPositionGridFragment == null) {
                        chosenPositionGridFragment = new ChosenPositionGridFragment();
                        getFragmentManager().beginTransaction().replace(R.id.chosen_position_fragment, chosenPositionGridFragment).show(chosenPositionGridFragment).commit();
                    } else
                        getFragmentManager().beginTransaction().replace(R.id.chosen_position_fragment, chosenPositionGridFragment).show(chosenPositionGridFragment).commit();
                }else {
                    // Going back to the image view, so the label once more offers the list.
                    isImage=true;
                    rightText.setText("房台列表");

                    if (chosenPositionImageFragment == null) {
                        chosenPositionImageFragment = new ChosenPositionImageFragment();
                        getFragmentManager().beginTransaction().add(R.id.chosen_position_fragment, chosenPositionImageFragment).show(chosenPositionImageFragment).commit();
                    } else
                        getFragmentManager().beginTransaction().replace(R.id.chosen_position_fragment, chosenPositionImageFragment).show(chosenPositionImageFragment).commit();
                }
            }
        });
        // On a create this field is always null, so the first branch runs and the image view
        // replaces whatever the container holds, matching isImage being true.
        if (chosenPositionImageFragment == null) {
            chosenPositionImageFragment = new ChosenPositionImageFragment();
            getFragmentManager().beginTransaction().replace(R.id.chosen_position_fragment, chosenPositionImageFragment).show(chosenPositionImageFragment).commit();
        } else
            getFragmentManager().beginTransaction().replace(R.id.chosen_position_fragment, chosenPositionImageFragment).show(chosenPositionImageFragment).commit();
    }

}
