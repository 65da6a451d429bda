/*
 * Shows a ViewPager of InteractionSnatchFragment pages, and the page count depends on whether a
 * PlaceModel extra arrived. With a place, it builds three pages with type 0, 1 and 2 and shows the
 * top tab strip and its underline row. Tab taps (onClick) and swipes (MyOnPageChangeListener) then
 * keep the current page and the tab highlight in step. Without a place, it builds a single type 0
 * page and hides the strip. The @Bind fields are filled by the generated ViewBinder inside
 * ButterKnife.bind, so they are null until that call in onCreate.
 */
package com.solbevia.yuezu.activity.interaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.adapter.MyViewPagerAdapter;
import com.solbevia.yuezu.fragment.interaction.InteractionSnatchFragment;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;

public class InteractionSnatchActivity extends FragmentActivity {
    @Bind(R.id.inposition_suatch_ing_text)
    TextView inpositionSuatchIngText;
    @Bind(R.id.inposition_suatch_in_text)
    TextView inpositionSuatchInText;
    @Bind(R.id.inposition_suatch_get_text)
    TextView inpositionSuatchGetText;
    @Bind(R.id.inposition_suatch_ing_view)
    View inpositionSuatchIngView;
    @Bind(R.id.inposition_suatch_in_view)
    View inpositionSuatchInView;
    @Bind(R.id.inposition_suatch_get_view)
    View inpositionSuatchGetView;
    @Bind(R.id.inposition_snatch_viewpager)
    ViewPager inpositionSnatchViewpager;
    @Bind(R.id.inposition_snatch_top_linear)
    LinearLayout inpositionSnatchTopLinear;
    @Bind(R.id.inposition_snatch_top_line_linear)
    LinearLayout inpositionSnatchTopLineLinear;
    private Fragment fragment;
    private InteractionSnatchFragment snatchIngFragment;
    private InteractionSnatchFragment snatchInFragment;
    private InteractionSnatchFragment snatchGetFragment;
    /**
     * Set once in onCreate; whether it is null chooses between three-page and single-page mode for
     * the whole screen.
     */
    private PlaceModel placeModel;
    /**
     * Reused holder; a fresh Bundle is assigned before each fragment so no two fragments share
     * arguments.
     */
    private Bundle bundle;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inposition_snatch);
        // Must follow setContentView, because binding searches the inflated layout for each id.
        ButterKnife.bind(this);
        // A missing extra leaves placeModel null, which selects single-page mode. An extra under
        // this key of another Serializable type would fail the cast.
        placeModel= (PlaceModel) getIntent().getSerializableExtra("placeModel");
        ActionBar.setTitle(this,placeModel!=null?"一元购":"限时抢购");
        ActionBar.showBack(this,"返回");
        // The strip and its underline row share one condition, so they are always shown or hidden
        // together.
        inpositionSnatchTopLinear.setVisibility(placeModel!=null? View.VISIBLE:View.GONE);
        inpositionSnatchTopLineLinear.setVisibility(placeModel!=null? View.VISIBLE:View.GONE);

        ArrayList<Fragment> fragmentList=new ArrayList<>();
        if (placeModel!=null){
            snatchIngFragment=new InteractionSnatchFragment();
            bundle = new Bundle();
            // The type values 0, 1 and 2 match the page indexes that onClick selects and
            // onPageSelected highlights, so a tab, its page and its fragment's type line up.
            bundle.putInt("type",0);
            snatchIngFragment.setArguments(bundle);
            fragmentList.add(snatchIngFragment);
            snatchInFragment=new InteractionSnatchFragment();
            bundle = new Bundle();
            bundle.putInt("type",1);
            snatchInFragment.setArguments(bundle);
            fragmentList.add(snatchInFragment);
            snatchGetFragment=new InteractionSnatchFragment();
            bundle = new Bundle();
            bundle.putInt("type",2);
            snatchGetFragment.setArguments(bundle);
            fragmentList.add(snatchGetFragment);
            // With three pages, a limit of 2 reaches every other page from any position, so the
            // ViewPager keeps all three pages alive while the user switches tabs.
            inpositionSnatchViewpager.setOffscreenPageLimit(2);
            inpositionSnatchViewpager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(),fragmentList));
            inpositionSnatchViewpager.setCurrentItem(0);
            // The listener is attached after setCurrentItem(0), so the first tab's starting look
            // comes from the layout rather than from onPageSelected.
            inpositionSnatchViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        }else {
            // Single-page mode sets no offscreen limit and no page listener, since the tab strip
            // is hidden and there is nothing to swipe to.
            snatchIngFragment=new InteractionSnatchFragment();
            bundle = new Bundle();
            bundle.putInt("type",0);
            snatchIngFragment.setArguments(bundle);
            fragmentList.add(snatchIngFragment);
            inpositionSnatchViewpager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(),fragmentList));
            inpositionSnatchViewpager.setCurrentItem(0);
        }
    }

    @OnClick({R.id.inposition_suatch_ing_text, R.id.inposition_suatch_in_text, R.id.inposition_suatch_get_text})
    public void onClick(View view) {
        // Only the page is changed here; the ViewPager then reports the new selection to
        // onPageSelected, which updates the tab colours and underlines.
        switch (view.getId()) {
            case R.id.inposition_suatch_ing_text:
                inpositionSnatchViewpager.setCurrentItem(0);
                break;
            case R.id.inposition_suatch_in_text:
                inpositionSnatchViewpager.setCurrentItem(1);
                break;
            case R.id.inposition_suatch_get_text:
                inpositionSnatchViewpager.setCurrentItem(2);
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        /**
         * Scroll progress and scroll-state callbacks are left empty; only the final selection
         * changes the tabs.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every tab is reset to a white label and a hidden underline before the selected one
            // is highlighted. For example, position 1 ends with only the middle underline visible
            // and its label orange. A position outside 0 to 2 leaves all three tabs plain.
            inpositionSuatchIngView.setVisibility(View.INVISIBLE);
            inpositionSuatchInView.setVisibility(View.INVISIBLE);
            inpositionSuatchGetView.setVisibility(View.INVISIBLE);
            inpositionSuatchIngText.setTextColor(getResources().getColor(R.color.white));
            inpositionSuatchInText.setTextColor(getResources().getColor(R.color.white));
            inpositionSuatchGetText.setTextColor(getResources().getColor(R.color.white));
            switch (position){
                case 0:
                    inpositionSuatchIngView.setVisibility(View.VISIBLE);
                    inpositionSuatchIngText.setTextColor(getResources().getColor(R.color.orange));
                    break;
                case 1:
                    inpositionSuatchInView.setVisibility(View.VISIBLE);
                    inpositionSuatchInText.setTextColor(getResources().getColor(R.color.orange));
                    break;
                case 2:
                    inpositionSuatchGetView.setVisibility(View.VISIBLE);
                    inpositionSuatchGetText.setTextColor(getResources().getColor(R.color.orange));
                    break;
                default:break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
