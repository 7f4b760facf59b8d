// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, JitPack only, not on Maven Central): no SVGA movie is decoded or played.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Decodes nothing: every load reports an error on the main looper. */
public final class SVGAParser {
    private static final SVGAParser shared = new SVGAParser(null);

    private Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(callback::onError);
    }

    public void loadAsset(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback);
    }

    public void load(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback);
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
