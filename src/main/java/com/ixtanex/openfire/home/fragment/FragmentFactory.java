/*
 * Hands out one fragment per tab position 0 to 3, creating it on first request and returning the
 * cached instance afterwards.
 */
package com.ixtanex.openfire.home.fragment;

import com.ixtanex.openfire.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {

    /**
     * Static, so each cached fragment lives as long as the class and is shared by every caller.
     */
    private static Map<Integer, BaseFragment> fragmentCache = new HashMap<Integer, BaseFragment>();

    public static BaseFragment getFragment(int position) {

        BaseFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {

                case 0:
                    fragment = new HomePageFragment();
                    break;
                case 1:
                    fragment = new InspectFragment();
                    break;
                case 2:
                    fragment = new SufferFragment();
                    break;

                case 3:
                    fragment = new MePagerFragment();
                    break;
                // Any other position returns null, and that null is stored in the cache too.
                default:
                    fragment = null;
                    break;
            }
            fragmentCache.put(position, fragment);
        }

        return fragment;
    }
}
