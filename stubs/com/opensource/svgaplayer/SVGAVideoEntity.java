// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, JitPack only, not on Maven Central): no SVGA movie is decoded or played.
package com.opensource.svgaplayer;

/** A decoded movie; the stand-in parser never produces one. */
public final class SVGAVideoEntity {
    private SVGAVideoEntity() {}
}
