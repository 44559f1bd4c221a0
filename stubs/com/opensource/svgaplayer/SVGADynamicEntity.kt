// Stand-in for the SVGA player's per-play replacements; this stand-in replaces nothing.
package com.opensource.svgaplayer

class SVGADynamicEntity
