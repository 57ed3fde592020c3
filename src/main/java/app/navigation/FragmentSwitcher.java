/*
 * Switches which of several fragments is visible in one container. All fragments are added hidden
 * up front, and visibility is then toggled instead of replacing fragments.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {

    public FragmentManager fragmentManager;
    public int containerId;
    public ArrayList<Fragment> fragments;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        // Each fragment is added and hidden in its own committed transaction, so none shows before
        // showFragment picks one.
        for (Fragment fragment : this.fragments) {
            this.fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        // Position 0 becomes visible first; with an empty list the loop does nothing.
        showFragment(0);
    }

    /**
     * Shows the fragment at position and hides every other one, using one transaction per
     * fragment; a position outside the list hides them all.
     */
    public void showFragment(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
    }
}
