// Stand-in for the SVGA player's parser: reads movie.spec, JSON with the movie's fps and frames,
// from the zip at a URL, and throws on what it can't read.
package com.opensource.svgaplayer

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import java.io.FileNotFoundException
import java.net.URL
import java.util.zip.ZipInputStream

class SVGAParser(context: Context) {

    fun parse(url: URL): SVGAVideoEntity {
        ZipInputStream(url.openStream()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null && entry.name != "movie.spec") entry = zip.nextEntry
            if (entry == null) throw FileNotFoundException("no movie.spec in $url")
            val spec = JSONObject(zip.readBytes().toString(Charsets.UTF_8))
            val movie = SVGAVideoEntity(spec.getInt("fps"), spec.getInt("frames"))
            if (movie.fps <= 0 || movie.frames <= 0) throw JSONException("no frames to play in $url")
            return movie
        }
    }
}
