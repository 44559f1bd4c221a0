package com.yy.mobile.ui.utils

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.yy.mobile.util.RxUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.URL

/** Shows the image at the URL, read off the main thread; an empty URL changes nothing. */
fun ImageView.loadUrl(url: String?) {
    if (url.isNullOrEmpty()) return
    Single.fromCallable { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { setImageBitmap(it) }, RxUtils.errorConsumer("ImageLoader", url))
}
