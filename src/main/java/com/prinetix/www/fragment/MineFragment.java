/*
 * A support Fragment with no members of its own; it keeps Fragment's defaults.
 */
package com.prinetix.www.fragment;

import android.support.v4.app.Fragment;

public class MineFragment extends Fragment {
}
