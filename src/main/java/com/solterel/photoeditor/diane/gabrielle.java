/*
 * Fragment that inflates the static privacy policy layout and does nothing else.
 */
package com.solterel.photoeditor.diane;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solterel.photoeditor.R;

/**
 * Privacy policy screen.
 */
public class gabrielle extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }
}
