/*
 * Shows a list of highlight entries loaded in the background and, when a row is tapped, saves that
 * row's id in a static field and swaps in the parts screen, which reads the id to build its
 * request. onCreateView inflates the list, sets up a progress dialog and starts GetHighlights with
 * both. onItemClick only works once that task has bound rows whose title view carries a tag.
 */
package com.s3.crickethighlights.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnebex.highlights.live.score.news.tv.R;
import com.s3.crickethighlights.Sqlite.DatabaseHandler;
import com.s3.crickethighlights.adapter.AdapterHighlights;
import com.s3.crickethighlights.services.GetHighlights;
import com.s3.crickethighlights.services.LiveScore;

public class Highlights extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Set to true on every row tap and never reset in this class, so it stays true once any
     * highlight has been opened.
     */
    public static boolean highlights_click = false;
    ProgressDialog progressDialog;
    /**
     * Static handoff to HighlightsParts: the tag of the last tapped row's title, empty until the
     * first tap.
     */
    public static String id = "";
    ListView listView;
    ProgressBar bar;
    AdapterHighlights adapter;
    DatabaseHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.highlights, container, false);
        progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        handler = new DatabaseHandler(getActivity());
        listView = (ListView) rootView.findViewById(R.id.list_fragent);
        listView.setOnItemClickListener(this);
        new LiveScore(getActivity()).cancel(true);
        // The task shows and dismisses progressDialog itself and sets the adapter on listView when
        // it finishes.
        new GetHighlights(getActivity(), listView, progressDialog).execute();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        highlights_click = true;
        TextView textView = (TextView) view.findViewById(R.id.tv_title);

        // The row id travels in the title view's tag, not its text; a row with no tag makes
        // getTag() return null and this line throw.
        id = textView.getTag().toString();

        // id must be set before this commit because HighlightsParts reads it in onCreateView;
        // replace removes this fragment from frame_container.
        getActivity().getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new HighlightsParts()).commit();
    }
}
