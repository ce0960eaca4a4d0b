/*
 * Builds the dislike dialog's layout in code when the dialog is created: a white vertical list of
 * text rows. The first rows are the ad's filter words, in the order getFilterWords returns them,
 * and the "why this ad" row comes last if it exists. Clicks go to two optional listeners set
 * through the setters. Each listener is read when a row is tapped, not when the dialog is built,
 * so it may be set at any point before the tap.
 */
package com.cytemex.screentest.csj;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * Custom dislike dialog: one row per filter word of the ad, and a "why this ad" row when the ad
 * has one. A tap on a filter word reports it and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Read only in onCreate, so it must hold the ad's dislike info before the dialog is first
     * shown.
     */
    private final DislikeInfo dislikeInfo;
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Every filter word gets one row. If there are no words, only the prompt row appears, or
        // the list is empty.
        for (final FilterWord filterWord : dislikeInfo.getFilterWords()) {
            TextView item = addRow(list, filterWord.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap still closes the dialog but reports nothing.
                    if (onDislikeItemClick != null) {
                        onDislikeItemClick.onItemClick(filterWord);
                    }
                    // The dialog closes on every filter-word tap, whether or not a listener
                    // exists.
                    dismiss();
                }
            });
        }
        final PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        // The row is added only when the ad supplies a prompt.
        if (prompt != null) {
            TextView why = addRow(list, prompt.getName());
            why.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPersonalizationPromptClick != null) {
                        onPersonalizationPromptClick.onClick(prompt);
                    }
                }
            });
        }
        setContentView(list);
    }

    /**
     * Adds a black 18 sp text row with 40/30 px padding to the end of the list and returns it so
     * the caller can attach a click listener.
     */
    private TextView addRow(LinearLayout list, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(18);
        row.setTextColor(Color.BLACK);
        row.setPadding(40, 30, 40, 30);
        list.addView(row);
        return row;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
