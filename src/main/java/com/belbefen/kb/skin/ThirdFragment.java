/*
 * Shows the third and last pager page by inflating fragment_third; attachToRoot is false, so the
 * pager adds the returned view.
 */
package com.belbefen.kb.skin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbefen.kb.skin.cartoon.panda.R;

public class ThirdFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_third, container, false);
    }
}
