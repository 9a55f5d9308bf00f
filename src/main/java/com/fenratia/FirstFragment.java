/*
 * newInstance stores a page number and an image URL in the fragment's argument bundle, and
 * onCreateView reads the URL back and loads it into ivPromo with Picasso.
 */
package com.fenratia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

/**
 * One promo page of the advertisement pagers: the image at imageUrl.
 */
public class FirstFragment extends Fragment {

    private static final String PAGE = "page";
    private static final String IMAGE_URL = "imageUrl";

    /**
     * Values go into arguments rather than fields because the framework keeps arguments when it
     * recreates the fragment.
     */
    public static FirstFragment newInstance(int page, String imageUrl) {
        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        args.putString(IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        ImageView ivPromo = view.findViewById(R.id.ivPromo);
        // getArguments is only non-null when the fragment was built through newInstance; otherwise
        // this line throws NullPointerException.
        Picasso.with(getActivity()).load(getArguments().getString(IMAGE_URL)).into(ivPromo);
        return view;
    }
}
