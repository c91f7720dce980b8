/*
 * Drives a three-tab bottom bar that swaps fragments in a host container. The host calls init with
 * its context, FragmentManager, container id and listener after this fragment's views exist; init
 * removes leftover fragments and then selects the first tab. Taps and selectTab go through
 * onClickView, which gates the middle tab behind login, then through switchTab. switchTab either
 * reports a reselect to the listener or moves the selection and calls switchFragment. Each button
 * caches its fragment after first creation, and fragmentMap holds the same fragments by tag for
 * the host.
 */
package com.telravia.eighteen.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.base.BaseFragment;
import com.caltezo.region.ActivityNavigator;
import com.telravia.eighteen.R;
import com.telravia.eighteen.ui.user.LoginActivity;
import com.telravia.eighteen.utils.UserUtils;
import com.telravia.eighteen.widget.NavigationButton;

import java.util.HashMap;
import java.util.List;

public class NavFragment extends BaseFragment {

    @BindView(R.id.nav_item_index)
    NavigationButton mNavIndex;

    @BindView(R.id.nav_item_circle)
    NavigationButton mNavCircle;

    @BindView(R.id.nav_item_me)
    NavigationButton mNavMe;

    /**
     * The selected button, or null until init selects the first tab.
     */
    private NavigationButton currentTab;
    private OnTabSelectListener listener;
    private FragmentManager fragmentManager;
    private int containerId;
    private Context hostContext;

    /**
     * Fragments created so far, keyed by their button's tag; getFragmentMap hands out this live
     * map.
     */
    private HashMap<String, Fragment> fragmentMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav;
    }

    /**
     * Each button learns its icon, its label and the fragment class it shows; switchFragment
     * instantiates that class the first time the tab is selected.
     */
    @Override
    protected void initView(View view) {
        mNavIndex.init(R.drawable.tab_icon_index, R.string.main_tab_name_index,
                IndexFragment.class);
        mNavCircle.init(R.drawable.tab_icon_publish, R.string.main_tab_name_community,
                PublishFragment.class);
        mNavMe.init(R.drawable.tab_icon_me, R.string.main_tab_name_me, MeFragment.class);
    }

    @OnClick({R.id.nav_item_index, R.id.nav_item_circle, R.id.nav_item_me})
    public void onClickView(View view) {
        // The middle tab needs a login: when logged out, the login screen opens and the current
        // selection stays unchanged.
        if (view instanceof NavigationButton) {
            if(view.getId() == R.id.nav_item_circle
                    && !UserUtils.isLoggedIn()) {
                ActivityNavigator.startActivity(hostContext, LoginActivity.class);
                return;
            }
            switchTab((NavigationButton) view);
        }
    }

    /**
     * Must run after view binding, since switchTab(mNavIndex) uses a bound button. It must also
     * run before any tap, since switchFragment needs fragmentManager, containerId and hostContext.
     */
    public void init(Context context, FragmentManager fragmentManager, int containerId, OnTabSelectListener listener) {
        this.hostContext = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;

        removeStaleFragments();

        switchTab(mNavIndex);
    }

    /**
     * Index 0 picks the first tab, 1 the middle tab, and any other value, such as 2 or -1, the
     * last. Going through onClickView keeps the login check.
     */
    public void selectTab(int index) {
        NavigationButton tab = index == 0 ? mNavIndex : index == 1 ? mNavCircle : mNavMe;
        if (tab != null) {
            onClickView(tab);
        }
    }

    /**
     * Removes every fragment the manager holds except this one, so leftovers do not sit beside the
     * fragments switchFragment adds. commitNow applies the removal before that later transaction.
     * Nothing happens when the manager holds no fragments.
     */
    private void removeStaleFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (transaction == null || fragments == null || fragments.size() == 0) {
            return;
        }
        boolean needCommit = false;
        for (Fragment fragment : fragments) {
            if (fragment != this && fragment != null) {
                transaction.remove(fragment);
                needCommit = true;
            }
        }
        if (needCommit) {
            transaction.commitNow();
        }
    }

    /**
     * Tapping the selected tab only notifies the listener and changes nothing. Otherwise the old
     * button is deselected, the new one is selected and its fragment is shown, and only then does
     * currentTab move.
     */
    private void switchTab(NavigationButton tab) {
        NavigationButton oldTab = null;
        if (currentTab != null) {
            oldTab = currentTab;
            if (oldTab == tab) {
                notifyTabReselect(oldTab);
                return;
            }
            oldTab.setSelected(false);
        }
        tab.setSelected(true);
        switchFragment(oldTab, tab);
        currentTab = tab;
    }

    /**
     * The old fragment is detached, not removed, so the instance survives for a later attach. The
     * new tab's fragment is created once, added under the tab's tag and cached in both the button
     * and fragmentMap. commit is asynchronous, unlike commitNow in removeStaleFragments.
     */
    private void switchFragment(NavigationButton oldTab, NavigationButton tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (oldTab != null && oldTab.getFragment() != null) {
            transaction.detach(oldTab.getFragment());
        }

        if (tab != null) {
            if (tab.getFragment() == null) {
                Fragment fragment = Fragment.instantiate(hostContext, tab.getFragmentClass().getName(), null);
                transaction.add(containerId, fragment, tab.getTag());
                tab.setFragment(fragment);
                fragmentMap.put(tab.getTag(), fragment);
            } else {
                transaction.attach(tab.getFragment());
            }
        }
        transaction.commit();
    }

    public void onTabChanged(int tabIndex) {

    }

    private void notifyTabReselect(NavigationButton tab) {
        if (listener != null) {
            listener.onTabReselected(tab);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public HashMap<String, Fragment> getFragmentMap() {
        return fragmentMap;
    }

    /**
     * Only reselection is reported; a normal switch raises no callback.
     */
    public interface OnTabSelectListener {
        void onTabReselected(NavigationButton tab);
    }
}
