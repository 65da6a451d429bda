/*
 * Switches the main screen among six tab fragments kept in the fragments array, indexed like TABS.
 * onCreate wires each tab button to onClick and, after a restore, recovers the fragments the
 * FragmentManager re-added by their tags, hides them all and reopens the saved tab. onClick maps a
 * button's id to its index and calls showTab, which hides the current fragment, shows the chosen
 * one or adds it the first time, and moves the selected state between the buttons.
 */
package com.solbevia.yuezu.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.fragment.find.MainActivityFragment;
import com.solbevia.yuezu.fragment.live.MainLiveFragment;
import com.solbevia.yuezu.fragment.main.MainHomeFragment;
import com.solbevia.yuezu.fragment.main.MainHomeNewFragment;
import com.solbevia.yuezu.fragment.message.MainPersonFragment;
import com.solbevia.yuezu.fragment.message.MessageContactsListFragment;

/**
 * The main screen: one tab a main fragment (home, places, find, live, messages, me). A tab's
 * fragment is made the first time it is chosen and kept, hidden, while another tab shows. Results
 * that screens opened by a tab hand back reach that tab's fragment through FragmentActivity.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The order here fixes each tab's index, which is at once its fragments slot, its tag suffix
     * and its case in newTab.
     */
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_place, R.id.main_tab_find,
            R.id.main_tab_live, R.id.main_tab_message, R.id.main_tab_person};
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing and any index, 0 included,
     * passes the equality check.
     */
    private int current = -1;
    /**
     * Prefix plus index, such as main_tab_3 for the live tab, lets onCreate find the fragments the
     * system restored.
     */
    private static final String TAB_TAG = "main_tab_";
    private static final String STATE_CURRENT = "main_current_tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        int tab = 0;
        if (savedInstanceState != null) {
            // Restored fragments come back attached; hiding them all first leaves only the saved
            // tab visible once showTab, with current still -1, shows it.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TABS.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
                if (fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            }
            transaction.commit();
            tab = savedInstanceState.getInt(STATE_CURRENT, 0);
        }
        showTab(tab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves 0 when no tab was ever shown, so a restore always reads a valid index.
        outState.putInt(STATE_CURRENT, current < 0 ? 0 : current);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Index 5 and anything beyond fall to default, the person fragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MainHomeNewFragment();
            case 1:
                return new MainHomeFragment();
            case 2:
                return new MainActivityFragment();
            case 3:
                return new MainLiveFragment();
            case 4:
                return new MessageContactsListFragment();
            default:
                return new MainPersonFragment();
        }
    }

    public void showTab(int index) {
        // Choosing the tab already shown makes no transaction, so its fragment is neither re-added
        // nor reset.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            ((TextView) findViewById(TABS[current])).setSelected(false);
        }
        // The first visit creates the fragment and adds it under its tag; later visits only show
        // the kept instance, so its state survives switching tabs.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_fragment, fragments[index], TAB_TAG + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        ((TextView) findViewById(TABS[index])).setSelected(true);
        current = index;
    }
}
