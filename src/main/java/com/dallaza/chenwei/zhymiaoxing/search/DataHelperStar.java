/*
 * Keeps a static list of StarSuggestion entries that callers fill with addStudentSuggestion and
 * empty with clearStudentSuggestion. findSuggestions filters that list against a query through an
 * Android Filter and hands the matches to a listener. Filtering runs on the Filter's worker thread
 * and results arrive on the thread that publishes them. Each pass first clears every entry's
 * history flag, then scans the list in insertion order. A separate helper reads a JSON asset into
 * a string.
 */
package com.dallaza.chenwei.zhymiaoxing.search;

import android.content.Context;
import android.widget.Filter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DataHelperStar {

    private static final String COLORS_FILE_NAME = "colors.json";
    /**
     * Shared by every caller and read from the filter's worker thread; the add and clear methods
     * recreate it when null.
     */
    private static List<StarSuggestion> starSuggestions = new ArrayList<>();

    /**
     * Appends without checking for duplicates, so adding the same text and code twice produces two
     * matching entries.
     */
    public static void addStudentSuggestion(String suggestion, String code){
        if (starSuggestions == null){
            starSuggestions = new ArrayList<>();
        }
        starSuggestions.add(new StarSuggestion(suggestion, code));
    }

    /**
     * Empties the list in place rather than replacing it.
     */
    public static void clearStudentSuggestion(){
        if (starSuggestions == null){
            starSuggestions = new ArrayList<>();
        }
        starSuggestions.clear();
    }

    /**
     * Receives the filtered list once Filter publishes its results.
     */
    public interface OnFindSuggestionsListener{
        void onStarResults(List<StarSuggestion> results);
    }

    /**
     * Called at the start of every filtering pass, so no entry keeps a history flag from an
     * earlier search.
     */
    public static void resetSuggestionsHistory(){
        for (StarSuggestion starSuggestion : starSuggestions){
            starSuggestion.setmIsHistory(false);
        }
    }

    /**
     * A limit of -1 means no cap. simulatedDelay is the number of milliseconds slept before
     * filtering. The call returns at once, and results reach the listener later.
     */
    public static void findSuggestions(final Context context, String query, final int limit, final long simulatedDelay,
                                       final OnFindSuggestionsListener listener){
        new Filter(){

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                try {
                    // Runs on the filter thread, so the delay does not block the caller; an
                    // interruption is only logged and filtering goes on.
                    Thread.sleep(simulatedDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                resetSuggestionsHistory();
                List<StarSuggestion> suggestionList = new ArrayList<>();
                // A null or empty query skips the scan, so the listener receives an empty list.
                if (!(constraint == null || constraint.length() == 0)){

                    for (StarSuggestion starSuggestion : starSuggestions) {
                        // Case-insensitive: the full pinyin must start with the query, or the
                        // initials pinyin must contain it anywhere; for example, "zh" matches a
                        // pinyin that begins with "ZH".
                        if (starSuggestion.getmPinYin().toUpperCase().startsWith(constraint.toString().toUpperCase())
                                || starSuggestion.getmSZMPinyin().toUpperCase().contains(constraint.toString().toUpperCase())){
                            suggestionList.add(starSuggestion);
                            // Checked after each add, so with limit 3 the scan stops as soon as
                            // the third match is added.
                            if (limit != -1 && suggestionList.size() == limit){
                                break;
                            }
                        } else if (starSuggestion.getStarName().toUpperCase().startsWith(constraint.toString().toUpperCase())
                                || starSuggestion.getStarName().toUpperCase().contains(constraint.toString().toUpperCase())
                                || starSuggestion.getStarCode().startsWith(constraint.toString())
                                || starSuggestion.getStarCode().contains(constraint.toString())){
                            suggestionList.add(starSuggestion);
                            if (limit != -1 && suggestionList.size() == limit){
                                break;
                            }
                        }


                    }

                }

                FilterResults result = new FilterResults();
                result.values = suggestionList;
                result.count = suggestionList.size();
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With a null listener the results are dropped.
                if (listener != null){
                    listener.onStarResults((List<StarSuggestion>) results.values);
                }
            }
        }.filter(query);

    }

    /**
     * Sizes the buffer from available(), reads the whole asset in one call and decodes it as
     * UTF-8; returns null on any IOException.
     */
    private static String loadJson(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(COLORS_FILE_NAME);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
