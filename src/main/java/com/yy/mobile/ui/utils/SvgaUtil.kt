package com.yy.mobile.ui.utils

import android.content.Context
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.URL

object SvgaUtil {

    /** The SVGA movie at the URL, parsed off the main thread. */
    @JvmStatic
    fun parserSvgaUrl(context: Context, url: String): Observable<SVGAVideoEntity> =
            Observable.fromCallable { SVGAParser(context).parse(URL(url)) }.subscribeOn(Schedulers.io())
}
