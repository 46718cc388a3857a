/*
 * Base fragment whose back-press hook returns false by default, so the caller handles back itself.
 */
package com.ixvinix.myair.fragment;

import androidx.fragment.app.Fragment;

public class BackHandlingFragment extends Fragment {
    public boolean handleBackPress() {
        return false;
    }
}
