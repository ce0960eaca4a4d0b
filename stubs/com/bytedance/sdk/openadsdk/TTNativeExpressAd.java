// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members that the app calls, serving a local placeholder ad; nothing goes over the network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One express ad. render() makes a placeholder of the slot's accepted size that reads 广告; a tap on
 * it stands for the user's dislike: it shows the app's dislike dialog, or else reports the first
 * reason to the dislike callback.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private final DislikeInfo dislikeInfo = new DislikeInfo(
            Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("看过了")),
            new PersonalizationPrompt("为什么看到此广告"));

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    /** The placeholder never changes, so there is nothing to rotate. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Fixed at the browser type here, while the SDK reports each ad's own type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /** Never called: the placeholder is no download. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * The activity is ignored here; the SDK uses it to show its own dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        float width = adSlot.getExpressViewAcceptedWidth();
        float height = adSlot.getExpressViewAcceptedHeight();
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(width * density), Math.round(height * density)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeDialog != null) {
                    dislikeDialog.show();
                } else if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, dislikeInfo.getFilterWords().get(0).getName(), false);
                }
            }
        });
        // Reported before render returns and never as onRenderFail, while the SDK renders
        // asynchronously; onAdShow and onAdClicked are never called in this stub.
        interactionListener.onRenderSuccess(view, width, height);
    }

    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
