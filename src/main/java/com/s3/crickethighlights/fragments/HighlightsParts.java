/*
 * Lists the parts of the highlight whose id Highlights stored in a static field, then opens a
 * tapped part. Stream URLs go to a player activity, and external links go to whatever app handles
 * the URL, after an interstitial ad. onCreateView builds the parts request from Highlights.id and
 * hands the list and dialog to the Parts task. onItemClick reads the URL from the row's title tag
 * into the url field, which the ad callbacks read later when they open the link.
 */
package com.s3.crickethighlights.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnebex.highlights.live.score.news.tv.MovieView;
import com.belnebex.highlights.live.score.news.tv.PlayerView;
import com.belnebex.highlights.live.score.news.tv.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.s3.crickethighlights.adapter.AdapterHighlights;
import com.s3.crickethighlights.services.Parts;

import java.util.ArrayList;

public class HighlightsParts extends Fragment implements AdapterView.OnItemClickListener {

    ProgressDialog progressDialog;
    ListView listView;
    AdapterHighlights adapter;
    ProgressBar bar;
    ArrayList<String> list;
    Context context;
    /**
     * Last tapped URL; the ad callbacks run later and read whatever value this holds at that time.
     */
    String url;

    InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.highlights, container, false);

        context = getActivity();

        listView = (ListView) rootView.findViewById(R.id.list_fragent);
        listView.setOnItemClickListener(this);

        progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Built once at view creation from the id Highlights held at that moment; an empty id
        // gives a request ending in "id=".
        String partsUrl = "http://apps.videofeed.example/cricket/webservices/cric_highlights_parts_and.php?id="
                + Highlights.id;
        new Parts(getActivity(), listView, progressDialog, partsUrl).execute();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        // Each row keeps the part URL in the title's tag and the part id in the detail view's tag.
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_id = (TextView) view.findViewById(R.id.tv_detail);
        url = textView.getTag().toString();
        String id = tv_id.getTag().toString();
        String title = textView.getText().toString();

        // The order of checks matters: any URL containing ".m3u8" goes to MovieView even if its
        // title says External Link. Only other rows whose title contains "External Link" take the
        // ad path, and every remaining row goes to PlayerView.
        if (url.contains(".m3u8")) {
            System.out.println("this url contains : " + url);
            Intent intent = new Intent(context, MovieView.class);
            intent.putExtra("url", url);
            // part_name is given the URL as well, not the row title.
            intent.putExtra("part_name", url);
            // The key is "id" here but "Id" for PlayerView below, so each activity has to read its
            // own spelling.
            intent.putExtra("id", id);
            startActivity(intent);
        } else if (title.contains("External Link")) {
            interstitialAd();
        } else {
            System.out.println("this url contains : " + url);
            Intent intent = new Intent(context, PlayerView.class);
            intent.putExtra("url", url);
            intent.putExtra("part_name", url);
            intent.putExtra("Id", id);
            startActivity(intent);
        }

    }

    /**
     * Creates and loads a new interstitial on each call. The link is opened from onAdClosed, which
     * runs either when a shown ad is closed or directly when loading fails, so the URL opens in
     * both cases.
     */
    private void interstitialAd() {
        // Create an ad.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // Reuses the close handler so that a failed ad load still opens the link.
                onAdClosed();
            }

            @Override
            public void onAdClosed() {
                try {
                    // ACTION_VIEW with the raw URL lets the system choose an app; any exception
                    // here shows the same connection toast, whatever its cause.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "No Internet Connection...",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
