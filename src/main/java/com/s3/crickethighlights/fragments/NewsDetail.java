/*
 * Shows one news item. The headline, image and date come straight from Live's static fields, while
 * the body text is fetched by NewsDetailsService into a view that starts out invisible. It relies
 * on Live.onItemClick having set those fields before this fragment is created.
 */
package com.s3.crickethighlights.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnebex.highlights.live.score.news.tv.R;
import com.loopj.android.image.SmartImageView;
import com.s3.crickethighlights.services.NewsDetailsService;

public class NewsDetail extends Fragment {
    TextView tv_headlines;
    SmartImageView imageView;
    TextView tv_date;
    TextView tv_details;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_details, container,
                false);
        tv_headlines = (TextView) rootView.findViewById(R.id.tv_headline);
        tv_headlines.setText(Live.newsTitle);
        imageView = (SmartImageView) rootView.findViewById(R.id.imv_team2);
        imageView.setImageUrl(Live.image);
        tv_date = (TextView) rootView.findViewById(R.id.tv_date);
        tv_date.setText(Live.newsDate);
        tv_details = (TextView) rootView.findViewById(R.id.tv_detail);
        // Hidden so an empty body does not show while loading; the view is handed to the service,
        // and nothing in this class makes it visible again.
        tv_details.setVisibility(View.INVISIBLE);
        progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        new NewsDetailsService(getActivity(), tv_details, progressDialog)
                .execute();
        return rootView;
    }
}
