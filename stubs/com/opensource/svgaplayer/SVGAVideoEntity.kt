// Stand-in for the SVGA player's parsed movie.
package com.opensource.svgaplayer

class SVGAVideoEntity(val fps: Int, val frames: Int)
