/*
 * A support Fragment with no members of its own; it keeps Fragment's defaults.
 */
package com.prinetix.www.home;

import android.support.v4.app.Fragment;

public class JieFuFragment extends Fragment {
}
