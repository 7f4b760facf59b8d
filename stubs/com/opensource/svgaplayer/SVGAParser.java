// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, JitPack only, not on Maven Central): no SVGA movie is decoded or played.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

/** Decodes nothing: every load reports an error on the main looper. */
public final class SVGAParser {
    public void loadAsset(String name, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(callback::onError);
    }

    public void load(String name, ParseCompletion callback) {
        loadAsset(name, callback);
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
